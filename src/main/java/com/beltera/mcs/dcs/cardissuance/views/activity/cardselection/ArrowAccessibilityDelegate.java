/*
 * Sets where a screen reader reads the right arrow button of the card selection screen.
 * PageChangeListener installs a new delegate on each page change, passing the current page index,
 * and the delegate reaches the neighbouring views through CardSelectionActivity's static getters.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.cardselection;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

class ArrowAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * Index of the page that was current when PageChangeListener created this delegate; it is
     * fixed for the delegate's lifetime.
     */
    final int position;
    final PageChangeListener pageChangeListener;

    public ArrowAccessibilityDelegate(PageChangeListener pagelistener, int position) {
        super();
        pageChangeListener = pagelistener;
        this.position = position;
    }

    // Right arrow is read after the left arrow (or the description on the first page) and before the apply button
    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // On page 0 PageChangeListener hides the left arrow with GONE, so the description list
        // becomes the node read before the right arrow.
        if (position != 0) {
            info.setTraversalAfter(CardSelectionActivity.getLeftArrowButton(pageChangeListener.cardSelectionActivity));
        }
        else {
            info.setTraversalAfter(CardSelectionActivity.getDescriptionListView(pageChangeListener.cardSelectionActivity));
        }
        info.setTraversalBefore(CardSelectionActivity.getApplyButton(pageChangeListener.cardSelectionActivity));
        // The traversal links are set before the default handling so the node is fully filled in
        // before it is returned.
        super.onInitializeAccessibilityNodeInfo(host, info);
    }

}
