package com.beltera.mcs.views.dynamiclink;

/**
 * One entry of the page reference map (an asset): the screen class a page reference id opens.
 */
public class PageReference {
    private String pageReferenceId;
    private String viewClass;

    public String getPageReferenceId() {
        return pageReferenceId;
    }

    public void setPageReferenceId(String pageReferenceId) {
        this.pageReferenceId = pageReferenceId;
    }

    public String getViewClass() {
        return viewClass;
    }

    public void setViewClass(String viewClass) {
        this.viewClass = viewClass;
    }
}
