/*
 * Builds a plain list of the navigation items that belong to the group named in the fragment's
 * arguments, leaving out section headers, and sends a tapped row through NavigationManager. The
 * items and labels lists are filled together, so a row's position indexes its item. The list view
 * is both stored as rootView and returned.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.banking.bankinglibrary.model.JSON.navigation.item.Item;

import java.util.ArrayList;
import java.util.List;

import base.BankingFragment;
import navigation.NavigationManager;
import navigation.TransferFlow;

/** The features of one menu group (the MENU_GROUP argument); choosing one opens it. */
public class LandingPageFragment extends BankingFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments or no MENU_GROUP entry, group stays null, no item matches, and the
        // list is empty.
        String group = getArguments() != null ? getArguments().getString("MENU_GROUP") : null;
        List<Item> items = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (Item item : NavigationManager.INSTANCE.getNavigationItems()) {
            // Items of type SECTION are skipped, so every row leads to a destination. Calling
            // equals on group, which is checked non-null first, means an item with a null group
            // simply never matches.
            if (group != null && group.equals(item.getGroup()) && item.getType() != Item.Type.SECTION) {
                items.add(item);
                labels.add(item.fetchLabel());
            }
        }
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Labels and items were appended in the same loop, so the adapter position indexes
            // items directly; for example, the third row shown is items.get(2).
            Item item = items.get(position);
            // The item and the target that NavigationManager resolves for it both go into the
            // TransferFlow that navigate receives.
            NavigationManager.INSTANCE.navigate(new TransferFlow.Builder(requireActivity()).setItem(item)
                    .setTarget(NavigationManager.INSTANCE.resolveTarget(item)).build());
        });
        rootView = list;
        return list;
    }
}
