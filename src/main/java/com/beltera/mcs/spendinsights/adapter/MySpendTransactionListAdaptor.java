/*
 * Feeds an expandable list where each group is a MySpendTransactionHeader key of a map and each
 * child is an OndotTransaction from that key's list. Data arrives through the constructor, is
 * merged by addListItem or replaced by updateListItem, and after every change groupHeaders is
 * rebuilt from the map's key order, so a group position indexes that list and child lookups go
 * through data.get(header). In month mode the map is copied into a TreeMap that puts the newest
 * month first. getGroupView draws either a summary row or a plain title header, and getChildView
 * draws a transaction row, a shimmer placeholder or a no-transaction label. The shimmerVisible
 * flag set by updateListItem decides whether those placeholders animate.
 */
package com.beltera.mcs.spendinsights.adapter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import text.TextNormalizer;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.TransactionView;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotDateUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Group and child positions are plain indexes into groupHeaders and the matching lists, so data
 * and groupHeaders must change together before notifyDataSetChanged.
 */
public class MySpendTransactionListAdaptor  extends BaseExpandableListAdapter {  
  
    private final Context context;
    /**
     * Raw map whose key iteration order defines group order; sortByHeader and updateListItem swap
     * in a new instance instead of mutating this one.
     */
    private Map data;
    /**
     * Snapshot of the map's keys; setGroupKeys must run after every reassignment of data, or
     * positions would resolve to stale headers.
     */
    private List groupHeaders;
    /**
     * Chooses month sorting, month titles in group rows and the header-checked branch in
     * getChildView.
     */
    private final boolean groupByMonth;
    /**
     * Switches group rows to the count badge and location titles, and stops updateListItem from
     * sorting.
     */
    private final boolean showOnMap;
    
    /**
     * Only updateListItem changes this; it gates every startShimmer call, so placeholder rows stay
     * blank until it is true.
     */
    private boolean shimmerVisible = false;

    public MySpendTransactionListAdaptor(Context context,
                                         Map<MySpendTransactionHeader, 
                                         List<OndotTransaction>> alertList,
                                         boolean groupByMonth,
                                         boolean showOnMap) {
        this.context = context;
        // A null map becomes empty so data is never null for the later get and putAll calls; the
        // constructor does not sort, so groups keep the caller's map order.
        if (alertList == null) {
            alertList = new HashMap<>();
        }

        setGroupKeys(alertList);
        this.data = alertList;
        this.groupByMonth = groupByMonth;
        this.showOnMap = showOnMap;

    }
    
    private void setGroupKeys(Map<MySpendTransactionHeader, List<OndotTransaction>> data) {
        if (data != null) {
            groupHeaders = new ArrayList<>(data.keySet());
        }
    }

    /**
     * Copies the entries into a TreeMap ordered by compareHeaders. Headers with the same year and
     * month compare equal, so they collapse into one key and the list that is put last wins.
     */
    private Map sortByHeader(Map<MySpendTransactionHeader, List<OndotTransaction>> result) {
        Map map = new TreeMap<>((MySpendTransactionHeader o1, MySpendTransactionHeader o2) ->
                compareHeaders(o1, o2));
            map.putAll(result);
            return map;
    }

    // Newest year and month first
    private static int compareHeaders(MySpendTransactionHeader o1, MySpendTransactionHeader o2) {
        // Same year: a month of 7 against 3 gives Integer.compare(3, 7) = -1, so month 7 sorts
        // first; a different year decides the order before months are compared.
        if (o2.getYear() == o1.getYear()) {
            return Integer.compare(o2.getMonth(), o1.getMonth());
        } else {
            return Integer.compare(o2.getYear(), o1.getYear());
        }
    }

    /**
     * Merges rather than replaces. A header already present has its list overwritten by the
     * incoming one, and a null result still triggers a refresh.
     */
    public synchronized void addListItem(Map<MySpendTransactionHeader, List<OndotTransaction>> result) {
        if (result == null) {
            result = new HashMap<>();
        } 
            this.data.putAll(result);
            if (groupByMonth) {
                // Re-sorting after the merge keeps newest-first order when the existing map is a
                // HashMap, for example the one the constructor builds from null.
                this.data = sortByHeader(this.data);
            }
            // Rebuilt from the possibly new map so group positions match the sorted key order.
            setGroupKeys(this.data);    
        notifyDataSetChanged();
    }

