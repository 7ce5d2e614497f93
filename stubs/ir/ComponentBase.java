package ir;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); a part of a chart (axis, legend, description) that can be shown or hidden. */
public class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
