/*
 * Runs the accounts screen. It shows a toolbar with a brand logo and message and profile icons, a
 * promotions pager, and the customer's accounts read from data containers in the AppSession
 * singleton. onCreate restores the selected TIN account, and onCreateView finds the views, sets up
 * the toolbar and list, binds the TIN section and starts loading promotions. onStart then either
 * requests fresh account details or redraws from cached data, and onViewCreated may start
 * LoginService on first launch. Responses come back through handleMessage, reloadAccounts,
 * onRefreshRequired and onLoginComplete. The selected account index and TIN selection are shared
 * with other screens through AppSession.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.activities.FingerPrintSettingsActivity;
import com.banking.bankinglibrary.activities.MessagesActivity;
import com.banking.bankinglibrary.analytics.IfsAppSection;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.branding.BrandingManager;
import com.banking.bankinglibrary.components.TinSectionView;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.epoxylogin.BiometricUtils;
import com.banking.bankinglibrary.model.JSON.LocalizationLabel;
import com.banking.bankinglibrary.model.JSON.navigation.item.Item;
import com.banking.bankinglibrary.model.JSON.userConfiguration.SegmintConfiguration;
import com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.MessageDataContainer;
import com.banking.bankinglibrary.model.datacontainer.MessagesDataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount;
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsDataContainer;
import com.banking.bankinglibrary.model.request.beans.AccountDetailsInfoObj;
import com.banking.bankinglibrary.model.request.beans.MessagesInfoObj;
import com.banking.bankinglibrary.services.LoginService;
import com.banking.bankinglibrary.utils.AccountOrderManager;
import com.banking.bankinglibrary.utils.AppTheme;
import com.banking.bankinglibrary.utils.BrandConfig;
import com.banking.bankinglibrary.utils.ColorConfig;
import com.banking.bankinglibrary.utils.DateFormatUtils;
import com.banking.bankinglibrary.utils.FdicPages;
import com.banking.bankinglibrary.utils.LoginPreferences;
import com.banking.bankinglibrary.utils.MessageCardHelper;
import com.banking.bankinglibrary.utils.MessageLocation;
import com.banking.bankinglibrary.utils.MessageRequestTypeEnum;
import com.banking.bankinglibrary.utils.NetworkRequests;
import com.banking.bankinglibrary.utils.PageNavigator;
import com.banking.bankinglibrary.utils.PermissionUtils;
import com.banking.bankinglibrary.utils.PushHelper;
import com.banking.bankinglibrary.utils.SessionRedirector;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.utils.ViewAnimator;
import com.banking.core.commands.SegmintZoneCommand;
import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.SegmintZoneResponseModel;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;

import theme.ThemeColors;

import b9.PromoDialogHelper;

import session.AppSession;

import i8.ItemLookup;
import navigation.NavigationManager;
import navigation.TransferFlow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import locator.ServiceLocator;

import routing.Router;

import me.relex.circleindicator.CircleIndicator;

import r7.DeepLink;

import app.userselect.UserSelectDialog;

import config.UserConfigLoader;

import s9.WearSync;

import app.accountlist.AccountListAdapter;
import app.accountlist.PromotionsPagerAdapter;

import t7.PushManager;

import tracking.Analytics2;

import w8.AccountsController;
import w8.ControllerFactory;

import x7.LoginCallbacks;

/**
 * The overridden callbacks below come from the implemented listener interfaces: login callbacks,
 * wear actions, push prompts, promotions pager events and Segmint zone results.
 */
public class AccountDetailsFragment extends base.BankingFragment implements View.OnClickListener, LoginCallbacks, AccountOrderManager.WearListener, PushManager.Listener, PromotionsPagerAdapter.Listener, SegmintZoneCommand.Listener {

    /**
     * Lets the host react to loaded and selected accounts. Both reloadAccounts and the account
     * click listener call it without a null check, so setAccountListener must run before accounts
     * load or a row is tapped.
     */
    public interface AccountsListener {
        void onAccountsLoaded(List<Account> accountList);
        void onAccountSelected(Account account);
    }

    public RecyclerView accountsList;
    public TextView toolbarTitle;
    public ImageView toolbarLogo;
    public ImageView backgroundImage;
    public ImageView messageIcon;
    public ImageView profileIcon;
    /**
     * Starts as the app toolbar color. applyToolbarColor replaces it once a logo URL loads, and
     * showLastLoginToast uses it to tint its card.
     */
    public int themeColor;
    public RelativeLayout notificationBadgeLayout;

    public ViewPager promotionsPager;
    public CircleIndicator pagerIndicator;
    public FrameLayout promotionsFrame;
    public PromotionsPagerAdapter<MessageDataContainer> promotionsAdapter;
    /**
     * Starts as an empty list so showPagerIndicator can run before any promotions load.
     * loadMessagePromotions replaces it, and rebuildPromotions reuses it.
     */
    public List<MessageDataContainer> messages = new ArrayList<>();
    public AccountsListener accountListener;
    public AccountsController accountsController;
    /**
     * Loading phase marker. onViewCreated sets -1 when it starts the first load from the intent,
     * reloadAccounts sets 1000, and handleMessage sets 1001 for responses of type 1002 or 1073.
     * onLoginComplete skips its refresh work at 1001, and onViewCreated skips the push prompt at
     * -1.
     */
    public int loadState;
    /**
     * Kept in step with AppSession's selected account index and passed to each new
     * AccountListAdapter. It is read in onCreate, reset to 0 on reload and set on each row click.
     */
    public int selectedIndex;
    public ImageView gradientImage;
    public AppBarLayout appBarLayout;

