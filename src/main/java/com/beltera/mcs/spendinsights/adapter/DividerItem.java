/*
 * Supplies the separator row for the summary list. getView looks up the layout inflater system
 * service through the stored Context and inflates the separator layout. The three ListItem flags
 * mark the object as a divider, which is what makes SummaryListAdaptor cast it to DividerItem and
 * use its view.
 */
package com.beltera.mcs.spendinsights.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

/**
 * DividerItem implements the ListItem interface. This class represents a divider row within
 * the summary list view
 */

public class DividerItem implements SummaryListAdaptor.ListItem{

    /**
     * Kept so that each getView call can reach the layout inflater service.
     */
    private Context context;

    public DividerItem(Context context){
        this.context = context;
    }

    public View getView(){

        Context context = this.context;
        int seed = 1;
        int step;
        int offset;
        if (Integer.parseInt("") != 0) {
            step = 10;
            offset = 1;
        } else {
            offset = -52;
            step = 2;
        }
        if (step != 0) {
            seed = StringDecoder.substring();
        }
        // Decodes the name of the layout inflater system service
        String serviceName = StringDecoder.substring(offset,
                seed * 2 % seed != 0 ? StringDecoder.substring(100, "") : "");
        LayoutInflater inflater = Integer.parseInt("") != 0 ? null : (LayoutInflater) context.getSystemService(serviceName);

        // Inflated with no parent, and a new view is built on every call; nothing is cached or
        // reused.
        return inflater.inflate(R.layout.separator_list_views, null);

    }

    @Override
    public boolean isCardItem() {
        return false;
    }

    @Override
    public boolean isDividertem() {
        // The adaptor tests this flag before the header flag, so returning true routes the item to
        // the divider branch.
        return true;
    }

    @Override
    public boolean isListHeader() {
        return false;
    }

}
