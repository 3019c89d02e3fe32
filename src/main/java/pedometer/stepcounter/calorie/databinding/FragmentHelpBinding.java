/*
 * Binds the views of the fragment_help layout to typed final fields. Either inflate overload
 * builds the tree from that layout and passes its root to bind, and bind can also be called
 * directly on a root inflated elsewhere. bind looks up each required child by id, one after
 * another, and calls the private constructor only after all 27 are found. Apart from appbar,
 * backButton and banner, the fields come in sets of three that share a name prefix: an ImageView
 * ending in IV, an ExpandableLinearLayout ending in Layout and a LinearLayout ending in Title. The
 * first absent id stops binding with a NullPointerException that names it, so no instance is built
 * with a null field.
 */
package pedometer.stepcounter.calorie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

import pedometer.stepcounter.calorie.R;

/**
 * Final, and built only through bind, so each instance holds views from one inflated tree, and its
 * fields are never reassigned.
 */
public final class FragmentHelpBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backButton;

  /**
   * The AdView is bound like any other child: if no view has R.id.banner, bind fails just as it
   * does for a layout view.
   */
  @NonNull
  public final AdView banner;

  @NonNull
  public final ImageView huaweiIV;

  /**
   * Like the seven other ExpandableLinearLayout fields, this one is required, so the layout must
   * declare all eight of them for bind to succeed.
   */
  @NonNull
  public final ExpandableLinearLayout huaweiLayout;

  @NonNull
  public final ImageView huaweiSevenIV;

  @NonNull
  public final ExpandableLinearLayout huaweiSevenLayout;

  @NonNull
  public final LinearLayout huaweiSevenTitle;

  @NonNull
  public final LinearLayout huaweiTitle;

  @NonNull
  public final ImageView otherIV;

  @NonNull
  public final ExpandableLinearLayout otherLayout;

  @NonNull
  public final LinearLayout otherTitle;

  @NonNull
  public final ImageView samsungFiveIV;

  @NonNull
  public final ExpandableLinearLayout samsungFiveLayout;

  @NonNull
  public final LinearLayout samsungFiveTitle;

  @NonNull
  public final ImageView samsungSevenIV;

  @NonNull
  public final ExpandableLinearLayout samsungSevenLayout;

  @NonNull
  public final LinearLayout samsungSevenTitle;

  @NonNull
  public final ImageView samsungTenIV;

  @NonNull
  public final ExpandableLinearLayout samsungTenLayout;

  @NonNull
  public final LinearLayout samsungTenTitle;

  @NonNull
  public final ImageView xiaomiIV;

  @NonNull
  public final ExpandableLinearLayout xiaomiLayout;

  @NonNull
  public final ImageView xiaomiTenIV;

  @NonNull
  public final ExpandableLinearLayout xiaomiTenLayout;

  @NonNull
  public final LinearLayout xiaomiTenTitle;

  @NonNull
  public final LinearLayout xiaomiTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor only stores the 28 references in parameter order.
   */
  private FragmentHelpBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView backButton, @NonNull AdView banner, @NonNull ImageView huaweiIV,
      @NonNull ExpandableLinearLayout huaweiLayout, @NonNull ImageView huaweiSevenIV,
      @NonNull ExpandableLinearLayout huaweiSevenLayout, @NonNull LinearLayout huaweiSevenTitle,
      @NonNull LinearLayout huaweiTitle, @NonNull ImageView otherIV,
      @NonNull ExpandableLinearLayout otherLayout, @NonNull LinearLayout otherTitle,
      @NonNull ImageView samsungFiveIV, @NonNull ExpandableLinearLayout samsungFiveLayout,
      @NonNull LinearLayout samsungFiveTitle, @NonNull ImageView samsungSevenIV,
      @NonNull ExpandableLinearLayout samsungSevenLayout, @NonNull LinearLayout samsungSevenTitle,
      @NonNull ImageView samsungTenIV, @NonNull ExpandableLinearLayout samsungTenLayout,
      @NonNull LinearLayout samsungTenTitle, @NonNull ImageView xiaomiIV,
      @NonNull ExpandableLinearLayout xiaomiLayout, @NonNull ImageView xiaomiTenIV,
      @NonNull ExpandableLinearLayout xiaomiTenLayout, @NonNull LinearLayout xiaomiTenTitle,
      @NonNull LinearLayout xiaomiTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backButton = backButton;
    this.banner = banner;
    this.huaweiIV = huaweiIV;
    this.huaweiLayout = huaweiLayout;
    this.huaweiSevenIV = huaweiSevenIV;
    this.huaweiSevenLayout = huaweiSevenLayout;
    this.huaweiSevenTitle = huaweiSevenTitle;
    this.huaweiTitle = huaweiTitle;
    this.otherIV = otherIV;
    this.otherLayout = otherLayout;
    this.otherTitle = otherTitle;
    this.samsungFiveIV = samsungFiveIV;
    this.samsungFiveLayout = samsungFiveLayout;
    this.samsungFiveTitle = samsungFiveTitle;
    this.samsungSevenIV = samsungSevenIV;
    this.samsungSevenLayout = samsungSevenLayout;
    this.samsungSevenTitle = samsungSevenTitle;
    this.samsungTenIV = samsungTenIV;
    this.samsungTenLayout = samsungTenLayout;
    this.samsungTenTitle = samsungTenTitle;
    this.xiaomiIV = xiaomiIV;
    this.xiaomiLayout = xiaomiLayout;
    this.xiaomiTenIV = xiaomiTenIV;
    this.xiaomiTenLayout = xiaomiTenLayout;
    this.xiaomiTenTitle = xiaomiTenTitle;
    this.xiaomiTitle = xiaomiTitle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout params from a
   * parent, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it;
   * when it is false, parent may be null.
   */
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's root rather than
    // parent; passing parent still lets it build the root's layout params to suit parent's type.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root in hand for bind, which would not happen if
      // the inflater attached it and returned parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of a tree that contains every required id; the lookups use
   * ViewBindings.findChildViewById on rootView.
   */
  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A labelled block used as a forward jump: break missingId skips the return and continues
    // after the block, with id still holding the lookup that failed. Example: if only R.id.banner
    // is absent, appbar and back_button are found, id is set to R.id.banner, the null check breaks
    // out, and the exception names that id.
    missingId: {
      id = R.id.appbar;
      // The result is assigned to the declared type, so a view of another class at this id throws
      // ClassCastException rather than being treated as absent.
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

      id = R.id.huaweiIV;
      ImageView huaweiIV = ViewBindings.findChildViewById(rootView, id);
      if (huaweiIV == null) {
        break missingId;
      }

      id = R.id.huaweiLayout;
      ExpandableLinearLayout huaweiLayout = ViewBindings.findChildViewById(rootView, id);
      if (huaweiLayout == null) {
        break missingId;
      }

      id = R.id.huaweiSevenIV;
      ImageView huaweiSevenIV = ViewBindings.findChildViewById(rootView, id);
      if (huaweiSevenIV == null) {
        break missingId;
      }

      id = R.id.huaweiSevenLayout;
      ExpandableLinearLayout huaweiSevenLayout = ViewBindings.findChildViewById(rootView, id);
      if (huaweiSevenLayout == null) {
        break missingId;
      }

      id = R.id.huaweiSevenTitle;
      LinearLayout huaweiSevenTitle = ViewBindings.findChildViewById(rootView, id);
      if (huaweiSevenTitle == null) {
        break missingId;
      }

      id = R.id.huaweiTitle;
      LinearLayout huaweiTitle = ViewBindings.findChildViewById(rootView, id);
      if (huaweiTitle == null) {
        break missingId;
      }

      id = R.id.otherIV;
      ImageView otherIV = ViewBindings.findChildViewById(rootView, id);
      if (otherIV == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      ExpandableLinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.otherTitle;
      LinearLayout otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      id = R.id.samsungFiveIV;
      ImageView samsungFiveIV = ViewBindings.findChildViewById(rootView, id);
      if (samsungFiveIV == null) {
        break missingId;
      }

      id = R.id.samsungFiveLayout;
      ExpandableLinearLayout samsungFiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (samsungFiveLayout == null) {
        break missingId;
      }

      id = R.id.samsungFiveTitle;
      LinearLayout samsungFiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (samsungFiveTitle == null) {
        break missingId;
      }

      id = R.id.samsungSevenIV;
      ImageView samsungSevenIV = ViewBindings.findChildViewById(rootView, id);
      if (samsungSevenIV == null) {
        break missingId;
      }

      id = R.id.samsungSevenLayout;
      ExpandableLinearLayout samsungSevenLayout = ViewBindings.findChildViewById(rootView, id);
      if (samsungSevenLayout == null) {
        break missingId;
      }

      id = R.id.samsungSevenTitle;
      LinearLayout samsungSevenTitle = ViewBindings.findChildViewById(rootView, id);
      if (samsungSevenTitle == null) {
        break missingId;
      }

      id = R.id.samsungTenIV;
      ImageView samsungTenIV = ViewBindings.findChildViewById(rootView, id);
      if (samsungTenIV == null) {
        break missingId;
      }

      id = R.id.samsungTenLayout;
      ExpandableLinearLayout samsungTenLayout = ViewBindings.findChildViewById(rootView, id);
      if (samsungTenLayout == null) {
        break missingId;
      }

      id = R.id.samsungTenTitle;
      LinearLayout samsungTenTitle = ViewBindings.findChildViewById(rootView, id);
      if (samsungTenTitle == null) {
        break missingId;
      }

      id = R.id.xiaomiIV;
      ImageView xiaomiIV = ViewBindings.findChildViewById(rootView, id);
      if (xiaomiIV == null) {
        break missingId;
      }

      id = R.id.xiaomiLayout;
      ExpandableLinearLayout xiaomiLayout = ViewBindings.findChildViewById(rootView, id);
      if (xiaomiLayout == null) {
        break missingId;
      }

      id = R.id.xiaomiTenIV;
      ImageView xiaomiTenIV = ViewBindings.findChildViewById(rootView, id);
      if (xiaomiTenIV == null) {
        break missingId;
      }

      id = R.id.xiaomiTenLayout;
      ExpandableLinearLayout xiaomiTenLayout = ViewBindings.findChildViewById(rootView, id);
      if (xiaomiTenLayout == null) {
        break missingId;
      }

      id = R.id.xiaomiTenTitle;
      LinearLayout xiaomiTenTitle = ViewBindings.findChildViewById(rootView, id);
      if (xiaomiTenTitle == null) {
        break missingId;
      }

      // Last of the lookups, which run in the order written (sorted by id name); when several ids
      // are absent, only the first in that order is reported.
      id = R.id.xiaomiTitle;
      LinearLayout xiaomiTitle = ViewBindings.findChildViewById(rootView, id);
      if (xiaomiTitle == null) {
        break missingId;
      }

      // Reached only when all 27 children were found; the cast of rootView to ConstraintLayout
      // happens here, so a root of another type fails only after every child check has passed.
      return new FragmentHelpBinding((ConstraintLayout) rootView, appbar, backButton, banner,
          huaweiIV, huaweiLayout, huaweiSevenIV, huaweiSevenLayout, huaweiSevenTitle, huaweiTitle,
          otherIV, otherLayout, otherTitle, samsungFiveIV, samsungFiveLayout, samsungFiveTitle,
          samsungSevenIV, samsungSevenLayout, samsungSevenTitle, samsungTenIV, samsungTenLayout,
          samsungTenTitle, xiaomiIV, xiaomiLayout, xiaomiTenIV, xiaomiTenLayout, xiaomiTenTitle,
          xiaomiTitle);
    }
    // Runs only on the failure path; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind or inflate never receive a binding with
    // an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
