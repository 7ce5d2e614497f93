package app.accountlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.banking.bankinglibrary.model.datacontainer.location.Location;

import java.util.List;

/** The locations list: each branch or ATM with its type and address. */
public class LocationListAdapter extends ArrayAdapter<Location> {

    public LocationListAdapter(Context context, int resource, List<Location> locations) {
        super(context, resource, locations);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        Location location = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(location.getName() != null
                ? location.getName() : location.getLocationType());
        ((TextView) view.findViewById(android.R.id.text2)).setText(location.getAddressLine());
        return view;
    }
}
