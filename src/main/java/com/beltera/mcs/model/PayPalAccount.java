package com.beltera.mcs.model;

/** Pay Pal Account of the card app (fields as the card server and the screens use them). */
public class PayPalAccount implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String commerceId;
    private String email;
    private boolean selected;

    public String getCommerceId() {
        return commerceId;
    }

    public String getEmail() {
        return email;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
