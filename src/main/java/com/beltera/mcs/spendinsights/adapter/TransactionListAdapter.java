/*
 * Supplies the rows of an Android list of card transactions. getView builds a TransactionView for
 * a position and binds into it the merchant title, the date and card label, the alert status and
 * the amount, using private helpers. It then hands the merchant icon to loadMerchantLogo, which
 * may fetch a remote logo with Picasso. The transaction list is the state they share:
 * updateListItem swaps it and signals the change. The icon's ShimmerFrameLayout is started in
 * getView and stopped either in loadMerchantLogo or in the Picasso callback, so that order of
 * calls matters.
 */
package com.beltera.mcs.spendinsights.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import text.TextNormalizer;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.TransactionView;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.views.transaction.TransactionUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;

public class TransactionListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list whose elements are cast to OndotTransaction in getView. It is held by reference,
     * not copied, and updateListItem can replace it with null.
     */
    private List transactions;
    private LayoutInflater inflater;

    public TransactionListAdapter(Context context, List<OndotTransaction> transactions) {
        this.context = context;
        this.transactions = transactions;
        // The name passed to getSystemService comes from StringDecoder.replace with argument 4.
        // This key decides whether its input is the empty string or a substring from the other
        // StringDecoder class.
        int key = StringDecoder.replace();
        this.inflater = (LayoutInflater) context.getSystemService(StringDecoder.replace(key * 5 % key == 0
                ? ""
                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(55, ""), 4));
    }

    @Override
    public int getCount() {
        // A null list makes size() throw NullPointerException, which is turned into a count of 0,
        // so the list shows no rows instead of failing.
        try {
            return this.transactions.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Same null handling as getCount. An out-of-range position on a non-null list still throws
        // IndexOutOfBoundsException from the List.
        try {
            return this.transactions.get(position);
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id of 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        List items = this.transactions;
        String lastFlag = "";
        int guard = Integer.parseInt("");
        int iconStep = 13;
        TransactionListAdapter adapter = null;
        int itemStep;
        OndotTransaction item;
        String flag;
        if (guard != 0) {
            flag = "";
            itemStep = 13;
            item = null;
        } else {
            item = (OndotTransaction) items.get(position);
            itemStep = 10;
            flag = "";
        }
        View transactionView;
        if (itemStep != 0) {
            // A new TransactionView is built for the row on this path; convertView is not
            // consulted.
            transactionView = new TransactionView(context);
            flag = "";
        } else {
            item = null;
            transactionView = null;
        }
        int tagGuard = Integer.parseInt(flag);
        int logoStep = 9;
        int tagStep;
        if (tagGuard != 0) {
            tagStep = 10;
            transactionView = null;
        } else {
            // Tags the row with the PARAM_2 string resource.
            transactionView.setTag(context.getString(R.string.PARAM_2));
            flag = "";
            tagStep = 9;
        }
        View found;
        if (tagStep != 0) {
            // The layout inside TransactionView must contain these ids; otherwise found is null
            // and the casts and calls below fail.
            found = transactionView.findViewById(R.id.shimmer_icon_container);
            flag = "";
        } else {
            found = null;
        }
        ShimmerFrameLayout merchantIconContainer;
        if (Integer.parseInt(flag) != 0) {
            iconStep = 10;
            merchantIconContainer = null;
        } else {
            merchantIconContainer = (ShimmerFrameLayout) found;
            found = transactionView.findViewById(R.id.merchant_icon);
            flag = "";
        }
        ImageView merchantIcon;
        TransactionListAdapter owner;
        if (iconStep != 0) {
            merchantIcon = (ImageView) found;
            owner = this;
            flag = "";
        } else {
            owner = null;
            merchantIcon = null;
        }
        int logoLookupStep;
        String merchantType;
        Context logoContext;
        if (Integer.parseInt(flag) != 0) {
            logoLookupStep = 12;
            merchantType = null;
            logoContext = null;
        } else {
            logoContext = owner.context;
            // owner is this on the iconStep path, so logoContext is this adapter's context.
            merchantType = item.getMerchantType();
            logoLookupStep = 7;
            flag = "";
        }
        Drawable image;
        if (logoLookupStep != 0) {
            // A local drawable is chosen from the merchant type and the transaction type. It is
            // shown at once and later passed to loadMerchantLogo as the Picasso placeholder, so
            // the icon is never empty while a URL loads.
            image = OnDotAppUtils.getMerchantLogo(logoContext, merchantType, item.gettranType());
            flag = "";
        } else {
            image = null;
        }
        if (Integer.parseInt(flag) != 0) {
            image = null;
        } else {
            merchantIcon.setImageDrawable(image);
            logoStep = 5;
            flag = "";
        }
        if (logoStep != 0) {
            // The shimmer must be running before loadMerchantLogo, since that method and the
            // Picasso callback stop it; onSuccess only acts if isShimmerStarted.
            merchantIconContainer.startShimmer();
            adapter = this;
            flag = "";
        }
        int titleStep;
        if (Integer.parseInt(flag) != 0) {
            titleStep = 11;
        } else {
            // adapter is assigned this only in the logoStep branch, which is the branch that makes
            // this call reachable.
            adapter.bindTitle(item, transactionView);
            titleStep = 14;
            flag = "";
        }
        if (titleStep != 0) {
            this.bindDateAndCardType(item, transactionView);
        } else {
            lastFlag = flag;
        }
        // lastFlag changes from its initial value only when titleStep is zero, so on the main path
        // bindStatus runs after the date binding.
        if (Integer.parseInt(lastFlag) == 0) {
            this.bindStatus(item, transactionView);
        }
        // bindAmount and loadMerchantLogo are not guarded, so they run on every path that reaches
        // here.
        this.bindAmount(item, transactionView);
        this.loadMerchantLogo(item, merchantIconContainer, merchantIcon, image);
        return transactionView;
    }

    /**
     * Replaces the list reference and asks the view to re-query getCount and getView. A null list
     * is accepted, and getCount then reports 0. A NullPointerException thrown while notifying is
     * caught and ignored.
     */
    public void updateListItem(List<OndotTransaction> transaction) {
        try {
            this.transactions = transaction;
            this.notifyDataSetChanged();
        } catch (NullPointerException e) {
        }
    }

    /**
     * Writes the amount with its currency through TransactionUtils, then reformats the displayed
     * text with MySpendUtility. It sets the content description to that text plus a suffix decoded
     * by StringDecoder.
     */
    private void bindAmount(OndotTransaction item, View transactionView) {
        View found = transactionView.findViewById(R.id.txtAmount);
        int guard = Integer.parseInt("");
        Resources resources = null;
        int step;
        TextView txtAmount;
        TransactionListAdapter adapter;
        if (guard != 0) {
            step = 5;
            txtAmount = null;
            adapter = null;
        } else {
            txtAmount = (TextView) found;
            step = 9;
            adapter = this;
        }
        int currencyRes;
        if (step != 0) {
            // resources is only non-null on this path; getString below relies on it.
            resources = adapter.context.getResources();
            currencyRes = R.string.default_currency;
        } else {
            currencyRes = 1;
        }
        String defaultCurr = resources.getString(currencyRes);
        // An example: a gettranCurrency of null or "" has length check false, so the
        // default_currency resource is used; any non-empty value such as a three-letter code is
        // passed through unchanged.
        String currency = item.gettranCurrency() != null && item.gettranCurrency().length() > 0
                ? item.gettranCurrency() : defaultCurr;
        TransactionUtils.setTransactionAmount(this.context, txtAmount, item.gettransAmount(), currency);
        if (txtAmount.getText() != null) {
            // The formatter receives the string form of the text that setTransactionAmount just
            // wrote, not the raw amount.
            txtAmount.setText(MySpendUtility.getFormattedSpendString("" + txtAmount.getText()));
            StringBuilder description = new StringBuilder().append((Object) txtAmount.getText());
            int key = StringDecoder.replace();
            // The accessibility text is the formatted amount followed by a suffix from
            // StringDecoder.replace with argument 667.
            txtAmount.setContentDescription(description.append(StringDecoder.replace(key * 3 % key != 0
                    ? StringDecoder.replace("", 5) : "", 667)).toString());
        }
    }

    /**
     * status starts empty and is filled only when gettransStatus is non-null. An empty result,
     * from either source, hides the view.
     */
    private void bindStatus(OndotTransaction item, View transactionView) {
        View found;
        String status;
        if (Integer.parseInt("") != 0) {
            found = null;
            status = null;
        } else {
            found = transactionView.findViewById(R.id.txtAmountStatus);
            status = "";
        }
        TextView txtStatus = (TextView) found;
        if (item.gettransStatus() != null) {
            status = this.getAlertTypeText(item.gettransStatus(), item.getTransactionGroupId());
        }
        if (!TextUtils.isEmpty(status)) {
            txtStatus.setText(status);
            // 0 is View.VISIBLE and 8 is View.GONE, the values used throughout this class.
            txtStatus.setVisibility(0);
        } else {
            txtStatus.setVisibility(8);
        }
    }

    /**
     * Sets the time text from OndotDateUtils.getDateString. The format string comes from
     * StringDecoder.replace with argument 137. It then shows the card type label, split at the
     * first character whose code is 42, or hides that view when the label is null or empty.
     */
    private void bindDateAndCardType(OndotTransaction item, View transactionView) {
        View found = transactionView.findViewById(R.id.txtTxnTime);
        String lastFlag = "";
        int guard = Integer.parseInt("");
        String labelForNumber = null;
        long transDate;
        int dateStep;
        TextView txnDate;
        if (guard != 0) {
            transDate = 0L;
            dateStep = 12;
            txnDate = null;
        } else {
            txnDate = (TextView) found;
            transDate = item.getTransDate();
            dateStep = 9;
        }
        int fallbackStart = 1;
        int key;
        if (dateStep != 0) {
            key = StringDecoder.replace();
        } else {
            key = 1;
        }
        String type;
        if (key * 4 % key == 0) {
            type = "";
        } else {
            type = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(70, "");
        }
        int formatGuard = Integer.parseInt("");
        int labelStep = 13;
        int indexStep = 8;
        String restFlag = "";
        String flag;
        int setStep;
        if (formatGuard != 0) {
            flag = "";
            setStep = 8;
        } else {
            type = StringDecoder.replace(type, 137);
            setStep = 13;
            flag = "";
        }
        if (setStep != 0) {
            txnDate.setText(OndotDateUtils.getDateString(transDate, type));
            flag = "";
        }
        int visibleGuard = Integer.parseInt(flag);
        int separator = 0;
        if (visibleGuard == 0) {
            txnDate.setVisibility(0);
        }
        TextView cardTypeTextView = (TextView) transactionView.findViewById(R.id.txtTxnType);
        // The label must be non-null and non-empty; equalsIgnoreCase("") is the empty check here.
        if (item.getCardTypeLabel() != null && !item.getCardTypeLabel().equalsIgnoreCase("")) {
            cardTypeTextView.setVisibility(0);
            int textGuard = Integer.parseInt("");
            int numberStep = 7;
            String cardFlag;
            if (textGuard != 0) {
                cardFlag = "";
                labelStep = 7;
            } else {
                cardTypeTextView.setText(item.getCardTypeLabel());
                cardFlag = "";
            }
            String cardTypeString;
            if (labelStep != 0) {
                cardTypeString = item.getCardTypeLabel();
                cardFlag = "";
            } else {
                cardTypeString = null;
            }
            String maskedLabel;
            int typeStart;
            if (Integer.parseInt(cardFlag) != 0) {
                maskedLabel = null;
                typeStart = 1;
            } else {
                maskedLabel = item.getCardTypeLabel();
                indexStep = 12;
                typeStart = 0;
                separator = 42;
                cardFlag = "";
            }
            int typeEnd;
            if (indexStep != 0) {
                // An example: for an eight-character label with the code-42 character at index 3,
                // typeEnd is 4. cardType is then characters 0 to 3, including the separator, and
                // cardNumber is characters 4 to 7. With no such character, indexOf is -1, typeEnd
                // is 0, cardType is empty and cardNumber is the whole label.
                typeEnd = maskedLabel.indexOf(separator) + 1;
                cardFlag = "";
            } else {
                typeEnd = 1;
            }
            String cardType;
            if (Integer.parseInt(cardFlag) != 0) {
                numberStep = 10;
                restFlag = cardFlag;
                cardType = null;
            } else {
                cardType = cardTypeString.substring(typeStart, typeEnd);
                cardTypeString = item.getCardTypeLabel();
            }
            if (numberStep != 0) {
                labelForNumber = item.getCardTypeLabel();
            } else {
                lastFlag = restFlag;
            }
            // On the main path lastFlag is still its initial value, so the start is one past the
            // separator, computed again from the label.
            String cardNumber = cardTypeString.substring(Integer.parseInt(lastFlag) == 0
                    ? 1 + labelForNumber.indexOf(42) : fallbackStart,
                    item.getCardTypeLabel().length());
            // The accessibility text combines cardType, after replace with the masked-card
            // accessibility string, and the card digits as a comma-separated string from
            // AtmCardEndingNumber. It ends with a suffix decoded with argument 1517.
            StringBuilder description = new StringBuilder()
                    .append(cardType.replace("", this.context.getString(R.string.card_number_masked_accessibility)))
                    .append(AtmCardEndingNumber.getCommaSeparatedString(cardNumber));
            int descriptionKey = StringDecoder.replace();
            cardTypeTextView.setContentDescription(description.append(StringDecoder.replace(
                    descriptionKey * 2 % descriptionKey != 0
                    ? StringDecoder.replace("", 109) : "", 1517)).toString());
        } else {
            cardTypeTextView.setVisibility(8);
        }
    }

    /**
     * Converts epoch milliseconds through a Calendar and formats them with OndotDateUtils using
     * this adapter's context.
     */
    public String getFormattedDate(long transactionDate) {
        Calendar transactionCalendar = Calendar.getInstance();
        if (Integer.parseInt("") == 0) {
            transactionCalendar.setTimeInMillis(transactionDate);
        }

        return OndotDateUtils.getFormattedDate(this.context, transactionCalendar.getTimeInMillis());
    }

    /**
     * Prefers the enrichment merchant name and falls back to getTransMerchant; both pass through
     * TextNormalizer. When both are null the title is left unchanged.
     */
    private void bindTitle(OndotTransaction item, View transactionView) {
        TextView txtTitle = (TextView) transactionView.findViewById(R.id.txtTitle);
        if (item.getEnrichmentData() != null && item.getEnrichmentData().getMerchant() != null && item.getEnrichmentData().getMerchant().getName() != null) {
            txtTitle.setText(TextNormalizer.normalize(item.getEnrichmentData().getMerchant().getName()));
        } else if (item.getTransMerchant() != null) {
            txtTitle.setText(TextNormalizer.normalize(item.getTransMerchant()));
        }
    }

    // Looks up the display label for the alert type; some alert types get no label.
    public String getAlertTypeText(String alertType, String trackPfmUID) {
        // Null or empty alertType returns "".
        boolean empty = TextUtils.isEmpty(alertType);
        String alertTypeText = "";
        if (!empty) {
            // alertType is compared, ignoring case, with three decoded values; a match on any of
            // them returns "". Otherwise a fourth decoded value is replaced by another, and the
            // label is looked up from the asset by group, field and trackPfmUID. An empty lookup
            // result also yields "".
            int key = StringDecoder.replace();
            if (!alertType.equalsIgnoreCase(StringDecoder.replace(key * 4 % key == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(94, ""), 3))) {
                int secondKey = StringDecoder.replace();
                if (!alertType.equalsIgnoreCase(StringDecoder.replace(secondKey * 2 % secondKey != 0
                        ? StringDecoder.replace("", 96) : "", 66))) {
                    int thirdKey = StringDecoder.replace();
                    if (!alertType.equalsIgnoreCase(StringDecoder.replace(thirdKey * 2 % thirdKey != 0
                            ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(118, "") : "our", 2457))) {
                        int aliasKey = StringDecoder.replace();
                        if (alertType.equalsIgnoreCase(StringDecoder.replace(aliasKey * 2 % aliasKey != 0
                                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(106, "") : "", 41))) {
                            int replacementKey = StringDecoder.replace();
                            alertType = StringDecoder.replace(replacementKey * 3 % replacementKey != 0
                                    ? StringDecoder.replace("", 97) : "", 208);
                        }
                        Context labelContext = this.context;
                        int groupKey = StringDecoder.replace();
                        String labelGroup = StringDecoder.replace(groupKey * 2 % groupKey != 0
                                ? StringDecoder.replace("", 5) : "", 16);
                        int fieldKey = StringDecoder.replace();
                        // The label group, the field name and trackPfmUID go to
                        // getDisplayLabelFromAsset together with the possibly replaced alertType.
                        String displayLabel = OnDotAppUtils.getDisplayLabelFromAsset(labelContext, alertType, labelGroup,
                                StringDecoder.replace(fieldKey * 5 % fieldKey == 0
                                ? ""
                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(115, ""), 66),
                                trackPfmUID);
                        if (!TextUtils.isEmpty(displayLabel)) {
                            alertTypeText = displayLabel;
                        }
                    }
                }
            }
        }
        return alertTypeText;
    }

    // Stops the shimmer once the merchant logo has loaded, or right away when there is no logo.
    private void loadMerchantLogo(OndotTransaction transaction, ShimmerFrameLayout shimmerFrameLayout, ImageView merchantIcon, Drawable placeholder) {
        String merchantLogo;
        // A URL is used only when enrichment data, merchant and logo URL are all non-null; any
        // null level means there is no remote logo.
        if (transaction.getEnrichmentData() != null && transaction.getEnrichmentData().getMerchant() != null && transaction.getEnrichmentData().getMerchant().getLogoURL() != null) {
            merchantLogo = transaction.getEnrichmentData().getMerchant().getLogoURL();
        } else {
            merchantLogo = null;
        }

        if (merchantLogo == null) {
            shimmerFrameLayout.stopShimmer();
            // Clearing the Shimmer after stopping it leaves the container static for this row.
            shimmerFrameLayout.setShimmer(null);
        } else {
            // Picasso shows the local drawable from getView as the placeholder until the URL
            // loads, then calls one of the callback methods below.
            Picasso.get().load(merchantLogo).placeholder(placeholder).into(merchantIcon, new Callback() {
                @Override
                public void onError(Exception e) {
                    // On failure the shimmer is stopped and cleared, and the container gets a
                    // background colour parsed from a decoded string.
                    ShimmerFrameLayout layout = shimmerFrameLayout;
                    String lastFlag = "";
                    int step;
                    String flag;
                    if (Integer.parseInt("") != 0) {
                        step = 12;
                        flag = "";
                    } else {
                        layout.stopShimmer();
                        layout = shimmerFrameLayout;
                        step = 5;
                        flag = "";
                    }
                    View background = null;
                    if (step != 0) {
                        layout.setShimmer(null);
                    } else {
                        lastFlag = flag;
                    }
                    int colorStep;
                    int offset;
                    if (Integer.parseInt(lastFlag) != 0) {
                        colorStep = 10;
                        offset = 0;
                    } else {
                        background = shimmerFrameLayout;
                        offset = 101;
                        colorStep = 7;
                    }
                    int key;
                    if (colorStep != 0) {
                        // On the main path offset becomes 101 + 77 = 178, which is passed to
                        // substring with the chosen input to produce the colour string for
                        // Color.parseColor.
                        offset += 77;
                        key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    } else {
                        offset = 1;
                        key = 1;
                    }
                    background.setBackgroundColor(Color.parseColor(
                            com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(offset,
                            key * 5 % key == 0 ? "1#$%&'()*"
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(35, ""))));
                }

                @Override
                public void onSuccess() {
                    // Checking isShimmerStarted first means a shimmer that was already stopped is
                    // not stopped and cleared again.
                    if (shimmerFrameLayout.isShimmerStarted()) {
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setShimmer(null);
                    }
                }
            });
        }
    }
}
