/*
 * Models one page of the onboarding setup flow. The constructor fixes the page's step, icon and
 * texts, and addControls then appends the switches the page shows, in the order they are added.
 * getControls hands out the live list rather than a copy, so changes made through it alter the
 * page itself.
 */
package com.beltera.mcs.model;

import java.util.List;
import java.util.ArrayList;

/**
 * One page of the onboarding setup: its step (0 my location, 1 transaction types, 2 device
 * location), its icon, its description texts and the controls (switches) it shows.
 */
public class OnboardingSettingItem implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private final int currentStep;
    /**
     * Holds an icon resource id as an int, and the class does not check it.
     */
    private final int resPageIcon;
    private final String pageDescription;
    private final String bodyDescription1;
    private final String bodyDescription2;
    /**
     * Starts empty and only grows, since the class has no remove method. Because it is an
     * ArrayList, both duplicates and null are accepted.
     */
    private final List<OnboardingControl> controls = new ArrayList<>();

    public OnboardingSettingItem(int currentStep, int resPageIcon, String pageDescription, String bodyDescription1, String bodyDescription2) {
        this.currentStep = currentStep;
        this.resPageIcon = resPageIcon;
        this.pageDescription = pageDescription;
        this.bodyDescription1 = bodyDescription1;
        this.bodyDescription2 = bodyDescription2;
    }

    public void addControls(OnboardingControl control) {
        controls.add(control);
    }

    public List<OnboardingControl> getControls() {
        return controls;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public int getResPageIcon() {
        return resPageIcon;
    }

    public String getPageDescription() {
        return pageDescription;
    }

    public String getBodyDescription1() {
        return bodyDescription1;
    }

    public String getBodyDescription2() {
        return bodyDescription2;
    }
}
