/*
 * Stand-in for com.github.aakira:expandable-layout, which no registry here serves (see README):
 * only the members this app calls, written from how HelpFragment uses them.
 */
package com.github.aakira.expandablelayout;

/** Called in order: onPreOpen or onPreClose, onAnimationStart, onAnimationEnd, onOpened or onClosed. */
public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
