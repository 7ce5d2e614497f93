/*
 * ArrayAdapter that draws a list of strings as bulleted, non-clickable text rows. It keeps its own
 * items list instead of the base class storage, so getCount and getView both read items, and
 * setItems swaps it and redraws. getView reuses rows through a DescriptionHolder kept in the row's
 * tag. Each row is made non-clickable both directly and from an accessibility delegate.
 */
package com.beltera.mcs.dcs.cardissuance.views.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.util.List;

public class CardChoiceDescriptionAdapter extends ArrayAdapter<String> {

    /**
     * Taken from a system service whose name StringDecoder builds from the empty string and 121;
     * the empty branch is chosen because key * 2 % key is 0 for any nonzero key.
     */
    private LayoutInflater inflater;
    private int layoutResId;

    /**
     * Rows are drawn from this list, not from ArrayAdapter's storage, which the two-argument super
     * constructor leaves empty; base methods such as getItem and add do not see it.
     */
    private List<String> items;

    /**
     * Constructor
     *
     * @param context Activity
     * @param layoutResId  Layout resource
     * @param items List of string items
     */

    public CardChoiceDescriptionAdapter (Context context, int layoutResId, List<String> items)
    {
        super(context, layoutResId);

        int key = StringDecoder.replace();
        inflater = (LayoutInflater) context.getSystemService(StringDecoder.replace(key * 2 % key == 0
                ? ""
                : StringDecoder.substring(25, ""),
                121));
        this.layoutResId = layoutResId;
        this.items = items;
    }

    /**
     * A null list yields 0 rows.
     */
    @Override
    public int getCount()
    {
        try {
            List<String> current = items;
            if (current != null) {
                return current.size();
            }
        } catch (NullPointerException e) {}
        return 0;
    }

    /**
     * A new row is inflated with no parent, so the root's layout_ attributes are ignored. Its
     * holder is stored in the tag, and a recycled row gets its holder back from that tag. Text,
     * content description and bullet are set only for a non-empty item, so an empty item leaves a
     * recycled row as it was.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        int step = 11;
        String flag = "";
        String flag1 = "";
        DescriptionHolder holder;
        View row;

        if (convertView == null) {
            holder = new DescriptionHolder();
            int step1;
            String state;
            LayoutInflater rowInflater;
            if (Integer.parseInt("") != 0) {
                step1 = 11;
                state = "";
                holder = null;
                rowInflater = null;
            } else {
                rowInflater = this.inflater;
                step1 = 6;
                state = "";
            }
            int layout;
            if (step1 != 0) {
                layout = this.layoutResId;
                state = "";
            } else {
                layout = 1;
            }
            int step2;
            if (Integer.parseInt(state) != 0) {
                step2 = 15;
                row = null;
            } else {
                row = rowInflater.inflate(layout, null);
                // The bullet stays as the layout defines it until a non-empty item makes it
                // visible.
                holder.bulletView = row.findViewById(R.id.bullet_view);
                step2 = 13;
                state = "";
            }
            if (step2 != 0) {
                holder.textView = (TextView) row.findViewById(R.id.text_card_choice_description_row);
                state = "";
            }
            if (Integer.parseInt(state) == 0) {
                row.setTag(holder);
            }
            row.setClickable(false);

        } else {
            holder = (DescriptionHolder) convertView.getTag();
            row = convertView;
        }

        List<String> current = items;
        if (current != null) {
            String currentItem;
            if (Integer.parseInt("") != 0) {
                currentItem = null;
            } else {
                currentItem = current.get(position);
            }
            if ((!TextUtils.isEmpty(currentItem)) && (holder != null)) {
                TextView textView = holder.textView;
                View bullet;
                if (Integer.parseInt("") != 0) {
                    bullet = null;
                } else {
                    textView.setText(currentItem);
                    bullet = holder.bulletView;
                }
                bullet.setVisibility(View.VISIBLE);
                holder.textView.setContentDescription(currentItem);
            }
        }

        // setOnClickListener and setOnLongClickListener turn clickable and long-clickable back on
        // even when given null, which is why the setClickable(false) and setLongClickable(false)
        // calls come after them.
        row.setOnClickListener(null);
        if (Integer.parseInt("") != 0) {
            step = 7;
            flag = "";
        } else {
            row.setOnLongClickListener(null);
        }
        if (step != 0) {
            row.setClickable(false);
        } else {
            flag1 = flag;
        }
        if (Integer.parseInt(flag1) == 0) {
            row.setLongClickable(false);
        }

        // Each time an accessibility event for the row is populated, clickable is reset to false
        // again.
        ViewCompat.setAccessibilityDelegate(row, new AccessibilityDelegateCompat() {
            @Override
            public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                try {
                    host.setClickable(false);
                } catch (NullPointerException e) { }
            }
        });

        return row;
    }

    /**
     * Information holder.
     */

    public class DescriptionHolder
    {
        TextView textView;
        View bulletView;
    }

    /**
     * Set new items to the layout
     *
     * @param items List of string of items
     */

    public void setItems(List<String> items)
    {
        try {
            this.items = items;
            notifyDataSetChanged();
        } catch (NullPointerException e) {
            /* pass */
        }
    }
}
