package com.beltera.mcs.views.dynamiclink.uicomponent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.views.dynamiclink.DynamicLink;

/**
 * A dynamic link shown as an action row: its label and, below it, its status; a tap goes to the
 * listener. The status is updated when the link's data changes.
 */
public class DynamicLinkActionRowComponent {

    protected final Context context;
    protected final DynamicLink link;
    protected final DynamicLinkListener listener;
    private TextView labelView;
    private TextView statusView;

    public DynamicLinkActionRowComponent(Context context, DynamicLink link, DynamicLinkListener listener) {
        this.context = context;
        this.link = link;
        this.listener = listener;
    }

    /** The row's layout. */
    protected int getLayoutId() {
        return R.layout.dynamic_link_action_row_view;
    }

    public View getView() {
        ViewGroup row = (ViewGroup) ((Activity) context).getLayoutInflater().inflate(getLayoutId(), null);
        labelView = (TextView) row.findViewById(R.id.tv_primary_text);
        statusView = (TextView) row.findViewById(R.id.tv_secondary_text);
        if (link != null) {
            labelView.setText(link.getLinkLabel1());
            showStatus(link.getLinkLabel2());
        }
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDynamicLinkViewClick(link, this);
            }
        });
        return row;
    }

    /** Shows the link's updated data: its message, else its value. */
    public void update(String dataKey, String alertType, String value, String message, String status) {
        showStatus(!TextUtils.isEmpty(message) ? message : value);
    }

    private void showStatus(String text) {
        if (statusView == null) {
            return;
        }
        statusView.setText(text);
        statusView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
