/*
 * Adapter for a list of cards in which each row is freshly inflated by getCardView. getView stores
 * the card at the position in selectedCard, which getCardView then reads, so they must run in that
 * order and selectedCard is left on the last card drawn. A row shows card type, prefix and last
 * four digits, an animated holder name and an on/off icon chosen from the card's flag, and is
 * dimmed when the operational status is zero. setData swaps the list and notifies observers.
 */
package com.beltera.mcs.views.carousel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.List;

public class CardListAdapter extends BaseAdapter {

    private final  MCSLogger logger = new MCSLogger();
    /**
     * Raw list set by setData; items are cast to OndotCard when read in getView.
     */
    private        List        cards;
    /**
     * Card the next getCardView call renders; set by getView or setCard and returned by getCard.
     */
    private        OndotCard   selectedCard;

    private Context context;

    public  CardListAdapter (final List<OndotCard> objects, final Context context) {
        setData(objects);
        this.context = context;
    }

    /**
     * Inflates and fills the row for the currently selected card.
     */
    public View getCardView() {
        int seed;
        int divisor;
        int factor;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            factor = 1;
        } else {
            seed = StringDecoder.replace();
            divisor = seed;
            factor = 2;
        }
        String info = seed * factor % divisor == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(14, "");
        if (Integer.parseInt("") == 0) {
            info = StringDecoder.replace(info, 3);
        }
        int messageSeed = StringDecoder.replace();
        String message = messageSeed * 2 % messageSeed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(121, "") : "";
        if (Integer.parseInt("") == 0) {
            message = StringDecoder.replace(message, 6);
        }
        // Writes a debug entry whose two strings both come from StringDecoder.
        logger.debug(info, message);
        OndotCard ondotCard = selectedCard;
        int i;
        if (Integer.parseInt("") != 0) {
            i = 1;
        } else {
            // Operational status of the card; a value of 0 dims the whole row at the end.
            i = ondotCard.getOperationalStatus();
        }
        int serviceSeed = StringDecoder.replace();
        String serviceName = serviceSeed * 2 % serviceSeed != 0 ? StringDecoder.replace("", 31) : "";
        if (Integer.parseInt("") == 0) {
            serviceName = StringDecoder.replace(serviceName, 159);
        }
        LayoutInflater vi = (LayoutInflater) context.getSystemService(serviceName);
        View row = Integer.parseInt("") != 0 ? null : vi.inflate(R.layout.row_card_list, null);
        ImageView imgCard = (ImageView) row.findViewById(R.id.imgcard);
        if (Integer.parseInt("") == 0)
            imgCard.setVisibility(View.VISIBLE);
        ImageView imgCardHide = (ImageView) row.findViewById(R.id.imgCardLockUnlock);
        if (Integer.parseInt("") == 0)
            imgCardHide.setVisibility(View.VISIBLE);

        TextView txtCard = (TextView) row.findViewById(R.id.txtCardNumber);

        // Without a card number, the number text and its content description keep what the layout
        // defines.
        if (selectedCard.getCrdNo() != null) {
            String cardNo = null;
            if (Integer.parseInt("") == 0)
                cardNo = selectedCard.getCrdNo().replace(" ", "");
            // Spaces are removed first, then values longer than five characters keep only their
            // last four; for example "4111 1111 1111 1234" becomes "4111111111111234" and then
            // "1234", while a five-character value stays whole.
            if (cardNo.length() > 5)
                cardNo = cardNo.substring(cardNo.length() - 4);
            final StringBuilder builder = new StringBuilder();
            Context appContext = Integer.parseInt("") != 0 ? null : context.getApplicationContext();
            builder.append(AssetsSingleton.getCardType(appContext, selectedCard.getcardType(),  selectedCard.getCardGroupId()));
            builder.append((Integer.parseInt("") == 0 ? context.getString(R.string.app_card_number_prefix_text) : null));
            // The spoken description uses the comma-separated form of the digits from
            // AtmCardEndingNumber, while the visible text below uses the plain digits.
            String endingNumber = AtmCardEndingNumber.getCommaSeparatedString(cardNo);

            txtCard.setContentDescription((Integer.parseInt("") != 0 ? null : builder.append(endingNumber).toString())
                    .replace("", context.getString(R.string.card_number_masked_accessibility)));
            txtCard.setText(AssetsSingleton.getCardType(context.getApplicationContext(),  selectedCard.getcardType(),  selectedCard.getCardGroupId()) + context.getString(R.string.app_card_number_prefix_text) + cardNo);
        }
        final ViewFlipper vf = row.findViewById(R.id.vfUserNames);
        // getCard returns selectedCard, so the animated name is that of the card whose row is
        // being built.
        OnDotAppUtils.animateCardHolderName(context,  getCard().getcardUserName(), vf,  null, true);
        final TextView onOffTextView = row.findViewById(R.id.onOffTextView);
        ImageView onOffImg = row.findViewById(R.id.imgCardOnOff);
        onOffImg.setVisibility(View.VISIBLE);

