package fragments;

import android.content.Context;
import android.content.Intent;

import com.banking.bankinglibrary.activities.SplashActivity;

/** The program's entry screen, where a user without a session starts again. */
public final class EntryScreen {

    private EntryScreen() {
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
