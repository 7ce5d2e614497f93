package com.beltera.mcs.multilingual;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The languages of the sign-in screen's language choice: each item is an entry of the language
 * assets (LanguageHelper.getLanguageArrayList), its key the language and its value the name shown.
 */
public class LanguageSpinnerAdapter extends ArrayAdapter<Object> {
    private final int resource;
    private final LayoutInflater inflater;

    @SuppressWarnings("unchecked")
    public LanguageSpinnerAdapter(Context context, int resource, List languages) {
        super(context, resource, languages);
        this.resource = resource;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    private View bind(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(resource, parent, false);
        if (view instanceof TextView) {
            ((TextView) view).setText(getLanguageName(getItem(position)));
        }
        return view;
    }

    /** The name of a language entry: its value when that is text, else its key. */
    static String getLanguageName(Object item) {
        if (item instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) item;
            Object value = entry.getValue();
            return value instanceof CharSequence ? value.toString() : String.valueOf(entry.getKey());
        }
        return String.valueOf(item);
    }
}
