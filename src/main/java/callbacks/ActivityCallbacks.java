package callbacks;

/** Activity steps that fragments and helpers may trigger. */
public interface ActivityCallbacks {

    void applyTransitionAnimation();

    void markVisible();
}
