package com.banking.bankinglibrary.utils;

/** What an error view shows: an icon, a title and a description. */
public final class ErrorStateConfig {

    private final int iconResId;
    private final int titleResId;
    private final String description;

    public ErrorStateConfig(int iconResId, int titleResId, String description) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.description = description;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getDescription() {
        return description;
    }
}
