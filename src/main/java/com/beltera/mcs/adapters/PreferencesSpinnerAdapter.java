/*
 * Feeds a list of strings to a Spinner. Each drop-down entry is inflated fresh and shows one item.
 * The closed spinner shows a view from spinner_title_prefs, and this adapter sets no text on it.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beltera.mcs.R;

import java.util.List;

public class PreferencesSpinnerAdapter extends ArrayAdapter<String> {

    private List<String> items;
    private LayoutInflater inflater;

    public PreferencesSpinnerAdapter(Context context, LayoutInflater inflater, int resource, List<String> items) {
        // Only the resource is handed to ArrayAdapter, so its own storage stays empty and the
        // count and the items come from the list held here.
        super(context, resource);
        this.items = items;
        this.inflater = inflater;
    }

    /**
     * Returns the size of the list, or 0 when the list is null: the NullPointerException is caught
     * and the code falls through to return 0.
     */
    @Override
    public int getCount() {
        try {
            return items.size();
        } catch (NullPointerException e) {
            // Eat this error.
        }
        return 0;
    }

    /**
     * Ignores convertView and inflates a new view for every position, then sets its text1 to the
     * item at that position.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.app_dropdown_text, parent, false);
        TextView v = (TextView) view.findViewById(R.id.text1);
        v.setText(items.get(position));
        return view;
    }


    /**
     * Returns the spinner_text_value child, not the inflated root, and sets no text on it, so the
     * closed spinner shows that layout's content whatever item is selected.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.spinner_title_prefs, parent, false);
        return view.findViewById(R.id.spinner_text_value);
    }

}
