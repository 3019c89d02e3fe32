/*
 * Exposes three TextViews, found by the calories_value, distance_value and steps_value ids, under
 * a LinearLayout root. inflate inflates the layout without attaching it, optionally adds it to the
 * parent, and passes it to bind. bind resolves the children in a fixed order and builds the holder
 * only when all three exist, so none of its fields is ever null.
 */
package pedometer.stepcounter.calorie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pedometer.stepcounter.calorie.R;

public final class NotificationServicePedometerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caloriesValue;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final TextView stepsValue;

  private NotificationServicePedometerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView caloriesValue, @NonNull TextView distanceValue,
      @NonNull TextView stepsValue) {
    this.rootView = rootView;
    this.caloriesValue = caloriesValue;
    this.distanceValue = distanceValue;
    this.stepsValue = stepsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationServicePedometerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationServicePedometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the layout's own view; the parent, if any, gets it only
    // through addView below, which needs it to be non-null.
    View root = inflater.inflate(R.layout.notification_service_pedometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationServicePedometerBinding bind(@NonNull View rootView) {
    int id;
    // Order is calories, distance, steps, and id is set before each lookup. Example: if
    // calories_value is found and distance_value is not, id now holds distance_value, the break
    // skips steps_value, and the exception names distance_value.
    missingId: {
      id = R.id.calories_value;
      TextView caloriesValue = ViewBindings.findChildViewById(rootView, id);
      if (caloriesValue == null) {
        break missingId;
      }

      id = R.id.distance_value;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.steps_value;
      TextView stepsValue = ViewBindings.findChildViewById(rootView, id);
      if (stepsValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new NotificationServicePedometerBinding((LinearLayout) rootView, caloriesValue,
          distanceValue, stepsValue);
    }
    // getResourceName turns the failed integer id into its readable resource name; it throws a
    // Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
