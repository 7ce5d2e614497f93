/*
 * Lists statements in a RecyclerView, one row per StatementList showing its title. The list comes
 * in through the constructor or setStatements, and setStatements also refreshes the view. Each
 * StatementListHolder sets its click handler once, in its constructor. At click time the handler
 * reads the adapter's current list and listener, so a list or listener set later is still used. A
 * click with no listener set does nothing.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.data.model.StatementList;
import com.beltera.mcs.views.statements.StatementListActivity;

import java.util.List;

public class StatementListAdapter extends RecyclerView.Adapter {

    /**
     * The rows shown; a null list makes getItemCount return 0 through the caught
     * NullPointerException.
     */
    private List<StatementList> statements;
    /**
     * Optional; while null, row clicks are ignored.
     */
    private StatementListActivity.OnItemClickListener itemClickListener;
    Context context;

    public StatementListAdapter(Context context, List<StatementList> statements) {
        this.context = context;
        this.statements = statements;
    }

    @Override
    public int getItemCount() {
        try {
            return statements.size();
        } catch (NullPointerException e) {
            // Eat this error.
        }
        return 0;
    }

    /**
     * Every holder this adapter creates is a StatementListHolder, so the cast holds and binding
     * goes through the typed overload.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            onBindViewHolder((StatementListHolder) holder, position);
        } catch (NullPointerException e) {
            // Eat this error.
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createStatementListHolder(parent, viewType);
        } catch (NullPointerException e) {
            // Eat this error.
        }
        return null;
    }

    /**
     * Takes effect for rows that already exist, because holders read this field only when a click
     * happens.
     */
    public void setOnItemClick(StatementListActivity.OnItemClickListener itemClickListener){
        try {
            this.itemClickListener = itemClickListener;
        } catch (NullPointerException e) {
            // Eat this error.
        }
    }

    public void onBindViewHolder(StatementListHolder holder, int position) {
        try {
            holder.bindData(position);
        } catch (NullPointerException e) {
            // Eat this error.
        }
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row rebinds from the new
     * data.
     */
    public void setStatements(List<StatementList> statements) {
        try {
            this.statements = statements;
            notifyDataSetChanged();
        } catch (NullPointerException e) {
            // Eat this error.
        }
    }

    /**
     * Inflates row_statement_list with attachToRoot false, because RecyclerView attaches the row
     * itself.
     */
    public StatementListHolder createStatementListHolder(ViewGroup parent, int viewType) {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            return new StatementListHolder(inflater.inflate(R.layout.row_statement_list, parent, false));
        } catch (NullPointerException e) {
            // Eat this error.
        }
        return null;
    }

    public class StatementListHolder extends RecyclerView.ViewHolder {
        private final TextView statementDateView;


        /**
         * The click handler is set here, once per holder, instead of on every bind; it resolves
         * the item only when the row is clicked.
         */
        public StatementListHolder(View itemView) {
            super(itemView);
            this.statementDateView = (TextView) itemView.findViewById(R.id.statement_date);
            itemView.setOnClickListener((view) -> {
                onRowClick(view);
            });
        }

        /**
         * getAdapterPosition gives the holder's current position in the adapter, so the listener
         * receives the statement shown in that row at click time.
         */
        private void onRowClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(statements.get(getAdapterPosition()));
            }
        }

        /**
         * Reads the title from the adapter's current list at the bound position.
         */
        public void bindData(int position) {
            statementDateView.setText(statements.get(position).getStatementTitle());
        }
    }
}
