/*
 * Keeps the shared state and logic for a card carousel: a list of cards, every tile built from a
 * bundled JSON configuration, and the ordered, capped subset of tiles that is shown. init must run
 * first, because it loads the configuration once and fills allTiles, priorityNames and
 * maxDisplayCount. addCarouselItems then picks enabled tiles in priority order, and
 * setPrioritizeTilesSequence orders and caps them in carouselItems. updateItems changes one card's
 * push-provisioning flag, rebuilds carouselItems and calls the subclass's renderUI. Loading,
 * prioritizing and updating tiles, and reacting to a selected card, are left to subclasses.
 */
package com.beltera.mcs.views.carousel;

import android.content.Context;

import com.google.gson.Gson;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.carousel.config.CarouselConfig;
import com.beltera.mcs.views.carousel.config.CarouselItem;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;
import com.beltera.mcs.views.carousel.tiles.CarouselTilesFactory;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract  class CarouselAction {
    protected MCSLogger logger = new MCSLogger();
    // carousel tiles
    protected List<CarouselTiles> carouselItems = new ArrayList<CarouselTiles>();
    /**
     * Cards the carousel works on; setCarts and updateItems replace it with a fresh copy rather
     * than changing the caller's list.
     */
    protected List<OndotCard> mCards = new ArrayList<OndotCard>();
    private OndotCard selectedCard;
    protected  boolean isCarouselEnable= true;
    /**
     * Cap on shown tiles; the default of 4 holds only until loadConfig reads the configured value.
     */
    private int maxDisplayCount=4;

    // Configuration model
    private CarouselConfig config;
    /**
     * Every tile the configuration produced, whether enabled or not; getTiles searches this list,
     * while carouselItems holds only the shown subset.
     */
    protected List<CarouselTiles> allTiles = new ArrayList<CarouselTiles>();
    private boolean brandedText;


    public abstract void loadTiles(Context context, List<OndotCard> cards);
    public abstract void loadPrioritizeTiles();
    public abstract void updateTiles(String  moduleName, int visibilityBit, String title, String subTitle);

    /**
     * Module names in priority order from the configuration; null until loadConfig succeeds, in
     * which case addCarouselItems builds nothing.
     */
    String[] priorityNames;
    /**
     *  Update carousel items.
     * @param visibilityBit boolean to hide the carousel item. False to hide and true to show
     * @param id id of the card to update
     */
    public void updateItems( boolean visibilityBit, String id) {
        // When the carousel is disabled the whole update is skipped, including the rebuild and
        // renderUI.
        if(isCarouselEnable) {
            List<OndotCard> cards = getCards();
            List<OndotCard> mCard = new ArrayList<OndotCard>();
            if (cards != null && !cards.isEmpty()) {
                for (OndotCard card : cards) {
                    // A match is case-insensitive, and every card is still copied into the new
                    // list whether it matches or not. If several cards share the id, each one gets
                    // the flag.
                    if (id.equalsIgnoreCase(card.getcardId())) {
                        card.setCanAddPushProvisioning(visibilityBit);
                        // Builds the log tag and message pieces through StringDecoder for a debug
                        // line recording the card id and the new flag.
                        int tagKey = StringDecoder.replace();
                        String tag = StringDecoder.replace(tagKey * 2 % tagKey == 0 ? "" : StringDecoder.substring(21, ""), 583);
                        int cardKey = StringDecoder.replace();
                        String cardLabel = StringDecoder.replace(cardKey * 5 % cardKey != 0 ? StringDecoder.replace("", 102) : "", -11);
                        String cardId = card.getcardId();
                        int stateKey = StringDecoder.replace();
                        String stateLabel = StringDecoder.replace(stateKey * 4 % stateKey == 0 ? "" : StringDecoder.substring(44, ""), 4);
                        logger.debug(tag, cardLabel + cardId + stateLabel + visibilityBit);
                    }
                    mCard.add(card);
                }
            }
            // The tiles are rebuilt after the cards are replaced, so tile checks such as isEnable
            // can see the new flag before renderUI draws.
            this.mCards = new ArrayList<OndotCard>(mCard);
            addCarouselItems();
            renderUI();
        }
    }
    private void loadConfig(Context context) {

        // The configuration is loaded only once. Because config is assigned right after parsing, a
        // failure later in the block still leaves it set, and later calls will not retry.
        if(config==null) {
            isCarouselEnable = context.getResources().getBoolean(R.bool.app_carousel_enable);
            // try-with-resources closes the raw resource stream even if Gson throws while parsing.
            try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.carousel_config))) {
                Gson g = new Gson();
                config = g.fromJson(reader, CarouselConfig.class);
                allTiles = new ArrayList<>();
                maxDisplayCount = config.getMaxDisplableCount();
                priorityNames = config.getPriority().toArray(new String[0]);
                if (config.getCarouselItems() != null) {
                    for (int i = 0; i < config.getCarouselItems().size(); i++) {
                        CarouselItem item = config.getCarouselItems().get(i);
                        // The factory turns a configured name into a tile. Names it returns null
                        // for are skipped, so allTiles may hold fewer tiles than the configuration
                        // lists.
                        CarouselTiles tiles = CarouselTilesFactory.getInstance().getTiles(context, item.getName());

                        if (tiles == null) {
                            continue;
                        }
                        tiles.setTitle(item.getTitle());
                        tiles.setSubTitle(item.getSubTitle());
                        int key = StringDecoder.replace();
                        // Looks up the drawable id by the configured image name. Android's
                        // getIdentifier gives 0 when no resource matches.
                        tiles.setImage(context.getResources().getIdentifier(item.getImage(), StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(87, "") : "", 4), context.getPackageName()));
                        allTiles.add(tiles);
                    }
                }
            } catch (Exception e) {
                int tagKey = StringDecoder.replace();
                String tag = StringDecoder.replace(tagKey * 3 % tagKey != 0 ? StringDecoder.replace("", 126) : "", 155);
                int messageKey = StringDecoder.replace();
                String message = StringDecoder.replace(messageKey * 2 % messageKey == 0 ? "" : StringDecoder.replace("", 108), 5);
                logger.debug(tag, message + e.toString());
            }
        }
    }

    /**
     * Add priority items in carousel tiles
     */
    public void addCarouselItems() {
       // Starts from an empty list each time, so repeated calls never duplicate tiles. A name
       // missing from allTiles or a disabled tile is simply left out.
       carouselItems = new ArrayList<CarouselTiles>();
        if(priorityNames!=null) {
            for (String moduleName : priorityNames) {
                CarouselTiles carousel = getTiles(moduleName);
                if(carousel!=null && carousel.isEnable()) {
                    addTiles(moduleName);
                }
            }
            setPrioritizeTilesSequence();
        }
    }

    /**
     * Add more carousel item at carousel last position
     * @param moduleName un-ique module name against specific module
     */
    public void addTiles(String moduleName){
       if(moduleName!=null) {
           // getTiles gives null for an unknown name, and that null is still appended here. Only
           // addCarouselItems checks for it first.
           carouselItems.add(getTiles(moduleName));
       }
    }

    /**
     * abstract method to implement for rendering UI.
     */
    public abstract  void renderUI();
    /**
     * Check carousel will visible or not.
     */
    public boolean carouselEnable() {
        return isCarouselEnable;
    }
    /**
     * Check if any wallet enabled card found or not.
     * @return true if found at least one card eligible for wallet otherwise false
     */
    public boolean isWalletEnabled() {
        try {
            // True as soon as one card passes isWalletEnabled(card). A null or empty list, or a
            // NullPointerException while checking, gives false.
            if(mCards!=null && !mCards.isEmpty()) {
                for (OndotCard card : mCards) {
                    if (isWalletEnabled(card)) {
                        return true;
                    }
                }
            }
        } catch (NullPointerException e) { }
        return false;
    }
    public List<OndotCard> getCards() {
        return mCards;
    }


    /**
     *
     * @return current selected card
     */
    public OndotCard getSelectedCard() {
        return selectedCard;
    }

    /**
     * Get carouselItems(Tiles)
     * @param name module name of carousel tiles
     * @return the tiles if found against given name, otherwise null
     */
    public CarouselTiles getTiles(String name) {
        if(name==null) {
            return null;
        }
        // Names are compared case-insensitively, and the first match in allTiles wins.
        for(CarouselTiles tiles : allTiles) {
            if(tiles.getName().equalsIgnoreCase(name)) {
                return tiles;
            }
        }
        // Calling getTiles(null) takes the null branch above, so an unmatched name returns null.
        return getTiles(null);
    }
    public CarouselTiles getTilesFromModule(String name) {
        try {
            for (CarouselTiles tiles : carouselItems) {
                if (tiles.getName().equalsIgnoreCase(name)) {
                    return tiles;
                }
            }
            // Returns null when no shown tile matches. A NullPointerException, such as when
            // carouselItems is null, also gives null.
            return getTiles(null);
        }catch (NullPointerException e) { return null;}


    }

    /**
     * Initiallization of all variables
     * @param brandedText decide carousel font text will be branded or not
     * @param context
     */
    public void init(boolean brandedText, Context context){
        try {
            logger = new MCSLogger();
            // Clears the shown tiles but keeps allTiles, because loadConfig only reloads while
            // config is null. A NullPointerException here, such as from a null context, is
            // swallowed.
            carouselItems= new ArrayList<>();
            this.brandedText = brandedText;
            loadConfig(context);

        }catch (NullPointerException e) { }
    }
    public boolean isBrandedText() {
        return brandedText;
    }

    /**
     *
     * @param card OndotCard card object
     * @return true if wallet enabled otherwise false.
     */
    public  boolean isWalletEnabled(OndotCard card) {
        try {
            if (card != null) {
                // Both conditions must hold: the card is eligible for a wallet and push
                // provisioning is allowed, the flag updateItems sets.
                return card.isEligibleWallet() && card.canAddPushProvisioning();
            }
        } catch (NullPointerException e) {}
        return false;
    }
    /**
     * 	check is card on or activated
     *
     * @return true or false
     */

    public boolean isCardOn(OndotCard card) {
        // Returns true when the card's on-status string equals either of two accepted values. A
        // null card gives false.
        if(card!=null) {
            if( card.getisCardOn().equals("") )
            return true;
            int key = StringDecoder.replace();
            if( card.getisCardOn().equals(StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 30), 5)) )
            return true;
        }
        return false;
    }
    /**
     * Checks whether the card has a payment due date.
     * @param card OndotCard object
     * @return true if the payment due date is set otherwise false.
     */
    public  boolean isDuePending(OndotCard card) {
        // Only checks that a due date is present, not its value.
        if(card!=null && card.getPaymentDueDate() !=null)
            return true;
        return false;
    }
    /**
     *
     * @param selectedCard Set selected card.
     */
    public void setSelectedCard(OndotCard selectedCard) {
        try {
            this.selectedCard = selectedCard;
        } catch (NullPointerException e) {}
    }
    /**
     *
     * @param mCards new fetched cards object
     */
    public void setCarts(List<OndotCard> mCards) {
        if(mCards != null){
            // A null list is ignored and the previous cards stay. The tiles are not rebuilt here;
            // addCarouselItems or updateItems does that.
            this.mCards = new ArrayList<>(mCards);
        }
    }
    /**
     *  Notify carousel to update selected card details.
     */
    public abstract void updateSelectedCard(OndotCard card);

    /**
     * Set Prioritize sequence of carousel tiles.
     */
    public void setPrioritizeTilesSequence() {
            try {
                int pos = 0;
                // Moves each prioritized tile to the next front slot in turn. For example, with
                // priority [A, B, C] and shown [C, A]: A at index 1 swaps to 0, giving [A, C]. B
                // is not found, so indexOf(null) is -1 and it is skipped. C is then already at
                // index 1. A null priorityNames throws, and the catch below logs it.
                for (String module : priorityNames) {
                    CarouselTiles tiles = getTilesFromModule(module);
                    int targetIndex = carouselItems.indexOf(tiles);
                    if (targetIndex >= 0 && module != null) {
                        Collections.swap(carouselItems, targetIndex, pos);
                        pos++;
                    }
                }
                if(carouselItems.size()> maxDisplayCount){
                    // Caps the shown tiles, for example 6 down to the first 4. subList gives a
                    // view backed by the previous list, not a separate copy.
                    carouselItems=carouselItems.subList(0, maxDisplayCount);
                }
            int key = StringDecoder.replace();
            String message = StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.substring(48, ""), 3);
            logger.debug("", message + carouselItems.size());
        }catch(Exception e){
                int tagKey = StringDecoder.replace();
                String tag = StringDecoder.replace(tagKey * 3 % tagKey == 0 ? "" : StringDecoder.substring(44, ""), 5);
                int messageKey = StringDecoder.replace();
                String message = StringDecoder.replace(messageKey * 4 % messageKey == 0 ? "" : StringDecoder.substring(35, ""), 715);
                logger.debug(tag, message + e.toString());

            }

    }
    /**
     * check show carousel or not.
     * @return visibility value
     */
    public boolean isVisible() {
        // The carousel shows only if it is enabled and at least one tile remains after
        // prioritizing and capping.
        return carouselEnable() && visibleTilesCount()!=0;
    }

    public int visibleTilesCount() {
        try {
            // Counts the shown subset, which setPrioritizeTilesSequence keeps at or below
            // maxDisplayCount. A null list counts as 0.
            return carouselItems !=null ?  carouselItems.size() : 0;
        } catch (NullPointerException e) { }
        return 0;
    }
}
