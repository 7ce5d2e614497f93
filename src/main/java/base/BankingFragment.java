package base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.controller.BaseFragment2;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import session.AppSession;

/**
 * The base of the bank's fragments. It keeps the set of fragments on screen, which the host
 * refreshes, and gives generated subclasses an injection step. common, m7, fragments,
 * basefragments and ui hold this class under other names.
 */
public abstract class BankingFragment extends BaseFragment2 {

    /** The bank fragments now resumed. */
    public static final Set<Fragment> visibleFragments = Collections.synchronizedSet(new LinkedHashSet<>());

    public static boolean isLoggedIn() {
        return AppSession.getInstance().isLoggedIn();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }

    /** Generated Hilt bases fill their fields here; a plain fragment has nothing to inject. */
    public void inject() {
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFragments.add(this);
    }

    @Override
    public void onPause() {
        visibleFragments.remove(this);
        super.onPause();
    }
}
