package com.banking.bankinglibrary.model.JSON.userConfiguration;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The users a business user administers (user access): each user's name, id, whether the user is
 * on hold, and the destinations (e-mail, phone) a new password can be sent to.
 */
public class UserAccessConfiguration {

    public List<User> users = new ArrayList<>();

    public List<User> getUsers() {
        return users;
    }

    public static class User implements Serializable, Parcelable {
        public String userId;
        public String firstName;
        public String lastName;
        public String loginId;
        public boolean onHold;
        public boolean locked;
        public Destinations destinations = new Destinations();

        public User() {
        }

        protected User(Parcel in) {
            userId = in.readString();
            firstName = in.readString();
            lastName = in.readString();
            loginId = in.readString();
            onHold = in.readInt() != 0;
            locked = in.readInt() != 0;
            destinations = (Destinations) in.readSerializable();
        }

        public String getUserId() {
            return userId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getLoginId() {
            return loginId;
        }

        public boolean isOnHold() {
            return onHold;
        }

        public boolean isLocked() {
            return locked;
        }

        public Destinations getDestinations() {
            return destinations;
        }

        /** The user is put on hold: the user can no longer sign in until taken off hold. */
        public void holdUser() {
            onHold = true;
        }

        public void unholdUser() {
            onHold = false;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(firstName);
            dest.writeString(lastName);
            dest.writeString(loginId);
            dest.writeInt(onHold ? 1 : 0);
            dest.writeInt(locked ? 1 : 0);
            dest.writeSerializable(destinations);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }

    public static class Destinations implements Serializable {
        public List<Destination> destinationList = new ArrayList<>();

        public List<Destination> getDestinationList() {
            return destinationList;
        }
    }

    /** Where a new password goes: the address or number and how (EMAIL, SMS). */
    public static class Destination implements Serializable {
        public String contactInfo;
        public String protocol;

        public String getContactInfo() {
            return contactInfo;
        }

        public String getProtocol() {
            return protocol;
        }
    }

    /** A one-time access code made for a user, and how long it is good for (its age, as the bank words it). */
    public static class AccessCodeResponse {
        public String otp;
        public String otpAge;

        public String getOtp() {
            return otp;
        }

        public String getOtpAge() {
            return otpAge;
        }
    }

    /** Whether a user's password was reset and sent to the chosen destination. */
    public static class ResetPasswordResponse {
        public boolean resetSuccessful;

        public boolean isResetSuccessful() {
            return resetSuccessful;
        }
    }
}
