package demo;

/** Whether the signed-in user is a demo user, and of which UI. */
public final class DemoModeManager {

    private static boolean demo;
    private static boolean muiDemo;

    private DemoModeManager() {
    }

    /** Clears the demo state before a sign-in, unless kept. */
    public static void refresh(boolean keep) {
        if (!keep) {
            demo = false;
            muiDemo = false;
            com.banking.bankinglibrary.utils.Utils.isDemoMode = false;
        }
    }

    public static void setDemoMode(boolean enabled, boolean isMuiDemo) {
        demo = enabled;
        muiDemo = isMuiDemo;
        com.banking.bankinglibrary.utils.Utils.isDemoMode = enabled;
    }

    public static boolean isDemo() {
        return demo;
    }

    public static boolean isMuiDemo() {
        return muiDemo;
    }
}
