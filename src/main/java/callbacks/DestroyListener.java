package callbacks;

import android.app.Activity;

/** Told when an activity is destroyed. */
public interface DestroyListener {

    void onActivityDestroyed(Activity activity);
}
