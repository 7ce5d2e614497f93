package w8;

import java.util.ArrayList;
import java.util.List;

/** What the accounts screen still has to do after sign-in: steps queued while a prompt showed. */
public class AccountsController {

    private final List<Runnable> queued = new ArrayList<>();
    private final List<Runnable> pending = new ArrayList<>();

    /** Queues a step for the next showPending. */
    public void enqueue(Runnable step) {
        queued.add(step);
    }

    /** Takes the queued steps up. */
    public void loadPending() {
        pending.addAll(queued);
        queued.clear();
    }

    /** Runs the steps taken up. */
    public void showPending() {
        List<Runnable> steps = new ArrayList<>(pending);
        pending.clear();
        for (Runnable step : steps) {
            step.run();
        }
    }
}
