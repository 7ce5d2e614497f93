/*
 * Holds one contact-list row and passes it between Android components as a Parcelable. All ten
 * fields are written as strings in a fixed order and read back in that same order; the two enum
 * fields travel as their constant names. Every field has a getter and a setter, so a row is built
 * with the no-argument constructor and then filled with the setters.
 */
package com.banking.bankinglibrary.model.datacontainer.p2p;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the contact list: a person and one way of reaching them (the token), from the P2P
 * contacts, the recent recipients or the device's contacts.
 */
public class P2PContactEntry implements Parcelable {

    private String id;
    private String firstName;
    private String lastName;
    private P2PContactTokenTypeEnum type;
    private String contactTokenInfo;
    private String contactTokenId;
    private String imageUri;
    private P2PContactCategoryEnum category;
    private String tokenReference;
    private String localLookup;

    public P2PContactEntry() {
    }

    /**
     * The read order must match writeToParcel exactly, because a parcel holds no field names;
     * adding a field means adding it at the same place on both sides.
     */
    protected P2PContactEntry(Parcel in) {
        id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        String typeName = in.readString();
        // A null name restores a null type; valueOf throws IllegalArgumentException for a name
        // that is not a constant of the enum.
        type = typeName != null ? P2PContactTokenTypeEnum.valueOf(typeName) : null;
        contactTokenInfo = in.readString();
        contactTokenId = in.readString();
        imageUri = in.readString();
        String categoryName = in.readString();
        // Same as the type: a written "LOCAL_CONTACT" comes back as LOCAL_CONTACT, and a null name
        // comes back as null.
        category = categoryName != null ? P2PContactCategoryEnum.valueOf(categoryName) : null;
        tokenReference = in.readString();
        localLookup = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        // Writing the name, not the ordinal, ties the parcel to constant names: reordering the
        // enum's constants does no harm, but renaming one makes reading fail.
        dest.writeString(type != null ? type.name() : null);
        dest.writeString(contactTokenInfo);
        dest.writeString(contactTokenId);
        dest.writeString(imageUri);
        dest.writeString(category != null ? category.name() : null);
        dest.writeString(tokenReference);
        dest.writeString(localLookup);
    }

    /**
     * 0 because the contents are only strings and hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this static field by its name to rebuild entries; newArray gives an
     * array of nulls of the asked size.
     */
    public static final Creator<P2PContactEntry> CREATOR = new Creator<P2PContactEntry>() {
        @Override
        public P2PContactEntry createFromParcel(Parcel in) {
            return new P2PContactEntry(in);
        }

        @Override
        public P2PContactEntry[] newArray(int size) {
            return new P2PContactEntry[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public P2PContactTokenTypeEnum getType() {
        return type;
    }

    public void setType(P2PContactTokenTypeEnum type) {
        this.type = type;
    }

    /** The token's value: the phone number, e-mail address or account. */
    public String getContactTokenInfo() {
        return contactTokenInfo;
    }

    public void setContactTokenInfo(String contactTokenInfo) {
        this.contactTokenInfo = contactTokenInfo;
    }

    /** The token's id at the server. */
    public String getContactTokenId() {
        return contactTokenId;
    }

    public void setContactTokenId(String contactTokenId) {
        this.contactTokenId = contactTokenId;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public P2PContactCategoryEnum getCategory() {
        return category;
    }

    public void setCategory(P2PContactCategoryEnum category) {
        this.category = category;
    }

    /** The device contact's reference of this token, for a local contact. */
    public String getTokenReference() {
        return tokenReference;
    }

    public void setTokenReference(String tokenReference) {
        this.tokenReference = tokenReference;
    }

    /** The device contact's lookup key, for a contact found among the device's contacts. */
    public String getLocalLookup() {
        return localLookup;
    }

    public void setLocalLookup(String localLookup) {
        this.localLookup = localLookup;
    }
}
