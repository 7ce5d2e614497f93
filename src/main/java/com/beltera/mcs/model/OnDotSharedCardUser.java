/*
 * Carries one user a card is shared with: the card and shared-card reference ids, the owner id,
 * the holder's name and email, the invite id, access level, status and pending requests. It is a
 * serializable bean with no logic. Setters store exactly what they are given, null included, and
 * getters return it unchanged.
 */
package com.beltera.mcs.model;

import java.util.HashMap;

/** On Dot Shared Card User of the card app (fields as the card server and the screens use them). */
public class OnDotSharedCardUser implements java.io.Serializable {
    /**
     * Serialized copies can only be read back by a class that declares this same id, so changing
     * it breaks reading data written earlier.
     */
    private static final long serialVersionUID = 1L;

    private int accessLevel;
    private boolean accountVisible;
    private String cardReferenceId;
    private int controlCapableBitmap;
    private String emailAddress;
    private String holderFullName;
    private int inviteId;
    private String ownerId;
    /**
     * A raw HashMap, so neither its key type nor its value type is checked, and readers must cast
     * whatever they take out.
     */
    private HashMap pendingRequests;
    /**
     * Kept as an int, not a boolean, and the class puts no range on it.
     */
    private int primary;
    private String sharedCardReferenceId;
    /**
     * Stored as the bare number the caller passes, and the class maps no meaning onto it.
     */
    private int sharedCardUserStatus;

    public void setAccessLevel(int accessLevel) {
        this.accessLevel = accessLevel;
    }

    public void setAccountVisible(boolean accountVisible) {
        this.accountVisible = accountVisible;
    }

    public void setCardReferenceId(String cardReferenceId) {
        this.cardReferenceId = cardReferenceId;
    }

    public void setControlCapableBitmap(int controlCapableBitmap) {
        this.controlCapableBitmap = controlCapableBitmap;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getHolderFullName() {
        return holderFullName;
    }

    public void setHolderFullName(String holderFullName) {
        this.holderFullName = holderFullName;
    }

    public int getInviteId() {
        return inviteId;
    }

    public void setInviteId(int inviteId) {
        this.inviteId = inviteId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPendingRequests(HashMap pendingRequests) {
        this.pendingRequests = pendingRequests;
    }

    public int getPrimary() {
        return primary;
    }

    public void setPrimary(int primary) {
        this.primary = primary;
    }

    public String getSharedCardReferenceId() {
        return sharedCardReferenceId;
    }

    public void setSharedCardReferenceId(String sharedCardReferenceId) {
        this.sharedCardReferenceId = sharedCardReferenceId;
    }

    public int getSharedCardUserStatus() {
        return sharedCardUserStatus;
    }

    public void setSharedCardUserStatus(int sharedCardUserStatus) {
        this.sharedCardUserStatus = sharedCardUserStatus;
    }

}
