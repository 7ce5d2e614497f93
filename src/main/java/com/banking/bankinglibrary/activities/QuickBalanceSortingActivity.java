/*
 * Hosts the quick balance account order screen and its single action bar button. The button reads
 * the sorting fragment's editing flag to label itself Edit or Done; a tap flips that flag through
 * the fragment and rebuilds the menu so the label follows.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.QuickBalanceSortingFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * The order of the quick balance accounts (QuickBalanceSortingFragment), as quick access opens it.
 * Edit lets the user drag and switch off accounts; Done saves the order.
 */
public class QuickBalanceSortingActivity extends IFSActivityController {

    /**
     * Item id of the Edit/Done button, matched again in onOptionsItemSelected.
     */
    public static final int MENU_EDIT = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        actionBarWrapper.setTitle(getString(R.string.qb_account_order_label));
        inflateWithFragmentIds(R.layout.qb_sorting_activity, new int[] { R.id.fragment_qb_sorting });
    }

    /**
     * Looks the fragment up by its layout id on every call, so it can be null before the layout
     * holds it.
     */
    public QuickBalanceSortingFragment getSortingFragment() {
        return (QuickBalanceSortingFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_qb_sorting);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        QuickBalanceSortingFragment fragment = getSortingFragment();
        // With no fragment yet, the button shows Edit.
        boolean editing = fragment != null && fragment.editing;
        menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, editing ? R.string.qb_sorting_done : R.string.qb_sorting_edit)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        QuickBalanceSortingFragment fragment = getSortingFragment();
        if (item.getItemId() == MENU_EDIT && fragment != null) {
            fragment.onEditingChanged(!fragment.editing, true);
            // Rebuilds the menu so onCreateOptionsMenu reads the flipped flag; after a tap on
            // Edit, for example, the button reads Done.
            invalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
