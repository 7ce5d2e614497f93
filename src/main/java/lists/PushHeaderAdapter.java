/*
 * Supplies one fixed header row for the alerts list, its text read from a string resource. The row
 * is a single TextView, reused when the list hands one back, and it cannot be tapped.
 */
package lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.banking.bankinglibrary.R;

import listeners.SubscriptionLinkListener;

/** The alerts list's header: one row telling how alerts reach the user. */
public class PushHeaderAdapter extends BaseAdapter {

    private final Context context;

    public PushHeaderAdapter(Context context, SubscriptionLinkListener screen) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return context.getString(R.string.notifications_header_text);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * MergeAdapter asks this per row, so the header is never selected or clicked.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled TextView is reused; anything else inflates a fresh header row.
        TextView header = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.push_notification_header_row, parent, false);
        header.setText((String) getItem(position));
        return header;
    }
}
