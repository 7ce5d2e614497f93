/*
 * Backs the destination autocomplete: allDestinations holds what may still be offered, and
 * shownDestinations holds the part matching the current query. Typing runs the Filter:
 * performFiltering works on a worker thread, and publishResults swaps in the shown list on the UI
 * thread. updateGlobalDestinationList edits the full list when a destination is picked or dropped,
 * then re-runs the last query so the rows follow. allDestinations is locked wherever it is read or
 * written, because these two paths can run on different threads.
 */
package com.beltera.mcs.views.travelplan.workflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The destinations the travel plan picker offers as the user types: names that contain the typed
 * text, leaving out those already chosen. Each row carries its name as its tag.
 */
public class DestinationsFilterAdaptor extends BaseAdapter implements Filterable {

    private final Context context;
    private final List<String> allDestinations = new ArrayList<>();
    private List<String> shownDestinations = new ArrayList<>();
    /**
     * publishResults stores the query here so an update can re-apply what the user last typed; the
     * empty start value shows every destination.
     */
    private CharSequence lastQuery = "";

    public DestinationsFilterAdaptor(Context context, List destinationNames) {
        this.context = context;
        if (destinationNames != null) {
            // Each entry becomes a string through String.valueOf, so a null entry becomes the text
            // "null".
            for (Object name : destinationNames) {
                allDestinations.add(String.valueOf(name));
            }
        }
        // Before any filtering, every destination is shown.
        shownDestinations = new ArrayList<>(allDestinations);
    }

    /**
     * A destination was chosen (it leaves the offer) or taken off the choices (it comes back).
     */
    public void updateGlobalDestinationList(String destinationName, boolean available) {
        if (destinationName == null) {
            return;
        }
        synchronized (allDestinations) {
            if (available) {
                // Skips a name already offered, so returning a destination twice does not list it
                // twice.
                if (!allDestinations.contains(destinationName)) {
                    allDestinations.add(destinationName);
                }
            } else {
                // Removes one occurrence only, so a duplicate that came in through the constructor
                // would stay.
                allDestinations.remove(destinationName);
            }
        }
        // Filtering is asynchronous, so the shown rows change shortly after this method returns,
        // not during it.
        getFilter().filter(lastQuery);
    }

    @Override
    public int getCount() {
        return shownDestinations.size();
    }

    @Override
    public Object getItem(int position) {
        return shownDestinations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row is cast straight to TextView, which holds because every row is inflated
        // from simple_list_item_1, whose root is a TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        String name = shownDestinations.get(position);
        row.setText(name);
        // The tag lets a click handler read the destination name from the row view itself.
        row.setTag(name);
        return row;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter, but all of them share this adapter's lists and lastQuery.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is trimmed and lower-cased and matched as a case-insensitive
                // substring, so " Fr" matches France and Africa, and an empty query matches every
                // name.
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
                List<String> matches = new ArrayList<>();
                synchronized (allDestinations) {
                    for (String name : allDestinations) {
                        if (name.toLowerCase(Locale.getDefault()).contains(query)) {
                            matches.add(name);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                lastQuery = constraint == null ? "" : constraint;
                shownDestinations = (List<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
