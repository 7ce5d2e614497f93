/*
 * Reacts to each page change in the card selection pager. It loads the selected card's data from
 * the shared CardBase64Image list into the activity, and shows or hides the arrows for the first
 * and last pages. It installs new accessibility delegates that carry the current index and
 * re-tints the tab indicators. Finally it returns keyboard and screen reader focus to the title,
 * so each new card is read from the top. It works only through CardSelectionActivity's static
 * getters and needs the pager adapter to be set before a page is selected.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.cardselection;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.dcs.cardissuance.data.model.CardBase64Image;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * This field is shared with ArrowAccessibilityDelegate and PageAccessibilityDelegate, which
     * read views through it.
     */
    final CardSelectionActivity cardSelectionActivity;

    public PageChangeListener(CardSelectionActivity activity) {
        super();
        this.cardSelectionActivity = activity;
    }

    /**
     * Scroll progress and state are not used; only the final page selection matters.
     */
    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // The card is looked up by page index in the list stored by onProductListSuccess, so the
        // list order must match the adapter's pages.
        ArrayList<ProductListResponse.Card> obj = (ArrayList<ProductListResponse.Card>) CardBase64Image.getInstance().getCard();
        if (obj != null) {
            ProductListResponse.Card currentObj = obj.get(position);
            if (currentObj != null) {
                cardSelectionActivity.showCardData(obj.get(position));
            }
        }

        int currentItem = CardSelectionActivity.getViewPager(cardSelectionActivity).getCurrentItem();
        // The last page hides the right arrow and its image with GONE. For example, with 3 cards,
        // item 2 hides them and items 0 and 1 show them.
        if (currentItem == CardSelectionActivity.getViewPager(cardSelectionActivity).getAdapter().getCount() - 1) {

            CardSelectionActivity.getRightArrowButton(cardSelectionActivity).setVisibility(View.GONE);
            CardSelectionActivity.getRightArrowButtonImage(cardSelectionActivity).setVisibility(View.GONE);
        } else {
            CardSelectionActivity.getRightArrowButton(cardSelectionActivity).setVisibility(View.VISIBLE);
            CardSelectionActivity.getRightArrowButtonImage(cardSelectionActivity).setVisibility(View.VISIBLE);
            // A new delegate is installed each time, so the reading order always reflects the
            // current page.
            ViewCompat.setAccessibilityDelegate(CardSelectionActivity.getRightArrowButton(this.cardSelectionActivity), new ArrowAccessibilityDelegate(this, currentItem));
        }

        // The left arrow is shown on every page but the first, again with a delegate bound to this
        // page.
        if (currentItem != 0) {
            CardSelectionActivity.getLeftArrowButton(cardSelectionActivity).setVisibility(View.VISIBLE);
            CardSelectionActivity.getLeftArrowButtonImage(cardSelectionActivity).setVisibility(View.VISIBLE);
            ViewCompat.setAccessibilityDelegate(CardSelectionActivity.getLeftArrowButton(this.cardSelectionActivity), new PageAccessibilityDelegate(this, currentItem));
        } else {
            CardSelectionActivity.getLeftArrowButton(cardSelectionActivity).setVisibility(View.GONE);
            CardSelectionActivity.getLeftArrowButtonImage(cardSelectionActivity).setVisibility(View.GONE);
        }

        CardSelectionActivity.updateTabIconsFrom(cardSelectionActivity, position);
        // The title is made focusable, focused, announced and given accessibility focus, so a
        // screen reader restarts at the title for the new card.
        CardSelectionActivity.getTitleTextForFocus(cardSelectionActivity).setFocusable(true);
        CardSelectionActivity.getTitleTextForRequest(cardSelectionActivity).requestFocus();
        OnDotAppUtils.sendAccessibilityEvent(CardSelectionActivity.getTitleTextForAccessibility(cardSelectionActivity), AccessibilityEvent.TYPE_VIEW_FOCUSED);
        OnDotAppUtils.requestAccessibilityFocus(this.cardSelectionActivity, CardSelectionActivity.getTitleTextForAccessibilityFocus(cardSelectionActivity));
    }


}
