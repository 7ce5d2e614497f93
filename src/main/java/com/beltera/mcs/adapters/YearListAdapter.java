/*
 * Shows statement years as strings in a RecyclerView and marks the row whose text equals
 * selectedYear. Taps are reported as the year string through StatementListActivity's
 * OnYearClickListener, not as positions. setYearList redraws at once, while setSelectedYear waits
 * for the next bind. Each holder sets its click listener once, when it is created.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.views.statements.StatementListActivity;

import java.util.List;

/** The years a card's statements fall in, in a row; the chosen year is marked and a tap chooses another. */
public class YearListAdapter extends RecyclerView.Adapter<YearListAdapter.YearHolder> {

    private final Context context;
    private List<String> years;
    private String selectedYear;
    private StatementListActivity.OnYearClickListener itemClickListener;

    public YearListAdapter(Context context, List<String> years) {
        this.context = context;
        this.years = years;
    }

    public void setYearList(List<String> years) {
        this.years = years;
        // The whole list may differ, so every row is rebound.
        notifyDataSetChanged();
    }

    public void setSelectedYear(String selectedYear) {
        // Nothing is redrawn here. The mark moves only when rows are next bound, so the caller
        // must notify afterwards.
        this.selectedYear = selectedYear;
    }

    public void setOnItemClick(StatementListActivity.OnYearClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return years == null ? 0 : years.size();
    }

    @Override
    public YearHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YearHolder(LayoutInflater.from(context).inflate(R.layout.row_year_list, parent, false));
    }

    @Override
    public void onBindViewHolder(YearHolder holder, int position) {
        String year = years.get(position);
        holder.yearView.setText(year);
        // setSelected drives the row's selected state for state-list drawables and colours. A null
        // selectedYear marks no row, because equals(null) is false.
        holder.yearView.setSelected(year.equals(selectedYear));
    }

    /**
     * It is an inner class, not static, so its click listener can read the adapter's current years
     * and itemClickListener.
     */
    public class YearHolder extends RecyclerView.ViewHolder {
        final TextView yearView;

        public YearHolder(View itemView) {
            super(itemView);
            yearView = itemView.findViewById(R.id.statement_year);
            itemView.setOnClickListener(view -> {
                // The position is read at tap time because the holder is reused for other years.
                // NO_POSITION, given while the row is being removed or rebound, is skipped.
                int position = getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onYearClicked(years.get(position));
                }
            });
        }
    }
}
