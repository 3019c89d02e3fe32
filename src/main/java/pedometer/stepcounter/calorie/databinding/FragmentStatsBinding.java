/*
 * Wraps the inflated statistics screen layout and exposes its views as final fields, so callers
 * avoid repeated id lookups. Both inflate overloads end in bind. bind resolves each required child
 * by id in a fixed order, then passes all of them to the private constructor in one call. If any
 * child is absent, bind stops at the first one and throws a NullPointerException naming that
 * resource, so a returned binding always has every field set. The fields are final and are only
 * assigned once, in the constructor.
 */
package pedometer.stepcounter.calorie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import pedometer.stepcounter.calorie.R;
import pedometer.stepcounter.calorie.ui.views.TempGrapgh;

public final class FragmentStatsBinding implements ViewBinding {
    /**
     * Top-level view returned by getRoot. bind casts the passed view to ConstraintLayout only
     * after all lookups succeed, so a root of another type fails with a ClassCastException at that
     * point.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdView banner;

    @NonNull
    public final LinearLayout graphTypeContainer;

    @NonNull
    public final TextView graphTypeTextView;

    @NonNull
    public final TextView monthDate;

    /**
     * One of three TempGrapgh views. Each is found by its own id, so removing or renaming any one
     * of them in the layout makes bind throw.
     */
    @NonNull
    public final TempGrapgh monthGraph;

    @NonNull
    public final TextView monthTitle;

    @NonNull
    public final TextView todayDate;

    @NonNull
    public final TempGrapgh todayGraph;

    @NonNull
    public final TextView todayTitle;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextView weekDate;

    @NonNull
    public final TempGrapgh weekGraph;

    @NonNull
    public final TextView weekTitle;

    private FragmentStatsBinding(@NonNull ConstraintLayout rootView, @NonNull AdView banner,
            @NonNull LinearLayout graphTypeContainer, @NonNull TextView graphTypeTextView,
            @NonNull TextView monthDate, @NonNull TempGrapgh monthGraph,
            @NonNull TextView monthTitle, @NonNull TextView todayDate,
            @NonNull TempGrapgh todayGraph, @NonNull TextView todayTitle,
            @NonNull ConstraintLayout toolbar, @NonNull TextView weekDate,
            @NonNull TempGrapgh weekGraph, @NonNull TextView weekTitle) {
        this.rootView = rootView;
        this.banner = banner;
        this.graphTypeContainer = graphTypeContainer;
        this.graphTypeTextView = graphTypeTextView;
        this.monthDate = monthDate;
        this.monthGraph = monthGraph;
        this.monthTitle = monthTitle;
        this.todayDate = todayDate;
        this.todayGraph = todayGraph;
        this.todayTitle = todayTitle;
        this.toolbar = toolbar;
        this.weekDate = weekDate;
        this.weekGraph = weekGraph;
        this.weekTitle = weekTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no parent-derived layout params
     * until a caller adds it somewhere.
     */
    @NonNull
    public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false. A non-null parent still lets it build the root's layout
        // params, while the attach step stays under this method's control.
        View root = inflater.inflate(R.layout.fragment_stats, parent, false);
        // A true flag needs a non-null parent; with parent null, the addView call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so when a child is missing, the root has already been added
        // to parent before the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static FragmentStatsBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        // Each step writes id before searching. Example: banner and graph_type_container resolve
        // but graph_type_text_view does not; the break leaves id equal to
        // R.id.graph_type_text_view, and the error names that view and not a later one.
        missingId: {
            id = R.id.banner;
            // findChildViewById casts the found view to the local's type. A view with this id but
            // of another type therefore throws ClassCastException instead of taking the missing-id
            // path.
            AdView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.graph_type_container;
            LinearLayout graphTypeContainer = ViewBindings.findChildViewById(rootView, id);
            if (graphTypeContainer == null) {
                break missingId;
            }

            id = R.id.graph_type_text_view;
            TextView graphTypeTextView = ViewBindings.findChildViewById(rootView, id);
            if (graphTypeTextView == null) {
                break missingId;
            }

            id = R.id.month_date;
            TextView monthDate = ViewBindings.findChildViewById(rootView, id);
            if (monthDate == null) {
                break missingId;
            }

            id = R.id.month_graph;
            TempGrapgh monthGraph = ViewBindings.findChildViewById(rootView, id);
            if (monthGraph == null) {
                break missingId;
            }

            id = R.id.month_title;
            TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
            if (monthTitle == null) {
                break missingId;
            }

            id = R.id.today_date;
            TextView todayDate = ViewBindings.findChildViewById(rootView, id);
            if (todayDate == null) {
                break missingId;
            }

            id = R.id.today_graph;
            TempGrapgh todayGraph = ViewBindings.findChildViewById(rootView, id);
            if (todayGraph == null) {
                break missingId;
            }

            id = R.id.today_title;
            TextView todayTitle = ViewBindings.findChildViewById(rootView, id);
            if (todayTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.week_date;
            TextView weekDate = ViewBindings.findChildViewById(rootView, id);
            if (weekDate == null) {
                break missingId;
            }

            id = R.id.week_graph;
            TempGrapgh weekGraph = ViewBindings.findChildViewById(rootView, id);
            if (weekGraph == null) {
                break missingId;
            }

            id = R.id.week_title;
            TextView weekTitle = ViewBindings.findChildViewById(rootView, id);
            if (weekTitle == null) {
                break missingId;
            }

            // Only reached when all thirteen lookups succeeded.
            return new FragmentStatsBinding((ConstraintLayout) rootView, banner,
                    graphTypeContainer, graphTypeTextView, monthDate, monthGraph, monthTitle,
                    todayDate, todayGraph, todayTitle, toolbar, weekDate, weekGraph, weekTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message points at the layout entry. It throws Resources.NotFoundException if the id is
        // unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
