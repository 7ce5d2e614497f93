/*
 * Hosts a shared WebView card hub inside an Activity and relays native events to the page's
 * scripts. On creation it takes the WebView and DynamicLinkJavaScriptInterface held by
 * MCSApplicationInitializer and detaches the view from any earlier parent. It adds the view to the
 * root layout, registers itself as the bridge's response listener, and posts the encoded hybrid
 * data when HybridManager reports the hub as not yet loaded. Afterwards the lifecycle pushes state
 * into the page: keyboard height from window insets, theme on configuration change and resume,
 * active and inactive events on resume and stop, and back presses into page history or an exit
 * broadcast. Page requests arrive through the CardHubWebResponseListener callbacks, and static
 * helpers that other code may also call open links, in-app web pages and PDFs. The webView and
 * dynamicLinkInterface fields are set only in setupWebView, so every path that uses them depends
 * on that having run.
 */
package com.beltera.mcs.views.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.bronco.BroncoManager;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.hybrid.HybridManager;
import com.beltera.mcs.interfaces.CardHubWebResponseListener;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.sdk.internal.utils.LocalBroadcastUtils;
import com.beltera.mcs.service.MCSAppService;
import com.beltera.mcs.utils.DeviceUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.WebViewActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkJavaScriptInterface;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.NativeComponentLauncher;
import com.beltera.mcs.views.statements.ViewStatementActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives page callbacks through CardHubWebResponseListener. The logger and helpers such as
 * showToast come from HybridBaseActivity.
 */
public class HybridHomeActivity extends HybridBaseActivity implements CardHubWebResponseListener {

    /**
     * Computed once per instance in the constructor and fixed afterwards because it is final.
     */
    private final String hybridTag;
    /**
     * Bridge to the page, taken from MCSApplicationInitializer in setupWebView; it stays null
     * until then. Every handler that sends a script through it checks for null first.
     */
    private DynamicLinkJavaScriptInterface dynamicLinkInterface;
    /**
     * Shared WebView taken from MCSApplicationInitializer and reparented into this activity's
     * layout. onBackPressed and onBackPress call it without a null check, so they assume
     * setupWebView has completed.
     */
    private WebView webView;

