package com.banking.bankinglibrary.model.JSON.navigation.item;

/** One navigation entry the FI configures: a feature with its label, icon and kind. */
public class Item {

    public enum Type {
        STANDARD, SSO, SECTION
    }

    private final String label;
    private final String iconUrl;
    private final String id;
    private final String featureId;
    private final String url;
    private final String group;
    private final Type type;
    private boolean bottomNav;
    private int defaultDrawable;

    public Item(String label, String iconUrl, String id, String featureId, String url, String group, Type type) {
        this.label = label;
        this.iconUrl = iconUrl;
        this.id = id;
        this.featureId = featureId;
        this.url = url;
        this.group = group;
        this.type = type;
    }

    public String fetchLabel() {
        return label != null ? label : featureId;
    }

    /** The label as the FI words it (keyed by the feature), or null without one. */
    public com.banking.bankinglibrary.model.JSON.LocalizationLabel getLabel() {
        return label == null ? null : new com.banking.bankinglibrary.model.JSON.LocalizationLabel(featureId, label);
    }

    public String getId() {
        return id;
    }

    public String getFeatureId() {
        return featureId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getGroup() {
        return group;
    }

    public Type getType() {
        return type;
    }

    public boolean isBottomNav() {
        return bottomNav;
    }

    public void setBottomNav(boolean bottomNav) {
        this.bottomNav = bottomNav;
    }

    public int getDefaultDrawable() {
        return defaultDrawable;
    }

    public void setDefaultDrawable(int defaultDrawable) {
        this.defaultDrawable = defaultDrawable;
    }

    /** Shows the item's icon (its URL) in the view; with no URL the view keeps its own. */
    public void loadIcon(android.widget.ImageView view) {
        if (iconUrl != null && !iconUrl.isEmpty()) {
            com.bumptech.glide.Glide.with(view.getContext().getApplicationContext()).load(iconUrl).into(view);
        }
    }
}
