package events;

/** The check back's endorsement tutorial has been seen: the capture goes on (posted on the EventBus). */
public class TutorialRequestEvent {
}
