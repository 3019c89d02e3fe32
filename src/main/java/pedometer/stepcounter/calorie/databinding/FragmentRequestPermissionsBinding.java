/*
 * Binds the permission request layout to six typed child views plus its RelativeLayout root. Every
 * inflate path ends in bind. bind looks the children up in a fixed order, stops at the first one
 * that is absent and reports it by resource name. Once built, the binding only holds final
 * references and changes no view, so reading or altering its text, images and button is left to
 * callers.
 */
package pedometer.stepcounter.calorie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pedometer.stepcounter.calorie.R;

public final class FragmentRequestPermissionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Two image views of the same type, each found by its own id. If the ids were swapped in the
   * layout, the two fields would swap which image they refer to, and nothing here would report an
   * error.
   */
  @NonNull
  public final AppCompatImageView imagePermissionBodySensor;

  @NonNull
  public final AppCompatImageView imagePermissionNotification;

  /**
   * The view under the id linear must be a LinearLayout. A view of another class under that id
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final AppCompatTextView mainTextRequestPermissionFragment;

  /**
   * Typed as AppCompatButton, so the view under next_button must be that class or a subclass of
   * it.
   */
  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatTextView secondaryTextRequestPermissionFragment;

  private FragmentRequestPermissionsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imagePermissionBodySensor,
      @NonNull AppCompatImageView imagePermissionNotification, @NonNull LinearLayout linear,
      @NonNull AppCompatTextView mainTextRequestPermissionFragment,
      @NonNull AppCompatButton nextButton,
      @NonNull AppCompatTextView secondaryTextRequestPermissionFragment) {
    this.rootView = rootView;
    this.imagePermissionBodySensor = imagePermissionBodySensor;
    this.imagePermissionNotification = imagePermissionNotification;
    this.linear = linear;
    this.mainTextRequestPermissionFragment = mainTextRequestPermissionFragment;
    this.nextButton = nextButton;
    this.secondaryTextRequestPermissionFragment = secondaryTextRequestPermissionFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container. The root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout params. It is added below
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_request_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestPermissionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imagePermissionBodySensor;
      // findChildViewById returns null when no view has this id. The result is cast to the
      // declared type on assignment, so a view of another class throws ClassCastException instead
      // of being reported as missing.
      AppCompatImageView imagePermissionBodySensor = ViewBindings.findChildViewById(rootView, id);
      if (imagePermissionBodySensor == null) {
        break missingId;
      }

      id = R.id.imagePermissionNotification;
      AppCompatImageView imagePermissionNotification = ViewBindings.findChildViewById(rootView, id);
      if (imagePermissionNotification == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.mainTextRequestPermissionFragment;
      AppCompatTextView mainTextRequestPermissionFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainTextRequestPermissionFragment == null) {
        break missingId;
      }

      id = R.id.next_button;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.secondaryTextRequestPermissionFragment;
      AppCompatTextView secondaryTextRequestPermissionFragment = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextRequestPermissionFragment == null) {
        break missingId;
      }

      // All six lookups succeeded. The root itself must be a RelativeLayout, or this cast throws.
      return new FragmentRequestPermissionsBinding((RelativeLayout) rootView,
          imagePermissionBodySensor, imagePermissionNotification, linear,
          mainTextRequestPermissionFragment, nextButton, secondaryTextRequestPermissionFragment);
    }
    // For example, if only secondaryTextRequestPermissionFragment is absent, the five earlier
    // checks pass and id is left at that view's id, so the exception names it. When several views
    // are absent, only the first in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
