/*
 * Pages the tabs of a card's controls and alerts screen. submitList swaps in a new tab list and
 * tells the pager only what changed. Each page is a ControlsAlertsFragment made for its tab's
 * type, and that type's ordinal serves as the page id.
 */
package com.beltera.mcs.views.controlsalerts;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.beltera.mcs.views.controlsalerts.model.ControlAlertTab;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the controls and alerts screen of a card, each a {@link ControlsAlertsFragment}.
 */
public class ControlsAlertsPagerAdapter extends FragmentStateAdapter {

    private final String cardId;
    /**
     * Replaced as a whole by submitList, never changed in place.
     */
    private List<ControlAlertTab> alertTabList = new ArrayList<>();

    public ControlsAlertsPagerAdapter(@NonNull FragmentActivity activity, String cardId) {
        super(activity);
        this.cardId = cardId;
    }

    public List<ControlAlertTab> getAlertTabList() {
        return alertTabList;
    }

    /** Shows the tabs, updating only those that changed. */
    public void submitList(List<ControlAlertTab> tabs) {
        // A copy, so later changes to the caller's list do not reach the pager; null counts as no
        // tabs.
        List<ControlAlertTab> newList = tabs != null ? new ArrayList<>(tabs) : new ArrayList<>();
        // The diff is taken against the old list before the swap, and dispatched after it, so the
        // counts match the new list when the updates arrive.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ControlAlertDiffUtilCallback(alertTabList, newList));
        alertTabList = newList;
        diff.dispatchUpdatesTo(this);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return ControlsAlertsFragment.newInstance(alertTabList.get(position).getType());
    }

    @Override
    public int getItemCount() {
        return alertTabList.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the tab type's ordinal, so CONTROL is 0 and ALERT is 1. A tab keeps its id when it
        // moves, and so keeps its fragment.
        return alertTabList.get(position).getType().ordinal();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Must agree with getItemId; the pager uses it to decide which kept fragments to remove.
        for (ControlAlertTab tab : alertTabList) {
            if (tab.getType().ordinal() == itemId) {
                return true;
            }
        }
        return false;
    }
}