    public Toolbar toolbar;
    /**
     * -1 means no refresh is waiting. scheduleRefresh sets 1000 when the fragment is busy, and
     * onResume uses that value to retry.
     */
    public int pendingRefresh = -1;

    public PromoDialogHelper promoDialogHelper;
    public PushHelper pushHelper;
    /**
     * Launched only when a deep link path equals "ON_DOT_NOTIFICATION".
     */
    public Router notificationDotHelper;


    /**
     * Registered on the outer NestedScrollView in setupAccountList. The RecyclerView has nested
     * scrolling turned off, so this scroll view reports the offsets that set the app bar
     * elevation.
     */
    public final NestedScrollView.OnScrollChangeListener scrollListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        updateAppBarElevation(v, scrollX, scrollY, oldScrollX, oldScrollY);
    };

    /**
     * The position indexes the filtered list from getAccountList, which is fetched again here, so
     * positions past its end are ignored. With 3 accounts, positions 0 to 2 pass and position 3
     * does nothing. External broker accounts open their feature instead of the overdraft display
     * and summary tracking, and header rows skip both.
     */
    public final AccountListAdapter.ItemClickListener accountClickListener = (view, position) -> {
        List<Account> accountList = getAccountList();
        if (accountList.size() >= position + 1) {
            Account account = accountList.get(position);
            if (BrandConfig.isExternalBrokerAccount(account)) {
                Analytics2.trackState(IfsAppState.ACCOUNT_EXTERNAL_BROKER);
                Utils.openFeature("external_broker_feature");
            } else if (!account.getIsHeader()) {
                setOverdraftDisplayFor(account);
                if (checkSummaryEnabled()) {
                    Analytics2.trackState(IfsAppState.ACCOUNT_SUMMARY);
                    Analytics2.trackSection(IfsAppSection.ACCOUNTS);
                }
            }
            // Runs for every in-range row, including headers and external broker accounts, so the
            // stored index and the listener always follow the tapped row.
            selectedIndex = position;
            AppSession.getInstance().setSelectedAccountIndex(selectedIndex);
            accountListener.onAccountSelected(account);
        }
    };

    /**
     * The TIN account this fragment last applied. It is saved and restored across instance state,
     * and refreshSelectedAccounts compares it by reference with the container's selection to
     * notice a change made elsewhere.
     */
    public TINAccount selectedTinAccount;

    /**
     * Only an AccountDetailActivity host can turn the summary off; any other host counts as
     * enabled. createAccountAdapter passes the negated value to the adapter.
     */
    private boolean checkSummaryEnabled() {
        FragmentActivity activity = requireActivity();
        if (activity instanceof AccountDetailActivity) {
            return ((AccountDetailActivity) activity).isSummaryEnabled();
        } else {
            return true;
        }
    }

    /**
     * Sets the product user GUID before calling loadAccountDetails, so the new request and the
     * analytics user id both follow the chosen TIN. The "updateAcc" flag stays true until
     * onRefreshRequired clears it after the reload.
     */
    private void onTinSelected(TINAccount account) {
        selectedTinAccount = account;
        AppSession.getInstance().setProductUserGuid(account.getProductUserGuid());
        Analytics2.setUserId(AppSession.getInstance().getAnalyticsUserId());
        LoginPreferences.putBoolean("updateAcc", true);
        syncSelectedTinAccount();
        loadAccountDetails();
    }

    /**
     * Reads the selection from the container rather than from any argument. The field therefore
     * ends up equal to the container's choice, which is also marked for push notifications and
     * shown in the TIN section. Nothing happens when TIN selection is off or no container exists.
     */
    private void syncSelectedTinAccount() {
        AppSession appSession = AppSession.getInstance();
        if (appSession.isTinSelectionEnabled()) {
            TINAccountsDataContainer tinAccountsDataContainer = appSession.getTinAccountsDataContainer();
            if (tinAccountsDataContainer != null) {
                // The assignment inside the call overwrites selectedTinAccount before the
                // container receives it.
                tinAccountsDataContainer.setSelectedTINAccountForPushNotification(selectedTinAccount = tinAccountsDataContainer.getSelectedTINAccount());
                getTinSection().setSelectedIndex(tinAccountsDataContainer.getSelectedTINAccountIndexed());
            }
        }
    }

    /**
     * When the fragment is busy, the load is deferred to the next onResume instead of being
     * dropped.
     */
    private void scheduleRefresh() {
        if (isBusy()) {
            pendingRefresh = 1000;
        } else {
            requestLoad();
        }
    }

    /**
     * Wraps the layout in a new TinSectionView on each call, so the wrapper itself keeps no state
     * between calls.
     */
    public final TinSectionView getTinSection() {
        return new TinSectionView(findViewById(R.id.account_tin_layout));
    }

    private void onTinSelectorClick(View view) {
        showTinChoiceDialog();
    }

    /**
     * The dialog lists the active TIN accounts with the current one preselected and sends the pick
     * to onTinSelected. It expects the TIN container to exist.
     */
    private void showTinChoiceDialog() {
        TINAccountsDataContainer container = AppSession.getInstance().getTinAccountsDataContainer();
        UserSelectDialog.newInstance(container.getActiveTINAccounts(), container.getSelectedTINAccount(), this::onTinSelected)
                .show(requireActivity().getSupportFragmentManager(), "TIN_CHOICE_DIALOG");
    }

    /**
     * onCreateView must find gradientImage before this runs. loadTopLogo comes last because it
     * uses the toolbar, title, logo and both icons that the earlier steps look up.
     */
    public final void setupToolbar() {

        toolbar = rootView.findViewById(R.id.account_details_toolbar);
        toolbar.setNavigationIcon(null);

        themeColor = AppTheme.INSTANCE.getToolbarColor();
        toolbar.setBackgroundColor(themeColor);


        setupToolbarTitle();

        setupMessageIcon();

        setupProfileIcon();


        // The gradient covers the header minus the status bar. For example, a header height of 200
        // and a status bar height of 24 give a gradient 176 high.
        gradientImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (Utils.getHeaderHeight() - Utils.getStatusBarHeight())));

        loadTopLogo(BrandConfig.getToolbarLogoUrl());


    }

    public final void setupToolbarTitle() {
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setTextColor(AppTheme.INSTANCE.getToolbarContentColor());
        if (Utils.isCustomFontEnabled()) {
            toolbarTitle.setTypeface(AppTheme.INSTANCE.getToolbarTypeface());
        }
        // Casts the host without a check, so this screen needs an AccountDetailActivity here even
        // though checkSummaryEnabled tolerates other hosts.
        toolbarTitle.setText(((AccountDetailActivity) requireActivity()).getToolbarTitle());

        toolbarLogo = rootView.findViewById(R.id.toolbar_logo_image);
    }


    /**
     * The icon is hidden when neither navigation item exists. When both exist, "MySettings.Page"
     * wins over "Settings" and supplies the icon, label and click target.
     */
    public final void setupProfileIcon() {

        profileIcon = rootView.findViewById(R.id.my_profile_icon);

        if (NavigationManager.INSTANCE.findItem("Settings") == null && NavigationManager.INSTANCE.findItem("MySettings.Page") == null) {
            profileIcon.setVisibility(View.GONE);
        } else {
            profileIcon.setVisibility(View.VISIBLE);
            profileIcon.setColorFilter(AppTheme.INSTANCE.getToolbarContentColor());

            Item profile = NavigationManager.INSTANCE.findItem("Settings");
            if (NavigationManager.INSTANCE.findItem("MySettings.Page") != null) {
                profile = NavigationManager.INSTANCE.findItem("MySettings.Page");
            }

            if (profile != null) {
                profile.loadIcon(profileIcon);
                profileIcon.setContentDescription(profile.fetchLabel());
                final Item item = profile;
                profileIcon.setOnClickListener(view -> onItemIconClick(item, view));
            }
        }
    }

    /**
     * "Alerts.UI" wins over "Messages" as the icon source. The tint and the click handler are
     * applied even when neither item exists, and a click always opens MessagesActivity.
     */
    public final void setupMessageIcon() {
        notificationBadgeLayout = rootView.findViewById(R.id.notification_badge_layout);
        messageIcon = rootView.findViewById(R.id.message_icon);
        Item messages = NavigationManager.INSTANCE.findItem("Messages");
        if (NavigationManager.INSTANCE.findItem("Alerts.UI") != null) {
            messages = NavigationManager.INSTANCE.findItem("Alerts.UI");
        }

        if (messages != null) {
            messages.loadIcon(messageIcon);
        }


        messageIcon.setColorFilter(AppTheme.INSTANCE.getToolbarContentColor());

        notificationBadgeLayout.setOnClickListener(this::onNotificationClick);
    }

    /**
     * With nested scrolling off, the outer NestedScrollView scrolls the list together with the
     * header.
     */
    public final void setupAccountList() {
        accountsList = (RecyclerView) findViewById(R.id.listAccountList);
        accountsList.setNestedScrollingEnabled(false);
        NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
        nestedScrollView.setOnScrollChangeListener(scrollListener);
        accountsList.setContentDescription("\u00a0");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accountsList.setLayoutManager(layoutManager);
        loadBackground(BrandConfig.getBackgroundImageUrl());
    }


    /**
     * The TIN account is restored only on recreation with a saved bundle while TIN selection is
     * on. The key must match the one used in onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);


        AppSession.getInstance().startRefreshTimer(3000L, this);
        LoginPreferences.putInt("screenId", R.drawable.icon_accounts);
        accountsController = ControllerFactory.getAccountsController();
        selectedIndex = AppSession.getInstance().getSelectedAccountIndex();


        promoDialogHelper = new PromoDialogHelper();
        pushHelper = new PushHelper(requireActivity());
        notificationDotHelper = new Router();

        if (bundle != null && AppSession.getInstance().isTinSelectionEnabled()) {
            final String KEY = "LAST_SELECTED_TIN_ACCOUNT_KEY";
            selectedTinAccount = bundle.getParcelable(KEY);
        }
    }

    /**
     * The views are looked up before setupToolbar and setupAccountList, which use them. Promotions
     * load last, once the pager, indicator and frame exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createInflater(inflater).inflate(R.layout.account_details_layout, container, false);

        backgroundImage = rootView.findViewById(R.id.account_background_image);
        promotionsFrame = rootView.findViewById(R.id.promotionsTopFrame);
        promotionsPager = rootView.findViewById(R.id.accounts_pager_xsell_top);
        pagerIndicator = rootView.findViewById(R.id.accounts_indicator_xsell_top);
        gradientImage = rootView.findViewById(R.id.gradient_image);
        appBarLayout = rootView.findViewById(R.id.account_details_app_bar_layout);


        setupToolbar();
        setupAccountList();


        getTinSection().bind(false, v -> onTinSelectorClick(v));
        loadPromotions();

        return rootView;
    }

    /**
     * Retries a refresh deferred while busy, refreshes the unread badge on each resume, and
     * follows a pending session redirect.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh == 1000) {
            // Resetting to -1 before the call lets scheduleRefresh set 1000 again if the fragment
            // is still busy, so the next resume retries.
            pendingRefresh = -1;
            scheduleRefresh();
        }
        updateMessageBadge();
        if (AppSession.getInstance().isSessionRedirectPending()) {
            resetAccountState();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (AppSession.getInstance().isTinSelectionEnabled()) {
            final String KEY = "LAST_SELECTED_TIN_ACCOUNT_KEY";
            savedInstanceState.putParcelable(KEY, selectedTinAccount);
        }

    }

    /**
     * A container marked invalid triggers a fresh request, while a valid one is only redrawn. With
     * no container yet, nothing loads here, and the first load comes from onViewCreated or the
     * login callbacks.
     */
    @Override
    public void onStart() {
        super.onStart();
        setInitialState(0);
        AccountDetailsDataContainer container = getAccountDetailsContainer();
        if (container != null) {
            if (container.isInvalidated()) {
                loadAccountDetails();
            } else {
                refreshSelectedAccounts();
            }
        }
    }


    @Override
    public void onViewCreated(View rootView, Bundle bundle) {
        super.onViewCreated(rootView, bundle);

        // Applies only on first creation (no saved bundle) when the launching intent asked for a
        // loading dialog.
        if (getIntent().hasExtra("SHOW_LOADING_DIALOG") && bundle == null) {
            loadState = -1;
            // Without TIN selection, accounts are fetched through LoginService with
            // KEY_GET_ACCOUNT. With TIN selection, only the loading dialog is shown, and only if
            // the extra is true.
            if (!AppSession.getInstance().isTinSelectionEnabled()) {
                final Intent intent = new Intent();
                intent.putExtra("KEY_GET_ACCOUNT", true);
                intent.setClass(getApplicationContext(), LoginService.class);
                startLoginService(intent);
                showLoading();
            } else {
                // getExtras cannot be null here because hasExtra returned true.
                if (getIntent().getExtras().getBoolean("SHOW_LOADING_DIALOG")) {
                    showLoading();
                }
            }
        } else if (loadState != -1) {
            // The push prompt is skipped while loadState is -1, meaning the first load is still in
            // flight.
            PushManager.getInstance().showPromptIfNeeded(requireContext(), this);
        }
    }

    /**
     * Every message schedules a refresh, shows the no-accounts state and may show the last-login
     * toast. Only account responses of type 1002 or 1073 mark loadState as 1001 and go on to the
     * base class.
     */
    @Override
    public void handleMessage(Message message) {
        scheduleRefresh();
        showNoAccounts();
        showLastLoginToast();
        int messageType2 = message.arg2;
        if (messageType2 == 1002 || messageType2 == 1073) {
            loadState = 1001;
            super.dispatchMessage(message);
        }
    }


    /**
     * Action 0 syncs accounts and pushes them to the watch, action 1 only syncs accounts, and
     * other values are ignored. These actions arrive after maybeShowWearPrompt registers this
     * fragment.
     */
    @Override
    public void onWearAction(int action) {
        if (action == 0) {
            AccountOrderManager.getInstance().syncAccounts();
            WearSync.sync();

        }
        if (action == 1) {
            AccountOrderManager.getInstance().syncAccounts();
        }
    }

    public final void onNotificationClick(View view) {
        startActivity(new Intent(getApplicationContext(), MessagesActivity.class));
    }

    /**
     * Opens a navigation item through a TransferFlow built on the host, which must be an
     * IFSActivityController. The item's own launch mode and the current navigation source are
     * used.
     */
    public final void onItemIconClick(Item item, View v) {
        final Item finalItem = item;
        TransferFlow accountFlow = new TransferFlow.TransferFlowBuilder((IFSActivityController) requireActivity())
                .setItem(finalItem)
                .setLaunchMode(NavigationManager.INSTANCE.getLaunchMode(finalItem))
                .setSource(Utils.getNavigationSource())
                .build();
        NavigationManager.INSTANCE.navigate(accountFlow);
    }

    /**
     * Resets the selection to the first row and informs the listener before rebuilding the list,
     * so the new adapter highlights index 0. The deep link check is posted last, one second later.
     */
    @Override
    public void reloadAccounts() {
        if (AppSession.getInstance().isTinSelectionEnabled()) {
            PageNavigator.showFdicSign(rootView, FdicPages.HOME);
        }

        loadState = 1000;
        List<Account> accountList = getAccountList();

        selectedIndex = 0;
        AppSession.getInstance().setSelectedAccountIndex(selectedIndex);
        accountListener.onAccountsLoaded(accountList);

        syncSelectedTinAccount();
        updateAccountsView(accountList);
        showLastLoginToast();
        scheduleLoginPrompt();
    }

    /**
     * Tracks the face unlock prompt on devices where BiometricUtils reports it available, and the
     * fingerprint prompt otherwise. Then it passes the user's answer on to the settings screen.
     */
    @Override
    public void onFingerprintPromptResult(final Boolean value) {
        if (BiometricUtils.isFaceUnlockAvailable(getApplicationContext())) {
            Analytics2.trackState(IfsAppState.TRACK_FACE_UNLOCK_PROMPT);
        } else {
            Analytics2.trackState(IfsAppState.TRACK_FINGERPRINT_ID_PROMPT);
        }
        requireActivity().invalidateOptionsMenu();
        openFingerprintSettings(value);
    }

    public final void openFingerprintSettings(Boolean prompt) {
        final Intent loginIntent = new Intent(requireContext(), FingerPrintSettingsActivity.class);
        loginIntent.putExtra("fingerprint_prompt_enable", prompt);
        // Selects the last bottom navigation tab. For example, 5 items give index 4.
        loginIntent.putExtra("BOTTOM_NAV_SELECTION_ID", NavigationManager.INSTANCE.getBottomNavItems().size() - 1);
        startActivity(loginIntent);
    }

    /**
     * The options menu always refreshes. The refresh, wear and push prompt steps run only when
     * loadState is not 1001.
     */
    @Override
    public void onLoginComplete() {
        refreshOptionsMenu();
        if (loadState != 1001) {
            scheduleRefresh();
            maybeShowWearPrompt();
            handlePushPrompts();
        }
    }

    /**
     * Needs wear support and a non-zero login mode. Then either a connected watch with permission,
     * or an installed watch app with the "isWearPermissionEnabled" flag that is unpaired or
     * connected, starts a connection, a status request and an account sync. Results come back
     * through onWearAction.
     */
    public final void maybeShowWearPrompt() {
        AccountOrderManager accountOrderManager = AccountOrderManager.getInstance();
        if (accountOrderManager.isWearSupported() && AppSession.getInstance().getLoginMode() != 0) {
            if ((accountOrderManager.isWearConnected() && accountOrderManager.hasWearPermission())
                    || (accountOrderManager.isWearAppInstalled() && LoginPreferences.isFlagSet("isWearPermissionEnabled")
                    && (!accountOrderManager.isWearPaired() || accountOrderManager.isWearConnected()))) {
                accountOrderManager.setListener(this);
                accountOrderManager.connect();
                accountOrderManager.requestStatus();
                accountOrderManager.syncAccounts();
            }
        }
    }

    /**
     * An empty or null URL leaves the text title in place. Otherwise the logo replaces the title,
     * which is made invisible so it keeps its space, the colors switch to the brand set, and the
     * logo fades in over 750 ms from alpha 0.
     */
    public final void loadTopLogo(final String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(Utils.getAppContext()).load(url).into(toolbarLogo);
            toolbarTitle.setVisibility(View.INVISIBLE);
            applyToolbarColor();
            applyIconTint();
            ViewAnimator.fadeIn(toolbarLogo, 750, 0.0f);
        }
    }

    /**
     * Uses the same test as applyToolbarColor, so brand icon tint and brand toolbar color are
     * applied only as a pair. Otherwise icons turn black, matching the white fallback toolbar.
     */
    public final void applyIconTint() {
        if (BrandConfig.getIconTintColor() != 0 && BrandConfig.getToolbarColor() != 0) {
            messageIcon.setColorFilter(BrandConfig.getIconTintColor());
            profileIcon.setColorFilter(BrandConfig.getIconTintColor());
        } else {
            messageIcon.setColorFilter(Utils.getColor(R.color.black));
            profileIcon.setColorFilter(Utils.getColor(R.color.black));
        }
    }

    private void applyToolbarColor() {
        if (BrandConfig.getIconTintColor() != 0 && BrandConfig.getToolbarColor() != 0) {
            themeColor = BrandConfig.getToolbarColor();
        } else {
            themeColor = Utils.getColor(R.color.white);
        }
        toolbar.setBackgroundColor(themeColor);
        // The gradient under the toolbar is shown and tinted with the same color so the two blend.
        gradientImage.setVisibility(View.VISIBLE);
        gradientImage.setColorFilter(themeColor);
    }

    //Promotions
    public final void loadPromotions() {
        // The Segmint zone is used only when Segmint is enabled and the accounts page has a zone
        // config. Its result arrives in onPromotionsLoaded or onPromotionsError, and both fall
        // back to message promotions.
        if (Utils.isSegmintEnabled()) {
            SegmintConfiguration config = UserConfigLoader.get(SegmintConfiguration.class);
            SegmintConfiguration.SegmintZoneConfig zoneConfig = config.getAccountsPageMap();
            if (zoneConfig != null) {
                new SegmintZoneCommand(requireContext(), zoneConfig.getZoneId(), zoneConfig.getMaxCount(), this).execute();
            } else {
                loadMessagePromotions();
            }
        } else {
            loadMessagePromotions();
        }
    }


    /**
     * With no messages container, nothing changes and the frame keeps its current state. Messages
     * from the three top locations fill the pager. An empty result hides the frame, and a
     * non-empty one reveals the indicator after one second.
     */
    public final void loadMessagePromotions() {
        MessagesDataContainer container = (MessagesDataContainer) AppSession.getInstance().getDataContainer(MessagesDataContainer.class.getName());
        if (container != null) {
            messages = container.getMessagesByLocations(MessageLocation.MOBILE_ACCOUNT_TOP_1, MessageLocation.MOBILE_ACCOUNT_TOP_2, MessageLocation.MOBILE_ACCOUNT_TOP_3);
            if (messages.size() > 0) {
                promotionsAdapter = new PromotionsPagerAdapter<>(getApplicationContext(), getActivity(), messages, this);
                promotionsPager.setCurrentItem(0);
                promotionsPager.setAdapter(promotionsAdapter);
                promotionsPager.setPageTransformer(true, new PromotionsPagerAdapter.PageTransformer());
                pagerIndicator.setViewPager(promotionsPager);
                // Registering the indicator's observer keeps its dots in step when the adapter's
                // data changes.
                promotionsAdapter.registerDataSetObserver(pagerIndicator.getDataSetObserver());
                scheduleMessageReveal();
            } else {
                hidePromotionsFrame();
            }
        }
    }

    @Override
    public void onPromotionsLoaded(SegmintZoneResponseModel response) {
        if (response != null && response.getOffers().size() > 0) {
            PromotionsPagerAdapter adapter = new PromotionsPagerAdapter<>(getApplicationContext(), getActivity(), response.getOffers(), this);
            promotionsPager.setCurrentItem(0);
            promotionsPager.setAdapter(adapter);
            promotionsPager.setPageTransformer(true, new PromotionsPagerAdapter.PageTransformer());
        } else {
            loadMessagePromotions();
        }
    }

    @Override
    public void onPromotionsError(ErrorResponse response) {
        response.getMessage();
        loadMessagePromotions();
    }

    /**
     * With TIN selection on, a container selection that is a different object from the fragment's
     * own triggers a full reload through onTinSelected. A null or unchanged selection only redraws
     * from cached data.
     */
    public final void refreshSelectedAccounts() {
        if (AppSession.getInstance().isTinSelectionEnabled()) {
            TINAccountsDataContainer container = AppSession.getInstance().getTinAccountsDataContainer();
            TINAccount selectedAccount = container != null ? container.getSelectedTINAccount() : null;
            if (selectedAccount == null || selectedAccount == selectedTinAccount) {
                updateAccountsView(getAccountList());
                syncSelectedTinAccount();
            } else {
                onTinSelected(selectedAccount);
            }
        } else {
            updateAccountsView(getAccountList());
            syncSelectedTinAccount();
        }
    }

    /**
     * An empty list, including when no container exists, shows the no-accounts layout instead of
     * the list.
     */
    public final void updateAccountsView(List<Account> accountList) {
        if (accountList.isEmpty()) {
            showNoAccounts();
        } else {
            showAccountList(accountList);
        }
    }


    @Override
    public void rebuildPromotions(int startIndex) {
        promotionsAdapter = new PromotionsPagerAdapter<>(getApplicationContext(), getActivity(), messages, this);
        promotionsPager.setAdapter(promotionsAdapter);
        promotionsPager.setPageTransformer(true, new PromotionsPagerAdapter.PageTransformer());
        pagerIndicator.setViewPager(promotionsPager);
        promotionsPager.setCurrentItem(startIndex);
    }

    @Override
    public void animateAccountsIn() {
        promotionsPager.setVisibility(View.GONE);
        pagerIndicator.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.accounts_slide_up);
        accountsList.startAnimation(anim);
    }

    @Override
    public void onRefreshRequired() {
        int requestType = AppSession.getInstance().getLastRequestType();
        if (requestType == 1002 || requestType == 1073) {
            reloadAccounts();
            LoginPreferences.putBoolean("updateAcc", false);
        }
    }

    @Override
    public void onMessageOptOut(int messageId) {
        MessagesInfoObj toSend = new MessagesInfoObj(MessageRequestTypeEnum.MESSAGE_OPTOUT);
        toSend.setFIID(Utils.formatFiid(Utils.getString(R.string.fiid)));
        toSend.setFICustomerId(AppSession.getInstance().getFICustomerId());
        toSend.setMessageId(Integer.toString(messageId));
        // The page is already gone; the answer (the messages left) only recounts the badge, and
        // does not go to handleMessage, which takes every answer for the accounts'.
        NetworkRequests.send(requireContext(), toSend, msg -> updateMessageBadge());
    }

    // Shows the linked overdraft account's number on the selected account, if it is among the listed accounts
    public final void setOverdraftDisplayFor(Account account) {
        if (account.hasOverdraftAccountHash()) {
            for (Account candidate : getAccountList()) {
                if (candidate.hasHostValueHash()
                        && candidate.getHostValueHash().equals(account.getOverdraftAccountHash())) {
                    account.setDisplayOverdraftAccount(candidate.getDisplayAccNumber());
                    return;
                }
            }
        }
    }


    /**
     * Builds a new adapter on each call, so the current selectedIndex and message card are read
     * again. The no-account layout is hidden only if the layout contains it.
     */
    public final void showAccountList(List<Account> accountList) {
        showPromotions();
        accountsList.setVisibility(View.VISIBLE);
        accountsList.setAdapter(createAccountAdapter(accountList));
        View noAccountLayout = findViewById(R.id.no_account_layout);
        if (noAccountLayout != null) {
            noAccountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * After 1000 ms the indicator appears, but only when more than one message is loaded.
     */
    public final void scheduleMessageReveal() {
        new Handler().postDelayed(() -> showPagerIndicator(), 1000L);
    }

    /**
     * The second line tells two cases apart: no container at all shows the error text, while a
     * container with nothing to display shows the plain no-account text. The list and the
     * promotions frame are hidden in both cases.
     */
    public final void showNoAccounts() {
        View noAccountLayout = findViewById(R.id.no_account_layout);
        if (noAccountLayout != null) {
            TextView line1 = noAccountLayout.findViewById(R.id.no_data_line_1);
            TextView line2 = noAccountLayout.findViewById(R.id.no_data_line_2);
            line2.setText(Utils.getString(getAccountDetailsContainer() == null ? R.string.no_account_error : R.string.no_account));
            noAccountLayout.setVisibility(View.VISIBLE);
            line1.setVisibility(View.GONE);
        }
        accountsList.setVisibility(View.GONE);
        hidePromotionsFrame();
    }

    /**
     * The container is keyed by class name in AppSession and is null until account details have
     * loaded.
     */
    public final AccountDetailsDataContainer getAccountDetailsContainer() {
        return (AccountDetailsDataContainer) AppSession.getInstance().getDataContainer(AccountDetailsDataContainer.class.getName());
    }

    /**
     * Returns a new list of the container's sorted accounts, keeping only those marked for the
     * account summary, or an empty list when nothing has loaded. Row positions in the click
     * listener index into this filtered list.
     */
    public final List<Account> getAccountList() {
        AccountDetailsDataContainer container = getAccountDetailsContainer();
        if (container != null) {
            return container.getSortedList().stream().
                    filter(Account::shouldDisplayInAccountSummary).collect(Collectors.toList());
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * The message card comes from the MOBILE_ACCOUNT_CARD location, or the helper gets null when
     * no messages container exists. The last argument is true when the summary is off.
     */
    public final AccountListAdapter createAccountAdapter(List<Account> accounts) {
        MessagesDataContainer messagesDataContainer = (MessagesDataContainer) AppSession.getInstance().getDataContainer(MessagesDataContainer.class.getName());
        MessageDataContainer messageDataContainer = messagesDataContainer != null ? messagesDataContainer.getMessageForSingleLocation(MessageLocation.MOBILE_ACCOUNT_CARD) : null;
        MessageCardHelper messageCardHelper = new MessageCardHelper(messageDataContainer);

        return new AccountListAdapter(requireContext(), getActivity(), accounts, selectedIndex, messageCardHelper, accountClickListener, AppSession.getInstance().shouldShowNonDepositAccounts(), !checkSummaryEnabled());
    }

    public final void showPromotions() {
        promotionsFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only while the frame is visible and the list exists, so repeated calls do not replay
     * the slide-up animation.
     */
    public final void hidePromotionsFrame() {
        if (promotionsFrame.getVisibility() == View.VISIBLE && accountsList != null) {
            promotionsFrame.setVisibility(View.GONE);
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.accounts_slide_up);
            accountsList.startAnimation(anim);
        }
    }

    @Override
    public void hidePagerIndicator() {
        pagerIndicator.setVisibility(View.GONE);
    }

    /**
     * A single promotion gets no dots; two or more show them.
     */
    public final void showPagerIndicator() {
        if (messages.size() > 1) {
            pagerIndicator.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Recounts unread messages before reading the count. For example, 3 shows "3" in the user's
     * locale and sets a matching content description on the icon, while 0 or less hides the
     * counter.
     */
    public final void updateMessageBadge() {
        IFSActivityController.updateUnreadMessageCount();
        int unreadCount = IFSActivityController.getUnreadMessageCount();
        TextView badgeView = notificationBadgeLayout.findViewById(R.id.counter);
        if (unreadCount > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.format(Utils.getLocale(), "%d", unreadCount));
            messageIcon.setContentDescription(Utils.getUnreadMessagesDescription(unreadCount));
        } else {
            badgeView.setVisibility(View.GONE);
        }

    }

    public final void refreshOptionsMenu() {
        requireActivity().invalidateOptionsMenu();
    }

    /**
     * Sets elevation by scroll offset: flat at 0, the smallest margin below 40, and the very small
     * margin from 40 up. For example, scrollY 25 uses margin_padding_smallest and 120 uses
     * margin_padding_very_small. Scroll events before the app bar is found are ignored.
     */
    public final void updateAppBarElevation(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
        if (appBarLayout == null) {
            return;
        }
        if (scrollY == 0) {
            appBarLayout.setElevation(0f);
            return;
        }
        if (scrollY < 40) {
            appBarLayout.setElevation(ThemeUtils.dpToPx(getApplicationContext(), (int) Utils.getDimension(R.dimen.margin_padding_smallest)));
        } else {
            appBarLayout.setElevation(ThemeUtils.dpToPx(getApplicationContext(), (int) Utils.getDimension(R.dimen.margin_padding_very_small)));
        }
    }

    public void setAccountListener(final AccountsListener listener) {
        this.accountListener = listener;
    }

    /**
     * Despite its name, this posts handleNotificationDeepLink to run after one second.
     */
    public final void scheduleLoginPrompt() {
        new Handler().postDelayed(() -> handleNotificationDeepLink(), 1000L);
    }

    /**
     * Shows at most one of the push helper prompt, the promo dialog or the PushManager prompt, in
     * that order. Only when none of them is shown do the controller's pending items load and show.
     * The notification permission request with code 7 is separate and runs once, since the flag is
     * stored whatever the user answers.
     */
    public final void handlePushPrompts() {
        if (pushHelper.shouldShowPrompt()) {
            pushHelper.showPrompt((IFSActivityController) getActivity());
        } else if (promoDialogHelper.shouldShow()) {
            promoDialogHelper.show((IFSActivityController) getActivity());
        } else if (!PushManager.getInstance().showPromptIfNeeded(requireContext(), this)) {
            accountsController.loadPending();
            accountsController.showPending();
        }

        if (!LoginPreferences.getBoolean("PUSH_NOTIFICATIONS_DIALOG_SHOWN")) {
            PermissionUtils.requestPermission(this, "android.permission.POST_NOTIFICATIONS", 7);
            LoginPreferences.putBoolean("PUSH_NOTIFICATIONS_DIALOG_SHOWN", true);
        }
    }

    /**
     * Clears the pending flag before redirecting, so the next onResume does not redirect again.
     */
    public final void resetAccountState() {
        AppSession.getInstance().setSessionRedirectPending(false);
        SessionRedirector.redirect((IFSActivityController) requireActivity());
    }

    /**
     * An empty or null URL keeps the layout's default background. Otherwise the image fades in
     * over 750 ms from alpha 0.
     */
    private void loadBackground(final String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(Utils.getAppContext()).load(url).into(backgroundImage);
            ViewAnimator.fadeIn(backgroundImage, 750, 0.0f);
        }
    }

    private void showLastLoginToast() {
        // Runs only while the session flag is set, and clears it at once, so the toast appears at
        // most once per flag.
        if (!AppSession.getInstance().shouldShowLastLogin()) {
            return;
        }
        AppSession.getInstance().setShowLastLogin(false);
        String date = AppSession.getInstance().getLastLoginDate();
        String dateFormatString = Utils.getString(R.string.utc_date_format_EEE_MMM_d_yyyy);
        // Converts the stored yyyy-MM-dd date to the app's display pattern, falling back to "EEE,
        // MMM d, yyyy" when the resource is null. If the result is empty, no toast is shown.
        date = DateFormatUtils.convertDateFormat(date, "yyyy-MM-dd", (dateFormatString != null ? dateFormatString : "EEE, MMM d, yyyy"));
        if (!TextUtils.isEmpty(date)) {
            View toastView = getLayoutInflater().inflate(R.layout.custom_last_login_toast_layout, (ViewGroup) findViewById(R.id.custom_toast_last_login_card_container));
            CardView container = (CardView) toastView;
            container.setCardBackgroundColor(ThemeColors.getCardBackgroundColor());
            container.setCardBackgroundColor(ColorConfig.adjustColor(themeColor, BrandingManager.colorAdjustment));
            TextView msgLabel = toastView.findViewById(R.id.last_login_message);
            LocalizationLabel lastMsgLabel = Utils.getLastLoginLabel();
            // The optional message line is hidden when the label is missing or has no text for the
            // current locale.
            String msg = lastMsgLabel != null ? lastMsgLabel.getStringForLocale(Utils.getLocale()) : "";
            if (!TextUtils.isEmpty(msg)) {
                msgLabel.setText(msg);
                msgLabel.setVisibility(View.VISIBLE);
            } else {
                msgLabel.setVisibility(View.GONE);
            }
            msgLabel = toastView.findViewById(R.id.last_login_date);
            String dateInfo = Utils.getString(R.string.user_last_login_label);
            // The date fills the label's %s placeholder, or stands alone when the resource is
            // null.
            msgLabel.setText(String.format(dateInfo != null ? dateInfo : "%s", date));
            Toast toast = new Toast(getApplicationContext());
            // Shown at the bottom center, lifted 172 pixels from the edge.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 172);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(toastView);
            toast.show();
        }
    }

    public final void handleNotificationDeepLink() {
        // Does nothing when no DeepLink is pending or its path is empty. The "ON_DOT_NOTIFICATION"
        // path opens the Router, and any other path is looked up as a navigation item.
        DeepLink deepLink = ServiceLocator.getInstance().take(DeepLink.class);
        if (deepLink != null) {
            String path = deepLink.getPath();
            if (!TextUtils.isEmpty(path)) {
                if (path.equals("ON_DOT_NOTIFICATION")) {
                    notificationDotHelper.launch(requireContext());
                } else {
                    Item item = ItemLookup.findByPath(path);
                    // Navigation happens only when the host is an IFSActivityController, and the
                    // flow is marked as coming from a deep link.
                    if (requireActivity() instanceof IFSActivityController) {
                        TransferFlow flow = new TransferFlow.TransferFlowBuilder((IFSActivityController) requireActivity())
                                .setItem(item)
                                .setFromDeepLink(true)
                                .setLaunchMode(NavigationManager.INSTANCE.getLaunchMode(item))
                                .setSource(Utils.getNavigationSource())
                                .build();
                        NavigationManager.INSTANCE.navigate(flow);
                    }
                }

            }
        }
    }

    /**
     * The response returns through handleMessage. The FIID is sent as the raw string resource.
     */
    public final void loadAccountDetails() {
        AccountDetailsInfoObj request = new AccountDetailsInfoObj();
        request.setFIID(Utils.getString(R.string.fiid));
        request.setFICustomerId(AppSession.getInstance().getFICustomerId());
        AppSession appSession = AppSession.getInstance();
        TINAccountsDataContainer tinAccountsDataContainer = appSession.getTinAccountsDataContainer();
        // The retail-TIN flag is set only while TIN selection is on and a container exists. It is
        // false when the container has no selected account.
        if (appSession.isTinSelectionEnabled() && tinAccountsDataContainer != null) {
            TINAccount selectedTINAccount = appSession.getTinAccountsDataContainer().getSelectedTINAccount();
            request.setRetailTinSelected(selectedTINAccount != null && selectedTINAccount.isRetailTin());
        }
        AccountDetailsDataContainer cachedContainer = BrandConfig.getAccountDetailsDataContainer();
        // When the cached container has no-cache enabled, the request type becomes 1073, which
        // handleMessage and onRefreshRequired accept alongside 1002. Otherwise the request keeps
        // its default type.
        if (cachedContainer != null && cachedContainer.isNoCacheEnabled()) {
            request.setRequestType(1073);
        }
        sendRequest(request);
    }
}
