package com.beltera.mcs.views.travelplan;

/**
 * A person a card is shared with, as the card's shared-users table holds them: name, e-mail,
 * phone and whether the sharing is on.
 */
public class SharedCardUser {

    private final String fullName;
    private final String email;
    private final String phone;
    private final boolean enabled;

    public SharedCardUser(String fullName, String email, String phone, boolean enabled) {
        this.fullName = fullName;
        this.email = email;
        this.phone = phone;
        this.enabled = enabled;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
