/*
 * Builds the activate-card overlay for one DynamicLink. getView inflates the overlay layout, shows
 * the link's first label as the status message and makes the status text clickable, so a click
 * passes the link and this component to the listener. update later changes that message or hides
 * the overlay.
 */
package com.beltera.mcs.views.dynamiclink.uicomponent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.views.dynamiclink.DynamicLink;

public class DynamicLinkOverlayComponent {

    Context context;
    RelativeLayout overlayLayout;
    DynamicLink link;
    DynamicLinkListener listener;
    TextView statusText;

    //private methods
    private void onOverlayClick(View v){
        try {
            // A RuntimeException thrown by the listener is swallowed, so it never propagates out
            // of the click dispatch.
            listener.onDynamicLinkViewClick(link, this);
        } catch (RuntimeException e) {
        }
    }
    //end private methods

    //public constructor

    /**
     * Constructor to initialize variable
     * @param context Context
     * @param link Dynamic Link
     * @param listener Dynamic Link Listener
     */
    public DynamicLinkOverlayComponent(Context context, DynamicLink link, DynamicLinkListener listener){
        this.context = context;
        this.link = link;
        this.listener = listener;
    }

    //end public constructor

    //public methods
    /**
     * Get Overlay View
     * @return Component Overlay View
     */
    public View getView(){
        LayoutInflater inflater = Integer.parseInt("0") != 0 ? null : ((Activity) context).getLayoutInflater();
        View overlayLayoutView = inflater.inflate(R.layout.activate_card_overlay, null);
        this.overlayLayout = (RelativeLayout) (Integer.parseInt("0") != 0 ? null : overlayLayoutView);
        this.overlayLayout.setVisibility(View.VISIBLE);
        this.statusText = (TextView) overlayLayout.findViewById(R.id.text_activate_card_status);
        this.statusText.setVisibility(View.VISIBLE);
        String statusMessage=null;
        if(link != null){
            statusMessage = link.getLinkLabel1();
        }
        // With a null link or an empty label, the status text stays visible but keeps the layout's
        // default text.
        if(statusMessage != null && !statusMessage.isEmpty()){
            this.statusText.setVisibility(View.VISIBLE);
            this.statusText.setText(statusMessage);
        }
        // Only the status text takes clicks; the rest of the overlay has no click listener.
        statusText.setOnClickListener(this::onOverlayClick);
        return overlayLayout;
    }

    /**
     * Update Link label
     *
     * @param label        link label
     */
    public void update(String label) {
        // A null or empty label hides the overlay instead of clearing the text. For example,
        // update("") sets overlayLayout to GONE.
        if (statusText != null && !TextUtils.isEmpty(label)) {
            statusText.setText(label);
        }
        else if(overlayLayout!=null){
            // Before getView has run, both fields are null, so update does nothing.
            overlayLayout.setVisibility(View.GONE);
        }
    }


}
