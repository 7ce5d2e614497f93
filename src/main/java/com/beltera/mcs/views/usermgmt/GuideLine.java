package com.beltera.mcs.views.usermgmt;

/**
 * One password guideline: its label, the pattern a password must match, and whether the
 * password typed so far matches it. A guideline that is not selectable is a heading.
 */
public class GuideLine {
    private final String displayLabel;
    private final String regex;
    private final boolean selectable;
    private boolean regexSatisfied;

    public GuideLine(String displayLabel, String regex, boolean selectable) {
        this.displayLabel = displayLabel;
        this.regex = regex;
        this.selectable = selectable;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public String getRegex() {
        return regex;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isRegexSatisfied() {
        return regexSatisfied;
    }

    public void setRegexSatisfied(boolean regexSatisfied) {
        this.regexSatisfied = regexSatisfied;
    }
}
