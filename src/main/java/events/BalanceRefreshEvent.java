package events;

/** Asks the screens that show balances to fetch them again (posted on the event bus). */
public class BalanceRefreshEvent {
}
