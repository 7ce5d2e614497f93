/*
 * Adapter for a list of alert types. submitList copies the given types into its own list and
 * redraws every row. Each row is inflated from item_extended_alert and bound to its type and
 * position. Every holder gets the one ItemListener passed to the constructor.
 */
package com.beltera.mcs.views.additionalalerts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.model.AlertCategory;
import com.beltera.mcs.model.AlertType;

import java.util.ArrayList;
import java.util.List;

public class AdditionalAlertsAdapter extends RecyclerView.Adapter<AlertCategoryViewHolder> {

    public interface ItemListener {

        void onChanged(int position);

        void onItemClicked(int position);

        void onNumberSelection(int position, int number);

    }

    /**
     * Rows are backed by this list, and its size is the item count, so the positions that holders
     * report index into it.
     */
    private final List<AlertType> alertTypes = new ArrayList<>();
    private final List<AlertCategory> alertCategories = new ArrayList<>();
    private final ItemListener itemListener;

    public AdditionalAlertsAdapter(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    private AlertType getAlertType(final int position) {
        return alertTypes.get(position);
    }

    /**
     * Copies the elements, so later changes to the caller's list don't show until submitList is
     * called again.
     */
    public void submitList(final List<AlertType> list) {
        alertTypes.clear();
        alertTypes.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AlertCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_extended_alert, parent, false);
        return new AlertCategoryViewHolder(view, itemListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AlertCategoryViewHolder holder, int position) {
        AlertType alertType = getAlertType(position);
        holder.bind(alertType, position);
    }

    @Override
    public int getItemCount() {
        return alertTypes.size();
    }

    /**
     * Replaces the category stored at position and redraws only that row; the position must
     * already exist in alertCategories, or set throws.
     */
    public void updateItem(final AlertCategory alertCategory, final int position) {
        alertCategories.set(position, alertCategory);
        notifyItemChanged(position);
    }

}
