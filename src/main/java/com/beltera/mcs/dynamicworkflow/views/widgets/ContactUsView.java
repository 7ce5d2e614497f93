/*
 * Shows a line of text that opens contact us when tapped. In single-text mode the description
 * itself is the link and the separate link view is gone. Otherwise only the link view reacts to
 * taps. Both paths report the same CONTACT_US link type to the listener.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.HybridLinkField;
import com.beltera.mcs.dynamicworkflow.views.widgets.listener.OnLinkViewClickListener;

/**
 * A text that leads to contact us: the whole text is the link when it stands alone, else a
 * separate link follows it.
 */
public class ContactUsView extends LinearLayout implements HybridLinkField {

    private final TextView description;
    private final TextView link;
    private OnLinkViewClickListener linkViewClickListener;
    /**
     * Starts false, so the link view shows and taps on the description are ignored until single
     * mode is turned on.
     */
    private boolean singleTextView;

    public ContactUsView(Context context) {
        super(context);
        inflate(context, R.layout.contact_us_view, this);
        description = findViewById(R.id.contact_us_description);
        link = findViewById(R.id.contact_us_link);
        // The mode is checked at tap time, so a later call to the mode setter takes effect without
        // registering the listener again.
        description.setOnClickListener(view -> {
            if (singleTextView) {
                onLinkClicked(view);
            }
        });
        link.setOnClickListener(this::onLinkClicked);
    }

    private void onLinkClicked(View view) {
        if (linkViewClickListener != null) {
            // Each tap sends a new empty Bundle. With no listener set, taps do nothing.
            linkViewClickListener.onLinkClick(view, LinkType.CONTACT_US, new Bundle());
        }
    }

    public void setNeedToHaveSingleTextViewWithContactUsLink(boolean singleTextView) {
        this.singleTextView = singleTextView;
        // GONE, not INVISIBLE, so in single mode the link takes no space in the layout.
        link.setVisibility(singleTextView ? GONE : VISIBLE);
    }

    @Override
    public void setLinkViewClickListener(OnLinkViewClickListener linkViewClickListener) {
        this.linkViewClickListener = linkViewClickListener;
    }

    @Override
    public Object getValue() {
        // After setValue(null), TextView holds empty text, so this returns an empty string rather
        // than null.
        return description.getText().toString();
    }

    @Override
    public void setValue(Object value) {
        description.setText(value != null ? value.toString() : null);
    }

    @Override
    public View getView() {
        return this;
    }
}
