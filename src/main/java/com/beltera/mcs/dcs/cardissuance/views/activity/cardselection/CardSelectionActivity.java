/*
 * Lets the user browse card products in a paged carousel and apply for one, showing each card's
 * heading and description lines under the pager. buildUserInterface binds the views, reads the
 * card list from the launch intent and asks CardSelectionViewController for products.
 * onProductListSuccess stores the cards in the shared CardBase64Image instance and builds the
 * pager. PageChangeListener reads that shared list to refresh the text and arrows on each swipe.
 * The apply button sends the shown card's id through the controller, and onSelectCardSuccess hands
 * control to DcsJourneyFlowManager. The static getters give the package's listener and delegates
 * access to private views.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.cardselection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dcs.api.ErrorHandler;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseStatusHandler;
import com.beltera.mcs.dcs.cardissuance.controller.CardSelectionViewController;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CardBase64Image;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.SelectedCard;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.adapter.CardChoiceAdapter;
import com.beltera.mcs.dcs.cardissuance.views.adapter.CardChoiceDescriptionAdapter;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardSelectionViewListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.NextJourneyCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.widgets.AutoResizeTextView;

import java.util.ArrayList;
import java.util.Arrays;

public class CardSelectionActivity extends DcsBaseActivity implements CardSelectionViewListener, View.OnClickListener, NextJourneyCallBack {
    private CardSelectionViewController viewController;

    private AutoResizeTextView headingText;
    private ImageView leftArrowButton;
    private ImageView rightArrowButton;
    private ImageView leftArrowButtonImage;
    private ImageView rightArrowButtonImage;
    private Button applyButton;
    private ImageView logoView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View indicatorBar;
    private ListView descriptionListView;
    private SelectedCard selectedCard;

    private BroadcastReceiver logoReceiver;
    private CardChoiceDescriptionAdapter descriptionAdapter;
    private ArrayList cardList;

    /**
     * Initialize user interface components.
     */

    @Override
    public void buildUserInterface() {

        viewController = new CardSelectionViewController(this, this);

        // If no inflater is returned, content stays null and is passed to setMainContent
        // unchanged.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(StringDecoder.substring(1403, ""));

        View content = null;
        if (layoutInflater != null) {
            //noinspection ConstantConditions
            content = layoutInflater.inflate(R.layout.card_issuance_type_content, null);
        }
        setMainContent(content);
        setTitleBarWithCloseMenu(CardSelectionActivity.this.getString(R.string.dcs_product_type_screen_title),DCS_DISCARD_POPUP.EXIT_WITH_SAVE_LATER_OPTION);

        setEnableDcsScreenExitPopup(true);
        // The order matters: the views must be bound before any callback touches them, and
        // cardList must be read before loadCards checks it.
        bindViews();
        readCardListFromIntent();
        loadCards();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check in registerLogoReceiver keeps repeated resumes from registering twice.
        // The receiver is released only in onDestroy, so it stays active while the screen is
        // paused.
        registerLogoReceiver();
    }

    private void readCardListFromIntent() {
        if (getIntent() != null) {
            //noinspection unchecked
            cardList = (ArrayList) getIntent().getSerializableExtra(StringDecoder.replace("", -33));
        }
    }

    /**
     * Bind all views with their respective id's
     */
    private void bindViews() {
        logoView = findViewById(R.id.logo);
        headingText = findViewById(R.id.heading);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.view_pager_circle_indicator);
        applyButton = findViewById(R.id.applyButton);
        applyButton.setOnClickListener(this);
        leftArrowButton = findViewById(R.id.leftArrowButton);
        leftArrowButton.setOnClickListener(this);
        // INVISIBLE hides the left arrow on the first page but keeps its layout space.
        // PageChangeListener later switches between VISIBLE and GONE.
        leftArrowButton.setVisibility(View.INVISIBLE);
        rightArrowButton = findViewById(R.id.rightArrowButton);
        rightArrowButton.setOnClickListener(this);
        leftArrowButtonImage = findViewById(R.id.leftArrowButtonImage);
        leftArrowButtonImage.setVisibility(View.GONE);
        rightArrowButtonImage = findViewById(R.id.rightArrowButtonImage);
        findViewById(R.id.txtBack).setOnClickListener(this);
        findViewById(R.id.imageBack).setOnClickListener(this);

        // The back image is taken out of accessibility, so a screen reader reaches back only
        // through txtBack, which has the same click handling.
        findViewById(R.id.imageBack).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        indicatorBar = findViewById(R.id.view_card_choice_indicator_bar);
        descriptionListView = findViewById(R.id.listview_card_selection_description);

        updateLogo();
        // Linking before any adapter exists lets the tab layout build one tab per page when
        // initViewPager sets the adapter; updateTabIcons and the tab loop in onProductListSuccess
        // depend on those tabs.
        tabLayout.setupWithViewPager(viewPager);

        disableTitleBarActions();
    }

    private void registerLogoReceiver() {
        if (logoReceiver == null) {
            logoReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Each broadcast only reloads the branding logo.
                    updateLogo();
                }
            };
            IntentFilter intentFilter = new IntentFilter(StringDecoder.substring(2379, ""));
            // The receiver is registered as not exported and guarded by a permission built from
            // the package name plus a suffix, so it only gets broadcasts from senders that hold
            // that permission.
            registerReceiver(logoReceiver, intentFilter, new StringBuilder().append(getPackageName()).append(StringDecoder.substring(102, "")).toString(), null, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Request the card list through the view controller
     */
    private void loadCards() {
        // A null or empty list ends the flow here with a message dialog; no loading view is shown
        // and no request is made.
        if (cardList == null || cardList.isEmpty()) {
            OnDotDialogUtils.showMessageDialog(CardSelectionActivity.this, CardSelectionActivity.this.getString(R.string.dcs_error_dialog_title), CardSelectionActivity.this.getString(R.string.dcs_content_list_is_empty));
            return;
        }

        // The loading view stays up until onProductListSuccess dismisses it.
        showDcsLoadingView(CardSelectionActivity.this);
        viewController.requestCardList(cardList);
    }

    public void updateLogo() {
        String defaultGroup = getApplicationContext().getString(R.string.app_default_group_id);
        String logoUrl = AssetsSingleton.getSharedInstance().getBrandingUrl(CardSelectionActivity.this, CardSelectionActivity.this.getString(R.string.app_login_bankLogoImage_value), defaultGroup);
        // An empty branding URL leaves the logo set by the layout, and a null bitmap keeps the
        // current image.
        if (!logoUrl.equalsIgnoreCase("")) {
            Bitmap image = getBrandingImages(AssetsSingleton.getSharedInstance().getBrandingUrl(CardSelectionActivity.this, CardSelectionActivity.this.getString(R.string.app_login_bankLogoImage_value), defaultGroup));
            if(image != null) {
                logoView.setImageBitmap(image);
            }
        }
    }

    private void disableTitleBarActions() {
        // mSettingIcon and mTitleBarRightLink come from the base activity. Any exception here is
        // logged at debug level and swallowed, so bindViews still finishes.
        try {
            mSettingIcon.setVisibility(View.GONE);
            mTitleBarRightLink.setVisibility(View.GONE);
            mSettingIcon.setOnClickListener(null);
            mTitleBarRightLink.setOnClickListener(null);
        } catch (Exception e) {
            logger.debug(StringDecoder.substring(399, ""), StringDecoder.substring(217, "") + e.getMessage());
        }
    }

    /**
     * To inflate view pager with cards
     *
     * @param customAdapter
     */
    public void initViewPager(CardChoiceAdapter customAdapter) {
        // With a null adapter the pager is left unconfigured, but the description list and the
        // first card are still set up below.
        if (customAdapter != null) {
            viewPager.setAdapter(customAdapter);
            // The 100 px page margin, together with 100 px side padding and clipToPadding off,
            // lets the edges of the neighbouring cards show beside the current one.
            viewPager.setPageMargin(100);
            viewPager.setClipToPadding(false);
            viewPager.setPadding(100, 0, 100, 0);
            // Tab 0 is highlighted directly because the page listener is added only afterwards and
            // will not fire for the initial page.
            updateTabIcons(0);
            viewPager.addOnPageChangeListener(new PageChangeListener(CardSelectionActivity.this));
        }
        ArrayList<String> descr = new ArrayList<String>();
        // The description adapter starts with no rows; showCardData fills it with the rows of
        // whichever card is shown.
        descriptionAdapter = new CardChoiceDescriptionAdapter(CardSelectionActivity.this, R.layout.row_card_choice_description_list, descr);
        descriptionListView.setAdapter(descriptionAdapter);
        descriptionListView.setOnItemClickListener(null);
        descriptionListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // This reads the list that onProductListSuccess stored just before calling this method.
        ArrayList<ProductListResponse.Card> obj = (ArrayList<ProductListResponse.Card>) CardBase64Image.getInstance().getCard();
        if (obj != null && obj.get(0) != null) {
            indicatorBar.setVisibility(View.VISIBLE);
            // The right arrow is shown only when there is a second card to move to. With one card
            // it keeps the visibility the layout gives it.
            if (obj.size() > 1) {
                rightArrowButton.setVisibility(View.VISIBLE);
                rightArrowButtonImage.setVisibility(View.VISIBLE);
            }
            // Showing card 0 at once fills the heading and description and sets selectedCard, so
            // apply works before any swipe.
            showCardData(obj.get(0));
        }
    }

    /** This method is used to update the tab Icons
     * @param position
     */
    private void updateTabIcons(int position) {
        // For every page the tab gets its indicator icon and then a tint: the app icon colour for
        // the selected position and the not-selected colour for the rest. For example, with 3
        // pages and position 1, tab 1 is highlighted and tabs 0 and 2 are dimmed. This needs the
        // adapter to be set already.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            //noinspection ConstantConditions
            tabLayout.getTabAt(i).setIcon(getDrawable(R.drawable.dcs_page_indicator_selector));
            if (i == position)
                tabLayout.getTabAt(i).getIcon().setColorFilter(new PorterDuffColorFilter(getColor(R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN));
            else
                tabLayout.getTabAt(i).getIcon().setColorFilter(new PorterDuffColorFilter(getColor(R.color.dcs_circle_indicator_not_selected), PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * On click of different button, perform an operation
     *
     * @param view clicked view
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.leftArrowButton) {
            // ViewPager keeps the requested index within its page range, and a real page change
            // calls PageChangeListener.onPageSelected, which updates the text and arrows.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else if (view.getId() == R.id.rightArrowButton) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else if (view.getId() == R.id.applyButton) {
            // Nothing happens until showCardData has set a card. The card is stored in DcsManager
            // even when its id is empty, but a request is sent only for a non-empty id.
            if (selectedCard != null) {
                DcsManager.getInstance().setSelectedCard(selectedCard);
                String selectedCardId = selectedCard.getCardId();
                if (!TextUtils.isEmpty(selectedCardId)){
                    selectCard(selectedCardId);
                }
            }
        } else if (view.getId() == R.id.txtBack || view.getId() == R.id.imageBack) {
            onBackPressed();
        }
    }

    /**
     * To select the card
     *
     * @param selectedCardId card Id that was selected
     */
    private void selectCard(String selectedCardId) {
        // The loading view shown here is dismissed in onNextJourneySuccess after the journey moves
        // on.
        showDcsLoadingView(CardSelectionActivity.this);
        viewController.selectCard(selectedCardId);
    }

    /**
     * unregister Broadcast receiver on destory
     */
    @Override
    public void onDestroy() {
        // Clearing the shared card cache stops a later screen from reading this screen's cards.
        super.onDestroy();
        if (logoReceiver != null) {
            unregisterReceiver(logoReceiver);
            logoReceiver = null;
        }

        CardBase64Image.getInstance().clearData();
    }

    /**
     * onResponse received from server
     *
     * @param productListResponse product List Response
     */
    @Override
    public void onProductListSuccess(ProductListResponse productListResponse) {
        // Dismissing before the branch hides the loader on both the success path and the error
        // path.
        dismissLoadingDialog();

        // The response must report success and carry at least one card; anything else shows an
        // HTTP error built from the response.
        if (ResponseStatusHandler.isSuccess(productListResponse) && (productListResponse.getCards() != null && !productListResponse.getCards().isEmpty())) {
            ArrayList<ProductListResponse.Card> cardList = (ArrayList<ProductListResponse.Card>) productListResponse.getCards();
            if (cardList != null && !cardList.isEmpty()) {
                // The cards must be stored before initViewPager runs, because both initViewPager
                // and PageChangeListener read them from CardBase64Image rather than from the
                // adapter.
                CardBase64Image.getInstance().setCard(cardList);
                if (cardList.size() > 1) {
                    // The dot indicator appears only when there are at least two cards to page
                    // between.
                    tabLayout.setVisibility(View.VISIBLE);
                }
                CardChoiceAdapter customAdapter = new CardChoiceAdapter(getSupportFragmentManager(), cardList);
                initViewPager(customAdapter);

                // Keep the page indicator out of accessibility traversal
                tabLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                tabLayout.setFocusable(false);
                OnDotAppUtils.sendAccessibilityEvent(tabLayout, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                tabLayout.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);

                // The tabs exist only after initViewPager sets the adapter, so each tab view is
                // excluded from accessibility and focus here, after the pager is built.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tabLayout.getTabAt(i).view != null) {
                        tabLayout.getTabAt(i).view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                        tabLayout.getTabAt(i).view.setFocusable(false);
                    }
                }
            }
        } else {
            String errorMessage = ErrorHandler.getUserMessage(productListResponse);
            showDcsError(CardSelectionActivity.this, ErrorType.HTTP, errorMessage, false);
        }
    }

    /**
     * onResponse received from server
     *
     * @param response base dcs response
     */
    @Override
    public void onSelectCardSuccess(BaseDcsResponse response) {
        // Passing this as the callback means onNextJourneySuccess runs once the next step is
        // reached.
        DcsJourneyFlowManager.get().moveToNextJourney(CardSelectionActivity.this, this);
    }

    @Override
    public void onNextJourneySuccess() {
        dismissDcsLoadingView();
    }

    /**
     * To set the description and id
     *
     * @param card
     */
    public void showCardData(ProductListResponse.Card card) {
        // A card with an empty name or description keeps the previous card's heading or rows,
        // because those views are only updated when there is text.
        if (card != null) {
            String heading = card.getName();
            String description = card.getDescription();

            if(!TextUtils.isEmpty(heading))
            {
                headingText.setText(heading);
                headingText.setContentDescription(heading);
            }

            if(!TextUtils.isEmpty(description)){
                // Each line of the description becomes one list row; for example, "Fee\nRewards"
                // gives two rows.
                String[] descrs = description.split("\n");
                if (descrs.length > 0) {
                    ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(descrs));
                    // The adapter is null if this runs before initViewPager; in that case the rows
                    // are dropped.
                    if(descriptionAdapter != null)
                        descriptionAdapter.setItems(arrayList);
                }
            }

            // selectedCard always follows the last card shown, so apply uses the card on screen
            // even when its texts were empty.
            selectedCard = new SelectedCard(card.getId(), card.getEncodedImage(), card.getName());
        }
    }

    /**
     * These static accessors give the package's listener and delegates access to private fields of
     * a given activity.
     */
    public static MCSLogger getLogger(CardSelectionActivity activity) {
        return activity.logger;
    }

    /**
     * The four title accessors all return the same title bar text view; PageChangeListener uses
     * them in turn to move focus back to the title after each page change.
     */
    public static TextView getTitleTextForFocus(CardSelectionActivity activity) {
        return activity.mTitlebarText;
    }

    public static TextView getTitleTextForRequest(CardSelectionActivity activity) {
        return activity.mTitlebarText;
    }

    public static TextView getTitleTextForAccessibility(CardSelectionActivity activity) {
        return activity.mTitlebarText;
    }

    public static TextView getTitleTextForAccessibilityFocus(CardSelectionActivity activity) {
        return activity.mTitlebarText;
    }

    public static ImageView getLeftArrowButton(CardSelectionActivity activity) {
        return activity.leftArrowButton;
    }

    public static ImageView getRightArrowButton(CardSelectionActivity activity) {
        return activity.rightArrowButton;
    }

    public static ImageView getLeftArrowButtonImage(CardSelectionActivity activity) {
        return activity.leftArrowButtonImage;
    }

    public static ImageView getRightArrowButtonImage(CardSelectionActivity activity) {
        return activity.rightArrowButtonImage;
    }

    public static Button getApplyButton(CardSelectionActivity activity) {
        return activity.applyButton;
    }

    public static ViewPager getViewPager(CardSelectionActivity activity) {
        return activity.viewPager;
    }

    public static ListView getDescriptionListView(CardSelectionActivity activity) {
        return activity.descriptionListView;
    }

    /**
     * Lets PageChangeListener re-tint the tabs for a newly selected page.
     */
    public static void updateTabIconsFrom(CardSelectionActivity activity, int position) {
        activity.updateTabIcons(position);
    }

}
