package callbacks;

import com.banking.bankinglibrary.analytics.IfsAppState;

/** An activity that keeps the screen state its fragment reports (for analytics). */
public interface AppStateHost {

    void updateAppState(IfsAppState appState);
}
