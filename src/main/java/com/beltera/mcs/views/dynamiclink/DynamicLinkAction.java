/*
 * Bundles the steps around opening a link: whether to show a spinner, an optional API call and an
 * optional dialog. Each field is false or null until set.
 */
package com.beltera.mcs.views.dynamiclink;

import java.io.Serializable;

/**
 * What a dynamic link does before or after it opens: a spinner, an API call and a dialog.
 */
public class DynamicLinkAction implements Serializable {
    /**
     * False by default, so no spinner shows unless setShowSpinner(true) is called.
     */
    private boolean showSpinner;
    /**
     * Both held types must stay Serializable, since this object travels inside a serialized
     * DynamicLink.
     */
    private DynamicLinkActionAPICall dynamicLinkActionAPICall;
    private DynamicLinkShowDialog dynamicLinkShowDialog;

    public boolean isShowSpinner() {
        return showSpinner;
    }

    public void setShowSpinner(boolean showSpinner) {
        this.showSpinner = showSpinner;
    }

    public DynamicLinkActionAPICall getDynamicLinkActionAPICall() {
        return dynamicLinkActionAPICall;
    }

    public void setDynamicLinkActionAPICall(DynamicLinkActionAPICall dynamicLinkActionAPICall) {
        this.dynamicLinkActionAPICall = dynamicLinkActionAPICall;
    }

    public DynamicLinkShowDialog getDynamicLinkShowDialog() {
        return dynamicLinkShowDialog;
    }

    public void setDynamicLinkShowDialog(DynamicLinkShowDialog dynamicLinkShowDialog) {
        this.dynamicLinkShowDialog = dynamicLinkShowDialog;
    }
}
