/*
 * Captures everything DynamicLinkManager.handlePostAction needs at the moment the dialog is built,
 * so the post action can run later from a button callback with the same context, listener, view
 * handler, link, page id and data. The first button always runs it. The second only closes the
 * page, and only when closePageOnCancel is set and a listener exists.
 */
package com.beltera.mcs.views.dynamiclink;

import android.content.Context;

import com.beltera.mcs.interfaces.CardHubWebResponseListener;
import com.beltera.mcs.interfaces.DialogClickListener;

import java.util.Map;

/**
 * The buttons of a dynamic link's post-action dialog: the first runs the link's post action, the
 * second closes the page when the link asks for that on cancel.
 */
public class DynamicLinkBlockingCallback extends DialogClickListener {
    private final DynamicLinkManager manager;
    private final Context context;
    private final CardHubWebResponseListener listener;
    private final DynamicLinkBaseViewHandler viewHandler;
    private final DynamicLink dynamicLink;
    private final String pageId;
    /**
     * A raw Map, passed unchanged to handlePostAction.
     */
    private final Map data;
    private final boolean closePageOnCancel;

    public DynamicLinkBlockingCallback(DynamicLinkManager manager, Context context, CardHubWebResponseListener listener,
                                       DynamicLinkBaseViewHandler viewHandler, DynamicLink dynamicLink, String pageId,
                                       Map data, boolean closePageOnCancel) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
        this.viewHandler = viewHandler;
        this.dynamicLink = dynamicLink;
        this.pageId = pageId;
        this.data = data;
        this.closePageOnCancel = closePageOnCancel;
    }

    @Override
    public void onButton1Click() {
        manager.handlePostAction(context, listener, viewHandler, dynamicLink, pageId, data, closePageOnCancel);
    }

    @Override
    public void onButton2Click() {
        // With no listener there is nothing to tell, so cancel does nothing. When the page is
        // closed, false is passed as onPageClose's flag.
        if (closePageOnCancel && listener != null) {
            listener.onPageClose(false);
        }
    }
}
