/*
 * Adapts a list of ValueItem objects for a spinner. The closed spinner shows only an item's
 * display label, while each drop-down row shows the label and subtitle formatted together. The
 * list lives in this adapter's own field rather than in ArrayAdapter's storage, so getCount,
 * getItem and both view methods read it directly.
 */
package com.beltera.mcs.dynamicworkflow.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.utils.ViewUtils;

import java.util.List;

public class PossibleValueSpinnerAdapter extends ArrayAdapter<ValueItem> {

    /**
     * The list is never passed to the superclass, so ArrayAdapter's internal list stays empty and
     * these overrides are the only source of items.
     */
    private List valueItems;

    public PossibleValueSpinnerAdapter(Context context, List<ValueItem> valueItems) {
        super(context, R.layout.app_dropdown_text);
        this.valueItems = valueItems;
    }

    @Override

    public int getCount() {
        int r;
        // A null list makes size() throw, and the catch turns that into a count of zero, so the
        // spinner simply shows no entries.
        try {
            r = valueItems.size();
            return r;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public ValueItem getItem(int position) {
        return (ValueItem) valueItems.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;


        Context mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);

        if (Integer.parseInt("0") == 0)
        {
            v = inflater.inflate(R.layout.app_dropdown_text, parent,
                    false);
        }
        

        View text = v.findViewById(R.id.text1);
        ((TextView) text).setText(((ValueItem) valueItems.get(position)).getDisplayLabel());

        return text;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = null;


        Context mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);

        if (Integer.parseInt("0") == 0)
            v = inflater.inflate(R.layout.app_dropdown_text, parent,
                    false);
        

        TextView text = null;
        
        if (Integer.parseInt("0") == 0)
            text = (TextView) v.findViewById(R.id.text1);
        
        String label = "";
        ValueItem item=null;
        if (Integer.parseInt("0") == 0) {
             item=(ValueItem) valueItems.get(position);
            label = item.getDisplayLabel();
        }
        // Label and subtitle are rendered together as one spannable text
        if (!TextUtils.isEmpty(label)) {
            if (Integer.parseInt("0") == 0) {
                text.setText(ViewUtils.getInstance().getSpannableString(parent.getContext(), ViewUtils.formatterType.TYPE_2, label,
                        ((ValueItem) valueItems.get(position)).getSubTitle()), TextView.BufferType.SPANNABLE);
            }
        }
       
        return v;
    }
}
