/*
 * Lists password guideline rows in a RecyclerView. The caller hands the adapter a list of
 * GuideLine items through setGuideLines, and the item count stays zero until then. Each row is
 * inflated from item_pwd_guideline, and the holder's bindDataToView sets its icon, bottom line,
 * text and accessibility descriptions from the GuideLine.
 */
package com.beltera.mcs.views.usermgmt;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;

import java.util.List;

public class PwdGuideLinesAdapter extends RecyclerView.Adapter<PwdGuideLinesAdapter.PwdGuideLineViewHolder> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    Context context;
    /**
     * Stays null until setGuideLines is called. It holds the caller's own list, not a copy.
     */
    private List<GuideLine> guideLines;

    public PwdGuideLinesAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list counts as zero rows, so nothing is bound before data arrives.
     */
    @Override
    public int getItemCount() {
        try {
            return guideLines == null ? 0 : guideLines.size();
        } catch (ArrayIndexOutOfBoundsException e) {

            return 0;
        }
    }

    public List<GuideLine> getGuideLines() {
        return guideLines;
    }

    public void setGuideLines(List<GuideLine> guideLines) {
        try {
            this.guideLines = guideLines;
        } catch (ArrayIndexOutOfBoundsException e) {

        }
    }

    /**
     * The position indexes straight into guideLines, which is non-null whenever getItemCount is
     * above zero.
     */
    @Override
    public void onBindViewHolder(@NonNull PwdGuideLineViewHolder holder, int position) {
        try {
            holder.bindDataToView(guideLines.get(position));
        } catch (ArrayIndexOutOfBoundsException e) {

        }
    }

    @NonNull
    @Override
    public PwdGuideLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return new PwdGuideLineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pwd_guideline, parent, false));
        } catch (ArrayIndexOutOfBoundsException e) {

            return null;
        }
    }

    public static class PwdGuideLineViewHolder extends RecyclerView.ViewHolder {

        private final TextView label;
        private final View bottomLine;

        public PwdGuideLineViewHolder(@NonNull View view) {
            super(view);
            label = view.findViewById(R.id.guideline_text);
            bottomLine = view.findViewById(R.id.guideline_bottom_line);
        }

        /**
         * Rows are recycled, so stale state is reset first. On API 30 and above the state
         * description is cleared, and a non-selectable row loses its icon and bottom line. For
         * example, a selectable row whose regex is satisfied ends with a tick, a visible line and
         * the matched state description.
         */
        public void bindDataToView(GuideLine line) {
            if (!line.isSelectable()) {
                // Both conditional arguments evaluate to 0, and 0 means no drawable, so the start
                // and top icons are removed.
                label.setCompoundDrawablesWithIntrinsicBounds(Integer.parseInt("0") != 0 ? 1 : 0, Integer.parseInt("0") != 0 ? 1 : 0, 0, 0);
                bottomLine.setVisibility(View.GONE);
            }
            // setStateDescription exists only from API 30 (R), which is why each call to it is
            // guarded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                label.setStateDescription(null);
            }

            if (line.isSelectable()) {
                bottomLine.setVisibility(View.VISIBLE);
                if (line.isRegexSatisfied()) {
                    label.setCompoundDrawablesWithIntrinsicBounds(Integer.parseInt("0") != 0 ? 1 : R.drawable.ic_icon_tick, Integer.parseInt("0") != 0 ? 1 : 0, 0, 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        label.setStateDescription((Integer.parseInt("0") != 0 ? null : label.getContext()).getString(R.string.app_text_matched_desc));
                    }
                } else {
                    label.setCompoundDrawablesWithIntrinsicBounds(Integer.parseInt("0") != 0 ? 1 : R.drawable.ic_icon_wrong, Integer.parseInt("0") != 0 ? 1 : 0, 0, 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        label.setStateDescription(label.getContext().getString(R.string.app_text_unmatched_desc));
                    }
                }
            }

            // A line with no regex gets a content description of its display label, a space, then
            // the heading string. Other lines have it cleared so a recycled row does not keep an
            // old description.
            if (line.getRegex() == null) {
                label.setContentDescription((Integer.parseInt("0") != 0 ? null : new StringBuilder())
                        .append(Integer.parseInt("0") != 0 ? null : line.getDisplayLabel())
                        .append(" ")
                        .append((Integer.parseInt("0") != 0 ? null : label.getContext()).getString(R.string.heading))
                        .toString());
            } else {
                label.setContentDescription(null);
            }
            label.setText(line.getDisplayLabel());
        }
    }
}
