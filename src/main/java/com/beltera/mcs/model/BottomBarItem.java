package com.beltera.mcs.model;

/** Bottom Bar Item of the card app (fields as the card server and the screens use them). */
public class BottomBarItem implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String contentDescription;
    private String iconImage;
    private String id;
    private String label;

    public String getContentDescription() {
        return contentDescription;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

}
