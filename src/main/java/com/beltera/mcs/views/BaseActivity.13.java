package com.beltera.mcs.views;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsJourneyFlowCallBack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.widgets.MCSCustomDialog;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements h4.a_2.a_3, UserInterfaceDelegate, NavigationView.OnNavigationItemSelectedListener, DcsJourneyFlowCallBack, StartActivityForResultWrapper.ActivityResultListener
{
    boolean flag = false;

    // =========================================================================
    // ===================UI ELEMENTS AND OTHER FIELDS==========================
    // =========================================================================

    private Dialog		        loadingDialog;

    protected ImageView mIconLeft;
    protected ImageView mIconRight;
    protected LinearLayout mLayoutBottomBar;
    protected RelativeLayout mLayoutMain;
    protected FrameLayout mLayoutChildContent;
    protected FloatingActionButton mActionButton;
    protected ProgressBar mProgressBar;
    protected TextView mTitleBarRightLink;
    private boolean hasHandledLaunchIntent = false;
    protected boolean isLandingPageStart;
    protected DrawerLayout drawer;
    private NavigationView navigationView;

    TextView titleTextView;
    protected ImageView mSettingIcon;

    protected BaseViewController controller;
    MCSCustomDialog customDialog;

    // =========================================================================
    // ===========================FRAMEWORK METHODS=============================
    // =========================================================================



    /**
     * Initializes the data and UI
     * @param refreshData If set to true, it automatically trigger the API to get the up to date data
     */
    @Override
    public void initDataAndUI(boolean refreshData) {
        hasHandledLaunchIntent = false;
        setContentView(R.layout.layout_base);

        mProgressBar = findViewById(R.id.progressbar);

        navigationView = findViewById(R.id.nav_view);
        titleTextView = navigationView.findViewById(R.id.version);
        if (titleTextView != null) {
            StringBuilder version = new StringBuilder();
            String appVersionNumberFormat = getString(R.string.menu_versionNumberPrefix);

            String versionName = String.format(appVersionNumberFormat, getString(R.string.app_appName_value));
            version.append(versionName).append(getString(R.string.app_product_version));
            titleTextView.setText(version.toString());

            StringBuilder description = new StringBuilder();
            String appVersionNumberSpeechFormat = getString(R.string.menu_versionNumberPrefix);

            String versionNumberName = String.format(appVersionNumberSpeechFormat, getString(R.string.app_appName_value));

            description.append(versionNumberName).append(getString(R.string.app_product_version));
            titleTextView.setContentDescription(description.toString());
        }
        drawer = findViewById(R.id.drawer_layout);

        //initViews

        ImageView closeDrawerButton = findViewById(R.id.menu_drawer_close_button);
        closeDrawerButton.setOnClickListener(this::onCloseDrawerClick);

        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mLayoutMain = (RelativeLayout) findViewById(R.id.layoutMain);
        mLayoutChildContent = (FrameLayout) findViewById(R.id.child_content);
        mActionButton = (FloatingActionButton) findViewById(R.id.action_button);

        mIconLeft = (ImageView) findViewById(R.id.titlebar_icon_left);
        mIconRight = (ImageView) findViewById(R.id.image_main_top_bar_right_button);
        mLayoutBottomBar = (LinearLayout) findViewById(R.id.bottom_navbar);
        mSettingIcon = findViewById(R.id.image_main_top_bar_settings_button);
        mSettingIcon.setOnClickListener(this::openAppSettings);

        mTitleBarRightLink = findViewById(R.id.titlebar_right_link);

        if (OnDotAppUtils.isSDKMode()) {
            mTitleBarRightLink.setOnClickListener(this::onHomeButtonClicked);
        }

        //Left Icon
        mIconLeft.setOnClickListener(this::onOpenDrawerClick);

        //SetupDifferentUI of main activity classes
        buildUserInterface();

        if (this instanceof LandingPageActivity) {
            isLandingPageStart = true;
        } else {
            isLandingPageStart = false;
        }

        //First request data
        if( refreshData )
        {
            requestData();
        }

        setupEdgeToEdgeInsets();
    }


    /**
     * Initiates the loaders
     * @param loaderIDs Loader IDs
     */
    public void initLoader(int[] loaderIDs) {
        h4.a_2 loaderManager = h4.a_2.c(this);

        int l = loaderIDs.length;
        for (int i = 0; i < l; i++) {
            loaderManager.e(loaderIDs[i], null, this);
        }
    }

    public void invokeSSLURL(DynamicLink dynamicLink) {
        if (controller == null) {
            controller = new CardsViewController(this, this);
        }

        int seed = StringDecoder.substring();
        controller.requestData(StringDecoder.substring(6, seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 38)), DynamicLinkManager.getInstance().getPostParams(dynamicLink));

    }

    public boolean isCapability(List<Object> inputArray, int targetcapability, int indexcapability, String inputSerial) {
        boolean mplusCapable = false;

        if (inputArray == null || inputArray.isEmpty()) {
            return false;
        }

        int cardtypeID = -1;

        for (Iterator iterator = inputArray.iterator(); iterator.hasNext();) {
            Map<String, Object> stringObjectMap = (Map) iterator.next();

            int seed = StringDecoder.substring();
            if (stringObjectMap.get(StringDecoder.substring(1881, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 99))).toString().equalsIgnoreCase(inputSerial)) {
                seed = StringDecoder.substring();
                if (stringObjectMap.get(StringDecoder.substring(114, seed * 3 % seed != 0 ? StringDecoder.substring(14, "") : "")).toString().contains("")) {
                    seed = StringDecoder.substring();
                    cardtypeID = (int) Double.parseDouble(stringObjectMap.get(StringDecoder.substring(116, seed * 3 % seed == 0 ? "" : StringDecoder.substring(39, ""))).toString());
                } else {
                    seed = StringDecoder.substring();
                    cardtypeID = Integer.valueOf(stringObjectMap.get(StringDecoder.substring(1479, seed * 3 % seed != 0 ? StringDecoder.substring(93, "") : "")).toString()).intValue();
                }

                break;
            }
        }

        if (cardtypeID != -1 && OnDotApiUtils.isFlagSet(targetcapability, cardtypeID) && OnDotApiUtils.isFlagSet(indexcapability, cardtypeID)) {
            mplusCapable = true;
        }

        return mplusCapable;
    }

    /**
     * Checks if the location permissions is granted.
     */
    public boolean isLocationPermissionGranted() {
        boolean isGranted = false;

        // One permission of the first group and one of the second group are both required
        int seed = StringDecoder.replace();
        boolean granted = checkPermissionGranted(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(79, ""), 189));
        if (!granted) {
            seed = StringDecoder.replace();
            if (!checkPermissionGranted(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.replace("", 87), 4))) {
                return false;
            }
        }

        seed = StringDecoder.replace();
        if (!checkPermissionGranted(StringDecoder.replace(seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 45), -38))) {
            seed = StringDecoder.replace();
            if (!checkPermissionGranted(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 9), 1007))) {
                seed = StringDecoder.replace();
                if (!checkPermissionGranted(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 78) : "", 157))) {
                    return isGranted;
                }
            }
        }

        return true;
    }

    /**
     * Checks if the target app is installed in the device.
     */
    public boolean isAppInstalled(String uri) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Checks if key exists in hashmap and the value is not null
     * @param map  Map.
     * @param key  String.
     * @return true if the key exists and its value is not null
     */
    public boolean isKeyValueExist(Map<String, Object> map, String key)
    {
        try {
            if (map != null) {
                if (map.containsKey(key) && map.get(key) != null) {
                    return true;
                }
            }
        } catch (BaseActivityException ex) {

        }
        return false;
    }

    /**
     * Check if the application is launched by the PushNotification or not
     * @return Returns true if the application is lauched by push notification
     */
    public boolean isLaunchByPushNotification() {
        boolean isLaunchByPushNotification = false;

        if( getIntent() != null && getIntent().getExtras() != null )
        {
            int seed = StringDecoder.substring();
            int intentType = getIntent().getExtras().getInt( StringDecoder.substring(6, seed * 2 % seed != 0 ? StringDecoder.substring(31, "") : "") );

            if ( 500 == intentType )
                isLaunchByPushNotification = true;
            else
                isLaunchByPushNotification = false;
        }

        return isLaunchByPushNotification;
    }
}
