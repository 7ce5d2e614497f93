/*
 * Routes an incoming deep-link URI to a screen. openUri reads one query parameter, and when it
 * matches the expected value, the link goes to the push-provisioning screen if that activity is
 * already in the stack, otherwise to the digital wallet screen. Any other URI returns false so the
 * caller can fall back. The remaining helpers reach the landing page, either by copying the
 * launching intent's data or by clearing the activities above it.
 */
package com.beltera.mcs.views.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.PayPalPushProvisioningHelper;
import com.beltera.mcs.views.DigitalWalletActivity;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.PaypalPushProvisioningActivity;

public final class DeepLinkHandler {

    public static final String DEEP_LINK_NAVIGATION = "";

    public static final String DEEP_LINK_ID = "";

    public static final String DEEP_LINK_CODE = "";

    public static final String PAYPAL = "";

    /**
     * Returns true only when a screen was started. A null URI, a non-matching parameter, or a
     * branch that lacks its required data all give false.
     */
    public static boolean openUri(Context context, Uri uri) {
        if (uri != null)
        {
            int seed = StringDecoder.replace();
            if (isDeepLinkForPayPal(uri.getQueryParameter(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 28), 5))))
            {
                // Push provisioning wins only while its activity is already on the stack;
                // otherwise the same link opens the wallet screen using the stored provisioning
                // info.
                return isPayPalPushProvisioningActive() ? handlePayPalProvisioning(context, uri) : navigateToDigitalWallet(context, uri);
            }
        }

        return false;
    }

    /**
     * The comparison ignores case, and a null parameter value gives false because equalsIgnoreCase
     * returns false for null.
     */
    public static boolean isDeepLinkForPayPal(String queryParamValue) {
        int seed = StringDecoder.replace();
        return StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.substring(39, ""), 79).equalsIgnoreCase(queryParamValue);
    }

    /**
     * Reads the state kept by the application instance; an ArrayIndexOutOfBoundsException from
     * that read counts as not active.
     */
    public static boolean isPayPalPushProvisioningActive() {
        try {
            return MCSApplicationInstance.getPayPalActivityState() == MCSApplicationInstance.PayPalActivityState.ACTIVITY_IN_STACK;
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    /**
     * Copies the URI and all extras of the original intent, so the landing page receives the same
     * link data; a null intent gives a plain landing intent.
     */
    public static void navigateToLandingPage(Context context, Intent intent) {
        Intent landingIntent = new Intent(context, LandingPageActivity.class);

        if (intent != null) {
            if (intent.getData() != null) {
                landingIntent.setData(intent.getData());
            }
            if (intent.getExtras() != null) {
                landingIntent.putExtras(intent.getExtras());
            }
        }

        context.startActivity(landingIntent);
    }

    public static void navigateToAppHome(Context context) {

        // Uses the app's landing intent with FLAG_ACTIVITY_CLEAR_TOP, so if the landing activity
        // is already in the task, the activities above it are finished rather than a second copy
        // being pushed.
        Intent homeIntent = OnDotAppUtils.getLandingPageIntent(context);

        if (Integer.parseInt("") != 0)
            homeIntent = null;
        else
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(homeIntent);
    }

    /**
     * Starts the wallet screen only when the URI carries a non-empty id and the helper returns
     * provisioning info; if either is missing, it returns false without navigating. The intent
     * carries four extras: a true flag, the card reference id, the referral id and the deep-link
     * id.
     */
    public static boolean navigateToDigitalWallet(Context context, Uri uri) {
        int idSeed = StringDecoder.substring();
        String deepLinkId = uri.getQueryParameter(StringDecoder.substring(16, idSeed * 3 % idSeed == 0 ? "" : StringDecoder.substring(49, "")));

        if (!TextUtils.isEmpty(deepLinkId)) {
            PayPalPushProvisioningHelper.PayPalProvisionInfo ppInfo = PayPalPushProvisioningHelper.getInstance().getPayPalInfo(context);
            if (ppInfo != null) {
                Intent intent = new Intent(context, DigitalWalletActivity.class);

                int flagSeed = StringDecoder.substring();
                intent.putExtra(StringDecoder.substring(-73, flagSeed * 2 % flagSeed != 0 ? StringDecoder.substring(52, "") : ""), true);

                int cardSeed = StringDecoder.substring();
                intent.putExtra(StringDecoder.substring(198, cardSeed * 5 % cardSeed != 0 ? StringDecoder.substring(82, "") : ""), ppInfo.getCardReferenceId());
                int referralSeed = StringDecoder.substring();
                intent.putExtra(StringDecoder.substring(1295, referralSeed * 4 % referralSeed == 0 ? "" : StringDecoder.substring(42, "")), ppInfo.getReferralId());
                int deepLinkIdSeed = StringDecoder.substring();
                intent.putExtra(StringDecoder.substring(35, deepLinkIdSeed * 4 % deepLinkIdSeed == 0 ? "" : StringDecoder.replace("", 109)), deepLinkId);
                context.startActivity(intent);
                return true;
            }
        }

        return false;
    }

    /**
     * Needs a non-empty code parameter, which is passed on as a single extra. A missing code, or
     * an ArrayIndexOutOfBoundsException during the lookup, returns false, and openUri hands that
     * result back to its caller.
     */
    private static boolean handlePayPalProvisioning(Context context, Uri uri) {
        try {
            int codeSeed = StringDecoder.substring();
            String code = uri.getQueryParameter(StringDecoder.substring(-66, codeSeed * 5 % codeSeed != 0 ? StringDecoder.substring(117, "") : ""));

            if (!TextUtils.isEmpty(code)) {
                Intent intent = new Intent(context, PaypalPushProvisioningActivity.class);
                int extraSeed = StringDecoder.substring();
                intent.putExtra(StringDecoder.substring(123, extraSeed * 4 % extraSeed == 0 ? "" : StringDecoder.replace("", 5)), code);
                context.startActivity(intent);
                return true;
            }
        } catch (ArrayIndexOutOfBoundsException e) {

        }

        return false;
    }
}
