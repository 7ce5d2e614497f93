package app.accountlist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.UserDetailActivity;
import com.banking.bankinglibrary.activities.fragment.UserAccessFragment;
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration.User;
import com.banking.bankinglibrary.model.request.beans.UserAccessActionInfoObj;
import com.banking.bankinglibrary.utils.Utils;

import java.util.List;

/**
 * The rows of the user access list: each user's name and state, with what the business user can
 * do to the user (make an access code, reset the password, unlock, hold or take off hold). A tap
 * on the row opens the user's detail page.
 */
public class UserAccessAdapter extends ArrayAdapter<User> {

    private final int rowLayout;
    private final UserAccessFragment fragment;

    public UserAccessAdapter(Context context, int rowLayout, List<User> users, UserAccessFragment fragment) {
        super(context, rowLayout, users);
        this.rowLayout = rowLayout;
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        User user = getItem(position);
        ((TextView) row.findViewById(R.id.user_name)).setText(user.firstName + " " + user.lastName);
        ((TextView) row.findViewById(R.id.user_status)).setText(user.onHold ? R.string.user_status_on_hold
                : user.locked ? R.string.user_status_locked : R.string.user_status_active);
        Button hold = row.findViewById(R.id.user_hold);
        hold.setText(user.onHold ? R.string.user_unhold : R.string.user_hold);
        hold.setOnClickListener(v -> send(position, user.onHold ? UserAccessActionInfoObj.REQUEST_USER_ACCESS_UNHOLD
                : UserAccessActionInfoObj.REQUEST_USER_ACCESS_HOLD, -1));
        row.findViewById(R.id.user_access_code).setOnClickListener(v ->
                send(position, UserAccessActionInfoObj.REQUEST_USER_ACCESS_CODE, -1));
        row.findViewById(R.id.user_unlock).setOnClickListener(v ->
                send(position, UserAccessActionInfoObj.REQUEST_USER_UNLOCK, -1));
        View reset = row.findViewById(R.id.user_reset_password);
        boolean hasDestination = user.destinations != null && user.destinations.destinationList != null
                && !user.destinations.destinationList.isEmpty();
        reset.setEnabled(hasDestination);
        reset.setOnClickListener(v -> send(position, UserAccessActionInfoObj.REQUEST_USER_RESET_PASSWORD, 0));
        row.setOnClickListener(v -> {
            Intent detail = new Intent(getContext(), UserDetailActivity.class);
            detail.putExtra(Utils.getStringForId(R.string.target), (android.os.Parcelable) user);
            fragment.startActivity(detail);
        });
        return row;
    }

    /** The new password goes to the user's destination at destinationPosition (-1: no destination). */
    private void send(int position, int requestType, int destinationPosition) {
        User user = getItem(position);
        fragment.setUserPosition(position);
        fragment.setDestinationPosition(destinationPosition);
        fragment.sendRequest(new UserAccessActionInfoObj(requestType, user.userId,
                destinationPosition < 0 ? null : user.destinations.destinationList.get(destinationPosition)));
    }
}
