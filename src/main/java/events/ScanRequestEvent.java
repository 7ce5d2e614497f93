package events;

/** Posted on the bank's event bus when the user asks to scan the ATM's code for a cash withdrawal. */
public class ScanRequestEvent {
}
