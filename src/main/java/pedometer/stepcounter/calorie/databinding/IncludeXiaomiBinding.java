/*
 * Wraps a ConstraintLayout root and two Guidelines, found by the left and right ids, so callers
 * can reach them through fields. inflate inflates the layout detached and attaches it only when
 * asked, then passes it to bind. bind resolves left before right and throws a NullPointerException
 * naming the first one that is missing.
 */
package pedometer.stepcounter.calorie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pedometer.stepcounter.calorie.R;

public final class IncludeXiaomiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline left;

  @NonNull
  public final Guideline right;

  private IncludeXiaomiBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline left,
      @NonNull Guideline right) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeXiaomiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeXiaomiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is always the layout's top view.
    View root = inflater.inflate(R.layout.include_xiaomi, parent, false);
    // addView here needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeXiaomiBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to the id that was not found.
    missingId: {
      id = R.id.left;
      Guideline left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      Guideline right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the root is another type.
      return new IncludeXiaomiBinding((ConstraintLayout) rootView, left, right);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
