package com.beltera.mcs.model;

import android.graphics.drawable.Drawable;

/** Bottom Bar Item of the card app: one entry of the landing page's bottom bar (icon, label, view id). */
public class BottomBarItem {

    private String contentDescription;
    private Drawable iconImage;
    private int id;
    private String label;

    public String getContentDescription() {
        return contentDescription;
    }

    public Drawable getIconImage() {
        return iconImage;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

}
