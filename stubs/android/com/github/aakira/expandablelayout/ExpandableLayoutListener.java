// Stand-in for aakira expandable-layout (com.github.aakira.expandablelayout.ExpandableLayoutListener;
// not served by any registry): told around each opening and closing.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
