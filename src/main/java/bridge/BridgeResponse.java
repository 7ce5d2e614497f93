package bridge;

/** Whether the accounts home waits for a flow's answer before it shows (BridgeState). */
public final class BridgeResponse {

    private static boolean awaiting;

    private BridgeResponse() {
    }

    public static boolean isAwaiting() {
        return awaiting;
    }

    public static void setAwaiting(boolean value) {
        awaiting = value;
    }
}
