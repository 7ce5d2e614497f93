/*
 * Carries one link as a mutable bean: identity and grouping keys, display texts and icon, target
 * URL with an optional post body, title bar settings, and the actions to run before and after
 * opening. It is Serializable so that a whole link, with both actions, can travel in an Intent
 * extra; CardHubWebViewActivity reads it back with getSerializableExtra. No setter checks or
 * copies its input.
 */
package com.beltera.mcs.views.dynamiclink;

import java.io.Serializable;

/**
 * A link the server sends for a page group: where it leads, how it shows and what it does before and after.
 */
public class DynamicLink implements Serializable {
    /**
     * The link's own id and the id of its page. DynamicLinkPageGroup carries the same pair for a
     * group.
     */
    private String referenceId;
    private String pageReferenceId;
    private String linkGroup;
    private String linkGroupKey;
    private String linkDisplayKey;
    /**
     * Each boolean field keeps Java's default of false until its setter runs. A link built without
     * those setters is therefore not dynamic, shows no title bar and has an icon that is not
     * brandable.
     */
    private boolean dynamic;
    /**
     * Kept as text, unlike DynamicLinkPageGroup's int groupOrder. Comparing these values as
     * strings puts "10" before "9", so a numeric order needs a parse first.
     */
    private String linkOrder;
    private String linkAction;
    private String linkDataContent;
    private String linkDescription;
    /**
     * Four label slots, each independent of the others and null until set.
     */
    private String linkLabel1;
    private String linkLabel2;
    private String linkLabel3;
    private String linkLabel4;
    private String linkPrimaryText;
    private String linkSecondaryText;
    private String featureToken;
    private String linkType;
    private String linkUrl;
    private String linkUrlType;
    private String linkIcon;
    /**
     * A count held as text, so a reader has to handle null or non-numeric values before using it
     * as a number.
     */
    private String badgeCount;
    private boolean iconBrandable;
    private String titleBarButtonLabel;
    private boolean showTitleBar;
    private String titleBarText;
    /**
     * Both actions, like every field type here, must stay Serializable. Otherwise, serializing a
     * link that holds one throws NotSerializableException.
     */
    private DynamicLinkAction preAction;
    private DynamicLinkAction postAction;
    /**
     * The setter stores this array and the getter returns the same object without copying it. A
     * change made through a caller's reference therefore changes this link's post body too.
     */
    private byte[] postParams;

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getPageReferenceId() {
        return pageReferenceId;
    }

    public void setPageReferenceId(String pageReferenceId) {
        this.pageReferenceId = pageReferenceId;
    }

    public String getLinkGroup() {
        return linkGroup;
    }

    public void setLinkGroup(String linkGroup) {
        this.linkGroup = linkGroup;
    }

    public String getLinkGroupKey() {
        return linkGroupKey;
    }

    public void setLinkGroupKey(String linkGroupKey) {
        this.linkGroupKey = linkGroupKey;
    }

    public String getLinkDisplayKey() {
        return linkDisplayKey;
    }

    public void setLinkDisplayKey(String linkDisplayKey) {
        this.linkDisplayKey = linkDisplayKey;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public String getLinkOrder() {
        return linkOrder;
    }

    public void setLinkOrder(String linkOrder) {
        this.linkOrder = linkOrder;
    }

    public String getLinkAction() {
        return linkAction;
    }

    public void setLinkAction(String linkAction) {
        this.linkAction = linkAction;
    }

    public String getLinkDataContent() {
        return linkDataContent;
    }

    public void setLinkDataContent(String linkDataContent) {
        this.linkDataContent = linkDataContent;
    }

    public String getLinkDescription() {
        return linkDescription;
    }

    public void setLinkDescription(String linkDescription) {
        this.linkDescription = linkDescription;
    }

    public String getLinkLabel1() {
        return linkLabel1;
    }

    public void setLinkLabel1(String linkLabel1) {
        this.linkLabel1 = linkLabel1;
    }

    public String getLinkLabel2() {
        return linkLabel2;
    }

    public void setLinkLabel2(String linkLabel2) {
        this.linkLabel2 = linkLabel2;
    }

    public String getLinkLabel3() {
        return linkLabel3;
    }

    public void setLinkLabel3(String linkLabel3) {
        this.linkLabel3 = linkLabel3;
    }

    public String getLinkLabel4() {
        return linkLabel4;
    }

    public void setLinkLabel4(String linkLabel4) {
        this.linkLabel4 = linkLabel4;
    }

    public String getLinkPrimaryText() {
        return linkPrimaryText;
    }

    public void setLinkPrimaryText(String linkPrimaryText) {
        this.linkPrimaryText = linkPrimaryText;
    }

    public String getLinkSecondaryText() {
        return linkSecondaryText;
    }

    public void setLinkSecondaryText(String linkSecondaryText) {
        this.linkSecondaryText = linkSecondaryText;
    }

    public String getFeatureToken() {
        return featureToken;
    }

    public void setFeatureToken(String featureToken) {
        this.featureToken = featureToken;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrlType() {
        return linkUrlType;
    }

    public void setLinkUrlType(String linkUrlType) {
        this.linkUrlType = linkUrlType;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public String getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(String badgeCount) {
        this.badgeCount = badgeCount;
    }

    public boolean isIconBrandable() {
        return iconBrandable;
    }

    public void setIconBrandable(boolean iconBrandable) {
        this.iconBrandable = iconBrandable;
    }

    public String getTitleBarButtonLabel() {
        return titleBarButtonLabel;
    }

    public void setTitleBarButtonLabel(String titleBarButtonLabel) {
        this.titleBarButtonLabel = titleBarButtonLabel;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    public String getTitleBarText() {
        return titleBarText;
    }

    public void setTitleBarText(String titleBarText) {
        this.titleBarText = titleBarText;
    }

    public DynamicLinkAction getPreAction() {
        return preAction;
    }

    public void setPreAction(DynamicLinkAction preAction) {
        this.preAction = preAction;
    }

    public DynamicLinkAction getPostAction() {
        return postAction;
    }

    public void setPostAction(DynamicLinkAction postAction) {
        this.postAction = postAction;
    }

    public byte[] getPostParams() {
        return postParams;
    }

    public void setPostParams(byte[] postParams) {
        this.postParams = postParams;
    }
}