    /**
     * Builds an otherwise empty transaction flagged for shimmer; in month mode getChildView
     * renders such an item as a loading row and never binds its fields.
     */
    public OndotTransaction getAddOnTransaction() {
        OndotTransaction tran = new OndotTransaction();
        tran.setShimmerEnable(true);
        return tran;
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves position to header, header to list, then list to item; a missing list or
        // out-of-range index throws here rather than returning null.
        return ((List)this.data.get(groupHeaders.get(groupPosition))).get(childPosition);
    }
   
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids only need to be positional because hasStableIds returns false.
        return childPosition;
    }
   
    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        OndotTransaction data = (OndotTransaction) getChild(groupPosition, childPosition);
        MySpendTransactionHeader header = getGroupHeader(groupPosition);
        // A recycled view keeps the visibility and shimmer state of whatever it showed before,
        // which is why every section is hidden again below before a branch picks one.
        if (convertView == null) {
            convertView = new TransactionView(context);
        }

        View imgCategory = convertView.findViewById(R.id.category_indicator);
        // The coloured strip comes from the merchant type in every branch, including placeholders
        // and the no-transaction row.
        imgCategory.setBackgroundColor(MySpendUtility.getColorForMerchantCode(context,
                    data.getMerchantType()));

        imgCategory = convertView.findViewById(R.id.category_indicator);
        imgCategory.setVisibility(View.VISIBLE);
        
        ShimmerFrameLayout shimmerFrameLayout = convertView.findViewById(R.id.shimmer_view_transaction_sub_list);
        shimmerFrameLayout.setVisibility(View.GONE);
        TextView noTransactionLb = (TextView) convertView.findViewById(R.id.no_transaction_lb);
        noTransactionLb.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.parent_view);
        linearLayout.setVisibility(View.GONE);

        // Merchant or map grouping always binds the row and ignores the header's ids and the
        // shimmer and no-data flags.
        if(!groupByMonth) {
            shimmerFrameLayout.setVisibility(View.GONE);
            noTransactionLb.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            bindTransactionView(convertView, data);
        } else if (header != null && !header.getTransactionIds().isEmpty() && !data.isNoDataAvailable()) {
            if(data.getShimmerEnable()) {
                noTransactionLb.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                // With shimmerVisible false a placeholder row shows neither content nor shimmer,
                // only the category strip.
                if(shimmerVisible) {
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                    shimmerFrameLayout.startShimmer();
                }
            } else {
                noTransactionLb.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.setVisibility(View.GONE);
                bindTransactionView(convertView, data);
                // Stops an animation that a recycled view may still be running from an earlier
                // placeholder.
                shimmerFrameLayout.stopShimmer();
            }
        } else {
            noTransactionLb.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            shimmerFrameLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    private void bindTransactionView(View convertView, OndotTransaction data) {
        final ShimmerFrameLayout shimmerFrameLayout = convertView.findViewById(R.id.shimmer_icon_container);
        final ImageView logoImg = convertView.findViewById(R.id.merchant_icon);
        // The local logo for the merchant type is shown at once and doubles as the Picasso
        // placeholder while a remote logo loads.
        Drawable replacementDrawable = MySpendUtility.getMerchantLogo(context, data.getMerchantType());
        logoImg.setImageDrawable(replacementDrawable);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
        // Title precedence: enriched merchant name, then the raw transaction merchant, else empty
        // text so a recycled title is cleared.
        if (data.getEnrichmentData() != null && data.getEnrichmentData().getMerchant() != null && data.getEnrichmentData().getMerchant().getName() != null) {
            txtTitle.setText(TextNormalizer.normalize(data.getEnrichmentData().getMerchant().getName()));
        } else if (data.getTransMerchant() != null) {
            txtTitle.setText(TextNormalizer.normalize(data.getTransMerchant()));
        } else {
            txtTitle.setText("");
        }
        TextView txtTime = (TextView) convertView.findViewById(R.id.txtTxnTime);
        // The date pattern is produced by StringDecoder and applied to the UTC transaction date by
        // OndotDateUtils.
        int patternKey = StringDecoder.substring();
        String pattern = StringDecoder.substring(4,
                patternKey * 2 % patternKey == 0 ? ""
                : StringDecoder.substring(45, ""));
        txtTime.setText(OndotDateUtils.getLocaleDateFromUTCValue(context, data.getTransDate(), pattern, false));
        txtTime.setVisibility(View.VISIBLE);
        TextView txtAmtStatus = (TextView) convertView.findViewById(R.id.txtAmountStatus);
        String statusString = "";
        // Status text needs a transaction status and is resolved together with the group id; an
        // empty result hides the view.
        if (data.gettransStatus() != null) {
            statusString = MySpendUtility.getAlertTypeText(context,
                    data.gettransStatus(), data.getTransactionGroupId());
        }
        if (!TextUtils.isEmpty(statusString)) {
            txtAmtStatus.setText(statusString);
            txtAmtStatus.setVisibility(View.VISIBLE);
        } else {
            txtAmtStatus.setVisibility(View.GONE);
        }
        TextView txtAmount = (TextView) convertView.findViewById(R.id.txtAmount);
        // The default amount colour is set first because a recycled view may still carry the
        // positive colour from another row.
        txtAmount.setTextColor(ContextCompat.getColor(context,R.color.color_my_spend_transaction_amount));
        String defaultCurrency = context.getResources().getString(R.string.default_currency);
        String transCurrencyLocal=defaultCurrency;

        // A missing or empty transaction currency falls back to the default_currency resource.
        if(data.gettranCurrency() != null && data.gettranCurrency().length() > 0)
        {
            transCurrencyLocal=data.gettranCurrency();
        }

        // Used as is when the amount is null or empty, so the row still shows a formatted zero.
        String transactionAmount = OnDotAppUtils.getAmount(context, 0.0, transCurrencyLocal);
        if(data.gettransAmount() != null && data.gettransAmount().length() > 0)
        {
            // Zero keeps the default colour, positive values get the positive colour, and negative
            // values are negated, so "-12.5" is formatted as 12.5 in the default colour. A
            // non-numeric amount makes parseDouble throw.
            if (Double.parseDouble(data.gettransAmount()) == 0.0d) {
                transactionAmount = OnDotAppUtils.getAmount(context, Double.parseDouble(data.gettransAmount()), transCurrencyLocal);
            } else if (Double.parseDouble(data.gettransAmount()) > 0.0d) {
                txtAmount.setTextColor(ContextCompat.getColor(context, R.color.transaction_detail_positive_amount_color));
                transactionAmount = "" + OnDotAppUtils.getAmount(context, Double.valueOf(Double.parseDouble(data.gettransAmount())), transCurrencyLocal);
            } else {
                transactionAmount = OnDotAppUtils.getAmount(context, Double.parseDouble(data.gettransAmount()) * -1.0d, transCurrencyLocal);
            }
        }
              
        if (transCurrencyLocal != null && transactionAmount != null) {
            txtAmount.setText(MySpendUtility.getFormattedSpendString(transactionAmount));
        }
        int titleKey = StringDecoder.substring();
        String titleSeparator = StringDecoder.substring(533,
                titleKey * 4 % titleKey == 0 ? "" : StringDecoder.replace("", 77));
        int amountKey = StringDecoder.substring();
        String amountSeparator = StringDecoder.substring(149,
                amountKey * 3 % amountKey != 0 ? StringDecoder.replace("", 108) : "");
        // Spoken description joins title, status, amount and an action hint with separators from
        // StringDecoder, so accessibility reads the row as one item.
        convertView.setContentDescription(txtTitle.getText() +
                titleSeparator
                + statusString + amountSeparator
                + txtAmount.getText() + context.getString(R.string.transaction_list_item_action));
        // The bound transaction is stored under a resource-id key so click handling can read it
        // back from the view.
        convertView.setTag(R.string.PARAM_2, data);
        String logoUrl = null;
        if(data.getEnrichmentData()!=null && data.getEnrichmentData().getMerchant()!=null &&
                data.getEnrichmentData().getMerchant().getLogoURL() !=null) {
            logoUrl = data.getEnrichmentData().getMerchant().getLogoURL();
        }
        // With a logo URL the icon shimmer runs while Picasso loads (only if shimmerVisible), and
        // both callbacks stop it and remove the shimmer.
        if(!TextUtils.isEmpty(logoUrl)) {
            if(shimmerVisible) {
                shimmerFrameLayout.startShimmer();
            }
            final ShimmerFrameLayout loadingLayout = shimmerFrameLayout;
            Picasso.get()
                    .load(logoUrl)
                    .placeholder(replacementDrawable)
                    .into(logoImg, new Callback() {
                        @Override
                        public void onError(Exception e) {
                            // On failure the local logo placeholder remains and the container gets
                            // a fixed background colour parsed from a StringDecoder value.
                            if(loadingLayout != null) {
                                loadingLayout.stopShimmer();
                                loadingLayout.setShimmer(null);
                                int colorKey = StringDecoder.replace();
                                loadingLayout.setBackgroundColor(
                                        Color.parseColor(StringDecoder.replace(colorKey * 3 % colorKey == 0
                                                ? " 456789:;"
                                                : StringDecoder.replace("", 100), 3)));
                            }
                        }

                        @Override
                        public void onSuccess() {
                            if(loadingLayout != null) {
                                loadingLayout.stopShimmer();
                                loadingLayout.setShimmer(null);
                            }
                        }
                    });
        } else {
            // Without a URL no load starts, so any shimmer left on a recycled icon container is
            // cleared here.
            if(shimmerFrameLayout.isShimmerVisible()) {
                shimmerFrameLayout.setShimmer(null);
            }
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no list counts as zero children; an out-of-range group position still
        // throws from groupHeaders.get.
        int size = 0;
        if (this.data.get(groupHeaders.get(groupPosition)) != null)
            size = ((List)this.data.get(groupHeaders.get(groupPosition))).size();
        return size;
    }
   
    @Override
    public Object getGroup(int groupPosition) {
        // Returns null instead of throwing for any runtime failure.
        try {
            return getGroupHeader(groupPosition);
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    public MySpendTransactionHeader getGroupHeader(int groupPosition) {
        try {
            // Returns null when there are no headers, and the catch turns a bad index or a
            // non-header key into null too.
            if (groupHeaders == null || groupHeaders.isEmpty()) {
                return null;
            }
            return (MySpendTransactionHeader) groupHeaders.get(groupPosition);
        } catch (RuntimeException ignored) {
        }
        return null;
    }
    
    @Override
    public int getGroupCount() {
        // Falls back to 0 if reading the header list throws.
        try {
            return groupHeaders.size();
        } catch (RuntimeException e) {
        }
        return 0;
    }
   
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
   
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        
        // A null header or a title header takes the plain TextView path below; every other header
        // gets a summary row.
        MySpendTransactionHeader data = getGroupHeader(groupPosition);
        TextView txtTypeHeader;
        if (data != null && !data.isTitleHeader()) {
            // A recycled title TextView lacks the summary layout's child views, so a new
            // TransactionView is created instead of reusing it.
            if (convertView == null || convertView instanceof TextView) {
                int serviceKey = StringDecoder.replace();
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(StringDecoder.replace(serviceKey * 4 % serviceKey != 0
                                ? StringDecoder.substring(36, "") : "", 120));
                convertView = new TransactionView(context);
            }
            final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) convertView.findViewById(R.id.shimmer_view_transaction_sub_list);
            final ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) convertView.findViewById(R.id.shimmer_icon_container);
            shimmerFrameLayout.setVisibility(View.GONE);
            TextView noTransactionLb = (TextView) convertView.findViewById(R.id.no_transaction_lb);
            noTransactionLb.setVisibility(View.GONE);
            final LinearLayout parentView = (LinearLayout) convertView.findViewById(R.id.parent_view);
            parentView.setVisibility(View.VISIBLE);
            // The header is tagged on the view so click handlers can identify the group.
            convertView.setTag(data);
            View dropImage = convertView.findViewById(R.id.arrow_group_indicator);
            if (isExpanded) {
                dropImage.setBackgroundResource(R.drawable.ic_expand_less);
            } else {
                dropImage.setBackgroundResource(R.drawable.ic_expand_more);
            }
            TextView txtTitle;
            ImageView imgIcon;
            TextView txtAmount;
            
            View imgCategory = convertView.findViewById(R.id.category_indicator);
            // INVISIBLE rather than GONE hides the strip but keeps its space, so group rows line
            // up with child rows.
            imgCategory.setVisibility(View.INVISIBLE);
             
            imgIcon = (ImageView) convertView.findViewById(R.id.merchant_icon);
            TextView txtTotalCount = (TextView) convertView.findViewById(R.id.transaction_count_logo);
            txtTotalCount.setBackgroundColor(context.getColor(R.color.color_app_icon_image));

            txtTitle = convertView.findViewById(R.id.txtTitle);
            txtTypeHeader = convertView.findViewById(R.id.txtTxnType);
            
            txtTypeHeader.setVisibility(View.VISIBLE);
           
            txtAmount = convertView.findViewById(R.id.txtAmount);
            
            // The amount is shown unsigned; the colour helper receives the signed total, so only
            // the colour distinguishes the sign.
            txtAmount.setText(formatSpend( data.getTotalSpend() >= 0 ? data.getTotalSpend() : data.getTotalSpend()*-1));
            
            MySpendUtility.setTotalSpendColorWithPositive(txtAmount, data.getTotalSpend(),R.color.color_list_sub_title_text);
            
            if (showOnMap) {
                if (data.isEmptyView()) {
                    noTransactionLb.setText(context.getString(R.string.no_transaction_available_on_map));
                    noTransactionLb.setVisibility(View.VISIBLE);
                    parentView.setVisibility(View.GONE);
                } else {
                    noTransactionLb.setVisibility(View.GONE);
                    parentView.setVisibility(View.VISIBLE);
                }
                
                // Map mode swaps the merchant icon for a transaction count badge.
                imgIcon.setVisibility(View.GONE);
                txtTotalCount.setVisibility(View.VISIBLE);

                List items = (List) this.data.get(data);
                int itemCount;
                // Loaded groups count their list; otherwise the first space-separated token of
                // getNumberOfTransaction is parsed, so a value starting with "12 " gives 12, and a
                // non-numeric token throws NumberFormatException.
                if (items != null) {
                   itemCount = items.size();
                } else {
                   itemCount = Integer.parseInt(data.getNumberOfTransaction().split(" ")[0]);
                }
                txtTotalCount.setText(String.valueOf(itemCount));
                // Title precedence: region for a location cluster, then the others label, else the
                // online label.
                if (data.isLocationCluster()) {
                    txtTitle.setText(data.getRegion()); 
                } else if (data.getIsOthers()) {
                    txtTitle.setText(context.getString(R.string.app_where_others_transactions)); 
                } else {
                    txtTitle.setText(context.getString(R.string.app_where_online_transactions));
                }
                txtTypeHeader.setText(data.getNumberOfTransaction());
            } else {
                if (groupByMonth) {
                    // The month title comes from a StringDecoder pattern filled with the month
                    // name and year, and the month icon is tinted with the app icon colour.
                    int patternKey = StringDecoder.replace();
                    String pattern = StringDecoder.replace(patternKey * 2 % patternKey != 0
                            ? StringDecoder.substring(53, "")
                            : "", -38);
                    String monthYear = String.format(Locale.getDefault(),
                            pattern,
                            data.getMonthName(),
                            data.getYear());
                    txtTitle.setText(monthYear);
                    Drawable replacementDrawable = MySpendUtility.getMonthLogo(context, data.getMonth());
                    imgIcon.setImageDrawable(replacementDrawable);
                    imgIcon.setColorFilter(context.getColor(R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
                } else {
                    // Merchant grouping uses the header's merchant name and the local logo for its
                    // merchant code, with no tint.
                    txtTitle.setText(data.getMerchantName());
                    Drawable replacementDrawable = MySpendUtility.getMerchantLogo(context, data.getMerchantCode());
                    imgIcon.setImageDrawable(replacementDrawable);
                }
                txtTypeHeader.setText(data.getNumberOfTransaction());
            }
            // The spoken description has the same parts in both states, but its separators and
            // suffix differ between expanded and collapsed.
            if (isExpanded) {
                int titleKey = StringDecoder.replace();
                String titleSeparator = StringDecoder.replace(titleKey * 4 % titleKey == 0 ? ""
                        : StringDecoder.replace("", 25), 135);
                int typeKey = StringDecoder.replace();
                String typeSeparator = StringDecoder.replace(typeKey * 4 % typeKey == 0 ? ""
                        : StringDecoder.substring(17, ""), 196);
                int amountKey = StringDecoder.replace();
                String amountSuffix = StringDecoder.replace(amountKey * 3 % amountKey != 0
                        ? StringDecoder.replace("", 108) : "", 34);
                convertView.setContentDescription(txtTitle.getText() +
                        titleSeparator
                        + txtTypeHeader.getText() + typeSeparator
                        + txtAmount.getText() + amountSuffix);
            } else {
                int titleKey = StringDecoder.replace();
                String titleSeparator = StringDecoder.replace(titleKey * 5 % titleKey == 0 ? ""
                        : StringDecoder.replace("", 97), 897);
                int typeKey = StringDecoder.replace();
                String typeSeparator = StringDecoder.replace(typeKey * 5 % typeKey == 0 ? ""
                        : StringDecoder.replace("", 74), 5);
                int amountKey = StringDecoder.replace();
                String amountSuffix = StringDecoder.replace(amountKey * 4 % amountKey != 0
                        ? StringDecoder.replace("", 103) : "", 6);
                convertView.setContentDescription(txtTitle.getText() +
                        titleSeparator
                        + txtTypeHeader.getText() + typeSeparator
                        + txtAmount.getText() + amountSuffix);
            }
            // Clears any shimmer left on the icon container of a recycled view, since group rows
            // never load remote logos.
            if(shimmerLayout.isShimmerVisible()) {
                shimmerLayout.setShimmer(null);
            }
        } else {
            // Title headers are inflated fresh on every call and the recycled view is ignored;
            // requireNonNull makes a missing inflater fail immediately.
            int serviceKey = StringDecoder.replace();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(StringDecoder.replace(serviceKey * 2 % serviceKey != 0
                            ? StringDecoder.substring(57, "") : "", -16));
            Objects.requireNonNull(inflater);
            txtTypeHeader = (TextView) inflater.inflate(
                    R.layout.myspend_transaction_header_view, null);
            convertView = txtTypeHeader;
            // A null header still returns the inflated view, with its text left as inflated.
            if (data != null) {
                txtTypeHeader.setText(data.getTitleHeader());
            }
            convertView.setTag(data);
        }        
        return convertView;
    }    
   
    @Override
    public boolean hasStableIds() {
        return false;
    }
   
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
    /**
     * Returns the live map, not a copy; changes made through it do not refresh groupHeaders until
     * addListItem or updateListItem runs.
     */
    public Map<MySpendTransactionHeader, List<OndotTransaction>> getData() {
        return this.data;
    }

    /**
     * Replaces all data. shimmerVisible is stored before notifyDataSetChanged so the rebind
     * already uses it; sorting happens only in month mode without the map, unlike addListItem,
     * which sorts in map mode too.
     */
    public void updateListItem(Map<MySpendTransactionHeader, List<OndotTransaction>> result, boolean shimmerVisible) {
        if (result == null) {
            result = new HashMap<>();
        } 
        this.shimmerVisible = shimmerVisible;
        if (groupByMonth && !showOnMap) {
            result = sortByHeader(result);
        }
        setGroupKeys(result);
        this.data = result;
        notifyDataSetChanged();
    }

    public SpannableString formatSpend( double totalAmount) {
        // Formats with the dollar string resource as currency whatever the transactions' own
        // currencies are; getGroupView passes it the absolute total.
        String totalSpend = OnDotAppUtils.getAmount(context, Double.valueOf(totalAmount), context.getString(R.string.dollar));
        return MySpendUtility.getFormattedSpendString(totalSpend);
    }
}
