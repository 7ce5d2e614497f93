/*
 * Hosts a WebView that MCSApplicationInitializer shares, and serves as the native side of the web
 * app running in it. onCreateView moves that WebView into this fragment's layout and registers the
 * fragment as the JavaScript interface's response listener. If HybridManager reports the card hub
 * as not loaded, it sends the hybrid launch data and then re-sends theme data on each layout pass.
 * onResume registers a connectivity receiver and a local session receiver, installs a
 * keyboard-insets listener and sends APP_ACTIVE; onStop unregisters both receivers and sends
 * APP_INACTIVE. Web callbacks arrive through the CardHubWebResponseListener methods: most only
 * log, while native components, location permission, back navigation and exit are acted on.
 * Scripts reach the page through the interface's executeScript or through this class's
 * executeScript, which posts to the main thread.
 */
package com.beltera.mcs.views.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.bronco.BroncoManager;
import com.beltera.mcs.constants.MCSConstants;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.hybrid.HybridManager;
import com.beltera.mcs.interfaces.CardHubWebResponseListener;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;
import com.beltera.mcs.sdk.internal.utils.LocalBroadcastUtils;
import com.beltera.mcs.service.MCSAppService;
import com.beltera.mcs.utils.DeviceUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLinkJavaScriptInterface;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import com.beltera.mcs.views.dynamiclink.NativeComponentLauncher;
import com.beltera.mcs.views.hybrid.HybridHomeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Neither the WebView nor the JavaScript interface is created here; both come from
 * MCSApplicationInitializer, so they can outlive any single fragment view. setupHybridInterface
 * registers this instance as the interface's response listener, which is how the overridden
 * callbacks below get called.
 */
public class HybridHomeFragment extends Fragment implements CardHubWebResponseListener {

    /**
     * Null until initialize runs from onCreateView. applyTheme, handleWindowInsets, onResume,
     * onStop and the permission result each check it before sending a script, so a call that comes
     * early does nothing.
     */
    private DynamicLinkJavaScriptInterface jsInterface;
    /**
     * The shared WebView taken in onCreateView. evaluateScript and onBackPress act on it directly,
     * not through the JavaScript interface.
     */
    private WebView webView;
    /**
     * Also works as the "receivers registered" marker: onResume registers only while it is null,
     * and unregisterReceivers sets it back to null after unregistering.
     */
    private BroadcastReceiver connectivityReceiver;
    /**
     * Holds the inflated layout that receives the layout-change listener; a new one is inflated on
     * every onCreateView.
     */
    private View rootView;

    protected final MCSLogger logger;
    private final String logTag;

    /**
     * Registered with LocalBroadcastManager, not with the activity, so it must be removed through
     * LocalBroadcastManager, which is what unregisterReceivers does.
     */
    private BroadcastReceiver sessionReceiver;