    public HybridHomeActivity() {
        // All strings of this class are decoded at runtime
        int key = StringDecoder.replace();
        // The key from StringDecoder.replace() serves as the modulo divisor, so it must be nonzero
        // or Java throws ArithmeticException.
        hybridTag = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 94), 13);
    }

    /**
     * Used on the root view so the page is not drawn under the status and navigation bars. The
     * system bar insets become the view's padding, and the insets are returned unconsumed so later
     * listeners still receive them. If reading or applying them throws a RuntimeException, null is
     * returned instead.
     */
    private static WindowInsetsCompat applyPadding(View view, WindowInsetsCompat windowInsets) {

        try {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return windowInsets;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Tells the page the keyboard's state whenever the decor view's insets change. It reads IME
     * visibility and the IME bottom inset, and HybridManager.getKeyboardData combines them with
     * the screen height. For example, a shown keyboard with an 800 px bottom inset on a 2400 px
     * screen gives getKeyboardData(800, 2400, true). A hidden keyboard normally reports a bottom
     * inset of 0. The insets are returned unchanged.
     */
    private WindowInsetsCompat injectKeyboardData(View v, WindowInsetsCompat insets) {

        boolean isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime());

        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        int keyboardHeight = imeInsets.bottom;
        String keyboardData = HybridManager.getKeyboardData(keyboardHeight, OnDotApiUtils.getScreenHeight(), isKeyboardVisible);

        int key = StringDecoder.replace();
        String tag = StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 10), 14);
        key = StringDecoder.replace();
        String heightLabel = StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(71, "") : "", -100);
        key = StringDecoder.replace();
        String dataLabel = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 37), 41);
        key = StringDecoder.replace();
        String visibleLabel = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(88, "") : "", -52);
        // Labels and values are joined in a fixed order: height, payload, then visibility.
        logger.debug(tag, heightLabel + keyboardHeight + dataLabel + keyboardData + visibleLabel + isKeyboardVisible);
        // setupWebView can throw before this field is set, and initViews swallows that failure.
        // The keyboard payload is then only logged.
        if (dynamicLinkInterface != null) {
            key = StringDecoder.replace();
            String prefix = StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 57), 5);
            String encoded = DynamicLinkManager.getInstance().getEncodedObject(keyboardData, false);
            key = StringDecoder.replace();
            // The encoded payload sits between a fixed prefix and suffix, forming one script that
            // the bridge runs in the page.
            dynamicLinkInterface.executeScript(prefix + encoded + StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.replace("", 69), 73));
        }

        return insets;
    }

    /**
     * Runs a script in the current webView with no result callback. evaluateJavascript must run on
     * the UI thread, so executeScript posts here through the main looper. Any RuntimeException is
     * ignored, including the NullPointerException when webView is null.
     */
    private void runScript(String script) {

        try {
            webView.evaluateJavascript(script, null);
        }catch (RuntimeException e){

        }
    }
    /**
     * Null or empty arrays are skipped. The answer comes back in onRequestPermissionsResult
     * carrying the same permissionCode.
     */
    private void requestRuntimePermissions(int permissionCode, String... permissions) {

        if(permissions !=null && permissions.length>0)
            ActivityCompat.requestPermissions(HybridHomeActivity.this, permissions, permissionCode);
    }

    /**
     * Receives the JSON string passed on by nativeComponent and hands it to
     * NativeComponentLauncher along with an anonymous listener. Of that listener's callbacks, only
     * launchLink, showElanSSO and showPDF act; the others have empty bodies. A RuntimeException
     * thrown while showing the component is ignored.
     */
    private void launchNativeComponent(String serviceType) {

        try {
            NativeComponentLauncher.getInstance().showNativeComponent(HybridHomeActivity.this, serviceType, new NativeComponentLauncher.NativeComponentListener() {
                @Override
                public void showPopup(String title, String msg, String action1, String action2, HashMap mapKeys, HashMap successMap, HashMap failureMap) {
                }

                @Override
                public void onSelection(String selection) {
                }

                @Override
                public void onError(String error) {

                }

                // Chooses between the in-app WebViewActivity and an external viewer. A non-empty
                // type matching the decoded constant, compared ignoring case, opens openAppWebView
                // and returns early. Every other case falls through to openLinkInUrl, including a
                // null or empty type.
                @Override
                public void launchLink(String type, String url, String values, boolean isSecureIdentity, boolean screenshotBlackOut) {
                    if (!TextUtils.isEmpty(type)) {
                        int key = StringDecoder.substring();
                        if (type.equalsIgnoreCase(StringDecoder.substring(145, key * 5 % key != 0 ? StringDecoder.substring(59, "") : ""))) {
                            openAppWebView(url, values, screenshotBlackOut, HybridHomeActivity.this);
                            return;
                        }
                    }
                    openLinkInUrl(url, HybridHomeActivity.this);
                }

                @Override
                public void launchEmail(String[] emailAddresses, String[] ccAddresses, String subject, String body, String mode) {
                }

                @Override
                public void handleSpinner(boolean show) {
                }

                @Override
                public void onDismiss() {
                }

                @Override
                public void onCameraRequest(String cameraRequest) {
                }

                @Override
                public void onContactRequest(String contactRequest) {
                }

                // Builds a fresh WebView on the given activity for each call and passes it with
                // the url to BroncoManager.setupSSO. A RuntimeException is ignored, so a failed
                // setup only shows as no visible change.
                @Override
                public void showElanSSO(Activity activity, String url) {
                    try {
                        BroncoManager.getInstance().setupSSO(activity, new WebView(activity), url);
                    } catch(RuntimeException e){

                    }
                }

                @Override
                public void sendCallbackIsScanEligible(String callbackId, String value) {

                }

                // Turns base64 PDF data from the page into a cached file and opens it natively.
                // Nothing happens when pdfBase64 is null or empty. Spaces are stripped from the
                // name before it is used as a file name, so "Card Statement" becomes
                // "CardStatement". The original name is kept as the viewer's title. The viewer
                // opens only if convertBase64ToPdf returned a file; it returns null on empty data,
                // malformed base64 or a rejected path.
                @Override
                public void showPDF(String screenTitle, String pdfFileDir, String pdfFileName, boolean isToLaunchOtherApp, boolean trackable, String pdfBase64) {

                    int key = StringDecoder.replace();
                    String tag = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.replace("", 106) : "", -36);
                    key = StringDecoder.replace();
                    String nameLabel = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(60, ""), 6);
                    key = StringDecoder.replace();
                    String emptyLabel = StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(70, ""), -32);
                    // Only whether the data is empty is logged, not the data itself.
                    logger.debug(tag, nameLabel + pdfFileName + emptyLabel + TextUtils.isEmpty(pdfBase64));
                    if (!TextUtils.isEmpty(pdfBase64)) {
                        File file = convertBase64ToPdf(pdfBase64, pdfFileName.replace(" ", ""), HybridHomeActivity.this);
                        if (file != null) {
                            showNativePDFViewer(file, pdfFileName, HybridHomeActivity.this);
                        }
                    }
                }
            });
        }catch(RuntimeException e){

        }
    }

    /**
     * Only writes a debug log entry.
     */
    @Override
    public void launchVDCFlow(String credentials) {
        int key = StringDecoder.replace();
        String tag = StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 85), 188);
        key = StringDecoder.replace();
        logger.debug(tag, StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.replace("", 72) : "", 177));
    }

    /**
     * Decodes base64 text and writes it through getPdfFile, returning the file or null. Empty
     * input deliberately throws IllegalArgumentException so that it shares one catch with
     * malformed base64, which Android's Base64.decode reports the same way. The same catch also
     * covers the directory check in getPdfFile. In all three cases an error is logged and null is
     * returned. An IOException while writing is handled inside getPdfFile, which still returns a
     * File.
     */
    public static File convertBase64ToPdf(String base64, String pdfFileName, Context context) {
        File file = null;
        try {
            if (TextUtils.isEmpty(base64))
                throw new IllegalArgumentException();

            byte[] pdfAsBytes = Base64.decode(base64, Base64.DEFAULT);
            file = getPdfFile(pdfAsBytes, pdfFileName, context);
        } catch (IllegalArgumentException e) {
            int key = StringDecoder.replace();
            new MCSLogger().error(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 7), 30), e.getMessage(), e);
        }

        return file;
    }

    /**
     * Checks one permission. If it is not granted, it asks for two permissions in a single request
     * under code 5001. onRequestPermissionsResult matches that code and looks only at the first
     * result.
     */
    private void requestLocationPermission() {
        int key = StringDecoder.replace();
        if (ContextCompat.checkSelfPermission(HybridHomeActivity.this, StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 114), 6)) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[2];
            key = StringDecoder.replace();
            permissions[0] = StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(86, "") : "", 6);
            key = StringDecoder.replace();
            permissions[1] = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.replace("", 45) : "", -65);
            requestRuntimePermissions(5001, permissions);
        }
    }

    /**
     * Called from the page through the bridge listener. It can be repeated safely because the
     * request is skipped once the checked permission is granted.
     */
    @Override
    public void onLocationPermission() {
        requestLocationPermission();
    }

    /**
     * Only logs. The number is not dialled here.
     */
    @Override
    public void onMakeCall(String number) {
        int key = StringDecoder.replace();
        String tag = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(41, "") : "", 20);
        key = StringDecoder.replace();
        logger.debug(tag, StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(72, ""), -49));
    }

    /**
     * Only writes a debug log entry.
     */
    @Override
    public void onShowContactUs() {
        int key = StringDecoder.substring();
        String tag = StringDecoder.substring(139, key * 3 % key == 0 ? "" : StringDecoder.replace("", 61));
        key = StringDecoder.substring();
        logger.debug(tag, StringDecoder.substring(5, key * 3 % key != 0 ? StringDecoder.replace("", 125) : ""));
    }

    /**
     * Broadcasts an exit from the card app and clears HybridManager's loaded flag, so the next
     * loadHybridData sends the hybrid data again. The activity is not finished here.
     */
    @Override
    public void navigateToSDKHome() {
        int key = StringDecoder.substring();
        String tag = StringDecoder.substring(115, key * 5 % key != 0 ? StringDecoder.substring(92, "") : "");
        key = StringDecoder.substring();
        logger.debug(tag, StringDecoder.substring(118, key * 5 % key == 0 ? "" : StringDecoder.replace("", 97)));

        LocalBroadcastUtils.sendBroadcastForExitCardApp(HybridHomeActivity.this);
        HybridManager.getInstance().resetCardHubLoaded();
    }

    /**
     * errorMsg is only logged. The user sees the generic server-unreachable text as a toast.
     */
    @Override
    public void onApiError(String errorMsg) {

        int key = StringDecoder.substring();
        String tag = StringDecoder.substring(589, key * 2 % key == 0 ? "" : StringDecoder.replace("", 4));
        key = StringDecoder.substring();
        logger.debug(tag, StringDecoder.substring(1175, key * 2 % key == 0 ? "" : StringDecoder.replace("", 113)) + errorMsg);
        showToast(getString(R.string.app_global_serverUnreachable_text));
    }

    /**
     * Logs the navigation state, then decides between page back and exit. On the login screen
     * reported by isElanLoginScreen, the page first gets a back event through onBackPress. There
     * is no return after that, so the history check below still runs. The WebView goes back only
     * when it exists, has history and HybridManager says the page is not the home screen.
     * Otherwise the exit broadcast and loaded-flag reset run before the default back handling.
     * Example: on the home screen with history present, the user still leaves.
     */
    @Override
    public void onBackPressed() {

        int key = StringDecoder.replace();
        String tag = StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(125, "") : "", 649);
        key = StringDecoder.replace();
        String canGoBackLabel = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 48), 96);
        StringBuilder message = new StringBuilder().append(canGoBackLabel).append(webView.canGoBack());
        key = StringDecoder.replace();
        message.append(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.substring(116, ""), 333));
        message.append(HybridManager.getInstance().isHomeScreen());
        key = StringDecoder.replace();
        message.append(StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(2, "") : "", 35));
        logger.debug(tag, message.append(HybridManager.getInstance().isElanLoginScreen()).toString());

        if (HybridManager.getInstance().isElanLoginScreen()) {
            key = StringDecoder.replace();
            String elanTag = StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 24), 5);
            key = StringDecoder.replace();
            logger.debug(elanTag, StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(75, "") : "", 525) + HybridManager.getInstance().isElanLoginScreen());
            onBackPress();
        }

        if ((this.webView != null) && (this.webView.canGoBack()) && !HybridManager.getInstance().isHomeScreen()) {
            this.webView.goBack();
        } else {
            LocalBroadcastUtils.sendBroadcastForExitCardApp(HybridHomeActivity.this);
            HybridManager.getInstance().resetCardHubLoaded();
            super.onBackPressed();
        }
    }

    /**
     * Runs the bridge's device-back-press script so the page handles the back action itself. The
     * webView dereference in the log message needs setupWebView to have run.
     */
    @Override
    public void onBackPress() {

        int key = StringDecoder.replace();
        String tag = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.substring(31, "") : "", 146);
        key = StringDecoder.replace();
        String canGoBackLabel = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.substring(48, ""), 3721);
        StringBuilder message = new StringBuilder().append(canGoBackLabel).append(webView.canGoBack());
        key = StringDecoder.replace();
        message.append(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 66), 82));
        logger.debug(tag, message.append(dynamicLinkInterface).toString());

        if (dynamicLinkInterface != null){
            key = StringDecoder.replace();
            String backTag = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 6), 3);
            key = StringDecoder.replace();
            logger.debug(backTag, StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.substring(13, ""), -16));
            dynamicLinkInterface.executeScript(dynamicLinkInterface.getDeviceBackPress());
        }
    }

    /**
     * Sends the new theme to the page when the configuration changes. For example, uiMode 0x21
     * (normal type, night yes) masked with 0x30 gives 0x20, which equals UI_MODE_NIGHT_YES, so
     * isDarkMode becomes true. The light branch only logs. isDarkMode stays false for every value
     * whose masked night bits are not night-yes. The theme JSON from HybridManager.updateTheme is
     * encoded and wrapped just like the keyboard data.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int key = StringDecoder.substring();
        String tag = StringDecoder.substring(7, key * 4 % key != 0 ? StringDecoder.replace("", 83) : "");
        key = StringDecoder.substring();
        logger.debug(tag, StringDecoder.substring(109, key * 2 % key == 0 ? "" : StringDecoder.replace("", 19)) + newConfig);

        boolean isDarkMode = false;
        if ((newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            key = StringDecoder.substring();
            String darkTag = StringDecoder.substring(185, key * 5 % key != 0 ? StringDecoder.replace("", 97) : "");
            key = StringDecoder.substring();
            logger.debug(darkTag, StringDecoder.substring(675, key * 3 % key != 0 ? StringDecoder.replace("", 45) : ""));
            isDarkMode = true;
        } else if (newConfig.uiMode == Configuration.UI_MODE_NIGHT_NO) {
            key = StringDecoder.substring();
            String lightTag = StringDecoder.substring(178, key * 4 % key == 0 ? "" : StringDecoder.replace("", 81));
            key = StringDecoder.substring();
            logger.debug(lightTag, StringDecoder.substring(150, key * 3 % key != 0 ? StringDecoder.replace("", 30) : ""));
        }

        if(dynamicLinkInterface!=null) {

            String themeJson = HybridManager.updateTheme(isDarkMode);
            key = StringDecoder.substring();
            String themeTag = StringDecoder.substring(-6, key * 3 % key == 0 ? "" : StringDecoder.replace("", 50));
            key = StringDecoder.substring();
            logger.debug(themeTag, StringDecoder.substring(-32, key * 5 % key == 0 ? "" : StringDecoder.substring(103, "")) + themeJson);
            key = StringDecoder.substring();
            String prefix = StringDecoder.substring(5, key * 4 % key != 0 ? StringDecoder.replace("", 20) : "");
            String encoded = DynamicLinkManager.getInstance().getEncodedObject(themeJson, false);
            key = StringDecoder.substring();
            dynamicLinkInterface.executeScript(prefix + encoded + StringDecoder.substring(21, key * 2 % key == 0 ? "" : StringDecoder.substring(79, "")));
        }
    }

    /**
     * Hides the support action bar only for the SDK hybrid app and inflates the layout. It then
     * sets system-bar padding on the root and initializes the views. The keyboard listener is
     * attached last, after initViews has tried to set the bridge. The null check in
     * injectKeyboardData covers a failed setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        int key = StringDecoder.substring();
        String tag = StringDecoder.substring(385, key * 2 % key != 0 ? StringDecoder.replace("", 46) : "");
        key = StringDecoder.substring();
        logger.debug(tag, StringDecoder.substring(163, key * 5 % key != 0 ? StringDecoder.replace("", 99) : ""));
        if (OnDotAppUtils.isSDKHybridApp(HybridHomeActivity.this)) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        }
        setContentView(R.layout.activity_hybrid_home);

        View rootView = findViewById(R.id.hybrid_layout_root);

        // The root here is the same RelativeLayout that setupWebView empties and refills, so the
        // padding lands around the WebView.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> applyPadding(v, insets));

        initViews();
        setupInsets();
    }
    /**
     * Attaches injectKeyboardData to the decor view, which receives IME insets. A RuntimeException
     * while registering is ignored.
     */
    private void setupInsets() {

        try {
            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (v, insets) -> injectKeyboardData(v, insets));
        } catch (RuntimeException e) {

        }

    }

    /**
     * setupWebView must come first because loadHybridData's script goes to the webView field it
     * sets. Any RuntimeException in setupWebView skips the data load and is ignored. Called from
     * onCreate and again from onNewIntent.
     */
    private void initViews() {

        try {
            setupWebView();
            loadHybridData();
        } catch (RuntimeException e) {

        }

    }
    /**
     * Attaches the shared WebView to this activity. The container is emptied first so a second
     * call, such as from onNewIntent, does not stack views. A View can have only one parent, and
     * addView throws IllegalStateException otherwise. That is why the WebView is removed from any
     * previous parent, such as an earlier activity's layout. This activity then becomes the
     * bridge's listener. The layout params of -1 are MATCH_PARENT in both directions.
     */
    private void setupWebView() {

        int key = StringDecoder.substring();
        String tag = StringDecoder.substring(182, key * 3 % key != 0 ? StringDecoder.substring(52, "") : "");
        key = StringDecoder.substring();
        logger.debug(tag, StringDecoder.substring(2107, key * 5 % key == 0 ? "" : StringDecoder.substring(71, "")));

        RelativeLayout rlContainer = findViewById(R.id.hybrid_layout_root);
        rlContainer.removeAllViews();
        rlContainer.setVisibility(View.VISIBLE);
        webView = MCSApplicationInitializer.getInstance().getHybridView();

        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        MCSApplicationInitializer instance = MCSApplicationInitializer.getInstance();
        dynamicLinkInterface = instance.getHybridInterface();
        // A null interface from the initializer throws here, before addView, and initViews ignores
        // the exception.
        dynamicLinkInterface.setWebViewResponseListener(HybridHomeActivity.this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        rlContainer.addView(webView, params);
    }

    /**
     * Sends the initial hybrid data only while HybridManager reports the hub as not loaded; this
     * method never sets that flag. The launch execution type is set before the data is built. The
     * JSON is encoded and wrapped between a prefix and suffix, then posted through this class's
     * executeScript rather than the bridge. The raw JSON is logged after it is sent.
     */
    private void loadHybridData() {

        int key = StringDecoder.replace();
        String tag = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.replace("", 50) : "", 3);
        key = StringDecoder.replace();
        logger.debug(tag, StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.substring(37, "") : "", 76) + HybridManager.getInstance().isCardHubLoaded());
        if (!HybridManager.getInstance().isCardHubLoaded()) {
            HybridManager.getInstance().setLaunchExecutionType();
            String jsonString = HybridManager.getInstance().getHybridData(HybridHomeActivity.this);
            key = StringDecoder.replace();
            String prefix = StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 121), 3);
            String encoded = DynamicLinkManager.getInstance().getEncodedObject(jsonString, false);
            key = StringDecoder.replace();
            String suffix = StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(106, "") : "", -110);
            executeScript(prefix + encoded + suffix);
            key = StringDecoder.replace();
            String dataTag = StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 37), -62);
            key = StringDecoder.replace();
            logger.debug(dataTag, StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 39), 559) + jsonString);
        }
    }


    /**
     * Runs on every resume. It starts MCSAppService only when the service is not running and the
     * app is not in the background. Starting a service from the background can throw on recent
     * Android versions, and the background check avoids that case. Any other exception is logged
     * with its message.
     */
    private void startAppService(){

        try {

            int key = StringDecoder.substring();
            String tag = StringDecoder.substring(3, key * 2 % key == 0 ? "" : StringDecoder.replace("", 17));
            key = StringDecoder.substring();
            String runningLabel = StringDecoder.substring(265, key * 5 % key == 0 ? "" : StringDecoder.replace("", 50));
            StringBuilder message = new StringBuilder().append(runningLabel).append(MCSAppService.isServiceRunning());
            key = StringDecoder.substring();
            message.append(StringDecoder.substring(141, key * 4 % key != 0 ? StringDecoder.replace("", 38) : ""));
            message.append(MCSApplicationInstance.isAppInBackground());
            logger.debug(tag, message.toString());
            if (!MCSAppService.isServiceRunning() && !MCSApplicationInstance.isAppInBackground()) {
                startService(new Intent(this, MCSAppService.class));
            }
        } catch (Exception e) {
            int key = StringDecoder.substring();
            String tag = StringDecoder.substring(10, key * 3 % key == 0 ? "" : StringDecoder.replace("", 11));
            key = StringDecoder.substring();
            logger.error(tag, StringDecoder.substring(-40, key * 4 % key != 0 ? StringDecoder.replace("", 33) : "") + e.getMessage());
        }
    }

    /**
     * Saves the WebView's back stack into the same bundle after the activity's own state. A
     * RuntimeException, including one from a null webView, is ignored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
            webView.saveState(outState);
        }catch(RuntimeException e){

        }
    }

    /**
     * Clearing history makes canGoBack false for this WebView, which is what onBackPressed checks.
     * The view itself is not destroyed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.clearHistory();
        }
    }

    /**
     * Tells the page the app became inactive. It pairs with the APP_ACTIVE event sent in
     * onPostResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(dynamicLinkInterface != null){
            dynamicLinkInterface.executeScript(dynamicLinkInterface.onNativeEvent(DynamicLinkJavaScriptInterface.NativeEvents.APP_INACTIVE.getValue()));
        }
    }
    /**
     * When an intent reaches a reused instance, the WebView is reattached and, if not yet loaded,
     * the hybrid data is posted again. Failures are logged rather than rethrown.
     */
    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        try {
            int key = StringDecoder.substring();
            String tag = StringDecoder.substring(2013, key * 4 % key == 0 ? "" : StringDecoder.replace("", 15));
            key = StringDecoder.substring();
            logger.debug(tag, StringDecoder.substring(25, key * 5 % key == 0 ? "" : StringDecoder.replace("", 38)));
            initViews();
        } catch (Exception e) {
            int key = StringDecoder.substring();
            String tag = StringDecoder.substring(1457, key * 4 % key == 0 ? "" : StringDecoder.replace("", 29));
            key = StringDecoder.substring();
            logger.error(tag, StringDecoder.substring(4, key * 4 % key == 0 ? "" : StringDecoder.replace("", 98)) + e.getMessage());

        }
    }

    /**
     * Handles only code 5001, the location request, and reads only the first grant result. An
     * empty result array, which Android returns when the request is interrupted, changes nothing.
     * A denial stores true under a named flag in private shared preferences; mode 0 is
     * MODE_PRIVATE. A grant asks the bridge for the current latitude and longitude. Exceptions are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 5001) {
            try{
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_DENIED)){
                    int key = StringDecoder.substring();
                    String prefsName = StringDecoder.substring(96, key * 4 % key != 0 ? StringDecoder.substring(89, "") : "");
                    key = StringDecoder.substring();
                    getSharedPreferences(prefsName, 0).edit().putBoolean(StringDecoder.substring(105, key * 3 % key != 0 ? StringDecoder.replace("", 84) : ""), true).apply();

                }else if(grantResults.length>0 && ((grantResults[0] == PackageManager.PERMISSION_GRANTED))){
                    int key = StringDecoder.substring();
                    logger.debug("", StringDecoder.substring(4, key * 2 % key == 0 ? "" : StringDecoder.replace("", 92)) + dynamicLinkInterface);
                    if(dynamicLinkInterface != null) {
                        dynamicLinkInterface.getCurrentLatAndLong();
                    }
                }
            }catch(Exception e){

            }
        }

    }

    /**
     * Runs after the activity is fully resumed: it starts the service and then updates the page.
     * While HybridManager reports the hub as not loaded, no event or theme is sent. Otherwise the
     * page gets APP_ACTIVE and then the current theme. The theme comes from
     * DeviceUtils.isDarkModeEnabled rather than a Configuration, since none is passed here.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        startAppService();

        int key = StringDecoder.replace();
        String tag = StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.substring(91, "") : "", 799);
        key = StringDecoder.replace();
        logger.debug(tag, StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.substring(32, ""), 6) + HybridManager.getInstance().isCardHubLoaded());

        if (HybridManager.getInstance().isCardHubLoaded() && dynamicLinkInterface != null) {
            key = StringDecoder.replace();
            String eventTag = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.replace("", 120) : "", 3);
            key = StringDecoder.replace();
            String eventLabel = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.replace("", 32) : "", 6);
            // onNativeEvent is called twice, once for the log and once for the script, so both
            // strings are built from the same event value.
            logger.debug(eventTag, eventLabel + dynamicLinkInterface.onNativeEvent(DynamicLinkJavaScriptInterface.NativeEvents.APP_ACTIVE.getValue()));
            dynamicLinkInterface.executeScript(dynamicLinkInterface.onNativeEvent(DynamicLinkJavaScriptInterface.NativeEvents.APP_ACTIVE.getValue()));
            String themeJson = HybridManager.updateTheme(DeviceUtils.isDarkModeEnabled(HybridHomeActivity.this));
            key = StringDecoder.replace();
            String prefix = StringDecoder.replace(key * 4 % key != 0 ? StringDecoder.replace("", 66) : "", 935);
            String encoded = DynamicLinkManager.getInstance().getEncodedObject(themeJson, false);
            key = StringDecoder.replace();
            String suffix = StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.replace("", 42) : "", 93);
            dynamicLinkInterface.executeScript(prefix + encoded + suffix);
            key = StringDecoder.replace();
            String themeTag = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 14), 265);
            key = StringDecoder.replace();
            logger.debug(themeTag, StringDecoder.replace(key * 2 % key == 0 ? "" : StringDecoder.substring(88, ""), 5) + themeJson);
        }
    }

    /**
     * Only logs the flag.
     */
    @Override
    public void onHideProgress(boolean b) {
        int key = StringDecoder.substring();
        String tag = StringDecoder.substring(1083, key * 3 % key != 0 ? StringDecoder.substring(107, "") : "");
        key = StringDecoder.substring();
        logger.debug(tag, StringDecoder.substring(93, key * 3 % key != 0 ? StringDecoder.substring(39, "") : "") + b);
    }

    /**
     * Only logs the flag.
     */
    @Override
    public void onPageClose(boolean b) {
        int key = StringDecoder.substring();
        String tag = StringDecoder.substring(-88, key * 3 % key == 0 ? "" : StringDecoder.replace("", 48));
        key = StringDecoder.substring();
        logger.debug(tag, StringDecoder.substring(1519, key * 5 % key != 0 ? StringDecoder.replace("", 5) : "") + b);
    }


    /**
     * Queues the script on the main looper with zero delay, so runScript always executes on the UI
     * thread as evaluateJavascript requires. This holds even when the caller is a bridge thread. A
     * call already on the main thread is also deferred until the current message finishes. A
     * RuntimeException while posting is ignored.
     */
    public void executeScript(final String js){

        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> runScript(js),0);
        }catch (RuntimeException e){

        }
    }

    /**
     * The page's JSON is logged, then passed unchanged to launchNativeComponent as its serviceType
     * argument.
     */
    @Override
    public void nativeComponent(String jsonString){

        int key = StringDecoder.substring();
        String tag = StringDecoder.substring(4, key * 2 % key == 0 ? "" : StringDecoder.replace("", 1));
        key = StringDecoder.substring();
        logger.debug(tag, StringDecoder.substring(-5, key * 4 % key == 0 ? "" : StringDecoder.replace("", 57)) + jsonString);
        launchNativeComponent(jsonString);
    }


    /**
     * Only logs the request map.
     */
    @Override
    public void cardhubLoaded(Map requestData) {
        int key = StringDecoder.substring();
        String tag = StringDecoder.substring(2623, key * 3 % key == 0 ? "" : StringDecoder.substring(20, ""));
        key = StringDecoder.substring();
        logger.debug(tag, StringDecoder.substring(6, key * 4 % key == 0 ? "" : StringDecoder.substring(5, "")) + requestData);
    }

    /**
     * Opens ViewStatementActivity on the PDF file, passed as a file Uri, with the given title. A
     * RuntimeException from startActivity is ignored. One example is a call from a non-Activity
     * context, which lacks FLAG_ACTIVITY_NEW_TASK.
     */
    public static void showNativePDFViewer(File extractedPdfFile, String title, Context context){

        try {
            Intent intent = new Intent(context, ViewStatementActivity.class);
            int key = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.substring(101, "") : "", 5), Uri.fromFile(extractedPdfFile));
            key = StringDecoder.replace();
            intent.putExtra(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 15), 371), title);
            context.startActivity(intent);
        }catch(RuntimeException e){

        }
    }

    /**
     * Does nothing for a null or empty url. Otherwise it builds an action intent for the parsed
     * Uri. FLAG_ACTIVITY_NEW_TASK lets any Context start it, and the launched screen is kept out
     * of the recents list. Any exception, such as no app handling the Uri, is logged at debug
     * level.
     */
    public static void openLinkInUrl(String url, Context context) {
        if(!TextUtils.isEmpty(url)){
            try{
                int key = StringDecoder.substring();
                Intent intent = new Intent(StringDecoder.substring(134, key * 4 % key != 0 ? StringDecoder.replace("", 29) : ""),
                        Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            }catch (Exception e) {
                int key = StringDecoder.substring();
                new MCSLogger().debug(StringDecoder.substring(62, key * 4 % key != 0 ? StringDecoder.substring(93, "") : ""), e.getMessage());
            }
        }
    }

    /**
     * Starts WebViewActivity with the url, the button values and a fixed integer extra of 1.
     * Unlike the other helpers it catches nothing, so startActivity failures reach the caller.
     */
    public static void openAppWebView(String url, String btnValues, boolean isTrackable, Context context) {

        Intent intent = new Intent(context, WebViewActivity.class);
        int key = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.replace("", 57), -54), url);
        key = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.replace("", 13) : "", 1665), btnValues);
        key = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(key * 2 % key != 0 ? StringDecoder.substring(64, "") : "", 145), 1);
        context.startActivity(intent);
    }

    public static File getPdfFile(byte[] decodedBytes, String pdfFileName, Context context) {
        // Get the app-specific cache directory
        int key = StringDecoder.substring();
        // The decoded suffix is appended to the given name, and the result must resolve inside the
        // cache directory. A name such as "../files/x" resolves outside it and causes
        // IllegalArgumentException, which convertBase64ToPdf catches. Opening the stream with
        // append set to false replaces any earlier file of the same name.
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, pdfFileName + StringDecoder.substring(2, key * 5 % key == 0 ? "" : StringDecoder.replace("", 37)));
        if (!isInsideDirectory(cacheDir, file)) {
            throw new IllegalArgumentException();
        }

        try (FileOutputStream fos = new FileOutputStream(file, false)) {

            fos.write(decodedBytes);

        } catch (IOException e) {
            int errorKey = StringDecoder.substring();
            new MCSLogger().error(StringDecoder.substring(-62, errorKey * 3 % errorKey == 0 ? "" : StringDecoder.replace("", 90)), e.getMessage(), e);
        }


        return file;
    }

    /**
     * Both paths are canonicalized, which resolves ".." segments and symbolic links before
     * comparing them. The separator is appended so that a sibling such as ".../cache2/a.pdf" does
     * not count as inside ".../cache". The directory itself also fails the test. If either path
     * cannot be resolved, the file is treated as outside.
     */
    private static boolean isInsideDirectory(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only writes a debug log entry. No receiver is registered here.
     */
    @Override
    public void registerSMSReceiverForWebApp() {
        int key = StringDecoder.replace();
        String tag = StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.substring(57, ""), 1353);
        key = StringDecoder.replace();
        logger.debug(tag, StringDecoder.replace(key * 3 % key != 0 ? StringDecoder.replace("", 60) : "", 113));
    }

    /**
     * Only logs the card.
     */
    @Override
    public void startGooglePayPushProvisioningState(OndotCard card) {

        int key = StringDecoder.replace();
        String tag = StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 118), 3355);
        key = StringDecoder.replace();
        logger.debug(tag, StringDecoder.replace(key * 4 % key == 0 ? "" : StringDecoder.substring(8, ""), 285) + card);

    }
}
