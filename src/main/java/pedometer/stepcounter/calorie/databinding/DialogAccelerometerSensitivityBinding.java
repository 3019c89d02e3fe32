/*
 * Holds typed references to the views of the dialog_accelerometer_sensitivity layout: a seek bar
 * and a text view under a LinearLayout root. A caller either inflates the layout through inflate,
 * which then calls bind, or calls bind on a root that is already inflated. bind looks up each
 * child by id and throws for the first one it cannot find, so a returned binding always holds both
 * views.
 */
package pedometer.stepcounter.calorie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pedometer.stepcounter.calorie.R;

/**
 * Binding for the dialog_accelerometer_sensitivity layout.
 */
public final class DialogAccelerometerSensitivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar valueSeekBar;

  @NonNull
  public final TextView valueTextView;

  private DialogAccelerometerSensitivityBinding(@NonNull LinearLayout rootView, @NonNull SeekBar valueSeekBar, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.valueSeekBar = valueSeekBar;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccelerometerSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccelerometerSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so parent only supplies layout parameters
    // and attaching is left to addView below. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_accelerometer_sensitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccelerometerSensitivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the first view not found, and
    // the exception below resolves that id to its resource name.
    missingId: {
      id = R.id.value_seek_bar;
      SeekBar valueSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (valueSeekBar == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogAccelerometerSensitivityBinding((LinearLayout) rootView, valueSeekBar, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
