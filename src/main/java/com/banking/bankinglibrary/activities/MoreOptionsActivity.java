/*
 * Lists the navigation items whose group is "More", in the order the navigation manager returns
 * them. Tapping a row navigates, through a transfer flow, to the target the manager resolves for
 * that item.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.JSON.navigation.item.Item;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationManager;
import navigation.TransferFlow;

/** The pre-sign-in "More" features; choosing one opens it. */
public class MoreOptionsActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setActionBarTitle(getString(R.string.navigation_more));
        // The two lists are filled together, so a row's position in the adapter is also the index
        // of its item.
        List<Item> items = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (Item item : NavigationManager.INSTANCE.getNavigationItems()) {
            // Putting the constant first means an item with a null group is skipped rather than
            // throwing.
            if ("More".equals(item.getGroup())) {
                items.add(item);
                labels.add(item.fetchLabel());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The position comes from the adapter built over labels, so it always indexes the
            // matching item.
            Item item = items.get(position);
            NavigationManager.INSTANCE.navigate(new TransferFlow.Builder(this).setItem(item)
                    .setTarget(NavigationManager.INSTANCE.resolveTarget(item)).build());
        });
        setContentFromView(list, false);
    }
}
