package x7;

import android.view.KeyEvent;
import android.widget.TextView;

/** The host activity's view of a screen that shows its results on a map or as a list. */
public interface ListStateCallback {

    boolean isListShown();

    void clearState();

    /** The host's own search field was submitted. */
    boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent keyEvent);

    void onSearchReset();
}
