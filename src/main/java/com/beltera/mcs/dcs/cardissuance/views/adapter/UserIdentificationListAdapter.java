/*
 * Lists user names as single-choice radio buttons in a RecyclerView. The adapter keeps the picked
 * row's position itself. A click on a row's button stores that position, reports it to the
 * listener and redraws every row so only the picked one stays checked.
 */
package com.beltera.mcs.dcs.cardissuance.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;

import java.util.List;

/**
 * The users the new card may be for, one radio button each; the listener hears the one picked.
 */
public class UserIdentificationListAdapter extends RecyclerView.Adapter<UserIdentificationListAdapter.UserHolder> {

    public interface OnUserSelected {
        void onUserSelected(int selectedIndex);
    }

    private final List<String> users;
    private final OnUserSelected listener;
    /**
     * -1 means nothing is picked, so no row is checked until the first click.
     */
    private int selectedPosition = -1;

    public UserIdentificationListAdapter(List<String> users, OnUserSelected listener) {
        this.users = users;
        this.listener = listener;
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tenure_channel_list, parent, false));
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        holder.radioButton.setText(users.get(position));
        holder.radioButton.setChecked(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder never reads it.
        return users == null ? 0 : users.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class UserHolder extends RecyclerView.ViewHolder {

        final AppCompatRadioButton radioButton;

        UserHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.option_selection);
            radioButton.setOnClickListener(v -> {
                // getAdapterPosition gives the row's position at click time, not the position it
                // was bound at.
                selectedPosition = getAdapterPosition();
                listener.onUserSelected(selectedPosition);
                // Rebinding every row unchecks the button picked before, since each bind checks
                // only the row equal to selectedPosition.
                notifyDataSetChanged();
            });
        }
    }
}
