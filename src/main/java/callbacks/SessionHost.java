package callbacks;

/** Marks the activities that may host the sign-in and session flows. */
public interface SessionHost {
}
