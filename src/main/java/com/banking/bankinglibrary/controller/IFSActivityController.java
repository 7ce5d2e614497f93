package com.banking.bankinglibrary.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.MessagesActivity;
import com.banking.bankinglibrary.activities.fragment.MessagesFragment;
import com.banking.bankinglibrary.analytics.IfsAppEvent;
import com.banking.bankinglibrary.components.ActionBarWrapper;
import com.banking.bankinglibrary.components.errorhandler.ErrorDialog;
import com.banking.bankinglibrary.components.errorhandler.ErrorStatus;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.model.JSON.navigation.item.Item;
import com.banking.bankinglibrary.model.datacontainer.ColorContainer;
import com.banking.bankinglibrary.navigation.StaticNavigationItem;
import com.banking.bankinglibrary.utils.AccessTokenHandler;
import com.banking.bankinglibrary.utils.ColorConfig;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.utils.ThemeUtils;
import com.banking.bankinglibrary.utils.IntentLauncher;
import com.banking.bankinglibrary.utils.WithdrawalSession;
import com.banking.bankinglibrary.utils.DepositSessionManager;
import com.banking.bankinglibrary.utils.PreferenceUtils;
import com.banking.bankinglibrary.utils.FeatureFlags;
import com.banking.bankinglibrary.utils.AppTheme;
import com.banking.bankinglibrary.utils.PermissionUtils;
import com.banking.bankinglibrary.utils.ConnectivityUtils;
import com.banking.bankinglibrary.worker.LogoutWorker;
import com.banking.core.commands.CommandInvoker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.CustomProperties;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import callbacks.SessionHost;
import callbacks.ActionBarHost;
import callbacks.ActivityCallbacks;
import callbacks.ActivityEvents;
import callbacks.DestroyListener;
import base.BankingFragment;
import common.BridgeResponse;
import config.ConfigLoader;
import flow.BottomNavHelper;
import navigation.NavigationManager;
import navigation.TransferFlow;
import login.LoginState;
import routing.Router;
import session.AppSession;
import storage.DataCleaner;
import tracking.Analytics2;

/**
 * A common activity controller.  The common controller is a means for
 * reusing common core components across activities.  The common components
 * provide a container(i.e.: toolbar) into which a given activity can add views.
 * Additionally the activity controller treats views as fragments, allowing fragment
 * components laid out in xml to be treated like fragments.
 *
 * The common activity employs a bottom nav menu if configured.
 */