        int resource;

        // Default to the 'On' state; switch to 'Off' when the card's flag matches.
        if (Integer.parseInt("") != 0) {
            resource = 1;
        } else {
            resource = R.drawable.card_on_icon;
            onOffTextView.setText(R.string.app_landingscreen__cardsrow_on_text);
        }
        // The description starts as "on" and is overwritten along with icon and label when the
        // flag check below matches.
        onOffImg.setContentDescription(context.getString(R.string.app_cards_cardOn));
        int flagSeed;
        int flagDivisor;
        int flagFactor;
        if (Integer.parseInt("") != 0) {
            flagSeed = 1;
            flagDivisor = 1;
            flagFactor = 1;
        } else {
            flagSeed = StringDecoder.replace();
            flagDivisor = flagSeed;
            flagFactor = 2;
        }
        String flagValue = flagDivisor * flagFactor % flagSeed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(73, "") : "";
        // The card's flag is compared case-insensitively with a string from StringDecoder; a match
        // switches icon, label and description to the off state.
        if ((Integer.parseInt("") == 0 ? StringDecoder.replace(flagValue, 5) : flagValue)
                .equalsIgnoreCase(selectedCard.getisCardOn())) {
            resource = R.drawable.card_off_icon;

            onOffTextView.setText(R.string.app_landingscreen__cardsrow_off_text);
            onOffImg.setContentDescription(context.getString(R.string.app_cards_cardOff));
        }

        // The icon is set once after the choice, so both states share this call.
        onOffImg.setImageResource(resource);

        // For status 0 the row is cast to LinearLayout and passed with false to
        // enableDisableControlsWithAlpha, so the row layout's root must be a LinearLayout.
        if (i == 0) {
            OnDotAppUtils.enableDisableControlsWithAlpha(false, (LinearLayout) row);
        }
        return row;

    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        selectedCard = (Integer.parseInt("") != 0) ? null : (OndotCard)cards.get(position);
        if (selectedCard != null) {
            // A new row is built on every call and convertView is never reused; when the item is
            // null the passed convertView is returned unchanged.
            convertView = getCardView();
        }
        return convertView;
    }

    @Override
    public int getCount() {
        try {
            return cards.size();
        } catch (ArrayIndexOutOfBoundsException e) {
            return 0;
        }
    }

    @Override
    public Object getItem(final int position) {
        try {
            return cards.get(position);
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot distinguish rows.
        return 0;
    }

    public OndotCard getCard(){
        return selectedCard;
    }

    /**
     * Changes only which card a direct getCardView call draws; getView overwrites it for each row.
     */
    public void setCard(final OndotCard card) {
        try {
            selectedCard =  card;
        } catch (ArrayIndexOutOfBoundsException e) {}
    }

    /**
     * Stores the given list reference and calls notifyDataSetChanged so attached views redraw; the
     * constructor also uses it, before context is assigned.
     */
    public void setData(final List<OndotCard> objects) {
        try {
            cards = objects;
            notifyDataSetChanged();
        } catch (ArrayIndexOutOfBoundsException e) {}
    }
}
