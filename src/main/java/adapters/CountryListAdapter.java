/*
 * Lets ArrayAdapter build each country row, then sets the row's text view to bold for the selected
 * country and to normal for the rest. Changing the selection redraws the whole list.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.banking.bankinglibrary.utils.CountryUtils;

import java.util.List;

/** The country list of the phone number screen: each country with its code, the chosen one in bold. */
public class CountryListAdapter extends ArrayAdapter<CountryUtils.Country> {

    /**
     * Id of the text view in each row, used to find the label again after the base class has bound
     * it.
     */
    private final int textViewId;
    private CountryUtils.Country selectedCountry;

    public CountryListAdapter(Context context, int resource, int textViewResourceId, List<CountryUtils.Country> countries) {
        super(context, resource, textViewResourceId, countries);
        this.textViewId = textViewResourceId;
    }

    public void setSelectedCountry(CountryUtils.Country country) {
        selectedCountry = country;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        TextView name = row.findViewById(textViewId);
        // Normal is set explicitly because a recycled row could still be bold. The match uses
        // Country.equals, and a null selection leaves every row normal.
        name.setTypeface(null, getItem(position).equals(selectedCountry) ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }
}
