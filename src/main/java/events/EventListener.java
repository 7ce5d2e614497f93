package events;

/** Told of the events the digital payments web page and its bridges report. */
public interface EventListener {
    void onEventReceived(WebEvent event);
}
