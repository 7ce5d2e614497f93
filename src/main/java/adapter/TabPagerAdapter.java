/*
 * Keeps an ordered list of tabs, each naming a fragment class, title, id and optional arguments.
 * It creates each page's fragment by reflection when the pager asks for it. Fragments that extend
 * BaseFragment are registered with the host under the tab's id, so the host can reach them. Only
 * the current page is resumed.
 */
package adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.banking.bankinglibrary.controller.BaseFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a screen with tabs: each tab's fragment class, title, id and arguments. A page's
 * fragment is registered with the screen under its id when it is made.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private static final class Tab {
        final Class<? extends Fragment> type;
        final String title;
        final int id;
        final Bundle args;

        Tab(Class<? extends Fragment> type, String title, int id, Bundle args) {
            this.type = type;
            this.title = title;
            this.id = id;
            this.args = args;
        }
    }

    private final IFSActivityController host;
    private final List<Tab> tabs = new ArrayList<>();

    public TabPagerAdapter(IFSActivityController host, FragmentManager fragmentManager) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps every page but the visible one below the
        // resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.host = host;
    }

    public void addTab(Class<? extends Fragment> type, String title, int id, Bundle args) {
        tabs.add(new Tab(type, title, id, args));
        // Tabs can only be appended; each addition refreshes the pager's page count and titles.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Tab tab = tabs.get(position);
        Fragment fragment;
        try {
            // The fragment class needs an accessible no-argument constructor; otherwise the
            // reflective error is rethrown as IllegalStateException naming the class.
            fragment = tab.type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make the tab's fragment " + tab.type.getName(), e);
        }
        // A tab added without arguments leaves the fragment's arguments unset.
        if (tab.args != null) {
            fragment.setArguments(tab.args);
        }
        if (fragment instanceof BaseFragment) {
            // Registration runs on each creation, so a page that is made again later is registered
            // again under the same id.
            host.registerFragment((BaseFragment) fragment, tab.id);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
