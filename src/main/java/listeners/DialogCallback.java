package listeners;

import android.os.Bundle;

/** Told that a screen's dialog ended or is due (the alerts screen: its error). */
public interface DialogCallback {

    void onDialogResult(String dialogTag, Bundle result);
}
