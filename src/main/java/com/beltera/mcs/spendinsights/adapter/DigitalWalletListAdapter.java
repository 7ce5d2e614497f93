/*
 * ListView adapter for the digital wallet screen that shows one row per DigitalWalletModel. Each
 * row has a wallet logo, the card type and number, and a title that depends on whether the card
 * can still be added. setDigitalWalletModels replaces the list wholesale, and getCount, getItem
 * and getView read it. The inflater comes from the context given to the constructor.
 * visibleItemsCount is only stored and returned.
 */
package com.beltera.mcs.spendinsights.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;

import java.util.ArrayList;
import java.util.List;

public class DigitalWalletListAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        try {
            // If setDigitalWalletModels was given null, size throws, and the catch reports zero
            // rows.
            return digitalWalletModels.size();
        } catch (RuntimeException e) {

        }
        return 0;
    }

    public List<DigitalWalletModel> getDigitalWalletModels() {
        return digitalWalletModels;
    }

    private Context context;

    private LayoutInflater inflater;

    private int visibleItemsCount;

    /**
     * After setDigitalWalletModels this holds the caller's own list, not a copy, so the caller's
     * later edits appear on the next redraw.
     */
    private List digitalWalletModels = new ArrayList<DigitalWalletModel>();

    @Override
    public Object getItem(int i) {
        try {
            // An out-of-range index is caught and yields null.
            return digitalWalletModels.get(i);
        } catch (RuntimeException e) {

        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        List models = this.digitalWalletModels;
        String cardNumberText = "";
        int flag = Integer.parseInt("");
        TextView txtCardNumber = null;
        int modelStep;
        DigitalWalletModel digitalWalletModel;
        String numberText;
        if (flag != 0) {
            modelStep = 14;
            numberText = "";
            digitalWalletModel = null;
        } else {
            digitalWalletModel = (DigitalWalletModel) models.get(i);
            numberText = "";
            modelStep = 11;
        }
        LayoutInflater layoutInflater;
        if (modelStep != 0) {
            layoutInflater = this.inflater;
            numberText = "";
        } else {
            layoutInflater = null;
            digitalWalletModel = null;
        }
        int tagStep;
        View rowView;
        if (Integer.parseInt(numberText) != 0) {
            tagStep = 12;
            rowView = null;
        } else {
            // Inflating with a null root means the layout params of the row's root element are not
            // applied.
            rowView = layoutInflater.inflate(R.layout.row_transaction_digital_list, null);
            numberText = "";
            tagStep = 10;
        }
        if (tagStep != 0) {
            // The row is tagged with the PARAM_4 string resource.
            rowView.setTag(context.getString(R.string.PARAM_4));
            numberText = "";
        } else {
            rowView = null;
        }

        int iconFlag = Integer.parseInt(numberText);
        int arrowStep = 7;
        View merchant_icon;
        int iconStep;
        if (iconFlag != 0) {
            merchant_icon = null;
            iconStep = 7;
        } else {
            merchant_icon = rowView.findViewById(R.id.merchant_icon);
            iconStep = 4;
            numberText = "";
        }
        if (iconStep != 0) {
            ((ImageView) merchant_icon).setImageResource(R.drawable.card_google_pay_logo);
            numberText = "";
        }

        View foundView;
        if (Integer.parseInt(numberText) != 0) {
            arrowStep = 5;
            foundView = null;
        } else {
            foundView = rowView.findViewById(R.id.arrow_right_list_row);
            numberText = "";
        }
        ImageView imgRightArrow;
        if (arrowStep != 0) {
            imgRightArrow = (ImageView) foundView;
            foundView = rowView.findViewById(R.id.txtTitle);
            numberText = "";
        } else {
            imgRightArrow = null;
        }

        int titleStep;
        TextView digitalWalletTitle;
        if (Integer.parseInt(numberText) != 0) {
            titleStep = 9;
            digitalWalletTitle = null;
        } else {
            digitalWalletTitle = (TextView) foundView;
            // The title is first set to the provisioning prompt and then set again below from the
            // model.
            digitalWalletTitle.setText(context.getString(R.string.push_provisioning_google_pay));
            numberText = "";
            titleStep = 6;
        }

        View txtTxnTypeView;
        if (titleStep != 0) {
            txtTxnTypeView = rowView.findViewById(R.id.txtTxnType);
        } else {
            txtTxnTypeView = null;
            cardNumberText = numberText;
        }
        // txtCardNumber stays null unless this branch runs, and the next line uses it without a
        // check.
        if (Integer.parseInt(cardNumberText) == 0) {
            txtCardNumber = (TextView) txtTxnTypeView;
            txtCardNumber.setText(digitalWalletModel.getCrdTypeWithNo());
        }
        txtCardNumber.setVisibility(View.VISIBLE);
        // Cards that cannot be added get the "added" title and a hidden arrow; all others keep the
        // prompt and show the arrow.
        if (digitalWalletModel.isCardCanAddToPush() == false) {
            digitalWalletTitle.setText(context.getString(R.string.push_provisioning_added));

            imgRightArrow.setVisibility(View.GONE);
        } else {
            digitalWalletTitle.setText(context.getString(R.string.push_provisioning_google_pay));

            imgRightArrow.setVisibility(View.VISIBLE);
        }


        return rowView;
    }

    public int getVisibleItemsCount() {
        return visibleItemsCount;
    }

    public DigitalWalletListAdapter(Context context) {
        this.context = context;

        int serviceKey = StringDecoder.replace();
        // The LayoutInflater is fetched with getSystemService, using a service name produced by
        // the decoder.
        inflater = (LayoutInflater) context
                .getSystemService(StringDecoder.replace(serviceKey*3%serviceKey!=0?StringDecoder.substring(102, ""):"", 2961));
    }


    /**
     * Sets the digital wallet models.
     *
     * @param digitalWalletModels the digital wallet models
     */
    public void setDigitalWalletModels(final List<DigitalWalletModel> digitalWalletModels) {
        try {
            // The reference is stored as given; null is accepted and makes getCount return 0.
            this.digitalWalletModels = digitalWalletModels;
        } catch (RuntimeException e) {

        }

    }

    /**
     * Sets visible items count.
     *
     * @param visibleItemsCount the visible items count
     */
    public void setVisibleItemsCount(int visibleItemsCount) {
        try {
            this.visibleItemsCount = visibleItemsCount;
        } catch (RuntimeException e) {

        }

    }

}
