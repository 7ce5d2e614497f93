package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

/** A drop-down list whose filter is off, so that it always shows every item (the states). */
public class DropdownAdapter extends ArrayAdapter<String> {

    public DropdownAdapter(Context context, int resourceId, int textViewResourceId, List<String> items) {
        super(context, resourceId, textViewResourceId, items);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                return null;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        };
    }
}
