/*
 * Shows fraud-alert transactions in a RecyclerView, grouped under date headers. The constructor
 * flattens the input into one list. In it, each date group is a divider item, then a header item
 * carrying the date, then that date's transactions. getItemViewType, getLayout and
 * onCreateViewHolder map these three kinds to three layouts, and onBindViewHolder fills the
 * matching views from the item's flags. Row holders write selection back into the same transaction
 * objects, and a click either toggles selection or opens a transaction detail screen. The grouped
 * list is the single state shared by binding, click handling and getFraudAlertList.
 */
package com.beltera.mcs.dynamicworkflow.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedCheckBox;
import com.beltera.mcs.views.fraudalert.FraudAlertTransaction;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.io.IOException;

/**
 * Positions seen by RecyclerView index the grouped list, not the caller's list, so position 0 is
 * always a divider whenever the input is non-empty.
 */
public class FraudAlertsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** What the adapter catches around calls that throw no checked exception (unchecked). */
    private static class IOException extends RuntimeException {
    }

    /**
     * Raw list of flattened items, assigned once in the constructor and never reassigned, so each
     * position keeps its meaning unless a caller alters the list returned by getFraudAlertList.
     */
    private final List transactions;

    /**
     * Static bridge to the private lookup, used by the view holder. Like getTransaction, it yields
     * null for a position outside the list.
     */
    public static FraudAlertTransaction getTransactionAt(FraudAlertsRecyclerAdapter adapter, int position) {
        return adapter.getTransaction(position);
    }

    // Groups the transactions by date; each group gets a divider and a date header in front of it.
    private List groupByDate(List list) {
        // LinkedHashMap keeps dates in the order they first appear, so groups follow first
        // appearance rather than a sorted date order. Within a group, transactions keep their
        // input order.
        Map map = new LinkedHashMap<>();
        List result;
        if (Integer.parseInt("") != 0) {
            map = null;
            result = null;
        } else {
            result = new ArrayList<>();
        }
        // A null list makes the for-each throw NullPointerException; an empty list yields an empty
        // result and so an empty adapter.
        for (Object item : list) {
            FraudAlertTransaction transaction;
            String transactionDate;
            if (Integer.parseInt("") != 0) {
                transaction = null;
                transactionDate = null;
            } else {
                transaction = (FraudAlertTransaction) item;
                transactionDate = transaction.getTransactionDate();
            }
            // A later transaction with an already seen date is appended to that date's existing
            // list, so same-date items that were apart in the input end up next to each other.
            if (map.containsKey(transactionDate)) {
                Object existing = map.get(transactionDate);
                List sameDate;
                if (Integer.parseInt("") != 0) {
                    sameDate = null;
                } else {
                    sameDate = (List) existing;
                    Objects.requireNonNull(sameDate);
                }
                sameDate.add(transaction);
                continue;
            }
            List sameDate = new ArrayList<>();
            if (Integer.parseInt("") != 0) {
                sameDate = null;
            } else {
                sameDate.add(transaction);
            }
            // LinkedHashMap accepts a null key, so transactions whose date is null form one group
            // whose header also carries null.
            map.put(transactionDate, sameDate);
        }
        // Each date emits divider, header, then its transactions. Example: input A(d1), B(d2),
        // C(d1) gives map {d1:[A,C], d2:[B]} and result [divider, header d1, A, C, divider, header
        // d2, B], seven items.
        for (Object key : map.entrySet()) {
            int entryStep;
            String numberText;
            if (Integer.parseInt("") != 0) {
                entryStep = 7;
                numberText = "";
            } else {
                key = ((Map.Entry) key).getKey();
                entryStep = 5;
                numberText = "";
            }
            String date;
            FraudAlertTransaction divider;
            if (entryStep != 0) {
                date = (String) key;
                // Divider and header are new FraudAlertTransaction objects told apart only by the
                // flag set on them; they carry no merchant data of their own.
                divider = new FraudAlertTransaction();
                numberText = "";
            } else {
                date = null;
                divider = null;
            }
            int dividerStep;
            if (Integer.parseInt(numberText) != 0) {
                dividerStep = 4;
                divider = null;
            } else {
                // getItemViewType reads this flag to pick the separator layout, and
                // onBindViewHolder then binds nothing but the tag.
                divider.setDivider(true);
                numberText = "";
                dividerStep = 15;
            }
            if (dividerStep != 0) {
                result.add(divider);
                numberText = "";
            }
            int headerStep;
            FraudAlertTransaction header;
            if (Integer.parseInt(numberText) != 0) {
                headerStep = 9;
                header = null;
            } else {
                header = new FraudAlertTransaction();
                numberText = "";
                headerStep = 12;
            }
            if (headerStep != 0) {
                header.setHeader(true);
                numberText = "";
            } else {
                header = null;
            }
            if (Integer.parseInt(numberText) == 0) {
                // The header carries the group's date so onBindViewHolder can show it as the title
                // text.
                header.setTransactionDate(date);
            }
            result.add(header);
            // The key comes from the same map, so the lookup finds the group built above;
            // requireNonNull only enforces that assumption.
            List sameDate = (List) map.get(date);
            Objects.requireNonNull(sameDate);
            // The caller's transaction objects are added as they are, so selection flags later set
            // through this list are set on those same objects.
            result.addAll((Collection) sameDate);
        }
        return result;
    }

    /**
     * Any RuntimeException from the lookup becomes null, for example an index outside 0..size-1 or
     * an element that is not a FraudAlertTransaction. Callers that dereference the result need a
     * valid position.
     */
    private FraudAlertTransaction getTransaction(int position) {
        try {
            return (FraudAlertTransaction) transactions.get(position);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * With a null or empty URL, the shimmer is stopped and cleared and nothing is loaded.
     * Otherwise Picasso loads asynchronously into imageView, showing drawable meanwhile, and the
     * shimmer keeps running until one of the callbacks fires.
     */
    private void loadMerchantIcon(ShimmerFrameLayout shimmerFrameLayout, ImageView imageView, String url, Drawable drawable) {
        try {
            if (TextUtils.isEmpty(url)) {
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setShimmer(null);
            } else {
                Picasso.get().load(url).placeholder(drawable).into(imageView, new Callback() {
                    @Override
                    public void onError(Exception e) {
                        ShimmerFrameLayout layout = shimmerFrameLayout;
                        String numberText = "";
                        int check = Integer.parseInt("");
                        int colorStep = 10;
                        String pendingText;
                        int clearStep;
                        if (check != 0) {
                            pendingText = "";
                            clearStep = 10;
                        } else {
                            layout.stopShimmer();
                            layout = shimmerFrameLayout;
                            clearStep = 2;
                            pendingText = "";
                        }
                        View background = null;
                        if (clearStep != 0) {
                            layout.setShimmer(null);
                        } else {
                            numberText = pendingText;
                        }
                        int seed;
                        if (Integer.parseInt(numberText) != 0) {
                            colorStep = 8;
                            seed = 256;
                        } else {
                            background = shimmerFrameLayout;
                            seed = 238;
                        }
                        int key;
                        int modulus;
                        if (colorStep != 0) {
                            // When seed is 238, key is 238 / 68 = 3 by integer division.
                            key = seed / 68;
                            modulus = StringDecoder.substring();
                        } else {
                            key = 1;
                            modulus = 1;
                        }
                        background.setBackgroundColor(Color.parseColor(StringDecoder.substring(key,
                                modulus * 5 % modulus == 0 ? " 456789:;"
                                : StringDecoder.substring(117,
                                ""))));
                    }

                    @Override
                    public void onSuccess() {
                        if (shimmerFrameLayout.isShimmerStarted()) {
                            shimmerFrameLayout.stopShimmer();
                            shimmerFrameLayout.setShimmer(null);
                        }
                    }
                });
            }
        } catch (IOException e) {
        }
    }

    /**
     * The caller's list is read once and flattened, so later changes to that list do not reach the
     * adapter.
     */
    public FraudAlertsRecyclerAdapter(List<FraudAlertTransaction> list) {
        this.transactions = groupByDate(list);
    }

    /**
     * Returns the flattened list itself, including header and divider items, so callers iterating
     * it see those items alongside real transactions together with any selection flags set by the
     * holders.
     */
    public List<FraudAlertTransaction> getFraudAlertList() {
        return this.transactions;
    }

    @Override
    public int getItemCount() {
        try {
            if (this.transactions.isEmpty()) {
                return 0;
            }
            return this.transactions.size();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // -1: date header, 1: divider, 0: transaction row
    @Override
    public int getItemViewType(int position) {
        List list = this.transactions;
        FraudAlertTransaction fraudAlertTransaction;
        if (Integer.parseInt("") != 0) {
            fraudAlertTransaction = null;
        } else {
            fraudAlertTransaction = (FraudAlertTransaction) list.get(position);
        }
        if (fraudAlertTransaction.isHeader()) {
            return -1;
        }
        if (fraudAlertTransaction.isDivider()) {
            return 1;
        }
        return 0;
    }

    /**
     * viewType -1 and 1 get the header and separator layouts; any other value, including 0, falls
     * through to the transaction row. attachToRoot is false because RecyclerView attaches the view
     * itself.
     */
    public View getLayout(ViewGroup viewGroup, int viewType) {
        try {
            if (viewType == -1) {
                return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_title_list_view, viewGroup, false);
            }
            if (viewType == 1) {
                return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.separator_list_views, viewGroup, false);
            }
            return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fraud_alerts_row_item, viewGroup, false);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FraudAlertsRecyclerAdapter adapter = this;
        FraudAlertViewHolder holder = (FraudAlertViewHolder) viewHolder;
        String numberText = "";
        int check = Integer.parseInt("");
        int value = 1;
        TextView headerView = null;
        int bindPosition;
        FraudAlertsRecyclerAdapter owner;
        if (check != 0) {
            bindPosition = 1;
            holder = null;
            owner = null;
        } else {
            owner = adapter;
            bindPosition = position;
        }
        FraudAlertTransaction transaction = owner.getTransaction(bindPosition);
        // Every kind of item is stored as the view's tag, so code holding only the view can reach
        // the bound transaction.
        holder.itemView.setTag(transaction);
        boolean header = transaction.isHeader();
        int step = 7;
        int base = 0;
        if (header) {
            TextView titleView = FraudAlertViewHolder.getTitleHeaderView(holder);
            if (Integer.parseInt("") == 0) {
                titleView.setText(transaction.getTransactionDate());
            }
            Context context = holder.itemView.getContext();
            float dimension;
            int dimensionStep;
            if (Integer.parseInt("") != 0) {
                dimension = 1.0F;
                dimensionStep = 4;
            } else {
                // dim_9dp is resolved to pixels for the current density and truncated by the int
                // cast; for example, 13.5 px at 1.5x density becomes 13.
                dimension = context.getResources().getDimension(R.dimen.dim_9dp);
                dimensionStep = 7;
            }
            if (dimensionStep != 0) {
                value = (int) dimension;
                headerView = FraudAlertViewHolder.getTitleHeaderView(holder);
            }
            // Only bottom padding is set; left, top and right are forced to 0, overriding any
            // padding from the layout.
            headerView.setPadding(0, 0, 0, value);
        } else if (!transaction.isDivider()) {
            // A row fills name, place, amount and date in that order, each read from the item at
            // position. textView is reused and moved to the next view after each setText.
            TextView textView = FraudAlertViewHolder.getMerchantNameView(holder);
            int nameCheck = Integer.parseInt("");
            int suffixStep = 2;
            String fallbackText = "";
            String rowText;
            FraudAlertTransaction nameTransaction;
            int nameStep;
            if (nameCheck != 0) {
                rowText = "";
                nameTransaction = null;
                nameStep = 4;
            } else {
                nameTransaction = getTransaction(position);
                nameStep = 2;
                rowText = "";
            }
            int placeOffset;
            if (nameStep != 0) {
                textView.setText(nameTransaction.getMerchantName());
                textView = FraudAlertViewHolder.getMerchantPlaceView(holder);
                rowText = "";
                placeOffset = 0;
            } else {
                placeOffset = nameStep + 10;
            }
            int placeCheck = Integer.parseInt(rowText);
            int timeStep = 8;
            int placeStep;
            FraudAlertTransaction placeTransaction;
            if (placeCheck != 0) {
                placeStep = placeOffset + 8;
                placeTransaction = null;
            } else {
                placeTransaction = getTransaction(position);
                placeStep = placeOffset + 2;
                rowText = "";
            }
            int amountStep;
            if (placeStep != 0) {
                textView.setText(placeTransaction.getMerchantPlace());
                textView = FraudAlertViewHolder.getAmountView(holder);
                rowText = "";
                amountStep = 0;
            } else {
                amountStep = placeStep + 7;
            }
            int amountCheck = Integer.parseInt(rowText);
            int builderStep = 14;
            FraudAlertTransaction amountTransaction;
            if (amountCheck != 0) {
                amountStep += 7;
                amountTransaction = null;
            } else {
                amountTransaction = getTransaction(position);
                amountStep += 14;
                rowText = "";
            }
            int dateStep;
            if (amountStep != 0) {
                textView.setText(amountTransaction.getTransactionAmount());
                textView = FraudAlertViewHolder.getDateView(holder);
                rowText = "";
                dateStep = 0;
            } else {
                dateStep = amountStep + 7;
            }
            FraudAlertTransaction dateTransaction;
            if (Integer.parseInt(rowText) != 0) {
                dateStep += 14;
                dateTransaction = null;
            } else {
                dateTransaction = getTransaction(position);
                dateStep += 10;
            }
            FraudAlertsRecyclerAdapter iconOwner;
            if (dateStep != 0) {
                textView.setText(dateTransaction.getTransactionDate());
                iconOwner = adapter;
            } else {
                iconOwner = null;
            }
            // A non-empty enriched merchant URL starts an icon load with no placeholder drawable.
            // Otherwise the shimmer container is hidden with View.GONE (8).
            if (!TextUtils.isEmpty(iconOwner.getTransaction(position).getEnrichedMerchantUrl())) {
                ShimmerFrameLayout shimmerContainer = FraudAlertViewHolder.getShimmerContainer(holder);
                ImageView iconView;
                FraudAlertsRecyclerAdapter iconSource;
                if (Integer.parseInt("") != 0) {
                    iconView = null;
                    iconSource = null;
                } else {
                    iconView = FraudAlertViewHolder.getMerchantIconView(holder);
                    iconSource = adapter;
                }
                loadMerchantIcon(shimmerContainer, iconView, iconSource.getTransaction(position).getEnrichedMerchantUrl(), null);
            } else {
                FraudAlertViewHolder.getShimmerContainer(holder).setVisibility(8);
            }
            // Non-enriched items show their time with View.VISIBLE (0). Enriched items hide the
            // time view and set the amount's gravity to 16, which is Gravity.CENTER_VERTICAL.
            if (!getTransaction(position).isEnriched()) {
                FraudAlertViewHolder.getTimeView(holder).setText((Integer.parseInt("") != 0 ? null : getTransaction(position)).getTransactionTime());
                FraudAlertViewHolder.getTimeView(holder).setVisibility(0);
            } else {
                FraudAlertViewHolder.getTimeView(holder).setVisibility(8);
                FraudAlertViewHolder.getAmountView(holder).setGravity(16);
            }
            boolean checkBoxVisible = getTransaction(position).isCheckBoxVisible();
            int separatorStep = 13;
            int delegateStep = 9;
            int progress = 5;
            int lineStep = 11;
            int placeAppendStep = 15;
            int checkStep = 12;
            String lineBreak = "\n";
            // Selection mode: the checkbox is shown, the arrow is hidden and the row is made
            // clickable, so a tap reaches onItemClick and toggles selection.
            if (checkBoxVisible) {
                View checkBoxView = FraudAlertViewHolder.getCheckBox(holder);
                String stateText;
                ImageView arrowView;
                if (Integer.parseInt("") != 0) {
                    stateText = "";
                    arrowView = null;
                } else {
                    checkBoxView.setVisibility(0);
                    arrowView = FraudAlertViewHolder.getArrowIconView(holder);
                    stateText = "";
                    progress = 4;
                }
                View itemView;
                if (progress != 0) {
                    arrowView.setVisibility(8);
                    itemView = holder.itemView;
                    stateText = "";
                } else {
                    itemView = null;
                }
                OndotBrandedCheckBox checkBox;
                if (Integer.parseInt(stateText) != 0) {
                    checkStep = 10;
                    checkBox = null;
                } else {
                    itemView.setClickable(true);
                    checkBox = FraudAlertViewHolder.getCheckBox(holder);
                    stateText = "";
                }
                FraudAlertTransaction selectedTransaction;
                if (checkStep != 0) {
                    selectedTransaction = getTransaction(position);
                    stateText = "";
                } else {
                    selectedTransaction = null;
                }
                int checkedStep;
                if (Integer.parseInt(stateText) != 0) {
                    checkedStep = 7;
                } else {
                    // When setChecked changes the box, the holder's checked-change listener runs
                    // and stores the value on the item at the holder's adapter position.
                    checkBox.setChecked(selectedTransaction.isTransactionSelected());
                    base = 29;
                    checkedStep = 8;
                }
                int key;
                int modulus;
                if (checkedStep != 0) {
                    key = base * 35;
                    modulus = StringDecoder.substring();
                } else {
                    modulus = 1;
                    key = 1;
                }
                // The label from StringDecoder is replaced below when the box is unchecked, so the
                // final label follows the checkbox state right after setChecked.
                String stateLabel = StringDecoder.substring(key,
                        modulus * 4 % modulus != 0
                        ? StringDecoder.replace("", 58)
                        : "");
                if (!FraudAlertViewHolder.getCheckBox(holder).isChecked()) {
                    int modulusValue;
                    int divisor;
                    int uncheckedKey;
                    if (Integer.parseInt("") != 0) {
                        modulusValue = 1;
                        divisor = 1;
                        uncheckedKey = 1;
                    } else {
                        modulusValue = StringDecoder.substring();
                        uncheckedKey = -1;
                        divisor = modulusValue;
                    }
                    stateLabel = StringDecoder.substring(uncheckedKey,
                            modulusValue * 2 % divisor == 0 ? ""
                            : StringDecoder.substring(120, ""));
                }
                View rowView = FraudAlertViewHolder.getParentLayout(holder);
                String descriptionText;
                AccessibilityDelegateCompat delegate;
                if (Integer.parseInt("") != 0) {
                    descriptionText = "";
                    delegateStep = 15;
                    delegate = null;
                } else {
                    FraudAlertViewHolder boundHolder = holder;
                    // The delegate reads the checkbox when an accessibility service builds the
                    // node, not at bind time, so its label follows later toggles. It adds action
                    // id 16, the standard click action, labelled for the checked or unchecked
                    // state.
                    delegate = new AccessibilityDelegateCompat() {
                        @Override
                        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                            super.onInitializeAccessibilityNodeInfo(host, info);
                            boolean checked = FraudAlertViewHolder.getCheckBox(boundHolder).isChecked();
                            int actionModulus = 1;
                            String actionLabel;
                            if (checked) {
                                int actionDivisor;
                                int actionKey;
                                if (Integer.parseInt("") != 0) {
                                    actionDivisor = 1;
                                    actionKey = 1;
                                } else {
                                    actionModulus = StringDecoder.substring();
                                    actionKey = 825;
                                    actionDivisor = actionModulus;
                                }
                                actionLabel = StringDecoder.substring(actionKey,
                                        actionModulus * 4 % actionDivisor != 0
                                        ? StringDecoder.replace("",
                                        90) : "");
                            } else {
                                int actionDivisor;
                                int actionKey;
                                if (Integer.parseInt("") != 0) {
                                    actionDivisor = 1;
                                    actionKey = 1;
                                } else {
                                    actionModulus = StringDecoder.substring();
                                    actionKey = -15;
                                    actionDivisor = actionModulus;
                                }
                                actionLabel = StringDecoder.substring(actionKey,
                                        actionModulus * 5 % actionDivisor != 0
                                        ? StringDecoder.replace("",
                                        23) : "");
                            }
                            info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, actionLabel));
                        }
                    };
                    descriptionText = "";
                }
                if (delegateStep != 0) {
                    // Setting a delegate on every bind replaces any delegate left on a recycled
                    // view.
                    ViewCompat.setAccessibilityDelegate(rowView, delegate);
                    rowView = FraudAlertViewHolder.getParentLayout(holder);
                    descriptionText = "";
                }
                // Description for selection rows: name, place, date, amount, time and state label,
                // joined by newlines, e.g. "Cafe\nMain St\n<date>\n5.00\n<time>\n<state>".
                StringBuilder builder;
                if (Integer.parseInt(descriptionText) != 0) {
                    builder = null;
                } else {
                    builder = new StringBuilder();
                    builderStep = 2;
                    descriptionText = "";
                }
                FraudAlertTransaction nameSource;
                if (builderStep != 0) {
                    nameSource = getTransaction(position);
                    descriptionText = "";
                } else {
                    nameSource = null;
                }
                String separator;
                if (Integer.parseInt(descriptionText) != 0) {
                    separator = null;
                } else {
                    builder.append(nameSource.getMerchantName());
                    separator = "\n";
                    descriptionText = "";
                    separatorStep = 4;
                }
                FraudAlertsRecyclerAdapter placeOwner;
                if (separatorStep != 0) {
                    builder.append(separator);
                    placeOwner = adapter;
                    descriptionText = "";
                } else {
                    placeOwner = null;
                }
                String placeText;
                if (Integer.parseInt(descriptionText) != 0) {
                    placeText = null;
                } else {
                    placeText = placeOwner.getTransaction(position).getMerchantPlace();
                    descriptionText = "";
                    placeAppendStep = 4;
                }
                if (placeAppendStep != 0) {
                    builder.append(placeText);
                    descriptionText = "";
                    placeText = "\n";
                }
                FraudAlertsRecyclerAdapter dateOwner;
                if (Integer.parseInt(descriptionText) != 0) {
                    dateOwner = null;
                } else {
                    builder.append(placeText);
                    dateOwner = adapter;
                    // value now holds the position used for the date lookup.
                    value = position;
                    descriptionText = "";
                    step = 11;
                }
                if (step != 0) {
                    builder.append(dateOwner.getTransaction(value).getTransactionDate());
                    descriptionText = "";
                }
                if (Integer.parseInt(descriptionText) == 0) {
                    builder.append("\n");
                    descriptionText = "";
                    lineStep = 6;
                }
                FraudAlertTransaction amountSource;
                if (lineStep != 0) {
                    amountSource = getTransaction(position);
                    descriptionText = "";
                } else {
                    amountSource = null;
                }
                String amountSeparator;
                if (Integer.parseInt(descriptionText) != 0) {
                    suffixStep = 10;
                    fallbackText = descriptionText;
                    amountSeparator = null;
                } else {
                    builder.append(amountSource.getTransactionAmount());
                    amountSeparator = "\n";
                }
                if (suffixStep != 0) {
                    builder.append(amountSeparator);
                } else {
                    numberText = fallbackText;
                    adapter = null;
                }
                String timeText;
                if (Integer.parseInt(numberText) != 0) {
                    timeText = null;
                } else {
                    timeText = adapter.getTransaction(position).getTransactionTime();
                    timeStep = 3;
                }
                if (timeStep != 0) {
                    builder.append(timeText);
                } else {
                    lineBreak = timeText;
                }
                // Unlike the delegate's action label, this text is fixed at bind time and changes
                // only when the row is bound again, as after notifyDataSetChanged.
                rowView.setContentDescription(builder.append(lineBreak).append(stateLabel).toString());
            } else {
                // Non-selection rows hide the checkbox. Enriched items are clickable with a
                // visible arrow; others are not clickable and hide the arrow, so only enriched
                // rows receive taps.
                View checkBoxView = FraudAlertViewHolder.getCheckBox(holder);
                FraudAlertsRecyclerAdapter enrichedOwner;
                if (Integer.parseInt("") != 0) {
                    enrichedOwner = null;
                } else {
                    checkBoxView.setVisibility(8);
                    enrichedOwner = adapter;
                }
                if (!enrichedOwner.getTransaction(position).isEnriched()) {
                    holder.itemView.setClickable(false);
                    FraudAlertViewHolder.getArrowIconView(holder).setVisibility(8);
                } else {
                    holder.itemView.setClickable(true);
                    FraudAlertViewHolder.getArrowIconView(holder).setVisibility(0);
                }
                // Same description without a state label: name, place, date, amount and time,
                // joined by newlines with no trailing newline.
                View rowView = FraudAlertViewHolder.getParentLayout(holder);
                StringBuilder builder;
                String descriptionText;
                if (Integer.parseInt("") != 0) {
                    descriptionText = "";
                    progress = 8;
                    builder = null;
                } else {
                    builder = new StringBuilder();
                    descriptionText = "";
                }
                FraudAlertTransaction nameSource;
                if (progress != 0) {
                    nameSource = getTransaction(position);
                    progress = 0;
                    descriptionText = "";
                } else {
                    progress += 10;
                    nameSource = null;
                }
                String separator;
                if (Integer.parseInt(descriptionText) != 0) {
                    progress += 7;
                    separator = null;
                } else {
                    builder.append(nameSource.getMerchantName());
                    progress += 15;
                    separator = "\n";
                    descriptionText = "";
                }
                FraudAlertsRecyclerAdapter placeOwner;
                if (progress != 0) {
                    builder.append(separator);
                    placeOwner = adapter;
                    descriptionText = "";
                    progress = 0;
                } else {
                    progress += 12;
                    placeOwner = null;
                }
                String placeText;
                if (Integer.parseInt(descriptionText) != 0) {
                    progress += 7;
                    placeText = null;
                } else {
                    placeText = placeOwner.getTransaction(position).getMerchantPlace();
                    progress += 13;
                    descriptionText = "";
                }
                if (progress != 0) {
                    builder.append(placeText);
                    descriptionText = "";
                    placeText = "\n";
                    progress = 0;
                } else {
                    progress += 14;
                }
                FraudAlertsRecyclerAdapter dateOwner;
                if (Integer.parseInt(descriptionText) != 0) {
                    progress += 12;
                    dateOwner = null;
                } else {
                    builder.append(placeText);
                    progress += 15;
                    dateOwner = adapter;
                    value = position;
                    descriptionText = "";
                }
                if (progress != 0) {
                    builder.append(dateOwner.getTransaction(value).getTransactionDate());
                    descriptionText = "";
                    progress = 0;
                } else {
                    progress += 12;
                }
                if (Integer.parseInt(descriptionText) != 0) {
                    progress += 11;
                    fallbackText = descriptionText;
                } else {
                    builder.append("\n");
                    progress += 9;
                }
                FraudAlertTransaction amountSource;
                if (progress != 0) {
                    amountSource = getTransaction(position);
                } else {
                    base = progress + 12;
                    numberText = fallbackText;
                    amountSource = null;
                }
                int suffixOffset;
                if (Integer.parseInt(numberText) != 0) {
                    suffixOffset = base + 6;
                    lineBreak = null;
                } else {
                    builder.append(amountSource.getTransactionAmount());
                    suffixOffset = base + 8;
                }
                if (suffixOffset != 0) {
                    builder.append(lineBreak);
                } else {
                    adapter = null;
                }
                // Time is appended last, directly after the newline added above.
                rowView.setContentDescription(builder.append(adapter.getTransaction(position).getTransactionTime()).toString());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            return new FraudAlertViewHolder(getLayout(viewGroup, viewType), viewType == -1, viewType == 1);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * An inner class, so its handlers can read the enclosing adapter's list and call
     * notifyDataSetChanged. Row views are looked up only for row holders and titleHeaderText only
     * for headers; the rest stay null.
     */
    public class FraudAlertViewHolder extends RecyclerView.ViewHolder {
        private ImageView arrowIcon;
        private OndotBrandedCheckBox itemSelectionCheckBox;
        private ImageView merchantIcon;
        private TextView merchantNameText;
        private TextView merchantPlaceText;
        private RelativeLayout parentLayout;
        private ShimmerFrameLayout shimmerIconContainer;
        private TextView titleHeaderText;
        private TextView transactionAmountText;
        private TextView transactionDateText;
        private TextView transactionTimeText;

        /**
         * getAdapterPosition returns NO_POSITION (-1) while the holder is unbound; the lookup then
         * yields null, and the resulting NullPointerException is caught, so that change is
         * dropped.
         */
        private void onSelectionChanged(CompoundButton compoundButton, boolean isChecked) {
            try {
                FraudAlertsRecyclerAdapter.getTransactionAt(FraudAlertsRecyclerAdapter.this, getAdapterPosition())
                        .setTransactionSelected(isChecked);
            } catch (RuntimeException e) {
            }
        }

        /**
         * In selection mode a tap flips isTransactionSelected and rebinds all rows, so checkbox
         * and description show the new state. Otherwise an item with a non-null reference id opens
         * the detail screen, and one without does nothing.
         */
        private void onItemClick(View view) {
            boolean checkBoxVisible = FraudAlertsRecyclerAdapter.getTransactionAt(FraudAlertsRecyclerAdapter.this,
                    getAdapterPosition()).isCheckBoxVisible();
            int position = 1;
            FraudAlertTransaction transaction = null;
            FraudAlertsRecyclerAdapter adapter = null;
            if (checkBoxVisible) {
                FraudAlertsRecyclerAdapter current = FraudAlertsRecyclerAdapter.this;
                (Integer.parseInt("") == 0 ? FraudAlertsRecyclerAdapter.getTransactionAt(current, getAdapterPosition()) : transaction)
                        .setTransactionSelected(!FraudAlertsRecyclerAdapter.getTransactionAt(FraudAlertsRecyclerAdapter.this,
                        getAdapterPosition()).isTransactionSelected());
                // A full rebind also resets content descriptions and delegates of every visible
                // row, not only the tapped one.
                FraudAlertsRecyclerAdapter.this.notifyDataSetChanged();
            } else if (FraudAlertsRecyclerAdapter.getTransactionAt(FraudAlertsRecyclerAdapter.this, getAdapterPosition())
                    .getTransactionReferenceId() != null) {
                if (Integer.parseInt("") == 0) {
                    adapter = FraudAlertsRecyclerAdapter.this;
                    position = getAdapterPosition();
                }
                // The item is looked up by the holder's current adapter position at click time,
                // not the position it was bound at.
                openTransactionDetail(FraudAlertsRecyclerAdapter.getTransactionAt(adapter, position), view.getContext());
            }
        }

        /**
         * Starts TransactionDetailActivity with two extras whose keys come from StringDecoder: the
         * reference id and the alert time as a long. The time string must parse as a decimal long,
         * or Long.parseLong throws NumberFormatException before the activity starts.
         */
        private void openTransactionDetail(FraudAlertTransaction fraudAlertTransaction, Context context) {
            Intent intent = new Intent(context, TransactionDetailActivity.class);
            int referenceModulus = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(referenceModulus * 3 % referenceModulus == 0 ? ""
                    : StringDecoder.replace("",
                    23), 1), fraudAlertTransaction.getTransactionReferenceId());
            int timeModulus = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(timeModulus * 2 % timeModulus != 0
                    ? StringDecoder.replace("", 80)
                    : "", 2397), Long.parseLong(fraudAlertTransaction.getFraudAlertTransactionTime()));
            context.startActivity(intent);
        }

        /**
         * Header and divider views are made non-clickable. Row views get the click and
         * checked-change listeners, so R.id.item_selection must exist in the row layout, or
         * setOnCheckedChangeListener throws NullPointerException.
         */
        public FraudAlertViewHolder(View view, boolean isHeader, boolean isDivider) {
            super(view);
            if (isHeader) {
                this.titleHeaderText = (TextView) view.findViewById(R.id.title_header_text);
                view.setClickable(false);
            } else if (isDivider) {
                view.setClickable(false);
            } else {
                this.parentLayout = (RelativeLayout) view.findViewById(R.id.fraud_alert_parent_layout);
                this.merchantNameText = (TextView) view.findViewById(R.id.tv_merchant_name);
                this.merchantPlaceText = (TextView) view.findViewById(R.id.tv_merchant_place);
                this.transactionAmountText = (TextView) view.findViewById(R.id.tv_transaction_amount);
                this.transactionDateText = (TextView) view.findViewById(R.id.tv_transaction_date);
                this.transactionTimeText = (TextView) view.findViewById(R.id.tv_transaction_time);
                this.itemSelectionCheckBox = (OndotBrandedCheckBox) view.findViewById(R.id.item_selection);
                // setOnClickListener also makes the view clickable; onBindViewHolder then sets
                // clickability per item.
                view.setOnClickListener(clicked -> onItemClick(clicked));
                this.shimmerIconContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_icon_container);
                this.merchantIcon = (ImageView) view.findViewById(R.id.merchant_icon);
                this.arrowIcon = (ImageView) view.findViewById(R.id.arrow_icon);
                this.itemSelectionCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onSelectionChanged(compoundButton, isChecked));
            }
        }

        /**
         * Static accessors used by onBindViewHolder. Each returns null for holder kinds that never
         * look that view up, such as getMerchantNameView on a header holder.
         */
        public static RelativeLayout getParentLayout(FraudAlertViewHolder fraudAlertViewHolder) {
            return fraudAlertViewHolder.parentLayout;
        }

        public static TextView getMerchantNameView(FraudAlertViewHolder fraudAlertViewHolder) {
            return fraudAlertViewHolder.merchantNameText;
        }

        public static TextView getMerchantPlaceView(FraudAlertViewHolder fraudAlertViewHolder) {
            return fraudAlertViewHolder.merchantPlaceText;
        }

        public static TextView getAmountView(FraudAlertViewHolder fraudAlertViewHolder) {
            return fraudAlertViewHolder.transactionAmountText;
        }

        public static TextView getDateView(FraudAlertViewHolder fraudAlertViewHolder) {
            return fraudAlertViewHolder.transactionDateText;
        }

        public static TextView getTimeView(FraudAlertViewHolder fraudAlertViewHolder) {
            return fraudAlertViewHolder.transactionTimeText;
        }

        /**
         * Set only for header holders; row and divider holders return null here.
         */
        public static TextView getTitleHeaderView(FraudAlertViewHolder fraudAlertViewHolder) {
            return fraudAlertViewHolder.titleHeaderText;
        }

        /**
         * The same checkbox instance carries the checked-change listener set in the constructor,
         * so setChecked calls on it write back into the grouped list.
         */
        public static OndotBrandedCheckBox getCheckBox(FraudAlertViewHolder fraudAlertViewHolder) {
            return fraudAlertViewHolder.itemSelectionCheckBox;
        }

        public static ShimmerFrameLayout getShimmerContainer(FraudAlertViewHolder fraudAlertViewHolder) {
            return fraudAlertViewHolder.shimmerIconContainer;
        }

        public static ImageView getMerchantIconView(FraudAlertViewHolder fraudAlertViewHolder) {
            return fraudAlertViewHolder.merchantIcon;
        }

        public static ImageView getArrowIconView(FraudAlertViewHolder fraudAlertViewHolder) {
            return fraudAlertViewHolder.arrowIcon;
        }
    }
}
