/*
 * Builds the placeholder "add card" item that sits among a list of cards. The constructor inflates
 * the item layout, tags its root with the given card, dims the details area, hides the issuer logo
 * and routes clicks on the add-card area to onAddCardClick. That handler starts
 * UserRegistrationActivity with one extra. It passes the result listener to the first host that
 * fits: the card-detail fragment, the hosting BaseActivity or the application's current
 * BaseFragment. If none fits, it falls back to a plain startActivity. The size of the card list
 * and the card's place in it decide the image padding and whether the details area is shown.
 */
package com.beltera.mcs.views.carddetail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.UserRegistrationActivity;
import com.beltera.mcs.views.fragment.BaseFragment;

import java.util.List;

/**
 * Empty card item for "Add Card".
 */
public final class EmptyAddCard {

    /** Root view. */
    View rootView;
    /**
     * The list passed to the constructor, kept only for the index and size checks that follow.
     */
    private List cards;
    /**
     * Points to the same view as rootView; disableDetailsItems reads it, so it must be set before
     * that call.
     */
    private View cardView;

    /**
     * Acts only when the clicked view's id is add_card_layout. Any exception during the launch is
     * swallowed, so a failed launch leaves the screen unchanged.
     */
    private static void onAddCardClick(final Context context, View view)
    {
        try
        {
            if (view.getId() == R.id.add_card_layout)
            {
                Intent intent = new Intent(context, UserRegistrationActivity.class);
                // The extra's key and value both come from StringDecoder; each ternary only
                // chooses the fallback argument passed with the index.
                int keySeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                String key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, keySeed * 5 % keySeed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(79, ""));
                int valueSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                intent.putExtra(key, com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, valueSeed * 2 % valueSeed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(80, "") : ""));

                // Inside an activity, the listener that receives the result is chosen before
                // launching, with request code 0.
                if (context instanceof BaseActivity)
                {
                    // A CardDetailFragmentActivity with a live fragment lets the fragment receive
                    // the result. Any other BaseActivity is cast to ActivityResultListener itself,
                    // and an exception from that cast ends up in the catch below.
                    if ((context instanceof CardDetailFragmentActivity) && ((CardDetailFragmentActivity) context).getCardDetailFragment() != null)
                    {
                        ((CardDetailFragmentActivity) context).getCardDetailFragment().getStartActivityForResultWrapper().launch(intent, 0, ((CardDetailFragmentActivity) context).getCardDetailFragment());
                    }
                    else
                    {
                        ((BaseActivity) context).getStartActivityForResultWrapper().launch(intent, 0, (StartActivityForResultWrapper.ActivityResultListener) context);
                    }
                }
                else
                {
                    // Used when the context is not a BaseActivity; the current fragment comes from
                    // MCSApplicationInstance and must be a BaseFragment to launch for result.
                    if (MCSApplicationInstance.getCurrentFragment() instanceof BaseFragment)
                    {
                        ((BaseFragment) MCSApplicationInstance.getCurrentFragment()).getStartActivityForResultWrapper().launch(intent, 0, (StartActivityForResultWrapper.ActivityResultListener) MCSApplicationInstance.getCurrentFragment());
                    }
                    else
                    {
                        // Last fallback: the activity is started without any result listener.
                        context.startActivity(intent);
                    }
                }
            }
        }
        catch (Exception e) {
            // ignored
        }
    }

    /**
     * No-op when cardView is null or has no details_items view. Otherwise it passes false to
     * OnDotAppUtils.enableDisableControlsWithAlpha for that container, and any exception is
     * swallowed.
     */
    private void disableDetailsItems()
    {
        try
        {
            if (cardView != null)
            {
                RelativeLayout detailsItems = (RelativeLayout) cardView.findViewById(R.id.details_items);

                if (detailsItems != null)
                {
                    OnDotAppUtils.enableDisableControlsWithAlpha(false, detailsItems);
                }
            }
        }
        catch (Exception e) {
            // ignored
        }
    }

    /**
     * Instantiates a new empty add card.
     *
     * @param context the context
     * @param card the card
     * @param cards the cards
     */
    public EmptyAddCard(final Context context, OndotCard card, final List<OndotCard> cards) {

        // The inflater is fetched with getSystemService using a name decoded from StringDecoder.
        int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(105, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 43)));
        // Inflated with no parent, so whoever places the item supplies its layout parameters.
        rootView = inflater.inflate(R.layout.item_empty_add_card, null);
        // The card is stored as the root view's tag so code that holds only the view can recover
        // its card.
        rootView.setTag(card);
        // Set before disableDetailsItems, which reads cardView.
        cardView = rootView;
        this.cards = cards;


        disableDetailsItems();

        final RelativeLayout add_card_layout = (RelativeLayout) rootView.findViewById(R.id.add_card_layout);
        final ImageView img_card_front = (ImageView) rootView.findViewById(R.id.img_card_front);
        final RelativeLayout details_items = (RelativeLayout) rootView.findViewById(R.id.details_items);

        TextView textAddCard = (TextView) rootView.findViewById(R.id.textAddCard);
        ResourcesCompat.getFont(context, R.font.roboto);

        final ImageView issuer_logo = (ImageView) rootView.findViewById(R.id.issuer_logo);
        issuer_logo.setVisibility(View.GONE);

        add_card_layout.setOnClickListener(v -> onAddCardClick(context, v));

        // Padding is cleared only when the card is last in the list. For example, with three cards
        // and this one at index 2, 2 == 2 holds. indexOf returns -1 for a card not in the list,
        // which also matches size() - 1 when the list is empty.
        if (img_card_front != null && this.cards.indexOf(card) == (this.cards.size() - 1)) {
            img_card_front.setPadding(0, 0, 0, 0);
        }

        // An empty list also takes this branch. Two or more cards make the details visible again,
        // undoing any earlier hide on the same view.
        if (this.cards.size() <= 1) { // Hide card details when the list holds only one item
             details_items.setVisibility(View.GONE);
        } else {
            details_items.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Get the View created for the card.
     *
     * @return a View object
     */
    public View getView() {
        // Returns the one view inflated in the constructor; repeated calls do not inflate again.
        return rootView;
    }
}
