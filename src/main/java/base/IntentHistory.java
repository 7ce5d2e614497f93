package base;

import android.content.Intent;

import java.util.ArrayDeque;
import java.util.Deque;

/** The screens of the second-factor steps the user went through, newest first, for back. */
public final class IntentHistory {

    public static final Deque<Intent> entries = new ArrayDeque<>();

    private IntentHistory() {
    }
}
