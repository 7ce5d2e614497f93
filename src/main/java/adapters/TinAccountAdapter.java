package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount;

import java.util.List;

/** The TINs of a business user, one row each, the chosen one in bold; each row carries its TIN as tag. */
public class TinAccountAdapter extends ArrayAdapter<TINAccount> {

    private final int nameViewId;
    private final TINAccount selected;

    public TinAccountAdapter(Context context, int nameViewId, List<TINAccount> accounts, TINAccount selected) {
        super(context, R.layout.rdc_tin_row, nameViewId, accounts);
        this.nameViewId = nameViewId;
        this.selected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.rdc_tin_row, parent, false);
        TINAccount account = getItem(position);
        TextView name = row.findViewById(nameViewId);
        name.setText(account.getLocationName());
        name.setTypeface(null, account.equals(selected) ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        row.setTag(account);
        return row;
    }
}
