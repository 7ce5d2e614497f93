package com.beltera.mcs.dynamicworkflow.core.model;

/**
 * One entry of the page mapping asset: a page name and the screen (view class) that shows it,
 * either as a new screen or as a popup (view type).
 */
public class Page {

    private String pageName;
    private String viewType;
    private String viewClass;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getViewClass() {
        return viewClass;
    }

    public void setViewClass(String viewClass) {
        this.viewClass = viewClass;
    }
}
