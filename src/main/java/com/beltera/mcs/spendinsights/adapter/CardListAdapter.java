/*
 * RecyclerView adapter that lists the user's cards, shows text derived from each card number, and
 * reports taps to a CardListClickListener. setCommonList copies the supplied cards into the
 * adapter's own list and refreshes the view. onCreateViewHolder inflates item_card_list, and
 * onBindViewHolder passes the card at each position to the holder. The holder sets the text and an
 * accessibility content description, and stores the card as the view's tag so onClick can hand it
 * to the listener.
 */
package com.beltera.mcs.spendinsights.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.spendinsights.utils.MySpendUtility;
import com.beltera.mcs.utils.AtmCardEndingNumber;

import java.util.ArrayList;
import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter {

    /**
     * The cast means this works only with holders made by createCardViewHolder; a
     * ClassCastException is caught, and the row is left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            onBindViewHolder((CardViewHolder) viewHolder, position);
        } catch (RuntimeException e) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        try {
            return createCardViewHolder(parent, position);
        } catch (RuntimeException e) {

        }
        return null;
    }

    /**
     * The interface Card list click listener.
     */
    public interface CardListClickListener {
        /**
         * Execute when a item is clicked
         *
         * @param ondotCard the clicked card
         */
        void onCardListItemClick(OndotCard ondotCard);
    }

    private final Context context;
    /**
     * The adapter owns this list. setCommonList copies elements into it rather than keeping the
     * caller's list, so later edits to the caller's list have no effect here.
     */
    private final List cards;
    private final CardListClickListener clickListener;


    /**
     * Initialize the adapter for card list.
     *
     * @param context       the context
     * @param clickListener the click listener
     */
    public CardListAdapter(Context context, CardListClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        cards = new ArrayList<>();
    }

    /**
     * These static accessors let the inner holder reach the adapter's fields through
     * CardListAdapter.this.
     */
    public static Context getContext(CardListAdapter adapter) {
        return adapter.context;
    }

    public static CardListClickListener getClickListener(CardListAdapter adapter) {
        return adapter.clickListener;
    }

    @Override
    public int getItemCount() {
        try {
            return cards.size();
        } catch (RuntimeException e) {

        }
        return 0;
    }

    /**
     * Set the common list.
     *
     * @param cards the cards
     */
    public void setCommonList(final List<OndotCard> cards) {


        // A null or empty input returns before any clearing, so the previous cards stay on screen;
        // this method cannot empty the list.
        if (cards == null || cards.isEmpty()) {

            return;
        }

        List cardList = this.cards;
        if (Integer.parseInt("") == 0) {
            cardList.clear();
            cardList = this.cards;
        }

        cardList.addAll(cards);

        // All rows are redrawn, because no per-item changes are tracked.
        notifyDataSetChanged();
    }

    public void onBindViewHolder(CardViewHolder holder, int position) {
        try {
            // For a stale position, cards.get throws IndexOutOfBoundsException, which is caught,
            // and the row keeps its old content.
            CardViewHolder.bind(holder, (OndotCard) cards.get(position));
        } catch (RuntimeException e) {

        }
    }

    public CardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the item layout's layout params apply.
        View view = Integer.parseInt("") != 0 ? null
                : LayoutInflater.from(context).inflate(R.layout.item_card_list, parent, false);

        return new CardViewHolder(view);
    }


    // Inner class
    public class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView cardNumberView;

        /**
         * Static entry point used by the adapter; it forwards to the private bindCard.
         */
        public static void bind(CardViewHolder holder, OndotCard card) {
            holder.bindCard(card);
        }

        public CardViewHolder(View itemView) {
            super(itemView);

            // Only the card-number text view listens for clicks, not the whole row.
            cardNumberView = itemView.findViewById(R.id.txt_card_number);

            cardNumberView.setOnClickListener(this);
        }

        private void bindCard(OndotCard card) {
            // A card with no number is skipped entirely, so a recycled view keeps its previous
            // text, description and tag.
            if (card != null && card.getCrdNo() != null) {
                String crdNo = card.getCrdNo();
                int flag = Integer.parseInt("");
                int maskedStep = 15;
                String maskedNumberText = "";
                Context maskedContext = null;
                int lookupStep;
                String numberText;
                Context adapterContext;
                if (flag != 0) {
                    lookupStep = 10;
                    numberText = "";
                    adapterContext = null;
                } else {
                    adapterContext = getContext(CardListAdapter.this);
                    lookupStep = 15;
                    numberText = "";
                }
                String crdNoLastFour;
                CardViewHolder holder;
                if (lookupStep != 0) {
                    // The displayed value comes from MySpendUtility.getCrdNoLastFour, which
                    // receives the full number and the adapter's context.
                    crdNoLastFour = MySpendUtility.getCrdNoLastFour(crdNo, adapterContext);
                    holder = this;
                    numberText = "";
                } else {
                    crdNoLastFour = null;
                    holder = null;
                }
                int textFlag = Integer.parseInt(numberText);
                int builderStep = 9;
                int setTextStep;
                if (textFlag != 0) {
                    setTextStep = 12;
                } else {
                    // The visible text is the helper's result as returned, with nothing added.
                    holder.cardNumberView.setText(crdNoLastFour);
                    numberText = "";
                    setTextStep = 9;
                }
                View descriptionView;
                StringBuilder builder;
                if (setTextStep != 0) {
                    descriptionView = cardNumberView;
                    builder = new StringBuilder();
                    numberText = "";
                } else {
                    descriptionView = null;
                    builder = null;
                }
                int descriptionFlag = Integer.parseInt(numberText);
                int maskedKey = 1;
                int descriptionKey;
                if (descriptionFlag != 0) {
                    descriptionKey = 1;
                } else {
                    builder.append(crdNoLastFour);
                    descriptionKey = StringDecoder.replace();
                }
                String descriptionSuffix;
                if (descriptionKey * 5 % descriptionKey != 0) {
                    descriptionSuffix = StringDecoder.replace("", 104);
                } else {
                    descriptionSuffix = "";
                }
                // The first content description is the same text followed by a decoded suffix.
                descriptionView.setContentDescription(builder.append(Integer.parseInt("") == 0
                        ? StringDecoder.replace(descriptionSuffix, 230) : descriptionSuffix).toString());
                int compareKey = StringDecoder.replace();
                // If the text differs, ignoring case, from a decoded comparison string, the
                // description is replaced with a masked-number accessibility label plus the last
                // four characters; otherwise the earlier description stays.
                if (!crdNoLastFour.equalsIgnoreCase(StringDecoder.replace(compareKey * 5 % compareKey != 0
                        ? StringDecoder.substring(11, "")
                        : "", 111))) {
                    View maskedView = cardNumberView;
                    StringBuilder maskedBuilder;
                    if (Integer.parseInt("") != 0) {
                        maskedNumberText = "";
                        maskedBuilder = null;
                    } else {
                        maskedBuilder = new StringBuilder();
                        builderStep = 12;
                    }
                    if (builderStep != 0) {
                        maskedContext = getContext(CardListAdapter.this);
                        maskedNumberText = "";
                    }
                    if (Integer.parseInt(maskedNumberText) != 0) {
                        maskedStep = 6;
                    } else {
                        maskedBuilder.append(maskedContext.getString(R.string.card_number_masked_accessibility));
                    }
                    if (maskedStep != 0) {
                        maskedKey = StringDecoder.replace();
                    }
                    String maskedPart;
                    if (maskedKey * 4 % maskedKey == 0) {
                        maskedPart = "";
                    } else {
                        maskedPart = StringDecoder.replace("", 95);
                    }
                    int prefixStep;
                    if (Integer.parseInt("") != 0) {
                        prefixStep = 13;
                    } else {
                        maskedPart = StringDecoder.replace(maskedPart, 12);
                        prefixStep = 5;
                    }
                    if (prefixStep != 0) {
                        maskedBuilder.append(maskedPart);
                        // substring(length() - 4) keeps the final four characters, e.g. "1234
                        // 5678" gives "5678". Text shorter than four throws
                        // StringIndexOutOfBoundsException, which is caught in onBindViewHolder.
                        maskedPart = crdNoLastFour.substring(crdNoLastFour.length() - 4);
                    }
                    // The last four characters pass through
                    // AtmCardEndingNumber.getCommaSeparatedString before being appended to the
                    // label.
                    maskedView.setContentDescription(maskedBuilder.append(AtmCardEndingNumber.getCommaSeparatedString(maskedPart)).toString());
                }

                // The card is stored as the tag so onClick can hand this same object to the
                // listener.
                cardNumberView.setTag(card);
            }
        }

        @Override
        public void onClick(View v) {
            // The tag is cast back to OndotCard. If bindCard skipped this row, the tag may be null
            // or a card from an earlier binding.
            if (getClickListener(CardListAdapter.this) != null) {
                Object contentObject = v.getTag();
                OndotCard card = (OndotCard) contentObject;
                getClickListener(CardListAdapter.this).onCardListItemClick(card);
            }
        }
    }
}
