/*
 * Binds the views of the fragment_input_settings layout to fourteen typed final fields under a
 * RelativeLayout root. Either inflate overload inflates that layout and passes its root to bind.
 * bind looks up each id in turn, stops at the first one that is absent and throws a
 * NullPointerException naming it. Only when all fourteen are found does it cast the root and call
 * the private constructor. The binding holds view references only and no values of its own.
 */
package pedometer.stepcounter.calorie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pedometer.stepcounter.calorie.R;

public final class FragmentInputSettingsBinding implements ViewBinding {
  /**
   * Top element of the layout, returned by getRoot; bind casts its argument to RelativeLayout, so
   * the layout must start with one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonSave;

  @NonNull
  public final ConstraintLayout constraintLayoutHeight;

  @NonNull
  public final ConstraintLayout constraintLayoutWeight;

  @NonNull
  public final TextView heightTitle;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final TextView heightUnit;

  /**
   * A Guideline is a View, so it is looked up and required like the visible widgets; if it is
   * taken out of the layout, bind throws.
   */
  @NonNull
  public final Guideline left;

  @NonNull
  public final TextView mainTextRequestPermissionFragment;

  /**
   * Found by id under the root and stored apart from rootView; getRoot returns rootView, not this
   * view.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final Guideline right;

  /**
   * Declared as AppCompatTextView, unlike the TextView fields, so the view at this id must be of
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView secondaryTextRequestPermissionFragment;

  @NonNull
  public final TextView weight;

  @NonNull
  public final TextView weightTitle;

  @NonNull
  public final TextView weightUnit;

  /**
   * Private, so instances come only from bind; it stores the 15 references in parameter order and
   * makes no checks of its own.
   */
  private FragmentInputSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonSave, @NonNull ConstraintLayout constraintLayoutHeight,
      @NonNull ConstraintLayout constraintLayoutWeight, @NonNull TextView heightTitle,
      @NonNull TextView heightTv, @NonNull TextView heightUnit, @NonNull Guideline left,
      @NonNull TextView mainTextRequestPermissionFragment, @NonNull RelativeLayout relativeLayout,
      @NonNull Guideline right,
      @NonNull AppCompatTextView secondaryTextRequestPermissionFragment, @NonNull TextView weight,
      @NonNull TextView weightTitle, @NonNull TextView weightUnit) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.constraintLayoutHeight = constraintLayoutHeight;
    this.constraintLayoutWeight = constraintLayoutWeight;
    this.heightTitle = heightTitle;
    this.heightTv = heightTv;
    this.heightUnit = heightUnit;
    this.left = left;
    this.mainTextRequestPermissionFragment = mainTextRequestPermissionFragment;
    this.relativeLayout = relativeLayout;
    this.right = right;
    this.secondaryTextRequestPermissionFragment = secondaryTextRequestPermissionFragment;
    this.weight = weight;
    this.weightTitle = weightTitle;
    this.weightUnit = weightUnit;
  }

  /**
   * Returns the RelativeLayout root, narrowing the View return type of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; otherwise it may be null.
   */
  @NonNull
  public static FragmentInputSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so the returned view is the layout root; when
    // parent is given, it still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_input_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // break missingId jumps past the return to the failure code, with id set to the lookup that
    // came back null. Example: if only weight_title is absent, the twelve lookups before it
    // succeed, id becomes R.id.weight_title, and the message names that resource.
    missingId: {
      id = R.id.button_save;
      AppCompatButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.constraintLayoutHeight;
      ConstraintLayout constraintLayoutHeight = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHeight == null) {
        break missingId;
      }

      id = R.id.constraintLayoutWeight;
      ConstraintLayout constraintLayoutWeight = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWeight == null) {
        break missingId;
      }

      id = R.id.height_title;
      TextView heightTitle = ViewBindings.findChildViewById(rootView, id);
      if (heightTitle == null) {
        break missingId;
      }

      id = R.id.height_tv;
      TextView heightTv = ViewBindings.findChildViewById(rootView, id);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.height_unit;
      TextView heightUnit = ViewBindings.findChildViewById(rootView, id);
      if (heightUnit == null) {
        break missingId;
      }

      id = R.id.left;
      Guideline left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.mainTextRequestPermissionFragment;
      TextView mainTextRequestPermissionFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainTextRequestPermissionFragment == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.right;
      Guideline right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.secondaryTextRequestPermissionFragment;
      // The result is assigned to AppCompatTextView, so a plain TextView at this id throws
      // ClassCastException instead of being reported as absent.
      AppCompatTextView secondaryTextRequestPermissionFragment =
          ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextRequestPermissionFragment == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weight_title;
      TextView weightTitle = ViewBindings.findChildViewById(rootView, id);
      if (weightTitle == null) {
        break missingId;
      }

      id = R.id.weight_unit;
      TextView weightUnit = ViewBindings.findChildViewById(rootView, id);
      if (weightUnit == null) {
        break missingId;
      }

      // The root cast happens only after all fourteen children were found.
      return new FragmentInputSettingsBinding((RelativeLayout) rootView, buttonSave,
          constraintLayoutHeight, constraintLayoutWeight, heightTitle, heightTv, heightUnit, left,
          mainTextRequestPermissionFragment, relativeLayout, right,
          secondaryTextRequestPermissionFragment, weight, weightTitle, weightUnit);
    }
    // getResourceName runs only after a lookup has failed, and turns the id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
