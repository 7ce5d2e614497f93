/*
 * Shows a list of strings in an AdapterView, one row per string inflated from the layout resource
 * given to the constructor. Rows are reused through a view holder kept in each row's tag. A row
 * whose text equals the remove_tag string resource is shown in the remove color, and every other
 * row in the normal text color. The lookup methods return 0 or null instead of throwing on a null
 * list or a bad index.
 */
package com.beltera.mcs.views.transaction;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltera.mcs.R;

import java.util.List;

public class TransactionsPopupAdapter extends BaseAdapter {
    private Context context;
    /**
     * Expected to hold Strings, because getStringItem and getView cast each element to String.
     */
    private List items;
    private int layoutResId;

    /**
     * Caches the row's TextView so that a recycled row skips findViewById.
     */
    public static class PopupViewHolder {
        TextView textView;

        public PopupViewHolder() {
        }
    }

    public TransactionsPopupAdapter(Context context, List<String> list, int i4) {
        this.context = context;
        this.items = list;
        this.layoutResId = i4;
    }

    /**
     * A null list raises NullPointerException, which is a RuntimeException, so the count becomes
     * 0.
     */
    @Override // android.widget.Adapter
    public int getCount() {
        try {
            return this.items.size();
        } catch (RuntimeException unused) {
            return 0;
        }
    }

    @Override // android.widget.Adapter
    public Object getItem(int i4) {
        try {
            return getStringItem(i4);
        } catch (RuntimeException unused) {
            return null;
        }
    }

    /**
     * Every row reports id 0, so the adapter offers no stable ids.
     */
    @Override // android.widget.Adapter
    public long getItemId(int i4) {
        return 0L;
    }

    /**
     * An index out of range, a null list, or an element that is not a String returns null.
     */
    public String getStringItem(int i4) {
        try {
            return (String) this.items.get(i4);
        } catch (RuntimeException unused) {
            return null;
        }
    }

    @Override // android.widget.Adapter
    public View getView(int i4, View view, ViewGroup viewGroup) {
        List list = null;
        PopupViewHolder popupViewHolder;
        View view2;
        if (view == null) {
            popupViewHolder = new PopupViewHolder();
            Context context;
            if (Integer.parseInt("0") != 0) {
                popupViewHolder = null;
                context = null;
            } else {
                context = this.context;
            }
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving it to the AdapterView to add the row.
            view2 = LayoutInflater.from(context).inflate(this.layoutResId, viewGroup, false);
            if (Integer.parseInt("0") != 0) {
                view2 = null;
            } else {
                popupViewHolder.textView = (TextView) view2.findViewById(R.id.listItemText);
            }
            view2.setTag(popupViewHolder);
        } else {
            popupViewHolder = (PopupViewHolder) view.getTag();
            view2 = view;
        }
        List items = this.items;
        // Both branches set a color because a recycled row keeps whatever color it had before. A
        // null item throws here when equals is called on it.
        if ((Integer.parseInt("0") != 0 ? null : (String) items.get(i4)).equals(this.context.getString(R.string.remove_tag))) {
            popupViewHolder.textView.setTextColor(ContextCompat.getColor(this.context, R.color.transaction_detail_positive_remove_color));
        } else {
            popupViewHolder.textView.setTextColor(ContextCompat.getColor(this.context, R.color.color_app_text));
        }
        TextView textView = popupViewHolder.textView;
        if (Integer.parseInt("0") != 0) {
            i4 = 1;
        } else {
            list = this.items;
        }
        textView.setText((CharSequence) list.get(i4));
        return view2;
    }
}
