/*
 * Wraps the inflated step counter screen layout and exposes its views as final fields for direct
 * use. Both inflate overloads end in bind. bind resolves seventeen children by id in a fixed order
 * and takes one more field, constrainLayout, from the root itself. The first child not found ends
 * the search with a NullPointerException naming its resource. So any binding returned has all
 * eighteen view fields plus the root set, and none of them changes afterwards.
 */
package pedometer.stepcounter.calorie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import pedometer.stepcounter.calorie.R;
import pedometer.stepcounter.calorie.ui.views.TempGrapgh;

public final class FragmentStepCounterBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object that bind also stores in constrainLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdView banner;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final LinearLayout caloriesLayout;

    @NonNull
    public final TextView caloriesValue;

    /**
     * Guidelines only position other views, but bind still requires them. Deleting either
     * guideline from the layout makes bind throw, even if nothing else changes.
     */
    @NonNull
    public final Guideline centerGuideline;

    /**
     * Always the same object as rootView. bind casts the root rather than looking up an id, so
     * this field can never be reported missing.
     */
    @NonNull
    public final ConstraintLayout constrainLayout;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final LinearLayout distanceLayout;

    @NonNull
    public final TextView distanceValue;

    @NonNull
    public final TempGrapgh graphView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final CardView pauseResumeButton;

    @NonNull
    public final ImageView pauseResumeImage;

    @NonNull
    public final TextView percentageTextView;

    @NonNull
    public final TextView targetTextView;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final TextView timeValue;

    @NonNull
    public final TextView valueTextView;

    /**
     * Called only from bind once every lookup has returned non-null. The argument order must match
     * the parameter order exactly, since many parameters share a type and a swap would still
     * compile.
     */
    private FragmentStepCounterBinding(@NonNull ConstraintLayout rootView, @NonNull AdView banner,
            @NonNull TextView buttonText, @NonNull LinearLayout caloriesLayout,
            @NonNull TextView caloriesValue, @NonNull Guideline centerGuideline,
            @NonNull ConstraintLayout constrainLayout, @NonNull TextView dateTextView,
            @NonNull LinearLayout distanceLayout, @NonNull TextView distanceValue,
            @NonNull TempGrapgh graphView, @NonNull Guideline guideline,
            @NonNull CardView pauseResumeButton, @NonNull ImageView pauseResumeImage,
            @NonNull TextView percentageTextView, @NonNull TextView targetTextView,
            @NonNull LinearLayout timeLayout, @NonNull TextView timeValue,
            @NonNull TextView valueTextView) {
        this.rootView = rootView;
        this.banner = banner;
        this.buttonText = buttonText;
        this.caloriesLayout = caloriesLayout;
        this.caloriesValue = caloriesValue;
        this.centerGuideline = centerGuideline;
        this.constrainLayout = constrainLayout;
        this.dateTextView = dateTextView;
        this.distanceLayout = distanceLayout;
        this.distanceValue = distanceValue;
        this.graphView = graphView;
        this.guideline = guideline;
        this.pauseResumeButton = pauseResumeButton;
        this.pauseResumeImage = pauseResumeImage;
        this.percentageTextView = percentageTextView;
        this.targetTextView = targetTextView;
        this.timeLayout = timeLayout;
        this.timeValue = timeValue;
        this.valueTextView = valueTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStepCounterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without parent-derived layout params and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStepCounterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed on purpose. A non-null parent still shapes the root's layout params,
        // while attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_step_counter, parent, false);
        // Requires a non-null parent when true; a null parent makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any attach has already happened when bind runs, so a missing child throws after the root
        // has joined parent.
        return bind(root);
    }

    @NonNull
    public static FragmentStepCounterBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        // Example: if banner, button_text and calories_layout are found but calories_value is not,
        // the break leaves id as R.id.calories_value. The message then names that view.
        missingId: {
            id = R.id.banner;
            AdView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.button_text;
            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            id = R.id.calories_layout;
            LinearLayout caloriesLayout = ViewBindings.findChildViewById(rootView, id);
            if (caloriesLayout == null) {
                break missingId;
            }

            id = R.id.calories_value;
            TextView caloriesValue = ViewBindings.findChildViewById(rootView, id);
            if (caloriesValue == null) {
                break missingId;
            }

            id = R.id.center_guideline;
            // The found view is cast to the local's type. An id that belongs to a view of another
            // type throws ClassCastException rather than reaching the missing-id error.
            Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (centerGuideline == null) {
                break missingId;
            }

            // This field has no lookup. The root is cast and reused, so a root that is not a
            // ConstraintLayout fails here once the first five lookups pass, before any later
            // missing child can be reported.
            ConstraintLayout constrainLayout = (ConstraintLayout) rootView;

            id = R.id.date_text_view;
            TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.distance_layout;
            LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (distanceLayout == null) {
                break missingId;
            }

            id = R.id.distance_value;
            TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
            if (distanceValue == null) {
                break missingId;
            }

            id = R.id.graph_view;
            TempGrapgh graphView = ViewBindings.findChildViewById(rootView, id);
            if (graphView == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.pause_resume_button;
            CardView pauseResumeButton = ViewBindings.findChildViewById(rootView, id);
            if (pauseResumeButton == null) {
                break missingId;
            }

            id = R.id.pause_resume_image;
            ImageView pauseResumeImage = ViewBindings.findChildViewById(rootView, id);
            if (pauseResumeImage == null) {
                break missingId;
            }

            id = R.id.percentage_text_view;
            TextView percentageTextView = ViewBindings.findChildViewById(rootView, id);
            if (percentageTextView == null) {
                break missingId;
            }

            id = R.id.target_text_view;
            TextView targetTextView = ViewBindings.findChildViewById(rootView, id);
            if (targetTextView == null) {
                break missingId;
            }

            id = R.id.time_layout;
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.time_value;
            TextView timeValue = ViewBindings.findChildViewById(rootView, id);
            if (timeValue == null) {
                break missingId;
            }

            id = R.id.value_text_view;
            TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
            if (valueTextView == null) {
                break missingId;
            }

            // Only reached after all seventeen lookups succeed. The root is cast again for
            // rootView, which yields the same object as constrainLayout.
            return new FragmentStepCounterBinding((ConstraintLayout) rootView, banner, buttonText,
                    caloriesLayout, caloriesValue, centerGuideline, constrainLayout, dateTextView,
                    distanceLayout, distanceValue, graphView, guideline, pauseResumeButton,
                    pauseResumeImage, percentageTextView, targetTextView, timeLayout, timeValue,
                    valueTextView);
        }
        // getResourceName expands the numeric id into its package:type/entry name. It throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