    /**
     * Re-applies the web app theme whenever the root view is laid out again.
     */
    private void attachLayoutListener(View view) {
        // Any failure here is swallowed, which leaves the theme without re-application on later
        // layouts.
        try {
            // The listener is never removed. Each layout pass of this root view calls
            // onViewLayoutChanged, which re-sends the theme to the page.
            view.addOnLayoutChangeListener((v, left, top, right, bottom,
                                            oldLeft, oldTop, oldRight, oldBottom) -> onViewLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        } catch (Exception e) {
        }
    }


    /**
     * Fetches the app-wide JavaScript interface and makes this fragment its response listener.
     * initialize calls it before loadCardHub, inside the same try.
     */
    private void setupHybridInterface() {
        int tagKey = Integer.parseInt("") != 0 ? 1 : 30;
        int seed = StringDecoder.seed();
        String tag = StringDecoder.substring(tagKey, seed * 2 % seed == 0 ? "" : StringDecoder.substring(88, ""));
        int messageKey = Integer.parseInt("") != 0 ? 1 : 405;
        seed = StringDecoder.seed();
        String message = StringDecoder.substring(messageKey, seed * 5 % seed != 0 ? StringDecoder.decode("", 100) : "");
        logger.debug(tag, message);
        // If the initializer returns null, the next line throws, and initialize's catch then skips
        // loadCardHub as well.
        jsInterface = MCSApplicationInitializer.getInstance().getHybridInterface();
        jsInterface.setWebViewResponseListener(this);
    }

    /**
     * All eight bounds are ignored. No old and new sizes are compared, so every layout callback,
     * even one with unchanged bounds, leads to applyTheme.
     */
    private void onViewLayoutChanged(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String tag = seed * 2 % seed != 0 ? StringDecoder.substring(18, "") : "";
        tag = Integer.parseInt("") == 0 ? StringDecoder.decode(tag, 54) : tag;
        seed = StringDecoder.seed();
        String message = seed * 5 % seed != 0 ? StringDecoder.substring(78, "") : "";
        logger.debug(tag, Integer.parseInt("") == 0 ? StringDecoder.decode(message, 26) : message);
        // Does nothing while jsInterface is null. onCreateView runs initialize before attaching
        // the layout listener, so the interface is normally set by the time this runs.
        applyTheme();
    }


    /**
     * Reached when the web app calls onLocationPermission. It checks one permission and, if that
     * is not granted, requests two under request code 5001. StringDecoder produces all three
     * permission names at run time.
     */
    private void requestLocationPermission() {
        // checkSelfPermission needs a context, so a fragment that is not attached returns here
        // without requesting anything.
        if (getActivity() == null) return;

        FragmentActivity activity = getActivity();
        int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String permission = StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.substring(54, ""), 69);
        // When the permission is already granted, the method returns without calling
        // getCurrentLatAndLong. That call is made only from the permission result in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = Integer.parseInt("") != 0 ? null : new String[2];
            seed = StringDecoder.seed();
            String first = seed * 5 % seed == 0 ? "" : StringDecoder.substring(26, "");
            permissions[0] = Integer.parseInt("") == 0 ? StringDecoder.decode(first, 3) : first;
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            permissions[1] = StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 86) : "", 5);
            // This code must match the value checked in onRequestPermissionsResult. Changing one
            // without the other stops the result from being handled.
            requestPermissions(5001, permissions);
        }
    }


    /**
     * Hands the component type to the NativeComponentLauncher singleton together with an anonymous
     * listener. Only three of its callbacks have bodies: the SSO one, showPDF and launchLink. The
     * other callbacks are empty, so those events stop here.
     */
    private void launchNativeComponent(String componentType) {
        // Exceptions from the launcher are swallowed, so a failed launch gives no signal back to
        // the web page.
        try {
            NativeComponentLauncher.getInstance().showNativeComponent(getContext(), componentType, new NativeComponentLauncher.NativeComponentListener() {
                @Override
                public void onSelection(String link) {
                }

                @Override
                public void onDismiss() {
                }

                @Override
                public void onCameraRequest(String imageRequest) {
                }

                @Override
                public void onError(String error) {
                }

                @Override
                public void onContactRequest(String contactId) {
                }

                @Override
                public void handleSpinner(boolean status) {
                }

                @Override
                public void sendCallbackIsScanEligible(String base64Encoded, String requestID) {
                }

                @Override
                public void launchEmail(String[] to, String[] cc, String subject, String body, String from) {
                }

                @Override
                public void showElanSSO(final Activity activity, final String encodedSSOLink) {
                    try {
                        // A new WebView is built on the given activity for the SSO flow. The
                        // shared card hub WebView is not handed over, so the page loaded in it is
                        // left alone.
                        BroncoManager.getInstance().setupSSO(activity, new WebView(activity), encodedSSOLink);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void showPDF(String message, String title, String pdfName, boolean binaryFlag, boolean disableButton, String data) {
                    int tagKey = Integer.parseInt("") != 0 ? 0 : 47 * 45;
                    int seed = StringDecoder.seed();
                    String tag = StringDecoder.substring(tagKey, seed * 5 % seed == 0 ? "" : StringDecoder.substring(25, ""));
                    StringBuilder builder = Integer.parseInt("") != 0 ? null : new StringBuilder();
                    seed = StringDecoder.seed();
                    builder.append(StringDecoder.substring(58, seed * 4 % seed == 0 ? "" : StringDecoder.substring(88, "")));
                    builder.append(pdfName);
                    seed = StringDecoder.seed();
                    builder.append(StringDecoder.substring(1, seed * 3 % seed != 0 ? StringDecoder.decode("", 15) : ""));
                    // The logged line ends with the result of TextUtils.isEmpty, so it reads true
                    // when no PDF data was sent.
                    logger.debug(tag, builder.append(TextUtils.isEmpty(data)).toString());
                    // TextUtils.isEmpty covers both null and "", so either one leaves nothing
                    // shown.
                    if (!TextUtils.isEmpty(data)) {
                        // Spaces are stripped only for the file name. For example, pdfName "Card
                        // Agreement" is written as "CardAgreement", while the viewer title stays
                        // "Card Agreement".
                        HybridHomeActivity.showNativePDFViewer(HybridHomeActivity.convertBase64ToPdf(data, pdfName.replace(" ", ""), getContext()), pdfName, getContext());
                    }
                }

                @Override
                public void launchLink(String header, String menuTitle, String link, boolean isSSOEnabled, boolean binaryFlag) {
                    // The header is compared, ignoring case, to a string StringDecoder builds. On
                    // a match the link opens in the in-app WebView with binaryFlag and the method
                    // returns. Any other header, including null or empty, falls through to
                    // openLinkInUrl.
                    if (!TextUtils.isEmpty(header)) {
                        int seed = StringDecoder.seed();
                        if (header.equalsIgnoreCase(StringDecoder.substring(-3, seed * 4 % seed == 0 ? "" : StringDecoder.substring(68, "")))) {
                            HybridHomeActivity.openAppWebView(menuTitle, link, binaryFlag, getContext());
                            return;
                        }
                    }
                    // openLinkInUrl receives only menuTitle; neither link nor binaryFlag is passed
                    // to it.
                    HybridHomeActivity.openLinkInUrl(menuTitle, getContext());
                }

                @Override
                public void showPopup(String title, String message, String applicationUrl, String link, HashMap widthMap, HashMap positionMap, HashMap sizeMap) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * A private varargs helper. Its argument order (code first) differs from
     * Fragment.requestPermissions. It does nothing on a null or empty array or when the fragment
     * is detached.
     */
    private void requestPermissions(int requestCode, String... permissions) {
        if (permissions != null && permissions.length > 0 && getActivity()!=null) {
            // The request is made on the host activity through ActivityCompat. The platform
            // therefore delivers the result to the activity's onRequestPermissionsResult, and this
            // fragment's handler runs only if the activity passes it on.
            ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
        }
    }

    /**
     * Turns keyboard (IME) insets into data for the web app. For example, a shown keyboard with a
     * 900-pixel bottom inset gives keyboardHeight 900 and visible true; a hidden keyboard gives 0
     * and false. HybridManager combines these with the screen height, and the result is logged and
     * then sent to the page.
     */
    private WindowInsetsCompat handleWindowInsets(View view, WindowInsetsCompat insets) {
        boolean isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
        Insets imeInsets = Integer.parseInt("") != 0 ? null : insets.getInsets(WindowInsetsCompat.Type.ime());
        int keyboardHeight = imeInsets.bottom;
        String jsData = HybridManager.getKeyboardData(keyboardHeight, OnDotApiUtils.getScreenHeight(), isKeyboardVisible);
        int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String tag = seed * 4 % seed == 0 ? "" : StringDecoder.substring(33, "");
        tag = Integer.parseInt("") == 0 ? StringDecoder.decode(tag, -16) : tag;
        StringBuilder builder = new StringBuilder();
        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String label = seed * 5 % seed == 0 ? "" : StringDecoder.substring(110, "");
        label = Integer.parseInt("") == 0 ? StringDecoder.decode(label, 175) : label;
        builder.append(label).append(keyboardHeight);
        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        label = seed * 2 % seed == 0 ? "" : StringDecoder.substring(91, "");
        label = Integer.parseInt("") == 0 ? StringDecoder.decode(label, 182) : label;
        builder.append(label).append(jsData);
        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        label = seed * 3 % seed == 0 ? "" : StringDecoder.substring(7, "");
        label = Integer.parseInt("") == 0 ? StringDecoder.decode(label, 3) : label;
        builder.append(label).append(isKeyboardVisible);
        logger.debug(tag, builder.toString());
        // The script goes out through the JavaScript interface, not through this class's
        // executeScript. It is skipped while the interface is unset.
        if (jsInterface != null) {
            StringBuilder script = Integer.parseInt("") != 0 ? null : new StringBuilder();
            seed = StringDecoder.seed();
            String prefix = seed * 5 % seed != 0 ? StringDecoder.decode("", 81) : "";
            prefix = Integer.parseInt("") == 0 ? StringDecoder.decode(prefix, -63) : prefix;
            // The script is a decoded prefix, then the keyboard data passed through
            // getEncodedObject with false, then a decoded suffix. applyTheme and loadCardHub build
            // their scripts the same way.
            script.append(prefix).append(DynamicLinkManager.getInstance().getEncodedObject(jsData, false));
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            jsInterface.executeScript(script.append(StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.substring(69, ""), 63)).toString());
        }
        // The insets are returned unchanged, not consumed, so the decor view goes on dispatching
        // them to its children.
        return insets;
    }

    /**
     * From Android 13 the overload with export flags is used and the receiver is marked not
     * exported. Apps targeting Android 14 or later must give such a flag for receivers of
     * non-system broadcasts. On any failure it logs and returns null, and callers do not check the
     * return value.
     */
    private Intent registerReceiverCompat(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // getActivity() being null throws here, and the catch below reports it as an
                // error.
                return getActivity().registerReceiver(receiver, filter, permission, handler, Context.RECEIVER_NOT_EXPORTED);
            } else {
                return getActivity().registerReceiver(receiver, filter, permission, handler);
            }
        } catch (Exception e) {
            int tagKey = Integer.parseInt("") != 0 ? 0 - 1 : -49 - 5;
            int seed = StringDecoder.seed();
            String tag = StringDecoder.substring(tagKey, seed * 4 % seed == 0 ? "" : StringDecoder.substring(62, ""));
            StringBuilder builder = Integer.parseInt("") != 0 ? null : new StringBuilder();
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            builder.append(StringDecoder.substring(5, seed * 4 % seed != 0 ? StringDecoder.substring(101, "") : ""));
            logger.error(tag, builder.append(e.getMessage()).toString());
            return null;
        }
    }

    /**
     * Runs the script on the shared WebView with no result callback. A null webView or any other
     * failure is swallowed.
     */
    private void evaluateScript(String script) {
        try {
            webView.evaluateJavascript(script, null);
        } catch (Exception e) {
        }
    }



    /**
     * A public no-argument constructor is required so the framework can re-create the fragment.
     * Each instance gets its own logger here.
     */
    public HybridHomeFragment() {
        int seed = StringDecoder.seed();
        logTag = StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.substring(40, "") : "", 405);
        logger = new MCSLogger();
    }

    /**
     * Sends launch data only while HybridManager reports the card hub as not loaded. This method
     * never sets that flag. exitCardApp and navigateToSDKHome clear it, and the next onCreateView
     * then sends the data again.
     */
    private void loadCardHub() {
        int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String tag = seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 18);
        tag = Integer.parseInt("") == 0 ? StringDecoder.decode(tag, 2091) : tag;
        StringBuilder builder = new StringBuilder();
        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String label = seed * 2 % seed != 0 ? StringDecoder.decode("", 72) : "";
        label = Integer.parseInt("") == 0 ? StringDecoder.decode(label, 897) : label;
        builder.append(label).append(HybridManager.getInstance().isCardHubLoaded());
        logger.debug(tag, builder.toString());

        if (!HybridManager.getInstance().isCardHubLoaded()) {
            HybridManager.getInstance().setLaunchExecutionType();
            // setLaunchExecutionType is called just before the hybrid data is read for the current
            // context.
            String hybridData = Integer.parseInt("") != 0 ? null : HybridManager.getInstance().getHybridData(getContext());
            StringBuilder script = new StringBuilder();
            seed = StringDecoder.seed();
            String prefix = seed * 2 % seed == 0 ? "" : StringDecoder.substring(69, "");
            prefix = Integer.parseInt("") == 0 ? StringDecoder.decode(prefix, -78) : prefix;
            script.append(prefix).append(DynamicLinkManager.getInstance().getEncodedObject(hybridData, false));
            seed = StringDecoder.seed();
            String suffix = seed * 5 % seed == 0 ? "" : StringDecoder.substring(112, "");
            suffix = Integer.parseInt("") == 0 ? StringDecoder.decode(suffix, -121) : suffix;
            // Goes through this class's executeScript, which posts to the main looper. The script
            // therefore runs after onCreateView has returned and the WebView is in the layout.
            executeScript(script.append(suffix).toString());

            seed = StringDecoder.seed();
            String dataTag = seed * 2 % seed != 0 ? StringDecoder.decode("", 89) : "";
            dataTag = Integer.parseInt("") == 0 ? StringDecoder.decode(dataTag, 62) : dataTag;
            StringBuilder data = new StringBuilder();
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            String dataLabel = seed * 2 % seed != 0 ? StringDecoder.substring(86, "") : "";
            logger.debug(dataTag, data.append(Integer.parseInt("") == 0 ? StringDecoder.decode(dataLabel, 371) : dataLabel).append(hybridData).toString());
        }
    }

    /**
     * Initializes the hybrid interface and loads the card hub.
     */
    private void initialize() {
        // Failures are swallowed without logging. Because both calls share this try, a failed
        // interface setup also skips the card hub load.
        try {
            setupHybridInterface();
            loadCardHub();
        } catch (Exception e) {
        }
    }


    /**
     * Registers a BroadcastReceiver to handle network connectivity changes.
     */
    private void registerConnectivityReceiver() {
        // Shows the network dialog for every broadcast it receives. It does not read the intent or
        // check whether the device is connected.
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                OnDotDialogUtils.showNetworkConnectivityDialog(context);
            }
        };

        int seed = StringDecoder.seed();
        IntentFilter intentFilter = new IntentFilter(StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.substring(11, "") : "", 1475));
        StringBuilder permission = Integer.parseInt("") != 0 ? null : new StringBuilder();
        // The broadcast permission is the package name plus a decoded suffix, so only senders
        // holding that permission can reach this receiver. A detached fragment throws here, and
        // registerReceivers' catch logs it.
        permission.append(getActivity().getPackageName());
        seed = StringDecoder.seed();
        String suffix = seed * 5 % seed != 0 ? StringDecoder.substring(37, "") : "";
        // A null handler makes onReceive run on the main thread, which the dialog requires.
        registerReceiverCompat(connectivityReceiver, intentFilter, permission.append(Integer.parseInt("") == 0 ? StringDecoder.decode(suffix, 6) : suffix).toString(), null);

    }

    /**
     * In SDK mode an incoming broadcast renews the app session through CardAppSessionHelper.
     * Otherwise it marks the application session as expired. Because it is registered with
     * LocalBroadcastManager, only broadcasts sent within this app's process are received.
     */
    private void registerSessionReceiver() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (OnDotAppUtils.isSDKMode()) {
                    CardAppSessionHelper.getInstance().renewAppSessionOnExpiry(context);
                } else {
                    // The flag is written only when it is not already set; either way it ends up
                    // true.
                    if (!MCSConstants.getApplicationSessionExpired()) {
                        MCSConstants.setIsApplicationSessionExpired(true);
                    }
                }
            }
        };
        Context context = null;
        if (Integer.parseInt("") == 0) {
            // The field has to hold the receiver before registration, because unregisterReceivers
            // uses the field to remove it.
            sessionReceiver = receiver;
            context = getContext();
        }
        int seed = StringDecoder.seed();
        // LocalBroadcastManager keeps one instance per process, tied to the application context.
        // Registering with the fragment's context and unregistering with the activity therefore
        // use the same manager.
        LocalBroadcastManager.getInstance(context).registerReceiver(sessionReceiver, new IntentFilter(StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 102), 215)));
    }

    /**
     * The listener sits on the activity's decor view, so it sees the keyboard insets of the whole
     * window. Each onResume calls this again, and the new listener replaces the previous one,
     * since a view holds only one.
     */
    private void setupWindowInsetsListener() {
        if (getActivity() != null) {
            ViewCompat.setOnApplyWindowInsetsListener(getActivity().getWindow().getDecorView(),
                    (view, windowInsets) -> handleWindowInsets(view, windowInsets));
        }
    }

    /**
     * Creates a fragment with an empty argument bundle; the cardAppScreenParams value is not
     * written into it.
     */
    public static HybridHomeFragment getInstance(CardAppScreenParams cardAppScreenParams) {
        HybridHomeFragment fragment = new HybridHomeFragment();
        Bundle args = (Integer.parseInt("")== 0?new Bundle():null);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The connectivity receiver is registered before the session receiver. If the first throws,
     * the second is skipped and the exception is only logged at debug level.
     */
    private void registerReceivers() {
        try {
            int tagKey = Integer.parseInt("") != 0 ? 1 : 81;
            int seed = StringDecoder.seed();
            String tag = StringDecoder.substring(tagKey, seed * 2 % seed != 0 ? StringDecoder.substring(66, "") : "");
            int messageKey = Integer.parseInt("") != 0 ? 1 : 77;
            seed = StringDecoder.seed();
            logger.debug(tag, StringDecoder.substring(messageKey, seed * 3 % seed != 0 ? StringDecoder.decode("", 111) : ""));

            registerConnectivityReceiver();
            registerSessionReceiver();
        } catch (Exception e) {
            int tagKey = Integer.parseInt("") != 0 ? 0 : 43 * 33;
            int seed = StringDecoder.seed();
            String tag = StringDecoder.substring(tagKey, seed * 4 % seed == 0 ? "" : StringDecoder.substring(34, ""));
            StringBuilder builder = Integer.parseInt("") != 0 ? null : new StringBuilder();
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            logger.debug(tag, builder.append(StringDecoder.substring(1197, seed * 4 % seed == 0 ? "" : StringDecoder.substring(111, ""))).append(e.getMessage()).toString());
        }
    }

    /**
     * Broadcasts the exit first and then clears the card-hub-loaded flag, so a later onCreateView
     * sends the launch data again. It does the same as navigateToSDKHome, but wrapped in a try.
     */
    private void exitCardApp() {
        try {
            LocalBroadcastUtils.sendBroadcastForExitCardApp(getContext());
            HybridManager.getInstance().resetCardHubLoaded();
        } catch (Exception e) {

        }
    }

    /**
     * Reads the activity's dark-mode state, turns it into theme data through HybridManager,
     * encodes it and sends it as a script through the interface. The layout listener triggers it
     * repeatedly, so it must stay cheap and give the same result each time.
     */
    private void applyTheme() {
        if (jsInterface != null) {
            FragmentActivity activity = getActivity();
            String themeData = Integer.parseInt("") != 0 ? null : HybridManager.updateTheme(DeviceUtils.isDarkModeEnabled(activity));
            StringBuilder script = new StringBuilder();
            int prefixKey = Integer.parseInt("") != 0 ? 1 : 99;
            int seed = StringDecoder.seed();
            script.append(StringDecoder.substring(prefixKey, seed * 2 % seed == 0 ? "" : StringDecoder.substring(66, "")));
            script.append(DynamicLinkManager.getInstance().getEncodedObject(themeData, false));
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            script.append(StringDecoder.substring(165, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 62)));
            jsInterface.executeScript(script.toString());

            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            String tag = StringDecoder.substring(-33, seed * 3 % seed != 0 ? StringDecoder.decode("", 79) : "");
            StringBuilder builder = Integer.parseInt("") != 0 ? null : new StringBuilder();
            seed = StringDecoder.seed();
            logger.debug(tag, builder.append(StringDecoder.substring(5, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 19))).append(themeData).toString());
        }

    }


    /**
     * Logs service, background and activity state, then starts MCSAppService only when all five
     * conditions hold. The background check matters because Android 8 and later refuse
     * startService from a background app with an IllegalStateException; the catch below would log
     * that as an error.
     */
    private void ensureServiceRunning() {
        try {
            int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            String tag = seed * 5 % seed != 0 ? StringDecoder.substring(80, "") : "";
            tag = Integer.parseInt("") == 0 ? StringDecoder.decode(tag, 6) : tag;
            StringBuilder builder = new StringBuilder();
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            String label = seed * 2 % seed != 0 ? StringDecoder.substring(27, "") : "";
            label = Integer.parseInt("") == 0 ? StringDecoder.decode(label, 181) : label;
            builder.append(label).append(MCSAppService.isServiceRunning());
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            builder.append(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 118) : "", 94));
            builder.append(!MCSApplicationInstance.isAppInBackground());
            seed = StringDecoder.seed();
            label = seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 52);
            label = Integer.parseInt("") == 0 ? StringDecoder.decode(label, 162) : label;
            builder.append(label).append(getActivity());
            logger.debug(tag, builder.toString());
            // This block only logs the activity's finishing and destroyed state; it changes
            // nothing.
            if (getActivity() != null) {
                seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
                String stateTag = seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 87);
                stateTag = Integer.parseInt("") == 0 ? StringDecoder.decode(stateTag, 663) : stateTag;
                StringBuilder state = new StringBuilder();
                seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
                label = seed * 3 % seed != 0 ? StringDecoder.substring(30, "") : "";
                label = Integer.parseInt("") == 0 ? StringDecoder.decode(label, 319) : label;
                state.append(label).append(getActivity().isFinishing());
                seed = StringDecoder.seed();
                label = seed * 2 % seed != 0 ? StringDecoder.decode("", 28) : "";
                label = Integer.parseInt("") == 0 ? StringDecoder.decode(label, 62) : label;
                state.append(label).append(getActivity().isDestroyed());
                logger.debug(stateTag, state.toString());
            }
            // getActivity() is checked for null before isFinishing and isDestroyed are called on
            // it. Keep that order, because && stops at the first false value.
            if (!MCSAppService.isServiceRunning() && !MCSApplicationInstance.isAppInBackground() && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                Intent serviceIntent = new Intent(getContext(), MCSAppService.class);
                getActivity().startService(serviceIntent);
            }
        } catch (Exception e) {
            int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            String tag = seed * 2 % seed != 0 ? StringDecoder.substring(14, "") : "";
            tag = Integer.parseInt("") == 0 ? StringDecoder.decode(tag, 6) : tag;
            StringBuilder builder = new StringBuilder();
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            String label = seed * 2 % seed == 0 ? "" : StringDecoder.substring(59, "");
            logger.error(tag, builder.append(Integer.parseInt("") == 0 ? StringDecoder.decode(label, -1) : label).append(e.getMessage()).toString());
        }
    }


    /**
     * Removes each receiver from the same registry it was registered with and clears its field,
     * which lets the next onResume register again. If the fragment is detached, both fields stay
     * set, so onResume will not register again.
     */
    private void unregisterReceivers() {
        try {
            int tagKey = Integer.parseInt("") != 0 ? 1 : 3;
            int seed = StringDecoder.seed();
            String tag = StringDecoder.substring(tagKey, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 12));
            StringBuilder builder = Integer.parseInt("") != 0 ? null : new StringBuilder();
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            builder.append(StringDecoder.substring(45, seed * 4 % seed == 0 ? "" : StringDecoder.substring(66, "")));
            logger.debug(tag, builder.append(getActivity()).toString());
            if (connectivityReceiver != null && getActivity() != null) {
                // The receiver was registered on getActivity() in registerReceiverCompat, so it
                // has to be unregistered from that same activity.
                getActivity().unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }

            if (sessionReceiver != null && getActivity() != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(sessionReceiver);
                sessionReceiver = null;
            }
        } catch (Exception e) {
            int tagKey = Integer.parseInt("") != 0 ? 0 : 41 * 35;
            int seed = StringDecoder.seed();
            String tag = StringDecoder.substring(tagKey, seed * 2 % seed != 0 ? StringDecoder.substring(98, "") : "");
            StringBuilder builder = Integer.parseInt("") != 0 ? null : new StringBuilder();
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            logger.debug(tag, builder.append(StringDecoder.substring(4, seed * 4 % seed == 0 ? "" : StringDecoder.substring(113, ""))).append(e.getMessage()).toString());
        }
    }

    /**
     * Only logs the map it receives; the card-hub-loaded flag is not touched here.
     */
    @Override
    public void cardhubLoaded(Map message) {
        int tagKey = Integer.parseInt("") != 0 ? 1 : 113;
        int seed = StringDecoder.seed();
        String tag = StringDecoder.substring(tagKey, seed * 5 % seed != 0 ? StringDecoder.decode("", 39) : "");
        StringBuilder builder = Integer.parseInt("") != 0 ? null : new StringBuilder();
        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        logger.debug(tag, builder.append(StringDecoder.substring(6, seed * 5 % seed == 0 ? "" : StringDecoder.substring(26, ""))).append(message).toString());
    }

    /**
     * Public entry point for running a script on the shared WebView. Posting with a 0 ms delay
     * always defers the call to a later turn of the main loop, even on the main thread, and
     * WebView calls must run there.
     */
    public void executeScript(final String script) {
        try {
            new Handler(Looper.getMainLooper()).postDelayed(() -> evaluateScript(script), 0L);
        } catch (Exception e) {
        }
    }

    /**
     * Only logs a fixed message; captureVDCFlowID is neither logged nor used.
     */
    @Override
    public void launchVDCFlow(String captureVDCFlowID) {
        int tagKey = Integer.parseInt("") != 0 ? 1 : 1209;
        int seed = StringDecoder.seed();
        String tag = StringDecoder.substring(tagKey, seed * 4 % seed == 0 ? "" : StringDecoder.substring(3, ""));
        StringBuilder builder = Integer.parseInt("") != 0 ? null : new StringBuilder();
        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        logger.debug(tag, builder.append(StringDecoder.substring(-16, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 119))).toString());
    }


    /**
     * Logs the requested type and hands it to launchNativeComponent, where only the SSO, PDF and
     * link callbacks have any effect.
     */
    @Override
    public void nativeComponent(String nativeComponentType) {
        int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String tag = seed * 3 % seed == 0 ? "" : StringDecoder.substring(59, "");
        tag = Integer.parseInt("") == 0 ? StringDecoder.decode(tag, -52) : tag;
        StringBuilder builder = new StringBuilder();
        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String label = seed * 2 % seed != 0 ? StringDecoder.substring(40, "") : "";
        label = Integer.parseInt("") == 0 ? StringDecoder.decode(label, -24) : label;
        logger.debug(tag, builder.append(label).append(nativeComponentType).toString());
        launchNativeComponent(nativeComponentType);
    }

    /**
     * Exits the card app and resets the card hub state.
     */
    @Override
    public void navigateToSDKHome() {
        int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String tag = seed * 5 % seed == 0 ? "" : StringDecoder.substring(16, "");
        tag = Integer.parseInt("") == 0 ? StringDecoder.decode(tag, 50) : tag;
        seed = StringDecoder.seed();
        String message = seed * 5 % seed != 0 ? StringDecoder.substring(45, "") : "";
        message = Integer.parseInt("") == 0 ? StringDecoder.decode(message, 30) : message;
        logger.debug(tag, message);
        // The exit broadcast is sent before the flag is reset, in the same order as exitCardApp.
        // Unlike that method, nothing here catches exceptions, for example from a detached
        // fragment.
        LocalBroadcastUtils.sendBroadcastForExitCardApp(getContext());
        HybridManager.getInstance().resetCardHubLoaded();
    }

    /**
     * Only logs the error response; nothing is shown to the user from here.
     */
    @Override
    public void onApiError(String errorResponse) {
        int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String tag = seed * 4 % seed != 0 ? StringDecoder.substring(81, "") : "";
        tag = Integer.parseInt("") == 0 ? StringDecoder.decode(tag, 6) : tag;
        StringBuilder builder = new StringBuilder();
        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String label = seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 11);
        logger.debug(tag, builder.append(Integer.parseInt("") == 0 ? StringDecoder.decode(label, 217) : label).append(errorResponse).toString());
    }

    /**
     * Called by the web app. It steps back in the WebView history when there is history, and
     * otherwise does nothing. This differs from onBackPressed, which exits the card app in SDK
     * mode.
     */
    @Override
    public void onBackPress() {
        int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String tag = seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 12);
        tag = Integer.parseInt("") == 0 ? StringDecoder.decode(tag, 3) : tag;
        StringBuilder builder = new StringBuilder();
        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String label = seed * 2 % seed != 0 ? StringDecoder.decode("", 39) : "";
        label = Integer.parseInt("") == 0 ? StringDecoder.decode(label, 6) : label;
        builder.append(label);
        logger.debug(tag, Integer.parseInt("") == 0 ? builder.append(webView.canGoBack()).toString() : null);
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * Handles back press events. If in SDK mode, exits the card app.
     */
    public void onBackPressed() {
        // Outside SDK mode a back press reaching this method does nothing.
        if (OnDotAppUtils.isSDKMode()) {
            exitCardApp();
        }
    }

    /**
     * Logs configuration changes such as orientation and screen size changes.
     *
     * @param newConfig The new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs after calling super. Re-theming after a configuration change comes from the
        // layout listener once the view is laid out again.
        super.onConfigurationChanged(newConfig);
        int tagKey = Integer.parseInt("") != 0 ? 256 / 175 : 1096 / 175;
        int seed = StringDecoder.seed();
        String tag = StringDecoder.substring(tagKey, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 126));
        int messageKey = Integer.parseInt("") != 0 ? 1 : -100;
        seed = StringDecoder.seed();
        logger.debug(tag, StringDecoder.substring(messageKey, seed * 5 % seed != 0 ? StringDecoder.decode("", 72) : ""));
    }

    /**
     * Initializes the fragment and sets the retain instance to true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // A retained instance keeps its fields, including jsInterface, webView and the
            // receiver fields, across activity re-creation. onCreate is then not called again, but
            // onCreateView is, which re-attaches the WebView.
            setRetainInstance(true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Inflates the layout for the fragment and adds any necessary views.
     *
     * @return The root view for the fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int tagKey = Integer.parseInt("") != 0 ? 1 : 4;
        int seed = StringDecoder.seed();
        String tag = StringDecoder.substring(tagKey, seed * 3 % seed != 0 ? StringDecoder.decode("", 112) : "");
        int messageKey = Integer.parseInt("") != 0 ? 1 : 77;
        seed = StringDecoder.seed();
        logger.debug(tag, StringDecoder.substring(messageKey, seed * 4 % seed != 0 ? StringDecoder.decode("", 97) : ""));
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_hybrid_home, container, false);
        RelativeLayout root = (RelativeLayout) rootView.findViewById(R.id.hybrid_layout_root);
        webView = MCSApplicationInitializer.getInstance().getHybridView();
        // A view can have only one parent, and addView throws IllegalStateException for a child
        // that already has one. The shared WebView is therefore first detached from any earlier
        // layout that still holds it.
        if (webView != null && webView.getParent() != null)
            ((ViewGroup) webView.getParent()).removeView(webView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        root.addView(webView, params);
        // initialize runs before the layout listener is attached, so jsInterface is set by the
        // time layout callbacks reach applyTheme. The service check runs last.
        initialize();
        attachLayoutListener(rootView);
        ensureServiceRunning();
        return rootView;
    }

    /**
     * Only logs the flag; no progress view is shown or hidden here.
     */
    @Override
    public void onHideProgress(boolean isHiding) {
        int tagKey = Integer.parseInt("") != 0 ? 1 : 1363;
        int seed = StringDecoder.seed();
        String tag = StringDecoder.substring(tagKey, seed * 2 % seed != 0 ? StringDecoder.decode("", 33) : "");
        StringBuilder builder = Integer.parseInt("") != 0 ? null : new StringBuilder();
        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        logger.debug(tag, builder.append(StringDecoder.substring(4, seed * 5 % seed == 0 ? "" : StringDecoder.substring(23, ""))).append(isHiding).toString());
    }

    /**
     * The web app's location request goes straight to requestLocationPermission.
     */
    @Override
    public void onLocationPermission() {
        requestLocationPermission();
    }


    /**
     * Only logs a fixed message; the str argument is neither dialed nor logged.
     */
    @Override
    public void onMakeCall(String str) {
        int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String tag = seed * 4 % seed != 0 ? StringDecoder.substring(65, "") : "";
        tag = Integer.parseInt("") == 0 ? StringDecoder.decode(tag, 5) : tag;
        seed = StringDecoder.seed();
        logger.debug(tag, StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 109), 2805));
    }

    /**
     * Only logs whether the page was closed.
     */
    @Override
    public void onPageClose(boolean isPageClosed) {
        int tagKey = Integer.parseInt("") != 0 ? 1 : -62;
        int seed = StringDecoder.seed();
        String tag = StringDecoder.substring(tagKey, seed * 2 % seed != 0 ? StringDecoder.decode("", 89) : "");
        StringBuilder builder = Integer.parseInt("") != 0 ? null : new StringBuilder();
        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        logger.debug(tag, builder.append(StringDecoder.substring(201, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 88))).append(isPageClosed).toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults, which belongs to the first requested permission,
        // is checked. An empty array, as the platform delivers when the request is interrupted,
        // matches neither branch.
        if (requestCode == 5001) {
            try {
                FragmentActivity activity = getActivity();
                // On denial, true is written under a decoded key into a private preferences file
                // with a decoded name. This branch needs an attached activity; the grant branch
                // does not.
                if (activity != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    int prefsKey = Integer.parseInt("") != 0 ? 1 : 34;
                    int seed = StringDecoder.seed();
                    String prefsName = StringDecoder.substring(prefsKey, seed * 4 % seed != 0 ? StringDecoder.substring(16, "") : "");
                    SharedPreferences myPrefs = Integer.parseInt("") == 0 ? activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE) : null;
                    seed = StringDecoder.seed();
                    myPrefs.edit().putBoolean(StringDecoder.substring(2013, seed * 4 % seed == 0 ? "" : StringDecoder.substring(69, "")), true).apply();
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    StringBuilder builder = Integer.parseInt("") != 0 ? null : new StringBuilder();
                    int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
                    builder.append(StringDecoder.substring(3, seed * 5 % seed != 0 ? StringDecoder.decode("", 3) : ""));
                    logger.debug("", builder.append(jsInterface).toString());
                    // On a grant, the interface is asked for the current coordinates. If it is
                    // unset, nothing further happens.
                    if (jsInterface != null) {
                        jsInterface.getCurrentLatAndLong();
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Registers the receivers, installs the insets listener and tells the web app it is active again.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Registration is skipped while receivers are still registered, so two onResume calls
        // without an onStop between them do not register twice.
        if (connectivityReceiver == null) {
            registerReceivers();
        }
        setupWindowInsetsListener();

        int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String tag = seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 102);
        tag = Integer.parseInt("") == 0 ? StringDecoder.decode(tag, 199) : tag;
        StringBuilder builder = new StringBuilder();
        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String label = seed * 4 % seed != 0 ? StringDecoder.substring(36, "") : "";
        label = Integer.parseInt("") == 0 ? StringDecoder.decode(label, 261) : label;
        logger.debug(tag, builder.append(label).append(HybridManager.getInstance().isCardHubLoaded()).toString());
        // APP_ACTIVE is sent only once the card hub is marked loaded and the interface exists.
        // onNativeEvent is called twice, once for the log line and once for the script that is
        // run.
        if (HybridManager.getInstance().isCardHubLoaded() && jsInterface != null) {
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            String eventTag = seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 96);
            eventTag = Integer.parseInt("") == 0 ? StringDecoder.decode(eventTag, 1911) : eventTag;
            StringBuilder event = new StringBuilder();
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            label = seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 102);
            label = Integer.parseInt("") == 0 ? StringDecoder.decode(label, -19) : label;
            logger.debug(eventTag, event.append(label).append(jsInterface.onNativeEvent(DynamicLinkJavaScriptInterface.NativeEvents.APP_ACTIVE.getValue())).toString());
            jsInterface.executeScript(jsInterface.onNativeEvent(DynamicLinkJavaScriptInterface.NativeEvents.APP_ACTIVE.getValue()));
        }
    }

    /**
     * Only logs a fixed message; no contact screen is opened here.
     */
    @Override
    public void onShowContactUs() {
        int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String tag = seed * 2 % seed != 0 ? StringDecoder.decode("", 100) : "";
        tag = Integer.parseInt("") == 0 ? StringDecoder.decode(tag, 137) : tag;
        seed = StringDecoder.seed();
        logger.debug(tag, StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.substring(92, "") : "", 4));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Receivers are removed before the page is told the app is inactive. Unlike onResume,
        // APP_INACTIVE is sent without checking the card-hub-loaded flag.
        unregisterReceivers();
        if (jsInterface != null) {
            int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            String tag = seed * 4 % seed != 0 ? StringDecoder.decode("", 93) : "";
            tag = Integer.parseInt("") == 0 ? StringDecoder.decode(tag, 495) : tag;
            StringBuilder builder = new StringBuilder();
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            String label = seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 29);
            builder.append(Integer.parseInt("") == 0 ? StringDecoder.decode(label, 7) : label);
            logger.debug(tag, builder.append(jsInterface.onNativeEvent(DynamicLinkJavaScriptInterface.NativeEvents.APP_INACTIVE.getValue())).toString());
            jsInterface.executeScript(jsInterface.onNativeEvent(DynamicLinkJavaScriptInterface.NativeEvents.APP_INACTIVE.getValue()));
        }
    }

    /**
     * Only logs a fixed message; no SMS receiver is registered here.
     */
    @Override
    public void registerSMSReceiverForWebApp() {
        int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String tag = seed * 5 % seed != 0 ? StringDecoder.substring(16, "") : "";
        tag = Integer.parseInt("") == 0 ? StringDecoder.decode(tag, 851) : tag;
        seed = StringDecoder.seed();
        logger.debug(tag, StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.substring(113, "") : "", 1505));
    }

    /**
     * Only logs the card through its toString; no provisioning is started here.
     */
    @Override
    public void startGooglePayPushProvisioningState(OndotCard cardToPushProvision) {
        int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String tag = seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 112);
        tag = Integer.parseInt("") == 0 ? StringDecoder.decode(tag, -70) : tag;
        StringBuilder builder = new StringBuilder();
        seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
        String label = seed * 5 % seed != 0 ? StringDecoder.decode("", 100) : "";
        logger.debug(tag, builder.append(Integer.parseInt("") == 0 ? StringDecoder.decode(label, 121) : label).append(cardToPushProvision).toString());
    }
}
