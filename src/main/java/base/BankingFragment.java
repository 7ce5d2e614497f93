package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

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

    /** The fragment's root view, once onCreateView made it. */
    public View rootView;

    public static boolean isLoggedIn() {
        return AppSession.getInstance().isLoggedIn();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }

    /** The inflater for the fragment's views, with the program's theme. */
    public LayoutInflater getThemedInflater(LayoutInflater inflater) {
        return inflater;
    }

    /** A view of this fragment's layout. */
    public View findViewById(int id) {
        View root = rootView != null ? rootView : getView();
        return root != null ? root.findViewById(id) : null;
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
