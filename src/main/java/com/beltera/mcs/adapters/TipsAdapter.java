/*
 * Binds a fixed list of Tip objects, given at construction, into a RecyclerView with one row_tip
 * layout per tip. Each row shows only its title and description, and no clicks are handled. The
 * list cannot be replaced, so changes show only if the caller edits that same list and notifies
 * the adapter.
 */
package com.beltera.mcs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.model.Tip;

import java.util.List;

/** The tips of the "tell me more" screen: each a title with its description. */
public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.TipHolder> {
    private final List<Tip> tips;

    public TipsAdapter(List<Tip> tips) {
        this.tips = tips;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return tips == null ? 0 : tips.size();
    }

    @Override
    public TipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used because the adapter keeps no context of its own.
        return new TipHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(TipHolder holder, int position) {
        Tip tip = tips.get(position);
        holder.title.setText(tip.getTitle());
        holder.description.setText(tip.getDescription());
    }

    static class TipHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;

        TipHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tip_title);
            description = itemView.findViewById(R.id.tip_description);
        }
    }
}
