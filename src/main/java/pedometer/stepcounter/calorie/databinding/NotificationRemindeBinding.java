/*
 * Wraps a LinearLayout root that has no child views to resolve. inflate inflates the layout
 * detached, attaches it if asked, and then binds it.
 */
package pedometer.stepcounter.calorie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pedometer.stepcounter.calorie.R;

public final class NotificationRemindeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NotificationRemindeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRemindeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRemindeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the layout root; the optional addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.notification_reminde, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRemindeBinding bind(@NonNull View rootView) {
    // A null root fails here with the parameter name as the message, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new NotificationRemindeBinding((LinearLayout) rootView);
  }
}
