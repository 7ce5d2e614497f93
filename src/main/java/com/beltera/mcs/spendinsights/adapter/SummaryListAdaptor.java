/*
 * Backs a ListView that mixes three kinds of row. getView checks each ListItem's flags in a fixed
 * order: divider first, then header, otherwise a SummaryListItem that gives either a card view or
 * an account view. Divider and header rows have their click handling removed, and headers are also
 * hidden from accessibility. The item list is held by reference and can be swapped through
 * setData. convertView is never reused, so every call builds a fresh row view.
 */
package com.beltera.mcs.spendinsights.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.BaseAdapter;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import java.util.List;

/**
 * SummaryListAdaptor extends the base class BaseAdapter. This adaptor will populate the summary list view
 * with the data passed into the constructor.
 */

public class SummaryListAdaptor extends BaseAdapter{

    //Class Variables
    private List items;

    /**
     * The caller's list is stored as given, not copied.
     */
    public SummaryListAdaptor(List<ListItem> items){

        this.items = items;

    }

    @Override
    public int getCount() {

        int size;

        try{

            size = this.items.size();

        } catch (ArrayIndexOutOfBoundsException e){

            size = 0;
        }
        return size;
    }

    @Override
    public Object getItem(int position) {

        Object item;

        try{

            item = this.items.get(position);

        } catch (ArrayIndexOutOfBoundsException e){

            item = null;
        }

        return item;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is returned unchanged only when the item at this position is null.
        View view = convertView;

        try{

            ListItem listItem = (ListItem) this.items.get(position);

            if(listItem != null) {

                // Because the divider test comes first, an item flagging both divider and header
                // is drawn as a divider. An item flagged as a divider has to be a DividerItem, or
                // the cast fails.
                if (listItem.isDividertem() == true) {

                    DividerItem dividerItem = null;
                    if (Integer.parseInt("0") != 0) {
                    } else {
                        dividerItem = (DividerItem) listItem;
                    }
                    if (Integer.parseInt("0") != 0) {
                        view = null;
                    } else {
                        view = dividerItem.getView();
                        // Separators should not react to taps or long presses, so the listeners
                        // are cleared and long clicks are disabled.
                        view.setOnClickListener(null);
                    }

                    if (Integer.parseInt("0") != 0) {
                    } else {
                        view.setOnLongClickListener(null);
                    }
                    if (Integer.parseInt("0") != 0) {
                    } else {
                        view.setLongClickable(false);
                    }

                } else if (listItem.isListHeader() == true) {

                    SummaryListHeader item = null;
                    if (Integer.parseInt("0") != 0) {
                    } else {
                        item = (SummaryListHeader) listItem;
                    }
                    if (Integer.parseInt("0") != 0) {
                        view = null;
                    } else {
                        view = item.getView();
                        view.setOnClickListener(null);
                    }

                    if (Integer.parseInt("0") != 0) {
                    } else {
                        view.setOnLongClickListener(null);
                    }
                    if (Integer.parseInt("0") != 0) {
                    } else {
                        view.setLongClickable(false);
                    }
                    if (Integer.parseInt("0") != 0) {
                    } else {
                        view.setClickable(false);
                    }

                    // Each time an accessibility event is populated for the header, the delegate
                    // forces it back to non-clickable.
                    ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {

                        @Override
                        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {

                            try {
                                host.setClickable(false);
                            } catch (ArrayIndexOutOfBoundsException e) {

                            }
                        }

                    });
                    if (Integer.parseInt("0") != 0) {
                    } else {
                        // Takes the header out of the view tree that accessibility services walk.
                        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    }
                } else {

                    // Any item that is neither a divider nor a header is assumed to be a
                    // SummaryListItem.
                    SummaryListItem item = null;
                    if (Integer.parseInt("0") != 0) {
                    } else {
                        item = (SummaryListItem) listItem;
                    }
                    // isCardItem decides between the card layout and the account layout for the
                    // row.
                    view = item.isCardItem() == true ? item.getCardView(): item.getAccountView();
                }
            }
        } catch (ArrayIndexOutOfBoundsException e ){

            view = null;
        }

        return view;
    }

    /**
     * Only the reference is replaced; the list already shown is not refreshed here.
     */
    public void setData(List<ListItem> data){

        try {

            this.items = data;
        }
        catch (ArrayIndexOutOfBoundsException e){

        }
    }

    /**
     * Each row object answers these flags, and the adaptor uses them to choose the cast and the
     * view builder.
     */
    public interface ListItem{

        public abstract boolean isListHeader();
        public abstract boolean isCardItem();
        public abstract  boolean isDividertem();
    }
}
