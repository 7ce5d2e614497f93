/*
 * Joins list adapters end to end into one ListView adapter. Each position-based call walks the
 * parts in the order added, subtracting each part's count until the position falls inside one,
 * then asks that part with the inner position. View types are shifted so parts never share one,
 * and part changes are rebroadcast as the whole's.
 */
package lists;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One list adapter made of several, shown one after the other (the alerts screen: its header,
 * then the accounts' alerts). A change in a part shows in the whole.
 */
public class MergeAdapter extends BaseAdapter {

    private final List<ListAdapter> parts = new ArrayList<>();

    /**
     * Registered on every part, so a change in any part makes the list reread the whole merged
     * adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addAdapter(ListAdapter adapter) {
        parts.add(adapter);
        adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter part : parts) {
            count += part.getCount();
        }
        return count;
    }

    /** The part that shows the position, with the position inside it in [1]. */
    private ListAdapter partAt(int position, int[] inner) {
        // With parts of 1 and 5 rows, position 3 skips the first (leaving 2) and lands on row 2 of
        // the second; a position past all rows throws.
        for (ListAdapter part : parts) {
            if (position < part.getCount()) {
                inner[0] = position;
                return part;
            }
            position -= part.getCount();
        }
        throw new IndexOutOfBoundsException("No row " + position);
    }

    @Override
    public Object getItem(int position) {
        int[] inner = new int[1];
        return partAt(position, inner).getItem(inner[0]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (ListAdapter part : parts) {
            count += part.getViewTypeCount();
        }
        // ListView needs at least one view type, so a merge with no parts still reports 1.
        return Math.max(1, count);
    }

    @Override
    public int getItemViewType(int position) {
        int offset = 0;
        for (ListAdapter part : parts) {
            if (position < part.getCount()) {
                int type = part.getItemViewType(position);
                // Negative types such as IGNORE_ITEM_VIEW_TYPE stay as they are; others move past
                // earlier parts' types: after a one-type header, a part's type 1 becomes 2.
                return type < 0 ? type : offset + type;
            }
            position -= part.getCount();
            offset += part.getViewTypeCount();
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] inner = new int[1];
        return partAt(position, inner).getView(inner[0], convertView, parent);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes the list ask isEnabled row by row, so a part's disabled rows, such as the
        // header, stay untappable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] inner = new int[1];
        return partAt(position, inner).isEnabled(inner[0]);
    }
}
