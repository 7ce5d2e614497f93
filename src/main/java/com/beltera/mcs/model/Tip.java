package com.beltera.mcs.model;

/** Tip of the card app (fields as the card server and the screens use them). */
public class Tip implements java.io.Serializable {
    private static final long serialVersionUID = 1L;


    private String title;
    private String description;

    public Tip(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
