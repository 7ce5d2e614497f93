/*
 * Represents a group header row in the summary list that shows a single title. getView obtains the
 * layout inflater from the stored Context, inflates the header layout and writes the title into
 * its title_header_text view. Because isListHeader returns true, the adaptor makes this row
 * non-clickable and hides it from accessibility.
 */
package com.beltera.mcs.spendinsights.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

/**
 * SummaryListHeader implements the ListItem interface. This class represents the group header within the
 * summary list view
 */
public class SummaryListHeader implements SummaryListAdaptor.ListItem {

    //Class Variables
    private String title;
    /**
     * Used only to look up the inflater service while building the view.
     */
    private Context context;

    //Constructor
    public SummaryListHeader(String title, Context context) {

        this.title = title;
        this.context = context;
    }

    //Getter Methods
    public String getTitle() {
        return title;
    }

    //View Generator
    public View getView() {

        String str;
        String serviceName;
        int seed;
        int factor;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            factor = 1;
        } else {
            seed = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace();
            factor = 3;
        }
        if (seed * factor % seed == 0) {
            str = "";
        } else {
            str = StringDecoder.substring(51, "");
        }
        // Decodes the name of the layout inflater system service
        if (Integer.parseInt("") != 0) {
            serviceName = str;
        } else {
            serviceName = com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace(str, 1891);
        }
        // The service object has to be cast to LayoutInflater before inflate can be called.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(serviceName);
        View view = null;
        if (Integer.parseInt("") == 0) {
            // Inflated with no parent on every call, so each header gets its own new view.
            view = inflater.inflate(R.layout.header_title_list_view, null);
        }
        TextView headerTextView = null;
        if (Integer.parseInt("0") != 0) {
        } else {
            headerTextView = (TextView) view.findViewById(R.id.title_header_text);
        }
        // A null title leaves the header text empty.
        headerTextView.setText(this.title);

        return view;

    }

    @Override
    public boolean isCardItem() {
        return false;
    }

    @Override
    public boolean isDividertem() {
        return false;
    }

    @Override
    public boolean isListHeader() {
        // This is the only ListItem shown here that returns true, which sends it to the adaptor's
        // header branch.
        return true;
    }
}
