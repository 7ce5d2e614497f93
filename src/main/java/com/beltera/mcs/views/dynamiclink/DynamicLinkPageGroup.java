/*
 * Holds one page group as a mutable bean: its keys, type, label and order, plus the links it
 * contains. isLink tells a caller which of the two forms it has. Unlike DynamicLink, this class is
 * not Serializable, so a group cannot go into an Intent extra as it is.
 */
package com.beltera.mcs.views.dynamiclink;

import java.util.List;

/**
 * A group of dynamic links on a page, or a single link standing as a group.
 */
public class DynamicLinkPageGroup {
    private String referenceId;
    /**
     * The page reference has only a setter, so it can be set but not read back through this class.
     */
    private String pageReferenceId;
    private boolean dynamic;
    private String groupKey;
    private String groupType;
    private String groupLabel;
    /**
     * An int that defaults to 0, so groups with no order set would come first in an ascending
     * sort.
     */
    private int groupOrder;
    private boolean link;
    /**
     * Null until set. The list is stored as given, so later changes to the caller's list show
     * here.
     */
    private List<DynamicLink> dynamicLinks;

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public int getGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(int groupOrder) {
        this.groupOrder = groupOrder;
    }

    public boolean isLink() {
        return link;
    }

    public void setLink(boolean link) {
        this.link = link;
    }

    public List<DynamicLink> getDynamicLinks() {
        return dynamicLinks;
    }

    public void setDynamicLinks(List<DynamicLink> dynamicLinks) {
        this.dynamicLinks = dynamicLinks;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setPageReferenceId(String pageReferenceId) {
        this.pageReferenceId = pageReferenceId;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }
}
