/*
 * Shows a list of Reason objects in a RecyclerView as one header row at adapter position 0,
 * followed by one radio-style row per reason. Adapter positions are one ahead of list indexes, and
 * toDataIndex converts between them. getItemViewType returns -1 for the header and 0 for rows, and
 * onCreateViewHolder uses that type to build the matching holder. Tapping a row clears the
 * selected flag on every reason, sets it on the tapped one, tells the listener and rebinds all
 * rows. The header text and bold flag are read only when the header is bound, so set them before
 * binding or refresh afterwards.
 */
package com.beltera.mcs.views.reportloststolen.reportlostreason;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.RadioListItem;

import java.util.List;

public class ReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String HEADING_NONE = "None";
    private boolean headerBold = false;
    private String headerText;

    /**
     * Raw list shared with callers of getReasonList and setReasonList, so each read casts its
     * entries to Reason.
     */
    private List reasons;
    private Context context;

    private ReasonSelectedListener listener;

    public ReasonAdapter(Context ctx, List<Reason> mReasonList) {
        context = ctx;
        reasons = mReasonList;
    }

    /**
     * Only valid for row positions; position 3 reads list index 2, while position 0 would ask for
     * index -1.
     */
    private Reason getReason(int adapterPosition) {
        return (Reason) reasons.get(toDataIndex(adapterPosition));
    }

    private int toDataIndex(int adapterPosition) {
        return adapterPosition - 1;
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, not even the header; four reasons yield five rows.
        return reasons.isEmpty() ? 0 : reasons.size() + 1;
    }

    /**
     * The position equal 0 corresponds to the header view and position bigger than 0 corresponds to the data items
     */
    @Override
    public int getItemViewType(int position) {
        return position != 0 ? 0 : -1;
    }

    public View getLayout(ViewGroup viewGroup, int viewType) {
        // The header is inflated unattached (attachToRoot false) so the RecyclerView can attach
        // it, while rows are RadioListItem views built in code.
        return viewType == -1 ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.radio_button_list_header, viewGroup, false) : new RadioListItem(viewGroup.getContext());
    }

    public List<Reason> getReasonList() {
        return reasons;
    }
    /**
     * Having no listener is allowed; the selection is then only shown in the list.
     */
    public void notifyItemSelected(Reason reason) {
        if (listener != null) listener.radioItemSelected(reason);
    }

    /**
     * Creates a new view holder
     * @param viewGroup Reference to parent group, which is typically a RecyclerView
     * @param viewType If it's -1 then the view holder will be the header, otherwise is regular view holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return viewType == -1 ? new ReportLostHeaderViewHolder(getLayout(viewGroup, viewType)) : new ReportLostViewHolder(getLayout(viewGroup, viewType));
    }

    /**
     * Binds the view holder with data according to position
     * @param view Reference for view holder
     * @param position Holder's position according to adapter
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        // The holder class decides the branch, matching the types created in onCreateViewHolder.
        if (view instanceof ReportLostHeaderViewHolder) {
            ReportLostHeaderViewHolder holder = (ReportLostHeaderViewHolder) view;
            ReportLostHeaderViewHolder.bind(holder);
        } else {
            ReportLostViewHolder holder = (ReportLostViewHolder) view;

            holder.getReasonName().setText(getReason(position).getReasonName());
            holder.getReasonName().setContentDescription(getReason(position).getReasonName());

            // A null or empty subtitle hides the second label. It must be hidden explicitly
            // because a recycled holder may still show the subtitle of a previous reason.
            if (!TextUtils.isEmpty(getReason(position).getReasonSubTitle())) {
                holder.getTextSubTitle().setVisibility(View.VISIBLE);
                holder.getTextSubTitle().setText(getReason(position).getReasonSubTitle());
                holder.getTextSubTitle().setContentDescription(getReason(position).getReasonName());
            } else {
                holder.getTextSubTitle().setVisibility(View.GONE);
            }
            // The spoken description gives a checked or unchecked prefix, then the adapter
            // position, which counts rows from 1 because the header is at 0, then getItemCount() -
            // 1 as the total. With four reasons the second row gets 2 and total 4.
            if (getReason(position).isReasonSelected()) {
                holder.getIsReasonSelected().setImageDrawable(context.getDrawable(R.drawable.ic_radio_on));
                holder.getIsReasonSelected()
                        .setContentDescription(new StringBuilder().append(context.getString(R.string.app_reason_checked_ada_text))
                                .append(StringDecoder.replace("?2", 177) + position).append(" ").append(context.getString(R.string.of_for_page_indicator))
                                .append(" ").append(getItemCount() - 1).append(context.getString(R.string.items_in_list_desc))
                                .toString());
            } else {
                holder.getIsReasonSelected().setImageDrawable(context.getDrawable(R.drawable.ic_radio_off));
                holder.getIsReasonSelected()
                        .setContentDescription(new StringBuilder().append(context.getString(R.string.app_reason_unchecked_ada_text))
                                .append(StringDecoder.replace("+&", 5) + position).append(" ").append(context.getString(R.string.of_for_page_indicator))
                                .append(" ").append(getItemCount() - 1)
                                .append(context.getString(R.string.items_in_list_desc))
                                .toString());
            }
        }
    }
    /**
     * Replaces the shared list and rebinds every row; an empty list also removes the header.
     */
    public void setReasonList(List<Reason> mReasonList) {
        reasons = mReasonList;
        notifyDataSetChanged();
    }
    public void setReasonSelectedListener(ReasonSelectedListener listener) {
        this.listener = listener;
    }

    public class ReportLostHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView header;

        public ReportLostHeaderViewHolder(View viewItem) {
            super(viewItem);
            header = viewItem.findViewById(R.id.textViewHeader);
        }

        public TextView getHeader() {
            return this.header;
        }

        /**
         * Reads the header text and bold flag from the outer adapter each time it runs, so later
         * setter calls show up on the next bind.
         */
        private void updateHeader() {
            // The header is hidden when its text is empty or matches the decoded value, ignoring
            // case, and shown again when a later bind finds a header text to display.
            if (!TextUtils.isEmpty(getHeaderText(ReasonAdapter.this)) && !getHeaderText(ReasonAdapter.this).equalsIgnoreCase(StringDecoder.replace("Mkkc", 3))) {
                header.setVisibility(View.VISIBLE);
                header.setText(getHeaderText(ReasonAdapter.this));
                header.setContentDescription(getHeaderText(ReasonAdapter.this));

                // Bold is only ever added here; a false flag leaves the current typeface
                // unchanged.
                if (isHeaderBold(ReasonAdapter.this)) {
                    getHeader().setTypeface(getHeader().getTypeface(), Typeface.BOLD);
                }
            } else {
                header.setVisibility(View.GONE);
            }
        }

        /**
         * Entry point used by onBindViewHolder for the header row.
         */
        public static void bind(ReportLostHeaderViewHolder holder) {
            holder.updateHeader();
        }
    }
    public class ReportLostViewHolder extends RecyclerView.ViewHolder {
        private TextView reasonName, textSubTitle;
        private ImageView selectionIcon;

        public ReportLostViewHolder(View view) {
            super(view);

             reasonName = view.findViewById(R.id.label1);
             textSubTitle = view.findViewById(R.id.label2);
             selectionIcon = view.findViewById(R.id.item_selection);

             reasonName.setVisibility(View.VISIBLE);
             // label2 is hidden here and shown again during binding when a subtitle exists; label3
             // and the edit-text area stay hidden for the holder's lifetime.
             setExtraViewsVisibility(view, View.GONE);

             // Set once per holder. The position is looked up at click time, so a recycled holder
             // acts on the row it currently shows.
             view.setOnClickListener(v -> selectReason(v));
        }

        /**
         * Sets the visibility of views that are not part of the base layout
         * @param view Reference to item base view
         * @param visibility View's visibility
         */
        private void setExtraViewsVisibility(View view, int visibility) {
            view.findViewById(R.id.label2).setVisibility(visibility);
            view.findViewById(R.id.label3).setVisibility(visibility);
            view.findViewById(R.id.layout_edit_text).setVisibility(visibility);
        }

        public ImageView getIsReasonSelected() {
            return selectionIcon;
        }

        public TextView getReasonName() {
            return reasonName;
        }

        public TextView getTextSubTitle() {
            return textSubTitle;
        }

        private void selectReason(View view) {
            // The holder may have no position during layout changes or after removal; such taps
            // are ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Reason selectedReason = getReasonAt(ReasonAdapter.this, getAdapterPosition());
            // Tapping the already selected reason does nothing and sends no callback, so a
            // selection cannot be turned off by tapping it.
            if(!selectedReason.isReasonSelected()){
                // Clearing every flag first keeps at most one reason selected at a time.
                for(int i = 0; i<getReasons(ReasonAdapter.this).size();i++){
                    ((Reason) getReasons(ReasonAdapter.this).get(i)).setReasonSelected(false);
                }
                selectedReason.setReasonSelected(true);
                notifyItemSelected(selectedReason);
                // A full refresh is needed because the previously selected row's position is not
                // tracked, and its icon and description must change too.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Static accessors let the inner holders reach adapter state through an explicit adapter
     * argument.
     */
    public static List getReasons(ReasonAdapter x) {
        return x.reasons;
    }

    public static String getHeaderText(ReasonAdapter x) {
        return x.headerText;
    }

    public static boolean isHeaderBold(ReasonAdapter x) {
        return x.headerBold;
    }

    public void setHeaderText(String text){
        headerText = text;
    }

    public void setHeaderTheme(boolean bold) {
        headerBold = bold;
    }

    /**
     * Takes an adapter position, applying the same offset as getReason.
     */
    public static Reason getReasonAt(ReasonAdapter x, int adapterPosition) {
        return x.getReason(adapterPosition);
    }

    /**
     * Called only when a different reason becomes selected, after the flags are updated and before
     * the list is rebound.
     */
    public interface ReasonSelectedListener {
        void radioItemSelected(Reason reason);
    }
}
