/*
 * Binds a layout whose ConstraintLayout root holds two Guideline children, exposed as left and
 * right. bind looks up left and then right. The first one absent stops the search and causes a
 * NullPointerException naming its resource, so a returned binding always carries both. The inflate
 * overloads inflate the layout and finish in bind.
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

public final class IncludeHuaweiFiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline left;

    @NonNull
    public final Guideline right;

    private IncludeHuaweiFiveBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline left,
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
    public static IncludeHuaweiFiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeHuaweiFiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false, so it only uses a non-null parent for layout params. Attaching
        // is done next and needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.include_huawei_five, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeHuaweiFiveBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        // Example: if left is found but right is absent, id was last set to R.id.right, so the
        // error names the right guideline.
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

            // The root is cast only after both lookups succeed. A non-ConstraintLayout root
            // therefore fails here with ClassCastException.
            return new IncludeHuaweiFiveBinding((ConstraintLayout) rootView, left, right);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
