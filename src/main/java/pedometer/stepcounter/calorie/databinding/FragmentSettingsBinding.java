/*
 * Binds the settings layout to 27 typed child views plus its ConstraintLayout root. The children
 * are an AdView, a Switch, row containers, linear_* containers, and text views that each pair by
 * name with a row. Every inflate path funnels into bind, which looks each child up in one fixed
 * order and throws on the first absent id. A binding therefore either holds every reference or is
 * never created. The object then only exposes final references; it sets no text, listener or ad
 * request itself, and leaves that to whoever holds it.
 */
package pedometer.stepcounter.calorie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import pedometer.stepcounter.calorie.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root handed to bind and returned unchanged by getRoot. Every child lookup in bind searches
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AdView from the ads library. bind only finds it, so loading anything into it is up to the
   * caller.
   */
  @NonNull
  public final AdView banner;

  /**
   * Row container paired by name with distanceUnitValue. The same layout and value pairing recurs
   * for first day of week, step length, step target, units and weight.
   */
  @NonNull
  public final LinearLayout distanceUnitLayout;

  @NonNull
  public final TextView distanceUnitValue;

  @NonNull
  public final LinearLayout firstDayOfWeekLayout;

  @NonNull
  public final TextView firstDayOfWeekValue;

  @NonNull
  public final LinearLayout helpLayout;

  /**
   * One of nine linear_* containers. Their ids are distinct from the matching *_layout rows, so a
   * layout edit that drops either id makes bind report that view as missing.
   */
  @NonNull
  public final LinearLayout linearDistanceUnitLayout;

  @NonNull
  public final LinearLayout linearFirstDayOfWeekLayout;

  @NonNull
  public final LinearLayout linearHelpLayout;

  @NonNull
  public final LinearLayout linearNotificationLayout;

  @NonNull
  public final LinearLayout linearPrivacyPolicyLayout;

  @NonNull
  public final LinearLayout linearStepLengthLayout;

  @NonNull
  public final LinearLayout linearStepTargetLayout;

  @NonNull
  public final LinearLayout linearUnitsLayout;

  @NonNull
  public final LinearLayout linearWeightLayout;

  /**
   * Unlike the other rows, this one is a ConstraintLayout. The view under notification_layout must
   * be of that class, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout notificationLayout;

  /**
   * The platform Switch, not a compat widget. Its checked state is neither read nor set anywhere
   * in this binding.
   */
  @NonNull
  public final Switch notificationSwitch;

  @NonNull
  public final LinearLayout privacyPolicyLayout;

  @NonNull
  public final LinearLayout stepLengthLayout;

  @NonNull
  public final TextView stepLengthValue;

  @NonNull
  public final LinearLayout stepTargetLayout;

  @NonNull
  public final TextView stepTargetValue;

  /**
   * Required like every other child, so a layout without title_text_view cannot be bound at all.
   */
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout unitsLayout;

  @NonNull
  public final TextView unitsValue;

  @NonNull
  public final LinearLayout weightLayout;

  @NonNull
  public final TextView weightValue;

  /**
   * Stores references only. Many parameters share a type, so an argument swapped at the call in
   * bind would still compile and silently point fields at the wrong views. Keep the two lists in
   * the same order.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AdView banner,
      @NonNull LinearLayout distanceUnitLayout, @NonNull TextView distanceUnitValue,
      @NonNull LinearLayout firstDayOfWeekLayout, @NonNull TextView firstDayOfWeekValue,
      @NonNull LinearLayout helpLayout, @NonNull LinearLayout linearDistanceUnitLayout,
      @NonNull LinearLayout linearFirstDayOfWeekLayout, @NonNull LinearLayout linearHelpLayout,
      @NonNull LinearLayout linearNotificationLayout,
      @NonNull LinearLayout linearPrivacyPolicyLayout,
      @NonNull LinearLayout linearStepLengthLayout, @NonNull LinearLayout linearStepTargetLayout,
      @NonNull LinearLayout linearUnitsLayout, @NonNull LinearLayout linearWeightLayout,
      @NonNull ConstraintLayout notificationLayout, @NonNull Switch notificationSwitch,
      @NonNull LinearLayout privacyPolicyLayout, @NonNull LinearLayout stepLengthLayout,
      @NonNull TextView stepLengthValue, @NonNull LinearLayout stepTargetLayout,
      @NonNull TextView stepTargetValue, @NonNull TextView titleTextView,
      @NonNull LinearLayout unitsLayout, @NonNull TextView unitsValue,
      @NonNull LinearLayout weightLayout, @NonNull TextView weightValue) {
    this.rootView = rootView;
    this.banner = banner;
    this.distanceUnitLayout = distanceUnitLayout;
    this.distanceUnitValue = distanceUnitValue;
    this.firstDayOfWeekLayout = firstDayOfWeekLayout;
    this.firstDayOfWeekValue = firstDayOfWeekValue;
    this.helpLayout = helpLayout;
    this.linearDistanceUnitLayout = linearDistanceUnitLayout;
    this.linearFirstDayOfWeekLayout = linearFirstDayOfWeekLayout;
    this.linearHelpLayout = linearHelpLayout;
    this.linearNotificationLayout = linearNotificationLayout;
    this.linearPrivacyPolicyLayout = linearPrivacyPolicyLayout;
    this.linearStepLengthLayout = linearStepLengthLayout;
    this.linearStepTargetLayout = linearStepTargetLayout;
    this.linearUnitsLayout = linearUnitsLayout;
    this.linearWeightLayout = linearWeightLayout;
    this.notificationLayout = notificationLayout;
    this.notificationSwitch = notificationSwitch;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.stepLengthLayout = stepLengthLayout;
    this.stepLengthValue = stepLengthValue;
    this.stepTargetLayout = stepTargetLayout;
    this.stepTargetValue = stepTargetValue;
    this.titleTextView = titleTextView;
    this.unitsLayout = unitsLayout;
    this.unitsValue = unitsValue;
    this.weightLayout = weightLayout;
    this.weightValue = weightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for inflating without a container. The root then has no parent, and the caller
    // attaches it later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params. It is added below when
    // attachToParent is true, and that path needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block. Each failed lookup breaks out with id still set, skipping the return so
    // control falls to the error path below. Success leaves only through the return inside the
    // block.
    missingId: {
      id = R.id.banner;
      // The lookup returns null when no view carries the id. A view of the wrong class under an id
      // throws ClassCastException at this assignment instead of being reported as missing.
      AdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.distance_unit_layout;
      LinearLayout distanceUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitLayout == null) {
        break missingId;
      }

      id = R.id.distance_unit_value;
      TextView distanceUnitValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitValue == null) {
        break missingId;
      }

      id = R.id.first_day_of_week_layout;
      LinearLayout firstDayOfWeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstDayOfWeekLayout == null) {
        break missingId;
      }

      id = R.id.first_day_of_week_value;
      TextView firstDayOfWeekValue = ViewBindings.findChildViewById(rootView, id);
      if (firstDayOfWeekValue == null) {
        break missingId;
      }

      id = R.id.help_layout;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      // The nine linear_* lookups follow the six earlier ones. A layout missing one of these fails
      // here even when the matching value views exist.
      id = R.id.linear_distance_unit_layout;
      LinearLayout linearDistanceUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearDistanceUnitLayout == null) {
        break missingId;
      }

      id = R.id.linear_first_day_of_week_layout;
      LinearLayout linearFirstDayOfWeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearFirstDayOfWeekLayout == null) {
        break missingId;
      }

      id = R.id.linear_help_layout;
      LinearLayout linearHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearHelpLayout == null) {
        break missingId;
      }

      id = R.id.linear_notification_layout;
      LinearLayout linearNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearNotificationLayout == null) {
        break missingId;
      }

      id = R.id.linear_privacy_policy_layout;
      LinearLayout linearPrivacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearPrivacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.linear_step_length_layout;
      LinearLayout linearStepLengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearStepLengthLayout == null) {
        break missingId;
      }

      id = R.id.linear_step_target_layout;
      LinearLayout linearStepTargetLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearStepTargetLayout == null) {
        break missingId;
      }

      id = R.id.linear_units_layout;
      LinearLayout linearUnitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearUnitsLayout == null) {
        break missingId;
      }

      id = R.id.linear_weight_layout;
      LinearLayout linearWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearWeightLayout == null) {
        break missingId;
      }

      // Assigned to ConstraintLayout, so a notification_layout view of any other class throws at
      // this point.
      id = R.id.notification_layout;
      ConstraintLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      // Cast to the platform Switch. A compat switch that does not extend it would throw here.
      Switch notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      LinearLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.step_length_layout;
      LinearLayout stepLengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLengthLayout == null) {
        break missingId;
      }

      id = R.id.step_length_value;
      TextView stepLengthValue = ViewBindings.findChildViewById(rootView, id);
      if (stepLengthValue == null) {
        break missingId;
      }

      id = R.id.step_target_layout;
      LinearLayout stepTargetLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepTargetLayout == null) {
        break missingId;
      }

      id = R.id.step_target_value;
      TextView stepTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (stepTargetValue == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.units_layout;
      LinearLayout unitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitsLayout == null) {
        break missingId;
      }

      id = R.id.units_value;
      TextView unitsValue = ViewBindings.findChildViewById(rootView, id);
      if (unitsValue == null) {
        break missingId;
      }

      id = R.id.weight_layout;
      LinearLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      // Last lookup. Once it passes, all 27 children are present.
      id = R.id.weight_value;
      TextView weightValue = ViewBindings.findChildViewById(rootView, id);
      if (weightValue == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list. The root cast requires a
      // ConstraintLayout root.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, banner, distanceUnitLayout,
          distanceUnitValue, firstDayOfWeekLayout, firstDayOfWeekValue, helpLayout,
          linearDistanceUnitLayout, linearFirstDayOfWeekLayout, linearHelpLayout,
          linearNotificationLayout, linearPrivacyPolicyLayout, linearStepLengthLayout,
          linearStepTargetLayout, linearUnitsLayout, linearWeightLayout, notificationLayout,
          notificationSwitch, privacyPolicyLayout, stepLengthLayout, stepLengthValue,
          stepTargetLayout, stepTargetValue, titleTextView, unitsLayout, unitsValue, weightLayout,
          weightValue);
    }
    // Reached only via a break. For example, if banner is found but distance_unit_layout is
    // absent, id stays at R.id.distance_unit_layout and none of the later 25 lookups run. The
    // message then ends with that id's resource name, such as id/distance_unit_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The report travels as a NullPointerException even though no null was dereferenced, so code
    // catching this failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
