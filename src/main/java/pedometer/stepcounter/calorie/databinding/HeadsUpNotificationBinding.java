/*
 * Binds the heads-up notification layout, whose root is a RelativeLayout, and exposes its single
 * required child, a TextView. bind checks that one id, then either builds the binding or throws a
 * NullPointerException naming the missing resource. Both inflate overloads end in bind.
 */
package pedometer.stepcounter.calorie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pedometer.stepcounter.calorie.R;

public final class HeadsUpNotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView distanceValue;

    private HeadsUpNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView distanceValue) {
        this.rootView = rootView;
        this.distanceValue = distanceValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeadsUpNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadsUpNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here; attaching happens below and needs a
        // non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.heads_up_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeadsUpNotificationBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.distance_value;
            TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
            if (distanceValue == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after the lookup succeeds. A root of another type
            // then throws ClassCastException, not the missing-view error.
            return new HeadsUpNotificationBinding((RelativeLayout) rootView, distanceValue);
        }
        // The only id that can reach here is R.id.distance_value, expanded to its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
