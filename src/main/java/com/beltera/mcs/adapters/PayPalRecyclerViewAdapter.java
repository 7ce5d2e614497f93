/*
 * Shows a list of PayPal accounts, one row per email, each with a chevron and a remove button that
 * stays hidden until the row is selected. Tapping a row selects it and clears the selected flag on
 * every other account, or deselects it if it is already open. The adapter then redraws all rows,
 * so each row's look comes from the selected flag stored on its PayPalAccount. Tapping remove
 * passes the row's position to the PayPalListener, which must be set through setClickListener
 * first.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.PayPalListener;
import com.beltera.mcs.model.PayPalAccount;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.List;

public class PayPalRecyclerViewAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw list of PayPalAccount items; the selected flag on each item is the only selection state,
     * written in toggleSelection and read in onBindViewHolder.
     */
    private List accounts;
    /**
     * Stays null until setClickListener is called; until then remove clicks do nothing.
     */
    private PayPalListener clickListener;

    public PayPalRecyclerViewAdapter(Context context, List<PayPalAccount> accounts) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.accounts = accounts;
    }

    public PayPalViewHolder createPayPalViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.paypal_registered_email_list_item, parent, false);
        return new PayPalViewHolder(view);
    }

    /**
     * Reads the account at position from accounts, so the list must hold at least position + 1
     * entries.
     */
    public void onBindViewHolder(PayPalViewHolder holder, int position) {
        String email = ((PayPalAccount)this.accounts.get(position)).getEmail();
        holder.emailText.setText(email);

        String accountEmail = ((PayPalAccount) this.accounts.get(position)).getEmail();

        // Only put a content description on the email row if the email could be split
        if (accountEmail != null && !TextUtils.isEmpty(accountEmail)) {
            String[] emailSplit = accountEmail.split("");
            if (emailSplit != null && emailSplit.length > 0) {
                String firstLetter = emailSplit[0].substring(0, 1);
                if (firstLetter != null && emailSplit[1] != null) {

                    // Content description for accessibility-enabled devices
                    holder.emailRow.setContentDescription(
                            new StringBuilder()
                                    .append(context.getString(R.string.accessibility_read_email_prefix))
                                    .append(firstLetter.toUpperCase())
                                    .append(StringDecoder.replace("", 5))
                                    .append(emailSplit[1])
                                    .toString());
                }
            }
        }

        // Define icon for selection state relative to whether the view is
        // selected or not
        if(((PayPalAccount) this.accounts.get(position)).isSelected()){

            // Change image to up chevron
            holder.chevronIcon.setImageResource(R.drawable.ic_chevron_up);

            // Show the remove button
            holder.removeRow.setVisibility(View.VISIBLE);
        }else{

            // change image to down chevron
            holder.chevronIcon.setImageResource(R.drawable.ic_chevron_down);


            // Hide the remove button
            holder.removeRow.setVisibility(View.GONE);
        }

        // The position is fixed when the row is bound; each selection change calls
        // notifyDataSetChanged, which rebinds the rows and sets this listener again with a current
        // position.
        holder.removeButtonText.setOnClickListener((View v) -> {

            handleRemoveClick(position, v);

        });
    }

    private void handleRemoveClick(int position, View v) {

        try {

            dispatchRemoveClick(position);

        }catch(NullPointerException e){ }

    }

    /**
     * A NullPointerException here, as from a null clickListener, is caught and the click is
     * dropped.
     */
    private void dispatchRemoveClick(int position) {

        try{

            clickListener.onRemoveClick(position);

        }catch(NullPointerException e){ }

    }

    /**
     * Returns 0 when accounts is null rather than throwing.
     */
    @Override
    public int getItemCount() {

        try{

            return this.accounts.size();

        }catch(NullPointerException e){
            return 0;
        }

    }

    /**
     * Swaps in the new list reference and redraws every row; selection comes from the flags
     * already on the new accounts.
     */
    public void addItems(List<PayPalAccount> accounts){

        try {

            this.accounts = accounts;
            this.notifyDataSetChanged();

        }catch(NullPointerException e){ }

    }

    public void setClickListener(PayPalListener listener){

        try {

            this.clickListener = listener;

        }catch(NullPointerException e){ }

    }

    /**
     * RecyclerView calls this raw-typed override; it casts to PayPalViewHolder, the type
     * onCreateViewHolder builds, and forwards to the typed bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        try{

            onBindViewHolder((PayPalViewHolder) holder, position);

        }catch(NullPointerException e){ }
    }

    /**
     * Delegates to createPayPalViewHolder, which inflates one email row per holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        try{

            return createPayPalViewHolder(parent, viewType);

        }catch(NullPointerException e){
            return null;
        }
    }

    public class PayPalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout emailRow;
        TextView emailText;
        ImageView chevronIcon;
        LinearLayout removeRow;
        TextView removeButtonText;

        /**
         * Looks up the child views of the inflated row layout and makes a tap on the email row
         * toggle its selection.
         */
        public PayPalViewHolder(View itemView){

            super(itemView);

            // Initialize the object with the ids
            emailRow = itemView.findViewById(R.id.paypal_email_row);
            emailText = itemView.findViewById(R.id.paypal_email_text);
            removeRow = itemView.findViewById(R.id.paypal_remove_row);
            removeButtonText = itemView.findViewById(R.id.paypal_remove_button_text);
            chevronIcon = itemView.findViewById(R.id.chevron_icon_for_paypal_email);

            emailRow.setOnClickListener((View v) -> {

                toggleSelection(v);

            });

        }

        /**
         * Treats a visible remove row as selected: tapping it deselects only this account,
         * otherwise every flag is cleared and this one set, so at most one account ends up
         * selected. E.g. tapping row 2 while row 0 is open sets row 0 false and row 2 true.
         */
        private void toggleSelection(View v) {

            // If the remove row is visible
            if(removeRow.getVisibility() == View.VISIBLE){

                // Set the item as not selected
                ((PayPalAccount) accounts.get(getAdapterPosition())).setSelected(false);

            }else {

                // Set all items to false
                for (Object accountRow : accounts){

                    ((PayPalAccount)accountRow).setSelected(false);

                }

                // Set the item as selected
                ((PayPalAccount) accounts.get(getAdapterPosition())).setSelected(true);

            }

            // Refresh the recycler view
            notifyDataSetChanged();

            // If we are in accessibility mode
            if(OnDotAppUtils.isAccessibilityOn(context)){

                // With accessibility on, a focus event is sent for the tapped row and the row is
                // made focusable, so it can hold accessibility focus after the full refresh.
                OnDotAppUtils.sendAccessibilityEvent(emailRow, AccessibilityEvent.TYPE_VIEW_FOCUSED);
                emailRow.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                emailRow.setFocusable(true);
                emailRow.setFocusableInTouchMode(true);

            }
        }

        @Override
        public void onClick(View v) {
        }
    }
}
