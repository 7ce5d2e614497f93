/*
 * Holds the tile row state in a lazily created shared instance and renders that row. A caller sets
 * the current rendering card, vested points, card-status flag and click listener, then calls
 * initUI. initUI resolves the rewards dynamic link for that card, rebuilds the tile list from the
 * tile_priority array keeping only enabled tiles, and fills the LinearLayout through addTiles.
 * Tile subclasses read vested points and the current card back from getInstance inside isEnable,
 * so that state must be set before initUI. The class also carries the Google Pay push-provisioning
 * checks and the launch of that flow.
 */
package com.beltera.mcs.views.tiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.PushProvisioningHelper;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.GooglePayActivity;
import com.beltera.mcs.views.UserRegistrationActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This class add tiles view into linear Layout.
 */
public class TileManager {


    /**
     * Row capacity, which counts the card-status view when that view is shown.
     */
    private static final int MAX_TILE_COUNT = 4;

    /**
     * Lazily created by getInstance; tile subclasses read state from this instance.
     */
    private static TileManager instance;
    /**
     * Replaced with a new list on every initUI, in tile_priority order.
     */
    protected List<Tile> tiles;
    /**
     * Numeric text shown as the rewards tile's second line; TileRewards parses it to decide
     * whether that tile is enabled.
     */
    private String vestedPoints;
    private String availablePoints;

    //Selected Card
    private OndotCard selectedCard;
    /**
     * The card whose tiles are being built; initUI and isWalletEnabled dereference it, so it must
     * be set first.
     */
    private OndotCard currentRenderingCard;

    /**
     * Reset to null at the start of each initUI, so a link from a previous card never carries
     * over.
     */
    private DynamicLink rewardsDynamicLink;
    private String rewardsLinkTitle;
    private String rewardsLinkUrl;

    private boolean isCardActive;

    /**
     * When true, addTiles renders one tile fewer and appends the card-status view.
     */
    private boolean isCardStatusEnabled;

    /**
     * Read at click time, so it may be set after addTiles but must be non-null before a tile is
     * tapped.
     */
    private OnTileClickListener onTileClickListener;

    public TileManager() {

        tiles = new ArrayList<Tile>();
    }

    /**
     * Get enabled tiles from resources,
     * sorted by priority in string array
     */
    private void addTilesByPriority(Context context) {

        // Assigns a new list rather than calling clear(), so a list returned earlier by getTiles
        // keeps its old contents.
        tiles = new ArrayList<Tile>();
        String[] tilePriority = context.getResources().getStringArray(R.array.tile_priority);

        for (String s : tilePriority) {

            // Names that TileFactory does not resolve come back null and are skipped, as are tiles
            // whose isEnable is false; the kept tiles follow the array order.
            Tile availableTile = TileFactory.getInstance().getTile(context, s);
            if (availableTile != null && availableTile.isEnable()) {

                tiles.add(availableTile);
            }

        }

    }

    public static TileManager getInstance() {

        if (instance == null)
            instance = new TileManager();
        return instance;
    }

