/*
 * Sets where a screen reader reads the left arrow of the card selection screen. PageChangeListener
 * installs one on each page change except the first page, passing the page index. The delegate
 * links the arrow to the visible description row and to the next control through
 * CardSelectionActivity's static getters.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.cardselection;

import android.view.View;
import android.widget.ListView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

class PageAccessibilityDelegate extends AccessibilityDelegateCompat {
	final int position;
	final PageChangeListener pageChangeListener;

	public PageAccessibilityDelegate(PageChangeListener pagelistener, int position) {
		super();
		pageChangeListener = pagelistener;
		this.position = position;
	}

	// Left arrow is read after the last visible description row and before the right arrow (or the apply button on the last page)
	@Override
	public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
		try {
			// On the last page PageChangeListener hides the right arrow, so the apply button is
			// the next node instead. For example, with 3 pages, position 2 points to apply.
			if (position != CardSelectionActivity.getViewPager(pageChangeListener.cardSelectionActivity).getAdapter().getCount() - 1) {
				info.setTraversalBefore(CardSelectionActivity.getRightArrowButton(pageChangeListener.cardSelectionActivity));
			} else {
				info.setTraversalBefore(CardSelectionActivity.getApplyButton(pageChangeListener.cardSelectionActivity));
			}
			// The traversal-after link is set only when the list has a child view at that index;
			// otherwise it is left unset.
			if (CardSelectionActivity.getDescriptionListView(pageChangeListener.cardSelectionActivity).getChildAt(CardSelectionActivity.getDescriptionListView(this.pageChangeListener.cardSelectionActivity).getLastVisiblePosition()) != null) {
				ListView listView = CardSelectionActivity.getDescriptionListView(pageChangeListener.cardSelectionActivity);
				info.setTraversalAfter(listView.getChildAt(listView.getLastVisiblePosition()));
			}
		} catch (Exception e) {
			// Any exception, such as a pager with no adapter, is logged at debug level so node
			// setup still reaches the default handling below.
			CardSelectionActivity.getLogger(pageChangeListener.cardSelectionActivity).debug(StringDecoder.replace("", 143), StringDecoder.replace("", 46) + e.getMessage());
		}

		super.onInitializeAccessibilityNodeInfo(host, info);
	}

}
