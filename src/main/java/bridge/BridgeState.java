package bridge;

/**
 * What the accounts home was last told by the screen that opened it (the bridge between a
 * finished flow and the home): reset when a new profile's home opens.
 */
public final class BridgeState {

    private static String pendingFeature;

    private BridgeState() {
    }

    public static String getPendingFeature() {
        return pendingFeature;
    }

    public static void setPendingFeature(String feature) {
        pendingFeature = feature;
    }

    public static void reset() {
        pendingFeature = null;
        BridgeResponse.setAwaiting(false);
    }
}
