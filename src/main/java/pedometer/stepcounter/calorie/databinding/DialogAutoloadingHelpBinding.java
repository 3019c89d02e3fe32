/*
 * Binds the dialog_autoloading_help layout: a dismiss text view and a go-to-help button under a
 * LinearLayout root. inflate inflates the layout, adds it to a parent when asked, and hands the
 * root to bind. bind finds both children by id and throws NullPointerException naming the first
 * one that is absent, so the binding is built only once both are found.
 */
package pedometer.stepcounter.calorie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pedometer.stepcounter.calorie.R;

/**
 * Binding for the dialog_autoloading_help layout.
 */
public final class DialogAutoloadingHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final AppCompatButton goToHelpButton;

  private DialogAutoloadingHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView dismissButton, @NonNull AppCompatButton goToHelpButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.goToHelpButton = goToHelpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoloadingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoloadingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below gives the root the parent's layout parameters
    // while attaching it only on request. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_autoloading_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoloadingHelpBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, dismiss_button first, so a layout missing both views reports
    // dismiss_button.
    missingId: {
      id = R.id.dismiss_button;
      TextView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.go_to_help_button;
      AppCompatButton goToHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (goToHelpButton == null) {
        break missingId;
      }

      // getRoot returns this same view, cast to LinearLayout here, which throws ClassCastException
      // for any other root type.
      return new DialogAutoloadingHelpBinding((LinearLayout) rootView, dismissButton, goToHelpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
