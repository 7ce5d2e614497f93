/*
 * Shows a list of payment history records as expandable rows in a RecyclerView. The owner hands in
 * the list with setAccountData, and RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, which cast to and delegate to the typed overloads.
 * HistoryViewHolder.bindDataToView fills the summary labels and the detail sections, hiding any
 * whose field is empty. It also wires the row click to flip the toggle, and the toggle in turn
 * shows or hides the detail block. A tap on the cancel link is passed to the Context, which must
 * implement RowClickListener.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.RowClickListener;
import com.beltera.mcs.model.paymentpayoff.PaymentHistoryModel;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.views.paymentpayoff.support.PayoffViewSupport;
import com.beltera.mcs.views.transaction.TransactionUtils;

import java.util.List;

public class PaymentHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, null until setAccountData is called; getItemCount treats null as an empty
     * list.
     */
    private List<PaymentHistoryModel> models;
    /**
     * Used to inflate rows, resolve strings and format amounts, and is cast to RowClickListener
     * when cancel is tapped.
     */
    Context context;

    public PaymentHistoryAdapter(Context context){
        this.context = context;
    }

    /**
     * Returns the list size, or 0 while no list has been set, so RecyclerView draws nothing before
     * data arrives.
     */
    @Override
    public int getItemCount(){
        try {
            if (models == null) {
                return 0;
            }
            return models.size();
        }catch(ArrayIndexOutOfBoundsException e){
            return 0;
        }
    }

    /**
     * Every holder this adapter creates is a HistoryViewHolder, so the cast holds and binding goes
     * through the typed overload.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        try {
            onBindViewHolder((HistoryViewHolder) holder, position);
        }catch (ArrayIndexOutOfBoundsException e){
            // Eat this error.
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        try {
            return createHistoryViewHolder(parent, viewType);
        }catch (ArrayIndexOutOfBoundsException e){
            return null;
        }
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the caller has to notify
     * the adapter before the RecyclerView shows the new list.
     */
    public void setAccountData(List<PaymentHistoryModel> models){
        try {
            this.models = models;
        }catch (ArrayIndexOutOfBoundsException e){
            // Eat this error.
        }
    }


    /**
     * Looks up the model at the adapter position and lets the holder fill every view from it.
     */
    public void onBindViewHolder(HistoryViewHolder holder, int position){
        try {
            PaymentHistoryModel model = models.get(position);
            holder.bindDataToView(model);
        }catch (ArrayIndexOutOfBoundsException e){
            // Eat this error.
        }

    }



    /**
     * Inflates item_payment_history with attachToRoot false, because RecyclerView attaches the row
     * view itself.
     */
    public HistoryViewHolder createHistoryViewHolder(ViewGroup parent, int viewType){
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            return new HistoryViewHolder(inflater.inflate(R.layout.item_payment_history, parent, false));
        }catch (ArrayIndexOutOfBoundsException e){
            return null;
        }
    }

    /**
     * Caches every view of one row and rebinds them for each model, because RecyclerView reuses
     * holders across positions.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout parentContainer;
        private ImageView paymentTypeIcon;
        private TextView label1;
        private TextView label2;
        private TextView label3;
        private TextView label4;
        private ToggleButton toggle;

        /**
         * Block that holds the detail sections and the cancel link; it is shown or hidden as a
         * whole by the toggle.
         */
        private LinearLayout additionalDetails;

        /**
         * Each detail section is a container with its own label1/label2 pair, used as title and
         * value.
         */
        private LinearLayout typeOfPayment;
        private LinearLayout fiName;
        private LinearLayout accountName;
        private LinearLayout confirmationNumber;
        private LinearLayout cancelDate;
        private LinearLayout postedDate;
        private TextView cancelPayment;

        private TextView typeOfPaymentTitle;
        private TextView typeOfPaymentValue;

        private TextView fiNameTitle;
        private TextView fiNameValue;

        private TextView accountNameTitle;
        private TextView accountNameValue;

        private TextView confirmationNumberTitle;
        private TextView confirmationNumberValue;

        private TextView cancelDateTitle;
        private TextView cancelDateValue;

        private TextView postedDateTitle;
        private TextView postedDateValue;

        private HistoryViewHolder(View view){
            super(view);

            parentContainer = (LinearLayout)view.findViewById(R.id.parent_container);
            paymentTypeIcon = (ImageView) view.findViewById(R.id.payment_type_icon);

            label1 = (TextView) view.findViewById(R.id.label1);
            label2 = (TextView) view.findViewById(R.id.label2);
            label3 = (TextView) view.findViewById(R.id.label3);
            label4 = (TextView) view.findViewById(R.id.label4);

            toggle = (ToggleButton) view.findViewById(R.id.toggle);

            additionalDetails = (LinearLayout) view.findViewById(R.id.additional_details);
            typeOfPayment = (LinearLayout) view.findViewById(R.id.type_of_payment);
            fiName = (LinearLayout) view.findViewById(R.id.fi_name);
            accountName = (LinearLayout) view.findViewById(R.id.account_name);
            confirmationNumber = (LinearLayout) view.findViewById(R.id.confirmation_number);
            cancelDate = (LinearLayout) view.findViewById(R.id.cancel_date);
            postedDate = (LinearLayout) view.findViewById(R.id.posted_date);
            cancelPayment = (TextView) view.findViewById(R.id.cancel_payment);

            // Looking the ids up inside each container tells apart the six title/value pairs,
            // which all reuse the ids label1 and label2.
            typeOfPaymentTitle = (TextView)typeOfPayment.findViewById(R.id.label1);
            typeOfPaymentValue = (TextView)typeOfPayment.findViewById(R.id.label2);

            fiNameTitle = (TextView)fiName.findViewById(R.id.label1);
            fiNameValue = (TextView)fiName.findViewById(R.id.label2);

            accountNameTitle = (TextView)accountName.findViewById(R.id.label1);
            accountNameValue = (TextView)accountName.findViewById(R.id.label2);

            confirmationNumberTitle = (TextView)confirmationNumber.findViewById(R.id.label1);
            confirmationNumberValue = (TextView)confirmationNumber.findViewById(R.id.label2);

            cancelDateTitle = (TextView)cancelDate.findViewById(R.id.label1);
            cancelDateValue = (TextView)cancelDate.findViewById(R.id.label2);

            postedDateTitle = (TextView)postedDate.findViewById(R.id.label1);
            postedDateValue = (TextView)postedDate.findViewById(R.id.label2);

        }
        /**
         * Passes the clicked view and its model to the Context, which must implement
         * RowClickListener; any other Context type fails the cast with a ClassCastException.
         */
        private void notifyItemClicked(PaymentHistoryModel model, View view){
            try {
                ((RowClickListener) context).onItemClicked(view, model);
            }catch (ArrayIndexOutOfBoundsException e){
                // Eat this error.
            }

        }

        /**
         * Forwards the toggle's checked state, so checked hides the details and unchecked shows
         * them.
         */
        private void onToggleChanged(CompoundButton buttonView, boolean isChecked){
            try {
                setAdditionalDetailsVisible(isChecked);
            }catch (ArrayIndexOutOfBoundsException e){
                // Eat this error.
            }

        }

        /**
         * A tap anywhere on the row flips the toggle, and that runs the toggle listener, which
         * updates the details' visibility.
         */
        private void onRowClick(View view){
            try {
                toggle.toggle();
            }catch (ArrayIndexOutOfBoundsException e){
                // Eat this error.
            }

        }

        /**
         * True hides the detail block (GONE) and false shows it. For example, a toggle checked by
         * a row tap passes true, so the details collapse.
         */
        public void setAdditionalDetailsVisible(boolean isCollapsed){
            try {
                if (isCollapsed) {
                    additionalDetails.setVisibility(View.GONE);
                } else {
                    additionalDetails.setVisibility(View.VISIBLE);
                }
            }catch (ArrayIndexOutOfBoundsException e){
                // Eat this error.
            }

        }

        /**
         * Sets every view on each call, making both the visible and the gone branches, because a
         * recycled holder still carries the previous model's text and visibility. A null model
         * returns early and leaves the row as it was.
         */
        public void bindDataToView(PaymentHistoryModel model){
            if(model == null){
                return;
            }
            if(!TextUtils.isEmpty(model.getPaymentScheduledDate())){
                label1.setVisibility(View.VISIBLE);
                // The scheduled date string must parse as a long; a non-numeric value throws
                // NumberFormatException, which this method does not catch. The second argument is
                // taken from StringDecoder.
                label1.setText(OndotDateUtils.getDateStringByTimeZone(Long.parseLong(model.getPaymentScheduledDate()), StringDecoder.substring(255, ""), ""));
            }else{
                label1.setVisibility(View.GONE);
            }

            // The memo label stays visible even when empty; it is set to "" to clear stale text
            // from a recycled row.
            if(!TextUtils.isEmpty(model.getPaymentMemo())){
                label2.setText(model.getPaymentMemo());
            }else{
                label2.setText("");
            }

            // The amount is shown only when both the amount and the currency symbol are present;
            // TransactionUtils formats it into the label.
            if(!TextUtils.isEmpty(model.getPaymentAmount()) && !TextUtils.isEmpty(model.getCurrencySymbol())){
                label3.setVisibility(View.VISIBLE);
                TransactionUtils.setPaymentsTransactionAmount(context, label3, model.getPaymentAmount(), model.getCurrencySymbol());
            }else{
                label3.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(model.getPaymentStatus())){
                label4.setVisibility(View.VISIBLE);
                label4.setText(PayoffViewSupport.getDisplayableStatus(context, model.getPaymentStatus()));
            }else{
                label4.setVisibility(View.GONE);
            }

            // Every bind hides the type icon and shows the transaction type section, whatever the
            // model holds.
            paymentTypeIcon.setVisibility(View.GONE);
            typeOfPayment.setVisibility(View.VISIBLE);

            // Section titles are set on every bind, and each value section is hidden when its
            // field is empty.
            typeOfPaymentTitle.setText(R.string.app_transaction_type_text);
            typeOfPaymentValue.setText(PayoffViewSupport.getDisplayableTransactionType(context, model.getPaymentTransactionType()));

            fiNameTitle.setText(R.string.app_text_account_fi_name_label);
            if(!TextUtils.isEmpty(model.getFiName())){
                fiName.setVisibility(View.VISIBLE);
                fiNameValue.setText(model.getFiName());
            }else{
                fiName.setVisibility(View.GONE);
            }

            accountNameTitle.setText(R.string.app_text_payment_account_name);
            if(!TextUtils.isEmpty(model.getFundingAccountNickName())){
                accountName.setVisibility(View.VISIBLE);
                accountNameValue.setText(model.getFundingAccountNickName());
            }else{
                accountName.setVisibility(View.GONE);
            }

            confirmationNumberTitle.setText(R.string.app_text_confirmation_number);
            if(!TextUtils.isEmpty(model.getConfirmationNumber())){
                confirmationNumber.setVisibility(View.VISIBLE);
                confirmationNumberValue.setText(model.getConfirmationNumber());
            }else{
                confirmationNumber.setVisibility(View.GONE);
            }

            // The posted and cancel dates follow the same rule as the scheduled date: they are
            // shown only when present and must parse as a long.
            if(!TextUtils.isEmpty(model.getPaymentPostedDate())){
                postedDate.setVisibility(View.VISIBLE);
                postedDateTitle.setText(context.getString(R.string.app_text_payment_posted_date));
                postedDateValue.setText(OndotDateUtils.getDateStringByTimeZone(Long.parseLong(model.getPaymentPostedDate()), StringDecoder.substring(189, ""), ""));
            }else{
                postedDate.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(model.getPaymentCancelDate())){
                cancelDate.setVisibility(View.VISIBLE);
                cancelDateTitle.setText(context.getString(R.string.app_text_cancel_date));
                cancelDateValue.setText(OndotDateUtils.getDateStringByTimeZone(Long.parseLong(model.getPaymentCancelDate()), StringDecoder.substring(3, ""), ""));
            }else{
                cancelDate.setVisibility(View.GONE);
            }

            // For a cancellable payment, the cancel link is shown and the row starts expanded.
            if(model.isCancelPaymentAllowed()){
                cancelPayment.setVisibility(View.VISIBLE);
                // On a recycled holder, the listener from the previous bind is still attached, so
                // this call can trigger onToggleChanged(false), which also leaves the details
                // visible.
                toggle.setChecked(false);
                additionalDetails.setVisibility(View.VISIBLE);

                // The lambda captures this bind's model, so a later tap reports the payment that
                // is on screen now.
                cancelPayment.setOnClickListener((view)->{
                    notifyItemClicked(model, view);
                });
            }else{
                cancelPayment.setVisibility(View.GONE);
            }

            // Listeners are set again on each bind, which replaces the ones from the previous
            // model.
            toggle.setOnCheckedChangeListener((button, isChecked) -> {
                onToggleChanged(button, isChecked);
            });
            parentContainer.setOnClickListener((view) ->{
                onRowClick(view);
            });




        }

    }
}
