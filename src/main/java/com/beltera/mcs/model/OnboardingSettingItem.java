package com.beltera.mcs.model;

import java.util.List;
import java.util.ArrayList;

/** Onboarding Setting Item of the card app (fields as the card server and the screens use them). */
public class OnboardingSettingItem implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String bodyDescription1;
    private String bodyDescription2;
    private final List<OnboardingControl> controls = new ArrayList<>();
    private String currentStep;
    private String resPageIcon;

    public String getBodyDescription1() {
        return bodyDescription1;
    }

    public String getBodyDescription2() {
        return bodyDescription2;
    }

    public List<OnboardingControl> getControls() {
        return controls;
    }

    public String getCurrentStep() {
        return currentStep;
    }

    public String getResPageIcon() {
        return resPageIcon;
    }

    private int itemType;
    private int iconResId;
    private String pageDescription;
    private String bodyDescription;
    private Object extra;

    public OnboardingSettingItem(int itemType, int iconResId, String pageDescription, String bodyDescription, Object extra) {
        this.itemType = itemType;
        this.iconResId = iconResId;
        this.pageDescription = pageDescription;
        this.bodyDescription = bodyDescription;
        this.extra = extra;
    }

    public void addControls(OnboardingControl control) {
        controls.add(control);
    }


    public int getItemType() {
        return itemType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getPageDescription() {
        return pageDescription;
    }

    public String getBodyDescription() {
        return bodyDescription;
    }
}