public abstract class IFSActivityController extends BridgeResponse
        implements
        BaseFragment.FragmentCallbacks,
        ActionBarHost,
        ActivityCallbacks,
        View.OnClickListener, SessionHost, ActivityEvents {

    /**
     * This flag is static and shared by every controller activity. onStop clears it, and
     * startActivity and recreation set it.
     */
    public static boolean activityVisible = true;

    /**
     * This is a static menu index shared across activities. logout2 resets it to 0.
     */
    public static int selectedNavId = 0;

    private static final String BOTTOM_NAV_SELECTION_ID = "BOTTOM_NAV_SELECTION_ID";

    public static WithdrawalSession badgeState = new WithdrawalSession();
    private static final String KEY_NEW_NOTIFICATION_COUNT = "NEW_NOTIFICATION_COUNT";
    /**
     * The handler used to handle messages
     */
    public static ControllerHandler sHandler = null;
    /**
     * The registered fragments, keyed by view id.
     */
    public Map<Integer, BaseFragment> fragmentsByKey;
    public Toolbar commonToolbar;
    public BottomNavigationView bottomNav;
    public LinearLayout dynamicContent;
    public Router appSession = new Router();
    /**
     * The fragment which supplies the current dialog.
     */
    public BaseFragment dialogFragment;
    /**
     * The action bar wrapper.
     */
    public ActionBarWrapper actionBarWrapper;
    /**
     * The support action bar, set once the toolbar is bound.
     */
    public androidx.appcompat.app.ActionBar actionBar;

    public CommandInvoker commandInvoker = new CommandInvoker();

    public List<DestroyListener> destroyListeners;

    public Activity hostActivity;

    public String featureId;

    public Item selectedItem;

    public TransferFlow navigationState;

    /**
     * The timer is a shared singleton, so only the resumed activity should be attached to it.
     */
    public final DepositSessionManager sessionTimer = DepositSessionManager.getInstance();


    /**
     * Indicates whether this activity responds to the back button.
     */
    public boolean supportsBack = false;
    /**
     * Indicates whether the session is expired.
     */
    public boolean sessionExpired = false;
    public boolean stateRestored;
    public boolean menuSelectionPending = false;
    /**
     * Indicates a timed out occurred.  It is used in combination with timeoutType.
     */
    public boolean timedOut = false;
    /**
     * Timeout type.
     */
    public int timeoutType = -1;
    public boolean pendingRefresh = false;

    // This is used to store a reference to the selectedListener for the bottom nav
    public final NavigationBarView.OnItemSelectedListener selectedListener = this::onNavItemSelected;

    // This is used to store a reference to the reselectedListener for the bottom nav
    public final NavigationBarView.OnItemReselectedListener reselectedListener = this::onNavItemReselected;

    public SelectionListener selectionListener;

    @Override
    public void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
    }

    /**
     * Apply prepare dialog.
     *
     * @param id     The dialog id.
     * @param dialog The dialog instance.
     */
    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        hideKeyboard();
        // The keyboard is always hidden first. Preparation is delegated only when a dialog owner
        // is set.
        if (null != this.dialogFragment) {
            this.dialogFragment.prepareDialog(id, dialog);
        }
    }

    /**
     * The timer is a shared singleton. The interaction time is recorded, the timer is stopped, and
     * this activity is detached, so no other activity receives its callbacks.
     */
    public void resetSessionTimer() {
        this.sessionTimer.setLastInteraction(System.currentTimeMillis());
        this.sessionTimer.stop();
        this.sessionTimer.setActivity(null);
    }

    /**
     * Get the total unread message count.
     *
     * @return count Unread messages count.
     */
    public static int getUnreadCount() {
        // Logged out, the result is always 0. Otherwise it adds the stored count, one for each
        // pending flag, and the pending count. For example, 3 + 1 + 1 + 2 = 7.
        if (AppSession.getInstance().isLoggedIn()) {
            int count = getNewNotificationCount();

            if (Utils.isBadgeEnabled() && badgeState.isPending()) {
                count += 1;
            }

            if (FeatureFlags.isEnabled() && FeatureFlags.hasPending()) {
                count += 1;
            }

            count += Utils.getPendingCount();

            return count;
        }
        return 0;
    }

    public static int getNewNotificationCount() {
        return PreferenceUtils.getInt(KEY_NEW_NOTIFICATION_COUNT);
    }

    @Override
    public void setActionBarVisible(boolean visible) {
        if (this.actionBarWrapper != null) {
            this.actionBarWrapper.setVisible(visible);
        }
    }

    @Override
    public void setActionBarTitle(String title) {
        if (this.actionBarWrapper != null) {
            this.actionBarWrapper.setTitle(title);
        }
    }

    public synchronized boolean addFragment(BaseFragment fragment, @IdRes int containerId) {
        return this.addFragmentWithBackStack(fragment, containerId, true);
    }

    public int getSelectedNavigationId() {
        // The explicit intent extra takes precedence, then the More tab, then the default for the
        // current navigation item. The result can still be -1.
        int selectedId = getIntent().getIntExtra(BOTTOM_NAV_SELECTION_ID, -1);
        if (selectedId == -1 && BottomNavHelper.isMoreSelected()) {
            selectedId = NavigationManager.INSTANCE.getNavId(StaticNavigationItem.MORE);
        }

        if (selectedId == -1) {
            selectedId = getDefaultNavigationId();
        }

        return selectedId;
    }

    /**
     * Replace a fragment in a specified view.  The replaced view is saved
     * to a map to be viewed by id later.
     * <p>
     * The user can optionally elect not to add the fragment to the backstack.
     * </p>
     *
     * @param fragment  The fragment.
     * @param containerId The container view id.
     * @param backStack Indicates whether this entry should be added to the backstack.
     * @return Whether the fragment was added.
     */
    public synchronized boolean addFragmentWithBackStack(BaseFragment fragment, @IdRes int containerId, boolean backStack) {

        return this.addFragmentInternal(fragment, containerId, backStack, null);
    }

    public synchronized boolean addFragmentWithTag(BaseFragment fragment, @IdRes int containerId, String tag) {
        return this.addFragmentInternal(fragment, containerId, true, tag);
    }

    /**
     * Replace a fragment in a specified view.  The replaced view is saved
     * to a map to be viewed by id later.
     * <p>
     * The user can optionally elect not to add the fragment to the backstack.
     * </p>
     *
     * @param fragment  The fragment.
     * @param containerId The container view id.
     * @param backStack Indicates whether this entry should be added to the backstack.
     * @param tag       The tag.
     * @return Whether the fragment was added.
     */
    public boolean addFragmentInternal(BaseFragment fragment, @IdRes int containerId, boolean backStack, String tag) {
        synchronized (this) {

            // A null fragment is rejected before any transaction starts, and the map is left
            // unchanged.
            if (null == fragment) {
                return false;
            }
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.replace(containerId, fragment, tag);

            if (backStack) {
                transaction.addToBackStack(null);
            }

            transaction.commit();

            if (null == fragmentsByKey) {
                // A LinkedHashMap keeps registration order. Key events, back presses, logout and
                // timeouts are offered to fragments in that order, and the first fragment that
                // returns true stops the loop.
                fragmentsByKey = new LinkedHashMap<>();
            }
            // The key is the container id, so a fragment added to the same container replaces the
            // earlier entry.
            fragmentsByKey.put(containerId, fragment);
        }
        return true;
    }

    /**
     * Register a fragment.  Registration is useful in the case where fragments are instantiated internally in an activity
     * based on the xml layout.
     *
     * @param fragment The fragment.
     * @param byId     The fragment id.
     */
    public synchronized void registerFragment(BaseFragment fragment, @IdRes int byId) {
        if (null != fragment) {
            if (null == fragmentsByKey) {
                fragmentsByKey = new LinkedHashMap<>();
            }
            fragmentsByKey.put(byId, fragment);
        }
    }

    /**
     * Unregister a fragment.
     *
     * @param byId The fragment id.
     */
    public synchronized void unregisterFragment(@IdRes int byId) {
        if (null != fragmentsByKey) {
            fragmentsByKey.remove(byId);
        }
    }

    public boolean removeFragment(BaseFragment fragment, @IdRes int byId) {
        synchronized (this) {
            // The call returns false when nothing is registered under byId, even if the fragment
            // is attached elsewhere.
            if (null == fragment || !this.fragmentsByKey.containsKey(byId)) {
                return false;
            }
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
            fragmentsByKey.remove(Integer.valueOf(byId));
        }
        return true;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Applies the theme for the current asset.
     */
    public void applyThemeForAsset() {
        if (ColorContainer.getInstance().assetIsLight()) {
            this.setTheme(R.style.applicationTheme);
        } else {
            this.setTheme(R.style.applicationThemeDark);
        }
    }

    /**
     * Apply the transition animation.  A default animation is applied.  The user may override so as
     * to use a custom animation.
     */
    @Override
    public void applyTransitionAnimation() {
        this.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Add a destroy listener.  The listeners are notified when the activity is destroyed.
     *
     * @param listener The listener.
     */
    public void addDestroyListener(DestroyListener listener) {
        if (null == this.destroyListeners) {
            this.destroyListeners = new ArrayList<>();
        }
        this.destroyListeners.add(listener);
    }

    /**
     * Update the action bar title with the current feature name.
     */
    public void updateTitle() {
        this.setActionBarTitle(this.resolveTitle());
    }

    /** The title this screen shows. */
    public String getScreenTitle() {
        return this.resolveTitle();
    }

    /** Shows or hides the action bar's logout button. */
    public void setLogoutButtonVisibility(int visibility) {
        this.actionBarWrapper.setLogoutItemVisibility(visibility);
    }

    public String resolveTitle() {
        return this.getFeatureLabel();
    }

    /**
     * Get the label of the selected item or, failing that, of the current navigation item.
     *
     * @return label The label, or an empty string.
     */
    public String getFeatureLabel() {
        // Precedence is the selected item, then the configured item for the navigation entry, then
        // its string resource, and finally an empty string.
        if (null != this.selectedItem) {
            return this.selectedItem.fetchLabel();
        }

        StaticNavigationItem navigationItem = this.getCurrentNavigationItem();

        if (null != navigationItem) {
            Item item = NavigationManager.INSTANCE.findItem(navigationItem.getId());
            return null != item ? item.fetchLabel() : Utils.getStringResource(navigationItem.getLabelResourceId());
        }

        return "";
    }

    /**
     * Clear application session.
     */
    public void clearSession() {
        this.appSession.clear();
    }

    /**
     * Get the selected bottom nav item id.
     *
     * @return id The selected item id.
     */
    public int getSelectedNavigationItemId() {
        return this.bottomNav.getSelectedItemId();
    }

    public void updateBottomNavSelection(int navDefault) {
        if (AppSession.getInstance().isLoggedIn()) {
            NavigationBarView bottomNav = this.bottomNav;
            if (null != bottomNav) {
                // A value of -1 means no id could be resolved, so the stored static selection is
                // kept. Any other value replaces it for every controller, because selectedNavId is
                // static.
                if (navDefault != -1 && navDefault != selectedNavId) {
                    selectedNavId = navDefault;
                }
                if (selectedNavId != bottomNav.getSelectedItemId()) {
                    // Both listeners are detached before the selection is set from code, so that
                    // setSelectedItemId does not call onNavItemSelected and start a navigation.
                    // They are attached again below on every call, whether or not the selection
                    // changed.
                    this.bottomNav.setOnItemSelectedListener(null);
                    this.bottomNav.setOnItemReselectedListener(null);
                    this.bottomNav.setSelectedItemId(selectedNavId);
                }
                ColorStateList stateList = ColorConfig.getNavigationTint();
                bottomNav.setItemIconTintList(stateList);
                bottomNav.setItemTextColor(stateList);
                this.bottomNav.setOnItemSelectedListener(this.selectedListener);
                this.bottomNav.setOnItemReselectedListener(this.reselectedListener);
            }
        }
    }

    public boolean isStateRestored() {
        return stateRestored;
    }

    public void enqueueLogoutWorker(String workerName) {

        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        // With ExistingWorkPolicy.KEEP, a request is dropped while unique work with the same name
        // is still pending. The request runs only once a connected network is available.
        if (Utils.shouldEnqueueLogout()) {
            OneTimeWorkRequest workRequestforToken = new OneTimeWorkRequest.Builder(LogoutWorker.class).setConstraints(constraints).build();

            WorkManager logOutWorkManager = WorkManager.getInstance(Utils.getAppContext());
            logOutWorkManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.KEEP, workRequestforToken);
        }
    }

    /**
     * Logout the user from the current session if wished by user.
     */
    public void logout2() {

        // Logout is offered to fragments in registration order, and the first one that returns
        // true stops the loop. The selection is reset in every case.
        if (this.fragmentsByKey != null) {
            for (Integer key : this.fragmentsByKey.keySet()) {
                if (this.fragmentsByKey.get(key).onLogout()) {
                    break;
                }
            }
        }

        selectedNavId = 0;
    }

    /**
     * Clears cookies, web storage and session state, then returns to the login screen.
     */
    public void performLogout() {
        DataCleaner.clear(this.getApplication());
        Utils.setSessionActive(false);
        LoginState.setState(false, false);
        // CookieSyncManager.createInstance must run before CookieSyncManager.getInstance, which
        // throws if no instance exists.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        WebStorage.getInstance().deleteAllData();
        AppSession.getInstance().setLoggedIn(false);
        // launchLogin runs before the session and command invoker are cleared. It stops the timer
        // and finishes the task's activities, but the statements after it still run.
        this.launchLogin();
        this.clearSession();
        this.commandInvoker.reset();
        BankingFragment.visibleFragments.clear();
        // The user id is reported here before it is cleared on the next line, so this order must
        // stay as it is. The role is reported without being reset.
        Analytics2.trackUser(AppSession.getInstance().getUserId());
        AppSession.getInstance().setUserId("");
        Analytics2.trackRole(AppSession.getInstance().getUserRole());
        AppSession.getInstance().setWidgetMode(false);
        Analytics2.trackWidgetMode(AppSession.getInstance().isWidgetMode());
        LoginState.setCurrent(null);
        AccessTokenHandler.clear();
    }

    /**
     * Starts the login screen, clearing the task, and finishes this activity.
     */
    public void launchLogin() {
        this.sessionTimer.stop();
        Intent intent = new Intent(this.getApplicationContext(), LoginActivity.class);
        if (this.timedOut) {
            intent.putExtra("timeout", true);
            intent.putExtra("KEY_SESSION_TIMEOUT_TYPE", this.timeoutType);
        }
        intent.putExtra("keyRestartGroup", true);
        // FLAG_ACTIVITY_CLEAR_TOP together with finishAffinity closes every activity of this task
        // affinity, leaving only the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finishAffinity();
        // This still runs after finishAffinity, because finishing does not stop the current
        // method.
        PreferenceUtils.putResourceId("screenId", R.drawable.icon_log);
    }

    /**
     * Initializes the session from the application.
     */
    public void initSession() {
        this.appSession.initialize(this.getApplication());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.hostActivity = this;

        this.menuSelectionPending = false;

        // selectedItem is taken from the current flow before the layout is built, because
        // updateTitle at the end of onCreate relies on it.
        this.navigationState = NavigationManager.getCurrentFlow();

        if (null != this.navigationState) {
            this.selectedItem = this.navigationState.getCurrentItem();
        }

        // The theme must be applied before super.onCreate and setContentView, or the inflated
        // views would not use it.
        this.applyThemeForAsset();

        super.onCreate(savedInstanceState);

        //Enable App Center SDKs
        if (!AppCenter.isConfigured()) {
            AppCenter.start(getApplication(), "<APP_CENTER_SECRET>",
                    Crashes.class, Analytics.class);
            CustomProperties customProperties = new CustomProperties();
            // Custom properties are set only in the branch that starts the SDK.
            customProperties.set("FIID", Utils.getStringResource(R.string.fiid));
            AppCenter.setCustomProperties(customProperties);
        }

        Utils.setStatusBarColor(this.getWindow(), AppTheme.INSTANCE.getPrimaryColor());

        // Prevents screenshots when enabled
        if (Utils.isScreenshotBlocked()) {
            // FLAG_SECURE is set before the content view is attached. It keeps the window out of
            // screenshots and non-secure displays.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        this.setContentView(R.layout.ifs_activity_layout);
        this.commonToolbar = this.findViewById(R.id.common_toolbar);
        this.commonToolbar.setBackgroundColor(AppTheme.INSTANCE.getPrimaryColor());
        this.commonToolbar.setTitleTextColor(AppTheme.INSTANCE.getOnPrimaryColor());
        this.commonToolbar.getOverflowIcon().setTint(AppTheme.INSTANCE.getOnPrimaryColor());
        this.dynamicContent = this.findViewById(R.id.dynamic_content);
        this.actionBarWrapper = new ActionBarWrapper(this);

        // bind the toolbar to the actionbar
        this.setSupportActionBar(this.commonToolbar);
        this.actionBar = this.getSupportActionBar();

        // post initialize action bar
        this.actionBarWrapper.attach(this);
        this.actionBarWrapper.setHomeEnabled(true);

        // The menu variant follows the same light check as applyThemeForAsset.
        if (ColorContainer.getInstance().assetIsLight()) {
            this.actionBarWrapper.inflateMenu(R.menu.ab_basic_menu);
        } else {
            this.actionBarWrapper.inflateMenu(R.menu.ab_basic_menu_dark);
        }
        this.actionBarWrapper.setLogoutItem(R.id.app_header_logout);

        // This runs only when the activity is recreated. The fragment map is a plain field, so its
        // registrations are rebuilt from the FragmentManager through getFragmentTypeIds.
        if (null != savedInstanceState) {
            setActivityVisible(true);
            // If the key is absent, the current value of stateRestored is kept.
            this.setStateRestored(savedInstanceState.getBoolean("CurrentActivityState", this.stateRestored));
            this.restoreFragmentRegistrations();
        }

        this.updateTitle();
    }

    /** The screen's header (its action bar), as the screens call it. */
    public ActionBarWrapper getHeaderManager() {
        return this.actionBarWrapper;
    }

    /** The screen's header, as the Kotlin screens call it. */
    public ActionBarWrapper getHeaderBar() {
        return this.actionBarWrapper;
    }

    /**
     * Whether the screen, once made again, goes on with the fragments the system restored rather
     * than loading its first page anew.
     */
    public boolean usesSavedFragments() {
        return false;
    }

    public final void setStateRestored(boolean state) {
        this.stateRestored = state;
    }

    /**
     * Refresh the navigation view for badge updates.
     */
    public void refreshBottomNav() {

        if (null == this.bottomNav) {
            return;
        }

        this.rebuildBottomNavMenu();

        // Rebuilding clears the menu, so the selection must be applied again afterwards.
        this.updateBottomNavSelection(getSelectedNavigationId());
    }

    /**
     * Pads the toolbar below the status bar.
     */
    public void applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this.commonToolbar, this::applyTopPadding);
    }

    /**
     * Apply top padding to the toolbar based on status bar height.
     *
     * @param view  The view to apply.
     * @param insets The insets.
     * @return insets The passed in insets.
     */
    public final WindowInsetsCompat applyTopPadding(View view, WindowInsetsCompat insets) {
        // When the platform dimension is missing, the height is 0. getIdentifier returns 0 when
        // nothing is found.
        int statusBarHeight = getStatusBarHeight(this);

        // The left, right and bottom padding are set to 0 together with the top.
        view.setPadding(0, statusBarHeight, 0, 0);

        return insets;
    }

    public final int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }



    @Override
    public void onResume() {

        super.onResume();

        // finish is called only when both checks pass. The rest of onResume still runs.
        if (ConnectivityUtils.isRestricted(getApplicationContext())) {
            if (ConnectivityUtils.shouldClose()) {
                this.finish();
            }
        }

        // stateRestored is true from onPause until the next onResume.
        this.setStateRestored(false);

        int navDefault = this.getSelectedNavigationId();

        this.updateBottomNavSelection(navDefault);

        this.addFragmentToSelection(navDefault);

        // The shared timer is attached to this activity before expiry is checked against the
        // current time. resetSessionTimer detaches it again in onPause.
        this.sessionTimer.setActivity(this);
        this.sessionExpired = this.sessionTimer.isExpired(System.currentTimeMillis());
        // A forced logout applies only while LOGIN_STATUS is stored as true. It marks the session
        // expired and records FORCE_LOGOUT for later checks.
        if (AppSession.getInstance().isForceLogout()
                && PreferenceUtils.getBoolean("LOGIN_STATUS")) {
            AppSession.getInstance().setLoggedIn(false);
            this.sessionExpired = true;
            PreferenceUtils.putBoolean("FORCE_LOGOUT", true);
        }
        // The handler is static and created once, on the main thread, by the first controller to
        // resume. Each resumed controller attaches itself here, and onPause detaches it, so
        // refresh messages that arrive while nothing is resumed are ignored.
        if (null == sHandler) {
            sHandler = new ControllerHandler();
        }

        sHandler.setController(this);
        // activityVisible is set to false in onStop. Registered fragments get handleResume only
        // when this flag is still false at resume time, in registration order.
        if (!isActivityVisible()) {
            if (null != this.fragmentsByKey) {
                for (int key : this.fragmentsByKey.keySet()) {
                    this.fragmentsByKey.get(key).handleResume();
                }
            }
        }

        Intent intent = this.getIntent();

        // The extra is removed after it is read, so the logout is not repeated on a later resume
        // of the same intent. Only the value 1 triggers logout2.
        if (intent.hasExtra("com.banking.utils.ACTION_SOURCE")) {
            if (1 == intent.getIntExtra("com.banking.utils.ACTION_SOURCE", 0)) {
                this.logout2();
            }
            intent.removeExtra("com.banking.utils.ACTION_SOURCE");
        }

        if (AppSession.getInstance().isLoggedIn() && Utils.isRefreshEnabled()) {
            ViewGroup refreshRoot = findViewById(android.R.id.content);
            Utils.applyRefresh(refreshRoot, BankingFragment.visibleFragments);
        }
    }

    /**
     * Keeps the selected item as the previous feature when the More tab is selected
     * from another feature.
     *
     * @param navDefault The selected navigation id.
     */
    public final void addFragmentToSelection(int navDefault) {
        // The current item is saved as the previous feature only when the More tab is being
        // selected from a feature other than More.
        if (null != this.selectedItem && !this.isCurrentFeature("More")
                && navDefault == NavigationManager.INSTANCE.getNavId(StaticNavigationItem.MORE)) {
            Utils.setPreviousFeature(this.selectedItem.getFeatureId());
            this.actionBarWrapper.setHomeEnabled(true);
        }
    }

    public int getDefaultNavigationId() {

        StaticNavigationItem navigationItem = this.getCurrentNavigationItem();

        if (navigationItem == null) {
            return -1;
        }

        // SSO and NPM items are looked up by the title passed in the intent, not by their static
        // id.
        if (navigationItem.getType() == Item.Type.SSO) {
            String title = this.getIntent().getStringExtra("KEY_SSO_WEBVIEW_TITLE");

            return NavigationManager.INSTANCE.getNavIdByTitle(title);
        }

        if (navigationItem == StaticNavigationItem.NPM) {
            String title = this.getIntent().getStringExtra("title");

            return NavigationManager.INSTANCE.getNavIdByTitle(title);
        }

        return NavigationManager.INSTANCE.getNavId(navigationItem);
    }


    /**
     * The default of null makes getDefaultNavigationId return -1, and getFeatureLabel falls back
     * to an empty string.
     */
    public StaticNavigationItem getCurrentNavigationItem() {
        return null;
    }

    /** Whether the screen shows tabs under its toolbar. */
    public boolean hasTabLayout() {
        return false;
    }

    /** The screen's number, which screens that share one (the check image screens: 13) override. */
    public int getScreenId() {
        return 0;
    }

    /**
     * Rebuild the bottom nav menu based on current item state.
     */
    public final void rebuildBottomNavMenu() {

        BottomNavigationMenuView bnView;

        // The menu is cleared before items are added, so that ids again run from 0 to size - 1 and
        // no stale entries remain.
        this.bottomNav.getMenu().clear();

        List<Item> items = NavigationManager.INSTANCE.getBottomNavItems();

        // Child 0 of the bottom navigation view is taken as its menu view. Item view i is paired
        // with menu item i, and each menu item's id is its list index. As a result, selectedNavId
        // and the navigation ids refer to positions in getBottomNavItems.
        bnView = (BottomNavigationMenuView) this.bottomNav.getChildAt(0);// root menu

        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            MenuItem menuItem = this.bottomNav.getMenu().add(0, i, 0, item.fetchLabel());
            BottomNavHelper.loadIcon(item.getIconUrl(), menuItem, item.getDefaultDrawable());
            BottomNavigationItemView itemView = (BottomNavigationItemView) bnView.getChildAt(i);// child menu
            itemView.setContentDescription(item.fetchLabel());

            int badge = BottomNavHelper.getBadgeCount(item);

            // A badge is shown only for positive counts. Zero or negative counts leave the item
            // without a badge.
            if (badge > 0) {
                BadgeDrawable badgeDrawable = this.bottomNav.getOrCreateBadge(i);
                badgeDrawable.setVisible(true);
                badgeDrawable.setNumber(badge);
            }
        }
    }


    public void showBottomNav() {
        if (null != this.bottomNav) {
            this.bottomNav.setVisibility(View.VISIBLE);
        }
    }

    public void hideBottomNav() {
        if (null != this.bottomNav) {
            this.bottomNav.setVisibility(View.GONE);
        }
    }

    public void setToolbarScrollFlags() {
        AppBarLayout.LayoutParams param = (AppBarLayout.LayoutParams) commonToolbar.getLayoutParams();
        param.setScrollFlags((AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS));
    }

    /**
     * The default empty map means no fragments are re-registered after recreation.
     */
    public Map<Class<? extends BaseFragment>, Integer> getFragmentTypeIds() {
        return Collections.emptyMap();
    }

    public final void restoreFragmentRegistrations() {

        Map<Class<? extends BaseFragment>, Integer> ids = this.getFragmentTypeIds();

        if (ids.isEmpty()) {
            return;
        }

        // Only an exact class match is registered. A subclass of a listed type is not. The cast
        // holds because every key is a BaseFragment type.
        for (Fragment fragment : this.getSupportFragmentManager().getFragments()) {
            Class<? extends Fragment> key = fragment.getClass();

            if (ids.containsKey(key)) {
                this.registerFragment((BaseFragment) fragment, ids.get(key));
            }
        }
    }

    /*
     * Shows an error dialog; the activity finishes when the user goes back or dismisses it.
     */
    public void showError2(ErrorStatus status) {
        ErrorDialog.newInstance(status, (ErrorStatus.Action action) -> {
            onErrorAction(action);
        }).show(getSupportFragmentManager(), ErrorDialog.class.getSimpleName());
    }

    @Override
    public boolean handleCallback(int callbackId, Object originalRequest) {

        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.actionBarWrapper.onCreateMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public Dialog onCreateDialog(int id) {
        return null != this.dialogFragment ? this.dialogFragment.createDialog(id) : null;
    }

    @Override
    public void onDestroy() {
        // Listeners are notified after super.onDestroy and then cleared, so no listener is called
        // twice.
        super.onDestroy();
        if (null != this.actionBarWrapper) {
            this.actionBarWrapper.destroy();
        }
        if (null != this.destroyListeners) {
            for (DestroyListener listener : this.destroyListeners) {
                listener.onActivityDestroyed(this);
            }
            this.destroyListeners.clear();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch and key event counts as user activity and restarts the session timer before
        // the event is dispatched.
        if (null != this.sessionTimer) {
            this.sessionTimer.onUserInteraction();
            this.sessionTimer.restart();
        }
        boolean result = super.dispatchTouchEvent(ev);
        // This runs after the normal dispatch, so currentFocus reflects any focus change caused by
        // the touch.
        this.hideKeyboardOnTouchOutside(ev, getCurrentFocus());
        return result;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (null != this.sessionTimer) {
            this.sessionTimer.onUserInteraction();
            this.sessionTimer.restart();
        }

        boolean result = false;
        if (null != this.fragmentsByKey) {
            for (Integer i : this.fragmentsByKey.keySet()) {
                // result is overwritten on each pass. super handles the event only when no
                // fragment consumed it.
                result = this.fragmentsByKey.get(i).handleKeyEvent(keyEvent);
                if(result){
                    break;
                }
            }
        }
        return !result ? super.dispatchKeyEvent(keyEvent) : result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (null != this.fragmentsByKey) {
            // Only the first BACK press goes to the fragments. Repeats and other keys go straight
            // to super.
            if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                for (Integer i : this.fragmentsByKey.keySet()) {
                    result = this.fragmentsByKey.get(i).handleKeyDown(keyCode, event);
                    if (result) {
                        break;
                    }
                }
            }
        }
        return !result ? super.onKeyDown(keyCode, event) : result;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the intent the activity was started with, since setIntent is
        // not called. The timer is reset only when a navigation id resolves, but fragments always
        // receive the new intent.
        if (this.getSelectedNavigationId() != -1) {
            this.overridePendingTransition(0, 0);
            this.resetSessionTimer();
        }
        if (null != this.fragmentsByKey) {
            for (Integer key : this.fragmentsByKey.keySet()) {
                this.fragmentsByKey.get(key).handleNewIntent(intent);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = null != this.actionBarWrapper && this.actionBarWrapper.onItemSelected(item);

        return !result ? super.onOptionsItemSelected(item) : result;
    }


    @Override
    public void onPause() {

        this.setStateRestored(true);

        this.resetSessionTimer();

        if (null != sHandler) {

            sHandler.setController(null);
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 5 is the request code used for the phone call permission
        if (requestCode != 5) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // The requesting flag is cleared whatever the outcome, so a later callPhone can ask again.
        PermissionUtils.setRequesting(false);
        if (PermissionUtils.isGranted(grantResults)) {
            // When permission is granted, the configured number is dialed, not the number that was
            // passed to callPhone.
            Utils.dialNumber(ConfigLoader.getConfiguration(FISpecificConfiguration.class).getPhone().getPhoneNumber());
            Analytics2.logEvent(IfsAppEvent.CALL);
        } else if (AppSession.getInstance().isLoggedIn()) {
            PermissionUtils.showExplanation(this, R.string.phonecall_permission_explanation_title,
                    R.string.error_phonecall_permission_denied, false);
        } else {
            PermissionUtils.showExplanationDialog(this, R.string.phonecall_permission_explanation_title,
                    R.string.error_phonecall_permission_denied);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.restoreDialogFragment(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The dialog owner is saved by class name before super saves. onRestoreInstanceState maps
        // it back through the map that onCreate has already rebuilt.
        this.saveDialogFragment(outState);
        if (this.savesFragmentState()) {
            if (null != this.fragmentsByKey) {
                for (Integer key : this.fragmentsByKey.keySet()) {
                    int id = key;
                    Utils.log("frag",
                            "-------->>>>>>>>>>> save fragment for key" + id + "{----}"
                            + String.valueOf(this.fragmentsByKey.get(key)));
                    Fragment fragment = this.fragmentsByKey.get(key);
                    Objects.requireNonNull(fragment);
                    if (fragment.isAdded()) {
                        // Only added fragments are saved, each under its container id as a string
                        // key.
                        this.getSupportFragmentManager().putFragment(outState, String.valueOf(id), this.fragmentsByKey.get(key));
                    }
                }
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        setActivityVisible(false);
        super.onStop();
    }

    @Override
    public void startActivity(Intent intent) {

        // The flag is set before the launch. The transition is applied after startActivity, which
        // is where overridePendingTransition takes effect.
        this.markVisible();

        super.startActivity(intent);

        this.applyTransitionAnimation();
    }

    @Override
    public void markVisible() {
        setActivityVisible(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Btn_Logout) {
            this.logout2();
        }
    }

    @Override
    public void showDialogWithCaller(int dialogId, Bundle caller) {
        // The caller bundle holds the fragment's class name under "Caller Fragment". If no
        // registered fragment matches, onCreateDialog returns null.
        this.dialogFragment = this.findFragmentByClassName(caller.getString("Caller Fragment"));
        this.showDialog(dialogId);
    }

    @Override
    public boolean onHeaderMenuItemClicked(int id) {


        if (id == R.id.app_header_logout) {
            Analytics2.logEvent(IfsAppEvent.LOGOUT_FROM_ACTIONBAR);
            this.logout2();
            return true;

        } else if (id == android.R.id.home) {
            // The home button is turned into a BACK key press sent through dispatchKeyEvent: its
            // down reaches the fragments' handleKeyEvent and then onKeyDown with a repeat count of
            // 0; its up goes back (onBackPressed) when no fragment took the down.
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            this.hostActivity.dispatchKeyEvent(keyEvent);
            this.hostActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return true;

        } else if (id == R.id.app_header_notification) {
            Intent messagesAct = new Intent(this.getApplicationContext(), MessagesActivity.class);
            startActivity(messagesAct);
            return true;
        }

        return false;
    }

    @Override
    public void onSessionTimeout(int timeoutType) {
        // Registered fragments take over timeout handling; logout happens when none of them does
        if (null != this.fragmentsByKey) {
            for (Integer key : this.fragmentsByKey.keySet()) {
                if (this.fragmentsByKey.get(key).handleSessionTimeout(timeoutType)) {
                    return;
                }
            }
        }
        if (AppSession.getInstance().isLoggedIn()) {
            this.timedOut = true;
            this.timeoutType = timeoutType;
            // The worker is queued before the local logout. timedOut and timeoutType must be set
            // before performLogout, because launchLogin reads them to build the timeout extras.
            this.enqueueLogoutWorker("ifs-activity-logout-worker");
            this.performLogout();
        }
    }

    @Override
    public void onSessionWarning(int timeoutType) {
    }

    @Override
    public void setLogoutVisibility(int visibility) {
        // With keep-alive enabled, the layout's logout button is also shown and wired to onClick.
        if (isKeepAliveEnabled()) {
            if (null != this.actionBarWrapper) {
                this.actionBarWrapper.setLogoutItemVisibility(visibility);
                View logoutButton = (Button) findViewById(R.id.Btn_Logout);
                if (null != logoutButton) {
                    logoutButton.setVisibility(visibility);
                    logoutButton.setOnClickListener(this);
                }
            }
        } else {
            if (null != this.actionBarWrapper) {
                this.actionBarWrapper.setLogoutItemVisibility(visibility);
            }
        }
    }

    /**
     * Call a phone number, requesting the call permission first when needed.
     *
     * @param phoneNumber The phone number.
     */
    public void callPhone(String phoneNumber) {
        // A null or empty number, or canCall returning false, does nothing.
        if (!TextUtils.isEmpty(phoneNumber) && ThemeUtils.canCall()) {
            // Permission is requested only when no request is already pending and the permission
            // is still needed. In every other case the number is dialed immediately.
            if (!PermissionUtils.isRequesting() && PermissionUtils.needsPermission(this, "android.permission.CALL_PHONE")) {
                PermissionUtils.request(this, "android.permission.CALL_PHONE", 5);
            } else {
                Utils.dialNumber(phoneNumber);
                Analytics2.logEvent(IfsAppEvent.CALL);
            }
        }
    }

    @Override
    public boolean isBackEnabled() {
        return this.supportsBack;
    }


    /**
     * A helper method used to apply changes to fragments
     * associated with this activity.
     */
    public void notifyFragmentsUpdated() {
        if (null != this.fragmentsByKey) {
            for (Integer key : this.fragmentsByKey.keySet()) {
                BaseFragment fragment = this.fragmentsByKey.get(key);
                if (null != fragment) {
                    fragment.onNavigationRefresh();
                }
            }
        }
    }

    /**
     * Ask all registered fragments to refresh their content.
     */
    public void refreshFragments() {
        for (Integer key : this.fragmentsByKey.keySet()) {
            this.fragmentsByKey.get(key).refreshContent();
        }
    }

    /**
     * Display snackbar.
     *
     * @param msgId The message id.
     */
    public void showSnackbarFromResource(int msgId) {
        this.showSnackbar(this.getString(msgId));
    }

    /**
     * Display snackbar.
     *
     * @param message The message.
     */
    public void showSnackbar(String message) {
        View contentView = this.getWindow().getDecorView().findViewById(android.R.id.content);
        if (null != contentView) {
            Snackbar.make(contentView, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    public ActionBarWrapper getActionBarWrapper() {
        return this.actionBarWrapper;
    }

    /**
     * Return an assigned fragment.
     *
     * @param byId The fragment id.
     * @return fragment The matched fragment.
     */
    public synchronized BaseFragment getFragmentById(@IdRes int byId) {
        return null != this.fragmentsByKey ? this.fragmentsByKey.get(byId) : null;
    }

    /**
     * Find a fragment by class name.
     *
     * @param className The class name.
     * @return fragment The matched fragment.
     */
    public BaseFragment findFragmentByClassName(String className) {
        // The match is on the exact class name. The first registered fragment of that class wins.
        if (className == null || this.fragmentsByKey == null) {
            return null;
        }
        for (Integer keys : this.fragmentsByKey.keySet()) {
            BaseFragment fragment = this.fragmentsByKey.get(keys);
            if (fragment.getClass().getName().equals(className)) {
                return fragment;
            }
        }
        return null;
    }

    public final void restoreDialogFragment(Bundle bundle) {
        if (null != bundle) {
            // The key is removed after it is read, so it is not applied a second time.
            this.dialogFragment = this.findFragmentByClassName(bundle.getString("KEY_DIALOG_FRAGMENT"));
            bundle.remove("KEY_DIALOG_FRAGMENT");
        }
    }

    public final void saveDialogFragment(Bundle bundle) {
        if (null != this.dialogFragment) {
            bundle.putString("KEY_DIALOG_FRAGMENT", this.dialogFragment.getClass().getName());
        }
    }

    /**
     * Whether registered fragments are saved with the instance state instead of being
     * looked up from the layout.
     *
     * @return Whether fragment state is saved.
     */
    public boolean savesFragmentState() {
        // When this returns true, registered fragments are saved with the instance state and
        // inflateContent skips its lookup by layout id. The two modes are mutually exclusive.
        return false;
    }

    /** The profile screens' name for setContentLayout. */
    public final void setupLayout(int layoutId, int[] fragmentIds, boolean fullScreenView) {
        this.setContentLayout(layoutId, fragmentIds, fullScreenView);
    }

    public final void inflateWithFragmentIds(int layoutId, int[] fragmentIds) {
        this.setContentLayout(layoutId, fragmentIds, false);
    }

    /**
     * Sets the screen content from a layout and registers the layout's fragments by id.
     *
     * @param layoutId       The layout id.
     * @param fragmentIds    The ids of the fragments declared in the layout.
     * @param fullScreenView Whether the layout replaces the whole screen.
     */
    public final void setContentLayout(int layoutId, int[] fragmentIds, boolean fullScreenView) {
        if (!fullScreenView) {
            // The layout is inflated with dynamicContent as its parent so it gets the right layout
            // params, then added by hand. Repeated calls append further views instead of replacing
            // them.
            View view = this.getLayoutInflater().inflate(layoutId, this.dynamicContent, false);
            this.dynamicContent.addView(view);
        } else {
            this.setContentView(layoutId);
        }

        this.bindBottomNav();

        View shadowView = findViewById(R.id.header_drop_shadow);
        if (shadowView != null && !ColorContainer.getInstance().getHasShadow()) {
            shadowView.setVisibility(View.GONE);
        }

        // Layout fragments are registered only once, while the map is still null. Later calls keep
        // the existing map. An id with no matching fragment is stored with a null value, which
        // notifyFragmentsUpdated skips.
        if (!this.savesFragmentState() && null == this.fragmentsByKey && null != fragmentIds && fragmentIds.length > 0) {
            this.fragmentsByKey = new LinkedHashMap<>();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            for (int fragmentId : fragmentIds) {
                this.fragmentsByKey.put(fragmentId, (BaseFragment) fragmentManager.findFragmentById(fragmentId));
            }
        }
    }

    /**
     * Sets the screen content from the page view.
     *
     * @param view           The content view.
     * @param fullScreenView Whether a full screen should be set for the provided view.
     */
    public final void setContentFromView(View view, boolean fullScreenView) {

        if (fullScreenView) {
            this.setContentView(view);
            this.dynamicContent.setVisibility(View.GONE);
        } else {
            this.dynamicContent.addView(view);
        }

        this.bindBottomNav();

        View shadowView = findViewById(R.id.header_drop_shadow);
        if (shadowView != null && !ColorContainer.getInstance().getHasShadow()) {
            shadowView.setVisibility(View.GONE);
        }
    }

    /** Sets the screen content from a view (as setContentFromView). */
    public final void setContentLayout(View view, boolean fullScreenView) {
        this.setContentFromView(view, fullScreenView);
    }

    /** The container the screen's content goes in. */
    public final LinearLayout getContentContainer() {
        return this.dynamicContent;
    }

    /** Shows or hides the footer (the bottom navigation). */
    public void setFooterVisibility(int visibility) {
        if (null != this.bottomNav) {
            this.bottomNav.setVisibility(visibility);
        }
    }

    /** The signed-in session ended; screens holding session state override it. */
    public void onSessionEnded() {
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }


    public final void onErrorAction(ErrorStatus.Action action) {
        // Only BACK and DISMISS close the activity. Other actions leave it open.
        if (ErrorStatus.Action.BACK == action || ErrorStatus.Action.DISMISS == action) {
            this.finish();
        }
    }

    //Notification Count Routines.
    public static void setActivityVisible(boolean visible) {
        activityVisible = visible;
    }

    public static void setNewNotificationCount(int msgCount) {
        // Counts below 1 remove the stored value instead of writing zero or a negative number.
        if (msgCount < 1) {
            PreferenceUtils.remove(KEY_NEW_NOTIFICATION_COUNT);
        } else {
            PreferenceUtils.putInt(KEY_NEW_NOTIFICATION_COUNT, msgCount);
        }
    }

    /**
     * Post a navigation refresh to refresh menu content.
     */
    public static void postNavigationRefresh() {

        // Before the first controller resumes, the handler is null and the refresh is skipped.
        if (null != sHandler) {

            sHandler.sendEmptyMessage(ControllerHandler.MESSAGE_REFRESH);
        }
    }

    /**
     * The stored count is incremented, and menus refresh only when a handler already exists.
     */
    public static void incrementNotificationCount() {
        int newNotificationCount = PreferenceUtils.getInt(KEY_NEW_NOTIFICATION_COUNT);
        newNotificationCount += 1;
        PreferenceUtils.putInt(KEY_NEW_NOTIFICATION_COUNT, newNotificationCount);
        if (null != sHandler) {
            sHandler.sendEmptyMessage(ControllerHandler.MESSAGE_REFRESH);
        }
    }

    public boolean isSessionExpired() {
        return sessionExpired;
    }

    public void hideKeyboard() {

        // The keyboard is hidden only when the configuration reports KEYBOARDHIDDEN_NO.
        if (this.getResources().getConfiguration().keyboardHidden == Configuration.KEYBOARDHIDDEN_NO) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public final void showLoadingDialog() {

        // The fixed tag keeps a single loading dialog. A second call reuses the existing one.
        DialogFragment loadingDialog = (DialogFragment) this.getSupportFragmentManager().findFragmentByTag("Loading_Dialog");

        if (null != loadingDialog) {
            loadingDialog.setCancelable(false);
        }

        if (null == loadingDialog) {

            loadingDialog = new DialogFragment(R.layout.loading_dialog_fragment);
            loadingDialog.setCancelable(false);
            loadingDialog.show(this.getSupportFragmentManager(), "Loading_Dialog");
        }
    }

    public final void dismissLoadingDialog() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("Loading_Dialog");

        // A missing fragment fails the instanceof check, so the call does nothing.
        if (fragment instanceof DialogFragment) {
            DialogFragment loadingDialog = (DialogFragment) fragment;
            loadingDialog.dismiss();
        }
    }

    public final void hideKeyboardOnTouchOutside(MotionEvent event, View currentFocus) {

        // The keyboard is hidden only on ACTION_UP: when nothing has focus, or when the touch
        // lands outside a focused EditText. A focused view that is not an EditText keeps the
        // keyboard.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (currentFocus != null) {
                if (!isPointInView(event.getRawX(), event.getRawY(), currentFocus)) {
                    if (currentFocus instanceof EditText) {
                        this.hideKeyboard();
                    }
                }
            } else {
                this.hideKeyboard();
            }
        }
    }

    public final void bindBottomNav() {
        this.bottomNav = this.findViewById(R.id.bottom_nav_include);
        if (null == bottomNav) {
            return;
        }
        // Bottom navigation items are built only for a logged-in session.
        if (AppSession.getInstance().isLoggedIn()) {
            this.rebuildBottomNavMenu();
        }
    }

    public final boolean onNavItemSelected(@NonNull MenuItem item) {

        this.handleNavMenuItem(item);

        return true;
    }

    public final void onNavItemReselected(MenuItem item) {

        // A reselection skips the id comparison in handleNavMenuItem and goes directly to
        // handleMenuSelection, with the reselected flag set.
        Utils.setReselected(true);

        this.handleMenuSelection(item);

    }

    public final void handleNavMenuItem(MenuItem item) {
        Item navItem = this.findItemForMenu(item);

        if (null != navItem) {
            this.featureId = navItem.getFeatureId();
            this.selectedItem = navItem;
        }

        if (null != this.selectionListener) {
            this.selectionListener.onSelected(this.featureId);
        }

        // The listener above is notified on every selection. Navigation runs only when the item id
        // differs from the stored selection, and the new id is stored before isNavSelectionChanged
        // is consulted.
        if(selectedNavId != item.getItemId()){
            selectedNavId = item.getItemId();
            Utils.setReselected(false);

            this.handleMenuSelection(item);
        }
    }

    public final Item findItemForMenu(final MenuItem item) {

        List<Item> navigationItems = NavigationManager.INSTANCE.getBottomNavItems();

        // Items are matched by label, not by id. If several items share a label, any one of them
        // may be returned.
        return navigationItems.stream()
                .filter(navItem -> matchesMenuItem(item, navItem))
                .findAny().orElse(null);
    }

    public final void handleMenuSelection(MenuItem item) {

        this.menuSelectionPending = true;

        final Item navItem = this.findItemForMenu(item);

        if (null != navItem) {

            Utils.getCurrentFeatureId();

            this.featureId = navItem.getFeatureId();

            this.selectedItem = navItem;

            int selectedNavigationItem = this.getSelectedNavigationItemId();

            // The checks run in order of precedence: the accounts feature first, then More when it
            // is not already current, then a changed selection or one of the features listed in
            // isGliaFeature.
            if (this.isSameFeature(this.getAccountsFeatureId(), this.featureId)) {
                this.navigateToAccounts();

            } else if (this.isMoreOnlyFeature(this.featureId)) {

                this.navigateToItem(navItem);

            } else if (this.isNavSelectionChanged() || this.isGliaFeature()) {

                this.handleNavigationItem(navItem);
            }
        }

        if (null != this.selectionListener) {
            this.selectionListener.onSelected(this.featureId);
        }

        this.notifyFragmentsUpdated();
    }

    /** Leaves the screen as the back key would: the last fragment of the back stack, else the screen. */
    public void navigateBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public final void navigateToAccounts() {

        if (this.isNavSelectionChanged()) {
            if (this.isCurrentFeature("Account_preferences")) {
                IntentLauncher.openAccountsWithOptions(appSession, this, null, true, false, true);

            } else {
                IntentLauncher.openAccounts(appSession, this, null);
            }
        } else {
            IntentLauncher.reopenAccounts(appSession, this, null, false);
        }
    }

    public final void navigateToItem(Item item) {

        if (BottomNavHelper.isMoreSelected()) {
            BottomNavHelper.setMoreSelected(false);
            // Leaving More clears the saved previous feature as well as the More flag.
            Utils.setPreviousFeature(null);
        }

        this.navigateToItemInternal(item);
    }

    public final void navigateToItemInternal(Item item) {
        TransferFlow.Builder builder = new TransferFlow.Builder(this).setItem(item);
        NavigationManager navigationManager = NavigationManager.INSTANCE;
        navigationManager.navigate(builder
                .setTarget(navigationManager.resolveTarget(item))
                .setSource(Utils.getCurrentFeatureId())
                .setNavId(this.bottomNav.getSelectedItemId())
                .build());
    }

    public final void handleNavigationItem(Item navItem) {

        if (this.isCurrentFeature(Utils.getPendingFeatureId())) {
            BottomNavHelper.setMoreSelected(false);
        }

        this.navigateToItemInternal(navItem);
    }

    public final boolean isNavSelectionChanged() {

        int currentId = this.bottomNav.getSelectedItemId();
        int selectedId = this.bottomNav.getSelectedItemId();

        // This is true when the stored selectedNavId differs from the item the bar currently
        // reports as selected.
        return selectedNavId != bottomNav.getSelectedItemId();
    }

    public final String getAccountsFeatureId() {
        // In widget mode the accounts feature uses a separate id.
        return AppSession.getInstance().isWidgetMode() ? "MyAccounts.Widget" : "Accounts";
    }

    public final boolean isMoreOnlyFeature(String featureId) {
        return this.isSameFeature("More", featureId)
                && !this.isCurrentFeature("More");
    }

    public final boolean isGliaFeature() {
        return Objects.equals(Utils.getCurrentFeatureId(), StaticNavigationItem.GLIA_CHAT.getId())
                || Objects.equals(Utils.getCurrentFeatureId(), StaticNavigationItem.GLIA_VOICE.getId())
                || Objects.equals(Utils.getCurrentFeatureId(), StaticNavigationItem.GLIA_VIDEO.getId())
                || Objects.equals(Utils.getCurrentFeatureId(), StaticNavigationItem.GLIA_NAV.getId());
    }

    public final boolean isCurrentFeature(String id) {
        return this.isSameFeature(Utils.getCurrentFeatureId(), id);
    }

    public final boolean isSameFeature(String one, String two) {
        // The comparison ignores case. A null second argument always gives false, and a null first
        // argument with a non-null second also gives false.
        return two != null && two.equalsIgnoreCase(one);
    }

    public final boolean isPointInView(float x, float y, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];

        // point is inside view bounds
        return ((x > viewX && x < (viewX + view.getWidth())) &&
                (y > viewY && y < (viewY + view.getHeight())));
    }

    public static boolean matchesMenuItem(final MenuItem item, Item navItem) {
        return navItem.fetchLabel().contentEquals(item.getTitle());
    }

    public static boolean isKeepAliveEnabled() {
        return ThemeUtils.isKeepAlive();
    }

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread. It is
     * created in onResume, so messages are handled on the main thread.
     */
    public static class ControllerHandler extends Handler {

        public static int MESSAGE_REFRESH = 1;

        public IFSActivityController controller;

        /**
         * Set the controller.
         * @param controller The controller.
         */
        public void setController(IFSActivityController controller) {

            this.controller = controller;
        }

        @Override
        public void handleMessage(Message message) {

            if (MESSAGE_REFRESH == message.what) {
                // Messages that arrive while no controller is attached are dropped.
                if (null != this.controller) {

                    MessagesFragment.refreshMessages();

                    // Messages are always refreshed, but the options menu is invalidated only for
                    // AccountDetailActivity.
                    AppCompatActivity activity = this.controller;
                    if(activity instanceof AccountDetailActivity){
                        activity.invalidateOptionsMenu();
                    }
                }
            }
        }
    }

    /**
     * Puts a fragment in a container without adding it to the back stack, and registers it.
     *
     * @param fragment    The fragment.
     * @param containerId The container view id.
     */
    public void attachFragment(BaseFragment fragment, @IdRes int containerId) {
        this.addFragmentWithBackStack(fragment, containerId, false);
    }

    /**
     * The content view of this activity.
     *
     * @return The root of the content.
     */
    public View getContentRoot() {
        return this.findViewById(android.R.id.content);
    }

    public static boolean isTablet() {
        return com.banking.bankinglibrary.utils.DeviceUtils.isTablet();
    }

    public interface SelectionListener {

        /**
         * The default does nothing, so implementers override only what they need.
         */
        default void onSelected(String featureId) {
        }
    }

    // The unread messages' badge of the accounts screen.

    private static int unreadMessageCount;

    /** Counts the unread messages of the session's MessagesDataContainer (none without one). */
    public static void updateUnreadMessageCount() {
        com.banking.bankinglibrary.model.datacontainer.MessagesDataContainer messages = (com.banking.bankinglibrary.model.datacontainer.MessagesDataContainer)
                session.AppSession.getInstance().getDataContainer(com.banking.bankinglibrary.model.datacontainer.MessagesDataContainer.class.getName());
        unreadMessageCount = messages != null ? messages.getUnreadCount() : 0;
    }

    public static int getUnreadMessageCount() {
        return unreadMessageCount;
    }
}
