/*
 * Wraps the inflated step length screen layout and exposes its views as final fields. These
 * include an app bar, two number pickers and a material switch. Both inflate overloads end in
 * bind. bind looks up thirteen children by id in field order and builds the binding only when all
 * of them exist. Otherwise it throws a NullPointerException naming the first absent resource.
 * Callers therefore never receive a binding with a missing view, and the references are fixed once
 * constructed.
 */
package pedometer.stepcounter.calorie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import pedometer.stepcounter.calorie.R;

public final class FragmentStepLengthBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to ConstraintLayout only after every child
     * lookup succeeds.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final AdView banner;

    @NonNull
    public final TextView buttonSave;

    @NonNull
    public final SwitchMaterial heightStepLengthSwitch;

    @NonNull
    public final TextView heightTitle;

    @NonNull
    public final TextView heightValue;

    @NonNull
    public final LinearLayout stepLengthContainer;

    /**
     * Both pickers are separate required views. Losing either id from the layout makes bind fail
     * even if the other remains.
     */
    @NonNull
    public final NumberPicker stepLengthPicker;

    @NonNull
    public final NumberPicker stepLengthSubvaluePicker;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView valueSeparatorTextView;

    /**
     * Only bind calls this, and only with values it has already checked against null.
     */
    private FragmentStepLengthBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull ImageView backButton,
            @NonNull AdView banner, @NonNull TextView buttonSave,
            @NonNull SwitchMaterial heightStepLengthSwitch, @NonNull TextView heightTitle,
            @NonNull TextView heightValue, @NonNull LinearLayout stepLengthContainer,
            @NonNull NumberPicker stepLengthPicker, @NonNull NumberPicker stepLengthSubvaluePicker,
            @NonNull TextView subtitle, @NonNull TextView title,
            @NonNull TextView valueSeparatorTextView) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.backButton = backButton;
        this.banner = banner;
        this.buttonSave = buttonSave;
        this.heightStepLengthSwitch = heightStepLengthSwitch;
        this.heightTitle = heightTitle;
        this.heightValue = heightValue;
        this.stepLengthContainer = stepLengthContainer;
        this.stepLengthPicker = stepLengthPicker;
        this.stepLengthSubvaluePicker = stepLengthSubvaluePicker;
        this.subtitle = subtitle;
        this.title = title;
        this.valueSeparatorTextView = valueSeparatorTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStepLengthBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so no parent-derived layout params are applied
        // to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStepLengthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. A non-null parent is used only for the root's layout
        // params, and the attach decision is made on the next line.
        View root = inflater.inflate(R.layout.fragment_step_length, parent, false);
        // A true flag must come with a non-null parent; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind follows the attach, a missing child throws only after the root is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentStepLengthBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        // Example: all lookups up to step_length_picker pass, but step_length_subvalue_picker is
        // absent. The break leaves id at R.id.step_length_subvalue_picker, and the message names
        // it.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.banner;
            AdView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.button_save;
            TextView buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.height_step_length_switch;
            // The found view is cast to SwitchMaterial on assignment. A view with this id of a
            // different type throws ClassCastException rather than following the missing-id path.
            SwitchMaterial heightStepLengthSwitch = ViewBindings.findChildViewById(rootView, id);
            if (heightStepLengthSwitch == null) {
                break missingId;
            }

            id = R.id.height_title;
            TextView heightTitle = ViewBindings.findChildViewById(rootView, id);
            if (heightTitle == null) {
                break missingId;
            }

            id = R.id.height_value;
            TextView heightValue = ViewBindings.findChildViewById(rootView, id);
            if (heightValue == null) {
                break missingId;
            }

            id = R.id.step_length_container;
            LinearLayout stepLengthContainer = ViewBindings.findChildViewById(rootView, id);
            if (stepLengthContainer == null) {
                break missingId;
            }

            id = R.id.step_length_picker;
            NumberPicker stepLengthPicker = ViewBindings.findChildViewById(rootView, id);
            if (stepLengthPicker == null) {
                break missingId;
            }

            id = R.id.step_length_subvalue_picker;
            NumberPicker stepLengthSubvaluePicker = ViewBindings.findChildViewById(rootView, id);
            if (stepLengthSubvaluePicker == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.value_separator_text_view;
            TextView valueSeparatorTextView = ViewBindings.findChildViewById(rootView, id);
            if (valueSeparatorTextView == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null. A root that is not a
            // ConstraintLayout fails here.
            return new FragmentStepLengthBinding((ConstraintLayout) rootView, appbar, backButton,
                    banner, buttonSave, heightStepLengthSwitch, heightTitle, heightValue,
                    stepLengthContainer, stepLengthPicker, stepLengthSubvaluePicker, subtitle, title,
                    valueSeparatorTextView);
        }
        // The numeric id becomes its package:type/entry name for the message. An id unknown to
        // these resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
