/*
 * Gives typed access to six views of the dialog_height_weight layout: a title, number pickers for
 * value, subvalue and units, a separator text and the LinearLayout that holds the subvalue picker.
 * Callers get a binding from inflate, which inflates the layout and forwards to bind, or from bind
 * on a root that already exists. bind searches the root's children by id in a fixed order. It
 * either returns a binding with all six views or throws for the first one missing.
 */
package pedometer.stepcounter.calorie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pedometer.stepcounter.calorie.R;

/**
 * Binding for the dialog_height_weight layout.
 */
public final class DialogHeightWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This LinearLayout is its own view, apart from subvalueNumberPicker, so the wrapper and the
   * picker are two separate lookups and both must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout subvalueNumberPickerLayout;

  @NonNull
  public final NumberPicker subvalueNumberPicker;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final NumberPicker unitsNumberPicker;

  @NonNull
  public final NumberPicker valueNumberPicker;

  @NonNull
  public final TextView valueSeparatorTextView;

  private DialogHeightWeightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout subvalueNumberPickerLayout, @NonNull NumberPicker subvalueNumberPicker, @NonNull TextView titleTextView, @NonNull NumberPicker unitsNumberPicker, @NonNull NumberPicker valueNumberPicker, @NonNull TextView valueSeparatorTextView) {
    this.rootView = rootView;
    this.subvalueNumberPickerLayout = subvalueNumberPickerLayout;
    this.subvalueNumberPicker = subvalueNumberPicker;
    this.titleTextView = titleTextView;
    this.unitsNumberPicker = unitsNumberPicker;
    this.valueNumberPicker = valueNumberPicker;
    this.valueSeparatorTextView = valueSeparatorTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeightWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeightWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only. Attaching happens through addView
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_height_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeightWeightBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and a break leaves id at the failing one. For
    // example, if only value_number_picker is absent, the four earlier lookups succeed and the
    // message names value_number_picker.
    missingId: {
      id = R.id.subvalue_number_picker_layout;
      LinearLayout subvalueNumberPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (subvalueNumberPickerLayout == null) {
        break missingId;
      }

      id = R.id.subvalue_number_picker;
      NumberPicker subvalueNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (subvalueNumberPicker == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.units_number_picker;
      NumberPicker unitsNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (unitsNumberPicker == null) {
        break missingId;
      }

      id = R.id.value_number_picker;
      NumberPicker valueNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (valueNumberPicker == null) {
        break missingId;
      }

      id = R.id.value_separator_text_view;
      TextView valueSeparatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueSeparatorTextView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new DialogHeightWeightBinding((LinearLayout) rootView, subvalueNumberPickerLayout, subvalueNumberPicker, titleTextView, unitsNumberPicker, valueNumberPicker, valueSeparatorTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
