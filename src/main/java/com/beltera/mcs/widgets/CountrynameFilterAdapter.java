/*
 * Serves an AutoCompleteTextView of countries. The constructor copies the given list into
 * allCountries, and the single CountryFilter narrows it into shown on each keystroke,
 * case-insensitively, by prefix or, with matchAnywhere, by substring. getCount, getItem and
 * getView read shown rather than ArrayAdapter's own list, which stays empty because super receives
 * no objects. Rows show the flag before the name, while convertResultToString puts only the name
 * into the field when a country is picked.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.beltera.mcs.views.travelplan.TravelPlanCountry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The drop-down of countries under a country name field: it lists the countries whose name
 * starts with the typed text (or, with matchAnywhere, holds it), each with its flag.
 */
public class CountrynameFilterAdapter extends ArrayAdapter<TravelPlanCountry> {
    private final List<TravelPlanCountry> allCountries;
    private final List<TravelPlanCountry> shown = new ArrayList<>();
    private final int layoutResource;
    private final int textViewResourceId;
    private final boolean matchAnywhere;
    /**
     * A single instance, so every getFilter call returns the same filter.
     */
    private final Filter filter = new CountryFilter();

    public CountrynameFilterAdapter(Context context, int resource, int textViewResourceId,
                                    List countries, boolean matchAnywhere) {
        super(context, resource, textViewResourceId);
        this.layoutResource = resource;
        this.textViewResourceId = textViewResourceId;
        // A copy, so later changes to the caller's list do not reach the adapter; a null list
        // gives an adapter with no countries.
        this.allCountries = countries == null ? new ArrayList<>() : new ArrayList<TravelPlanCountry>(countries);
        this.shown.addAll(allCountries);
        this.matchAnywhere = matchAnywhere;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public TravelPlanCountry getItem(int position) {
        return shown.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
        TextView text = view.findViewById(textViewResourceId);
        TravelPlanCountry country = getItem(position);
        String flag = country.getCountryFlag();
        // Without a flag the row shows the name alone, with no leading space.
        text.setText(flag == null || flag.isEmpty() ? country.getCountryName() : flag + " " + country.getCountryName());
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private class CountryFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<TravelPlanCountry> matches = new ArrayList<>();
            // An empty or blank query keeps every country.
            String typed = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
            // allCountries never changes after construction, so reading it here on the filter's
            // worker thread needs no lock.
            for (TravelPlanCountry country : allCountries) {
                // A country with no name is matched as an empty name, which only the empty query
                // keeps.
                String name = country.getCountryName() == null ? "" : country.getCountryName().toLowerCase(Locale.getDefault());
                // For typed "un", prefix matching keeps United Kingdom, and matchAnywhere also
                // keeps Tunisia.
                if (typed.isEmpty() || (matchAnywhere ? name.contains(typed) : name.startsWith(typed))) {
                    matches.add(country);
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
            // Cleared and refilled on the UI thread; a null result leaves nothing shown.
            shown.clear();
            if (results.values != null) {
                shown.addAll((List<TravelPlanCountry>) results.values);
            }
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The field receives the plain name, without the flag the row shows.
            return ((TravelPlanCountry) resultValue).getCountryName();
        }
    }
}