    /**
     * Renders the rewards tile, using the rewards dynamic link when present
     */
    private void handleRewardsTile(Context context, TileView view, Tile tile){

        // Text path with a link: the link must have a non-empty display key, and the title comes
        // from initUI; e.g. title T with vested points 1200 gives "T\n1200".
        if (getRewardsDynamicLink()!= null && getRewardsDynamicLink().getLinkDisplayKey() != null && !getRewardsDynamicLink().getLinkDisplayKey().isEmpty()) {

            String tileTitle = getRewardsLinkTitle();
            String tileDetail = getVestedPoints();
            String displayText = tileTitle + "\n" + tileDetail;

            view.setTileName(displayText);

            setRewardsLinkUrl(getRewardsLinkUrl());
        }
        else{
            // Without a usable link, the label is the tile_rewards_available_points string above
            // the vested points.
            String displayText = context.getString(R.string.tile_rewards_available_points) + "\n" + getVestedPoints();

            view.setTileName(displayText);
        }

        // The icon is chosen independently of the text: a non-empty link icon is loaded by URL,
        // otherwise the tile's drawable resource is used.
        if(getRewardsDynamicLink() != null && getRewardsDynamicLink().getLinkIcon() !=null && !getRewardsDynamicLink().getLinkIcon().isEmpty()){

            String iconUrl = getRewardsDynamicLink().getLinkIcon();

            int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            // An icon starting with the prefix from StringDecoder.substring is used as it is; any
            // other value is treated as a relative path, and the base URL from OnDotAppUtils is
            // prepended.
            if(iconUrl.startsWith(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-86, key * 3 % key != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(87, "") : ""))){

                //enable non-hosted icon case
            }
            else{

                iconUrl = OnDotAppUtils.getBaseUrl(context) + iconUrl;
            }

            view.setTileImage(iconUrl);
        }
        else{

            view.setTileImage(tile); //resource image
        }

    }

    /**
     * Adds the card status view after the tiles
     */
    public void addCardStatusUI(Context context, LinearLayout linearLayout){

        int key = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(99, key * 2 % key == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(62, "")));

        // Inflated with a null parent, so the XML root's layout attributes are dropped and the
        // params set below replace them.
        View v = inflater.inflate(R.layout.tile_card_status, null);

        // Zero width with weight 1 gives this view the same share of the row as each TileView,
        // which uses identical params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;

        v.setLayoutParams(params);
        linearLayout.addView(v);
    }

    /**
     * Expects tiles already built by initUI. It does not clear the layout itself; initUI removes
     * the old views before calling it.
     */
    public void addTiles(Context context, LinearLayout linearLayout) {

        int maxTileSize = MAX_TILE_COUNT;
        // Example: with the status view on and five enabled tiles, maxTileSize is 3. Tiles 1 to 3
        // are rendered and marked added, tiles 4 and 5 are marked not added, and the status view
        // fills the fourth slot.
        if(isCardStatusEnabled){ //reserve one slot for the card status

            maxTileSize--;
        }

        int count = 0;
        for (final Tile tile : tiles) {

            // count is compared before it is incremented, so exactly maxTileSize tiles pass when
            // enough are present.
            if(count++ < maxTileSize) {

                TileView view = new TileView(context);

                // The rewards tile's text and icon depend on the dynamic link fields resolved in
                // initUI.
                if (tile instanceof TileRewards) {

                    handleRewardsTile(context, view, tile);

                } else {
                    view.setTileName(tile.getTitle());
                    view.setTileImage(tile);
                }

                // The tag carries the Tile, so isTileAdded and removeTile can find views by tile
                // name.
                view.setTag(tile);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onTileClickListener.onTileClick(tile);
                    }
                });

                linearLayout.addView(view);
                tile.setAdded(true);
            }
            else {

                tile.setAdded(false); //reset flag for tiles left out as overflow
            }
        }

        if(isCardStatusEnabled){

            addCardStatusUI(context, linearLayout);
        }



    }

    public String getAvailablePoints() {
        return availablePoints;
    }

    public OndotCard getCurrentRenderingCard() {
        return currentRenderingCard;
    }

    public DynamicLink getRewardsDynamicLink() {
        return rewardsDynamicLink;
    }

    public String getRewardsLinkTitle() {
        return rewardsLinkTitle;
    }

    public String getRewardsLinkUrl() {
        return rewardsLinkUrl;
    }

    public OndotCard getSelectedCard() {
        return selectedCard;
    }

    public List<Tile> getTiles() {
        return tiles;
    }

    public String getVestedPoints() {
        return vestedPoints;
    }

    /**
     * The View parameter is cast to LinearLayout when it is non-null, so it must be one. The
     * rewards link fields are reset and refilled before addTilesByPriority and addTiles run,
     * because handleRewardsTile reads them.
     */
    public void initUI(Context context, View linearLayout) {

        int key = StringDecoder.replace();
        int key1 = StringDecoder.replace();
        // Looks up the dynamic links for the current card's id; currentRenderingCard must be
        // non-null here.
        List<DynamicLink> linkObjLed = DynamicLinkManager.getInstance().getDynamicLinkList(
                StringDecoder.replace(key * 4 % key == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(43, ""), 63),
                currentRenderingCard.getcardId(),
                StringDecoder.replace(key1 * 5 % key1 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(19, "") : "", 315));

        // Cleared first, so a card without a rewards link does not inherit the previous card's
        // link, title or URL.
        setRewardsDynamicLink(null);
        setRewardsLinkTitle(null);
        setRewardsLinkUrl(null);

        if (linkObjLed != null && !linkObjLed.isEmpty()) {

            // getRewardsTile may return null; in that case only the link field is set, and the
            // title and URL stay null.
            DynamicLink rewardsDynamicLink = DynamicLinkManager.getInstance().getRewardsTile(linkObjLed);

            setRewardsDynamicLink(rewardsDynamicLink);

            if(rewardsDynamicLink != null) {

                setRewardsLinkTitle(DynamicLinkManager.getInstance().getLabelFromLocalisedString(context, rewardsDynamicLink.getLinkDisplayKey()));
                // The link's target URL is normalized like the icon: a URL starting with the
                // StringDecoder.replace prefix is kept, and any other is prefixed with the base
                // URL.
                String iconUrl = rewardsDynamicLink.getLinkUrl();

                if(iconUrl != null) {

                    //enable non-hosted link case
                    int key2 = StringDecoder.replace();
                    if (iconUrl.startsWith(StringDecoder.replace(key2 * 3 % key2 != 0 ? StringDecoder.replace("", 122) : "", 15))) {

                    } else {

                        iconUrl = OnDotAppUtils.getBaseUrl(context) + iconUrl;
                    }
                }

                // Null when the link has no URL.
                setRewardsLinkUrl(iconUrl);
            }
        }

        // Runs after the rewards state is set; each tile's isEnable here also reads the vested
        // points and the current card that the caller set.
        addTilesByPriority(context);

        if (linearLayout != null) {

            LinearLayout llayout = (LinearLayout) linearLayout;
            // Old views are always removed. When no tile is enabled the layout is left empty and
            // its visibility is not changed here.
            llayout.removeAllViews();
            if(!tiles.isEmpty()) {

                llayout.setVisibility(View.VISIBLE);
                addTiles(context, llayout);
            }

        }
    }

    public boolean isAddToGoogleEnable(Context context) {

        // Short-circuits: the Google Pay install check runs only when the push-provisioning flag
        // is on.
        return isPushProvisionEnabled(context) && isAppInstalled(context);
    }

    public boolean isAppInstalled(Context context) {

        return PushProvisioningHelper.isGooglePayAppInstalled(context);
    }

    public boolean isCardActive() {

        return isCardActive;
    }

    public boolean isCardStatusEnabled() {

        return isCardStatusEnabled;
    }

    public boolean isPushProvisionEnabled(Context context) {

        int key = StringDecoder.replace();
        boolean isEnable = SystemConfig.getSharedInstance(context).isFeatureEnable(StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.replace("", 114) : "", 189));

        return isEnable;
    }

    /**
     * Returns the added flag of the first TileView whose tile name matches case-insensitively, or
     * false when the layout is null or no view matches. addTiles places only added tiles in the
     * layout, so a match reports true unless the flag was changed later.
     */
    public boolean isTileAdded(LinearLayout linearLayout, String tileName) {

        if (linearLayout != null) {

            for (int i = 0; i < (linearLayout.getChildCount()); i++) {

                if (linearLayout.getChildAt(i) instanceof TileView) {

                    TileView distanceView = (TileView) linearLayout.getChildAt(i);
                    Tile tile = (Tile) distanceView.getTag();
                    if (tile.getName().equalsIgnoreCase(tileName)) {

                        return tile.isAdded();
                    }

                }

            }
        }
        return false;
    }

    public boolean isWalletEnabled(){

        // Both card checks must hold, and currentRenderingCard must be set.
        return getCurrentRenderingCard().isEligibleWallet() && getCurrentRenderingCard().canAddPushProvisioning();
    }

    /**
     * Removes TileViews whose tile name matches case-insensitively; a null layout is ignored.
     */
    public void removeTile(LinearLayout linearLayout, String tileName) {

        if (linearLayout != null) {

            for (int i = 0; i < (linearLayout.getChildCount()); i++) {

                if (linearLayout.getChildAt(i) instanceof TileView) {

                    TileView tileView = (TileView) linearLayout.getChildAt(i);
                    Tile tile = (Tile) tileView.getTag();
                    if (tile.getName().equalsIgnoreCase(tileName)) {

                        linearLayout.removeView(tileView);
                    }

                }

            }
        }
    }

    public void setAvailablePoints(String availablePoints) {

        this.availablePoints = availablePoints;
    }

    public void setCardActive(boolean active) {

        isCardActive = active;
    }

    public void setCardStatusEnabled(boolean cardStatusEnabled) {

        isCardStatusEnabled = cardStatusEnabled;
    }

    public void setCurrentRenderingCard(OndotCard currentRenderingCard) {

        this.currentRenderingCard = currentRenderingCard;
    }

    public void setOnClickListener(OnTileClickListener listener) {

        onTileClickListener = listener;
    }

    public void setRewardsDynamicLink(DynamicLink rewardsDynamicLink) {
        this.rewardsDynamicLink = rewardsDynamicLink;
    }

    public void setRewardsLinkTitle(String rewardsLinkTitle) {
        this.rewardsLinkTitle = rewardsLinkTitle;
    }

    public void setRewardsLinkUrl(String rewardsLinkUrl) {
        this.rewardsLinkUrl = rewardsLinkUrl;
    }

    public void setSelectedCard(OndotCard selectedCard) {

        this.selectedCard = selectedCard;
    }

    public void setVestedPoints(String vestedPoints) {

        this.vestedPoints = vestedPoints;
    }



    /**
     * Push Provisioning Add Card Handler
     */
    public void startAddCardToGooglePay(final Activity mContext, final OndotCard card) {

        String cardType = card.getcardType();
        String cardGroupId = card.getCardGroupId();
        // last4Digits is whatever getCrdNo returns; this method does not trim or mask it.
        String last4Digits = card.getCrdNo();

        // The extras are the IN_APP_PROVISION registration state, card id, card number, card type,
        // user name, group id and getPno value, each under a key from StringDecoder.replace.
        Intent intent = new Intent(mContext, GooglePayActivity.class);
        int key = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(key * 4 % key == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(110, ""), 3009), UserRegistrationActivity.RegistrationState.IN_APP_PROVISION);
        int key1 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(key1 * 5 % key1 == 0 ? "" : StringDecoder.replace("", 44), 595), card.getcardId());
        int key2 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(key2 * 5 % key2 == 0 ? "" : StringDecoder.replace("", 78), 100), last4Digits);
        int key3 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(key3 * 5 % key3 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(106, ""), 6), cardType);
        int key4 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(key4 * 5 % key4 != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(45, "") : "", 57), card.getcardUserName());


        int key5 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(key5 * 3 % key5 != 0 ? StringDecoder.replace("", 125) : "", 147), cardGroupId);

        int key6 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(key6 * 3 % key6 == 0 ? "" : StringDecoder.replace("", 66), 83), card.getPno());


        // BaseActivity callers go through the result wrapper, and the activity must also implement
        // ActivityResultListener or the cast throws ClassCastException. Other activities use
        // startActivityForResult; both paths use request code 200.
        if (mContext instanceof BaseActivity) {

            ((BaseActivity) mContext).getStartActivityForResultWrapper().launch(intent, 200, (StartActivityForResultWrapper.ActivityResultListener) mContext);
        } else {

            mContext.startActivityForResult(intent, 200);
        }
    }
}
