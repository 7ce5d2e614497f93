package com.banking.bankinglibrary.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.banking.bankinglibrary.activities.P2PActivity;
import com.banking.bankinglibrary.activities.fragment.P2PBaseFragment;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PCommonObj;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactTokenTypeEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactsDataContainer;
import com.banking.bankinglibrary.p2p.P2PInvalidContactErrorEnum;

import session.AppSession;

/**
 * The base of the P2P contact screens: the stored contacts, the checks of a contact the user
 * enters (names, an e-mail address or mobile number) and its conflicts with the stored ones.
 */
public abstract class P2PContactFragmentController extends P2PBaseFragment {

    public P2PActivity p2pActivity;
    public Context appContext;
    /** The last conflict of a contact the user entered, shown again with the form. */
    public ConflictError conflictError;

    /** What is wrong with a contact (validation null: nothing), and the stored contact it conflicts with. */
    public static class ConflictError implements Parcelable {

        public P2PContactEntry entry;
        public P2PInvalidContactErrorEnum validation;
        public String contactId;

        public ConflictError(P2PContactEntry entry, P2PInvalidContactErrorEnum validation, String contactId) {
            this.entry = entry;
            this.validation = validation;
            this.contactId = contactId;
        }

        protected ConflictError(Parcel in) {
            entry = in.readParcelable(P2PContactEntry.class.getClassLoader());
            String name = in.readString();
            validation = name != null ? P2PInvalidContactErrorEnum.valueOf(name) : null;
            contactId = in.readString();
        }

        public boolean isValid() {
            return validation == null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(entry, flags);
            dest.writeString(validation != null ? validation.name() : null);
            dest.writeString(contactId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ConflictError> CREATOR = new Creator<ConflictError>() {
            @Override
            public ConflictError createFromParcel(Parcel in) {
                return new ConflictError(in);
            }

            @Override
            public ConflictError[] newArray(int size) {
                return new ConflictError[size];
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }

    /** The user's stored P2P contacts, or null before they are loaded. */
    public P2PContactsDataContainer getContactsContainer() {
        return (P2PContactsDataContainer) AppSession.getInstance().getData(P2PContactsDataContainer.class.getName());
    }

    /** The type of the token text: an e-mail address or a mobile number of ten digits; null when neither. */
    public static P2PContactTokenTypeEnum tokenTypeOf(String token) {
        if (token == null) {
            return null;
        }
        if (token.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return P2PContactTokenTypeEnum.EMAIL_TOKEN;
        }
        String digits = token.replaceAll("[^0-9]", "");
        return token.matches("[0-9()+\\-. ]+") && digits.length() >= 10 ? P2PContactTokenTypeEnum.PHONE_TOKEN : null;
    }

    /** The contact with the token typed in the search field. */
    public static P2PContactEntry mergeContactToken(P2PContactEntry contact, String whoValue) {
        contact.setContactTokenInfo(whoValue);
        contact.setTokenReference(whoValue);
        contact.setType(tokenTypeOf(whoValue));
        return contact;
    }

    /** Checks the names and the token of the contact. */
    public ConflictError validateContact(P2PContactEntry contact) {
        P2PInvalidContactErrorEnum validation = null;
        if (TextUtils.isEmpty(contact.getFirstName())) {
            validation = P2PInvalidContactErrorEnum.FIRST_NAME;
        } else if (TextUtils.isEmpty(contact.getLastName())) {
            validation = P2PInvalidContactErrorEnum.LAST_NAME;
        } else if (tokenTypeOf(contact.getContactTokenInfo()) == null) {
            validation = P2PInvalidContactErrorEnum.INVALID_TOKEN;
        }
        return new ConflictError(contact, validation, contact.getId());
    }

    /** A stored contact of another name that holds the contact's token is a conflict. */
    public ConflictError findConflict(P2PContactEntry contact, P2PContactsDataContainer contacts) {
        if (contacts != null) {
            for (P2PContactDataContainer stored : contacts.getContacts()) {
                P2PCommonObj token = stored.getContactTokenFromContactInfo(contact.getContactTokenInfo());
                if (token != null && !(stored.getFirstName().equalsIgnoreCase(contact.getFirstName())
                        && stored.getLastName().equalsIgnoreCase(contact.getLastName()))) {
                    return new ConflictError(contact, P2PInvalidContactErrorEnum.TOKEN_IN_USE, stored.getId());
                }
            }
        }
        return new ConflictError(contact, null, contact.getId());
    }

    /** Shows the conflict: the contact to correct, or the stored contact to confirm. */
    public void handleConflict(ConflictError error) {
        onMergeConflict(error);
    }

    public abstract void onMergeConflict(ConflictError error);

    /** Keeps the conflict, to show it again with the form. */
    public void onConflictError(ConflictError error) {
        conflictError = error;
    }

    /** Ends editing of the screen's fields: the keyboard goes. */
    public void finishEditing() {
        if (getView() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    /** Draws the screen anew. */
    public void refreshScreen() {
        if (getView() != null) {
            getView().invalidate();
        }
    }
}
