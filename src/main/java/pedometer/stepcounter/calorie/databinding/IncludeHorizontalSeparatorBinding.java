/*
 * Wraps a layout that has no child views with ids, so the binding holds only its ConstraintLayout
 * root. bind does no lookups: it rejects a null view and casts any other.
 */
package pedometer.stepcounter.calorie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pedometer.stepcounter.calorie.R;

public final class IncludeHorizontalSeparatorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private IncludeHorizontalSeparatorBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeHorizontalSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeHorizontalSeparatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. A non-null parent still supplies the root's layout params,
        // and a true flag requires that parent for addView.
        View root = inflater.inflate(R.layout.include_horizontal_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeHorizontalSeparatorBinding bind(@NonNull View rootView) {
        // This is the only validation, since no children are looked up. The message names the
        // parameter rather than a resource.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any non-null view passes the check above, so a root that is not a ConstraintLayout fails
        // here with ClassCastException.
        return new IncludeHorizontalSeparatorBinding((ConstraintLayout) rootView);
    }
}
