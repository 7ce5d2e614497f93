package events;

/** Posted on the bank's event bus when the cash withdrawal's last page is shown or hidden. */
public class TerminalVisibleEvent {
}
