package events;

import android.util.Log;

/** The listener the web bridge uses when the host gives none: it logs each event. */
public class DefaultEventListener implements EventListener {
    @Override
    public void onEventReceived(WebEvent event) {
        Log.i("DigitalPayments", event.getType() + " " + event.getName() + ": " + event.getMessage());
    }
}
