/*
 * Stand-in for com.github.aakira:expandable-layout, which no registry here serves (see README):
 * only the members this app calls, written from how HelpFragment uses them.
 */
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that starts closed (no height) and opens to its children's height, or
 * closes again, with an animation.
 */
public class ExpandableLinearLayout extends LinearLayout {
    private static final long DURATION = 300;

    private ExpandableLayoutListener listener;
    private boolean expanded;
    /** The height shown while closed or animating; the children's height once open. */
    private int shownHeight;
    private int childrenHeight;
    private ValueAnimator animator;

    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are measured at their full height, then only shownHeight of it is shown.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        childrenHeight = getMeasuredHeight();
        boolean animating = animator != null && animator.isRunning();
        setMeasuredDimension(getMeasuredWidth(), expanded && !animating ? childrenHeight : shownHeight);
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    private void expand() {
        if (listener != null) listener.onPreOpen();
        expanded = true;
        move(childrenHeight);
    }

    private void collapse() {
        if (listener != null) listener.onPreClose();
        expanded = false;
        move(0);
    }

    private void move(int to) {
        if (animator != null) animator.cancel();
        final boolean opening = expanded;
        animator = ValueAnimator.ofInt(shownHeight, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            shownHeight = (int) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onAnimationStart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onAnimationEnd();
                if (cancelled) return;
                requestLayout();
                if (listener == null) return;
                if (opening) {
                    listener.onOpened();
                } else {
                    listener.onClosed();
                }
            }
        });
        animator.start();
    }
}
