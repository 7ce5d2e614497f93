package app.accountlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PTransferSpeed;

import java.util.List;

/** The delivery speeds of a payment with their fees, for the send money screen's popup. */
public class TransferSpeedAdapter extends ArrayAdapter<P2PTransferSpeed> {

    public TransferSpeedAdapter(Context context, int textViewResourceId, List<P2PTransferSpeed> speeds) {
        super(context, R.layout.p2p_speed_row, textViewResourceId, speeds);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.p2p_speed_row, parent, false);
        P2PTransferSpeed speed = getItem(position);
        ((TextView) row.findViewById(R.id.speedInfo)).setText(speed.getDeliverySpeed().transferSpeed);
        ((TextView) row.findViewById(R.id.p2p_speed_fee)).setText(speed.getFee());
        row.setTag(speed);
        return row;
    }
}
