/*
 * Drives two user actions on the companion screens: a tappable sign-in link inside a TextView, and
 * the hand-off to a parent app. The helper holds one Context, and both the link's click handler
 * and launchParentApp cast it to Activity. setupLoginView attaches a shared ClickableSpan that
 * starts LoginActivity for a result. getNavigationSteps picks instruction text from assets, then
 * from resources, then from a formatted default. launchParentApp first clears the stored
 * first-launch flag, then opens either a store URL or the parent app with page-reference data, and
 * finally finishes the current activity and sends a broadcast restricted to this package.
 */
package com.beltera.mcs.views.userjourney;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.StartActivityForResultWrapper;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.LoginActivity;

public class CompanionAppHelper {
    /**
     * Set once by the constructor and never replaced; loginSpan and launchParentApp cast it to
     * Activity, so callers must pass an Activity.
     */
    private Context context;
    public static final int COMPANION_LOGIN_INCOMPLETE = 101;
    public static final int COMPANION_LOGIN_COMPLETE = 102;
    public static final String IS_FIRST_LAUNCH = "";
    /**
     * One span instance is shared by every TextView passed to setupLoginView, so all of them start
     * the same login flow.
     */
    private ClickableSpan loginSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // The component is resolved from the application context, but the launch below still
            // goes through the activity so that the result comes back to it.
            Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
            int i = StringDecoder.replace();
            // Adds a boolean extra set to true, keyed by the string StringDecoder returns.
            intent.putExtra(StringDecoder.replace(i * 5 % i == 0 ? "" : StringDecoder.replace("", 90), 4), true);
            // Activities that expose a StartActivityForResultWrapper launch through it with
            // request code 0, and the context is also cast to ActivityResultListener, so those
            // activities must implement that interface or the cast throws. Any other context falls
            // back to the platform startActivityForResult, which needs an Activity.
            if (context instanceof BaseActivity) {
                ((BaseActivity)context).getStartActivityForResultWrapper().launch(intent, 0, (StartActivityForResultWrapper.ActivityResultListener) context);
            } else if (context instanceof CompanionAppDialogActivity) {
                ((CompanionAppDialogActivity)context).getStartActivityForResultWrapper().launch(intent, 0, (StartActivityForResultWrapper.ActivityResultListener) context);
            } else {
                ((Activity) context).startActivityForResult(intent, 0);
            }
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the colour set by the ForegroundColorSpan but removes the default link
            // underline; a RuntimeException from either paint call is ignored and drawing goes on
            // with the paint as it stands.
            try {
                ds.setUnderlineText(false);
                ds.setHinting(Paint.HINTING_OFF);
            } catch (RuntimeException ignored) {}
        }
    };

    /**
     * Returns 0, a fully transparent colour int, when the lookup throws, so a bad colour id hides
     * the link text instead of crashing.
     */
    private int getColor(int id){
        try {
            return context.getColor(id);
        }catch (RuntimeException e){
            return 0;
        }
    }
    /**
     * The formatted text must contain the hyperlink string, because indexOf returns -1 otherwise
     * and setSpan rejects a negative start.
     */
    public void setupLoginView(TextView textView){
        String linkText = context.getString(R.string.app_companion_app_login);
        // The app name fills the format argument before the link is searched for, so the hyperlink
        // text is located in the final sentence, not in the raw pattern.
        String linkTextString = String.format(linkText, new Object[]{context.getString(R.string.app_appName_value)});
        SpannableString ss = new SpannableString(linkTextString);
        String hyperlinkText = context.getString(R.string.app_companion_sing_in_hyperlink);
        int startIndexOfLink = linkTextString.indexOf(hyperlinkText);
        // Both spans cover exactly the hyperlink substring: for a 7-character link found at index
        // 20, that is characters 20 through 26.
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.color_app_icon_image)),
                startIndexOfLink, startIndexOfLink+hyperlinkText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(this.loginSpan, startIndexOfLink, startIndexOfLink+hyperlinkText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not deliver touches to a ClickableSpan, and
        // the link would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ss);
    }

    /**
     * Returns the first non-empty value of three sources. The first is the asset value for a
     * category and attribute from StringDecoder in the default group. The second is the
     * linked-card instruction resource. The third is the companion default, formatted with the app
     * name and the parent app name.
     */
    public String getNavigationSteps(){
        AssetsSingleton assets = AssetsSingleton.getSharedInstance();
        int categoryKey = StringDecoder.substring();
        String category = StringDecoder.substring(21 * 3, categoryKey * 5 % categoryKey == 0 ? "" : StringDecoder.replace("", 84));
        int attributeKey = StringDecoder.substring();
        String attribute = StringDecoder.substring(6, attributeKey * 2 % attributeKey != 0 ? StringDecoder.substring(50, "") : "");
        String hostAppInstructionFormat = assets.getAssetValueForCategoryAttribute(context,
                category,
                attribute,
                context.getString(R.string.app_default_group_id));
        // A null or empty asset counts as missing. When the linked-card resource is also empty,
        // the next check fires too, and the formatted default is returned.
        if(hostAppInstructionFormat==null || hostAppInstructionFormat.isEmpty()){
            hostAppInstructionFormat = context.getString(R.string.app_linkedCardApp_hostAppInstruction);
        }
        // getString does not return null for an existing resource, so this test only catches an
        // empty resource string.
        if(hostAppInstructionFormat.isEmpty()) {
            hostAppInstructionFormat = String.format(context.getString(R.string.app_companion_default_hostAppInstruction),
                    new Object[]{
                            context.getString(R.string.app_appName_value),
                            context.getString(R.string.app_parentAppName_value)
                    });
        }
        return hostAppInstructionFormat;
    }
    /**
     * Keeps the context for the helper's whole lifetime; no copy or weak reference is taken.
     */
    public CompanionAppHelper(Context context){
        this.context = context;
    }
    // Opens the parent app (or its store page when it is missing), then closes this screen and notifies the app.
    public void launchParentApp(){
        Intent intent;
        // Runs before anything that can throw, so the first-launch flag is cleared even if the
        // parent app cannot be opened.
        updateFirstLaunch();
        // Any exception inside this block is swallowed by the empty catch, and every step after
        // the failing call is skipped silently, including finish and the broadcast.
        try {
            if (!OnDotAppUtils.isAppInstalled(context.getString(R.string.app_parentAppPackageName_value), context)) {
                String url = context.getString(R.string.app_googlePlayUrl_value);
                int i = StringDecoder.replace();
                // The package name is appended only when the configured store URL lacks the
                // substring StringDecoder returns here; a URL that already has it is used
                // unchanged.
                if(!context.getString(R.string.app_googlePlayUrl_value).contains(StringDecoder.replace(i * 2 % i == 0 ? "" : StringDecoder.replace("", 98), 3))){
                    url = new StringBuilder().append(url).append(context.getString(R.string.app_parentAppPackageName_value)).toString();
                }
                i = StringDecoder.replace();
                // The action comes from StringDecoder; if no activity handles it, startActivity
                // throws and the catch skips finishing and broadcasting.
                intent = new Intent(StringDecoder.replace(i * 5 % i != 0 ? StringDecoder.substring(41, "") : "", 13), Uri.parse(url));
                context.startActivity(intent);
            } else {
                // The universal link is used only when the boolean flag is on and the link string
                // is non-empty; otherwise the package's launcher intent is used.
                boolean isUniversalLinkEnabledForParentApp = context.getResources().getBoolean(R.bool.isUniversalLinkEnabledForParentApp);
                String parentApplicationUniversalLink = context.getResources().getString(R.string.app_parentApp_universal_link);
                if (isUniversalLinkEnabledForParentApp && !TextUtils.isEmpty(parentApplicationUniversalLink)) {
                    int i;
                    // The address is built as link, separator, page ref, separator, logout flag,
                    // with the separators taken from StringDecoder and the boolean appended as the
                    // text true or false.
                    StringBuilder parentAppUrl = new StringBuilder().append(parentApplicationUniversalLink);
                    i = StringDecoder.replace();
                    parentAppUrl.append(StringDecoder.replace(i * 2 % i == 0 ? "" : StringDecoder.replace("", 2), 33));
                    parentAppUrl = parentAppUrl.append(MCSUserModel.getSharedInstance(context).getPageRef());
                    i = StringDecoder.replace();
                    parentAppUrl.append(StringDecoder.replace(i * 5 % i != 0 ? StringDecoder.replace("", 72) : "", 6));
                    parentAppUrl = parentAppUrl.append(PushNavHander.getSharedInstance(context).isLogoutWhileNavigating());
                    String universalLinkAddress;
                    universalLinkAddress = parentAppUrl.toString();
                    String loginMethod;
                    // With auto-redirect, the address gains three StringDecoder pieces and the CC
                    // page reference id, plus the target page when that resource is non-empty.
                    // Without auto-redirect, it gains one piece and the id.
                    if (context.getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled)) {
                        parentAppUrl = new StringBuilder().append(universalLinkAddress);
                        i = StringDecoder.replace();
                        parentAppUrl.append(StringDecoder.replace(i * 4 % i == 0 ? "" : StringDecoder.replace("", 115), 5));
                        i = StringDecoder.replace();
                        parentAppUrl.append(StringDecoder.replace(i * 2 % i != 0 ? StringDecoder.replace("", 114) : "", 80));
                        i = StringDecoder.replace();
                        parentAppUrl.append(StringDecoder.replace(i * 5 % i == 0 ? "" : StringDecoder.substring(71, ""), 1505));
                        parentAppUrl.append(OnDotAppUtils.getCCPageReferenceId(context));
                        universalLinkAddress = parentAppUrl.toString();
                        String targetPage = context.getResources().getString(R.string.app_targetPage_parameter_value);
                        if (targetPage.length() > 0) {
                            i = StringDecoder.replace();
                            loginMethod = StringDecoder.replace(i * 4 % i == 0 ? "" : StringDecoder.replace("", 68), 2695);
                            // parentAppUrl.append changes the builder in place, so the final
                            // address ends with loginMethod followed by the target page value.
                            universalLinkAddress = new StringBuilder()
                                    .append(parentAppUrl.append(loginMethod))
                                    .append(context.getResources().getString(R.string.app_targetPage_parameter_value))
                                    .toString();
                        }
                    } else {
                        parentAppUrl = new StringBuilder().append(universalLinkAddress);
                        i = StringDecoder.replace();
                        parentAppUrl.append(StringDecoder.replace(i * 5 % i != 0 ? StringDecoder.replace("", 22) : "", -18));
                        universalLinkAddress = parentAppUrl.append(OnDotAppUtils.getCCPageReferenceId(context)).toString();
                    }
                    i = StringDecoder.replace();
                    intent = new Intent(StringDecoder.replace(i * 3 % i == 0 ? "" : StringDecoder.substring(33, ""), 3009), Uri.parse(universalLinkAddress));
                    // If no installed activity resolves the link, the code falls back to the
                    // package's launcher intent, which can be null.
                    if (intent.resolveActivity(context.getPackageManager()) == null) {
                        intent = context.getPackageManager().getLaunchIntentForPackage(context.getString(R.string.app_parentAppPackageName_value));
                    }
                } else {
                    intent = context.getPackageManager().getLaunchIntentForPackage(context.getString(R.string.app_parentAppPackageName_value));
                }
                // A null intent, from a package with no launcher entry, starts nothing, but the
                // current activity is still finished and the broadcast still sent.
                if (intent != null) {
                    // The extras carry the same values used to build the URL. With auto-redirect,
                    // they are an empty-string value, the CC page reference id and the target page
                    // when it is non-empty. Otherwise only the id is added, under a different key.
                    if (context.getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled)) {
                        int i;
                        i = StringDecoder.replace();
                        intent.putExtra(StringDecoder.replace(i * 4 % i == 0 ? "" : StringDecoder.substring(17, ""), 4), "");
                        int j;
                        j = StringDecoder.replace();
                        intent.putExtra(StringDecoder.replace(j * 3 % j == 0 ? "" : StringDecoder.substring(104, ""), 4), OnDotAppUtils.getCCPageReferenceId(context));
                        if (context.getString(R.string.app_targetPage_parameter_value).length() > 0) {
                            j = StringDecoder.replace();
                            intent.putExtra(StringDecoder.replace(j * 5 % j != 0 ? StringDecoder.substring(110, "") : "", 25), context.getString(R.string.app_targetPage_parameter_value));
                        }
                    } else {
                        int j;
                        j = StringDecoder.replace();
                        intent.putExtra(StringDecoder.replace(j * 4 % j == 0 ? "" : StringDecoder.substring(105, ""), 111), OnDotAppUtils.getCCPageReferenceId(context));
                    }
                    int i;
                    i = StringDecoder.replace();
                    // The page reference and the logout-while-navigating flag are added on every
                    // path that reaches here, both read through the application context.
                    intent.putExtra(StringDecoder.replace(i * 3 % i != 0 ? StringDecoder.replace("", 41) : "", 153), MCSUserModel.getSharedInstance(context.getApplicationContext()).getPageRef());
                    i = StringDecoder.replace();
                    intent.putExtra(StringDecoder.replace(i * 3 % i == 0 ? "" : StringDecoder.substring(62, ""), 110), PushNavHander.getSharedInstance(context.getApplicationContext()).isLogoutWhileNavigating());
                    // setFlags overwrites any flags the launcher intent already carried, leaving
                    // only CLEAR_TOP and NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
            ((Activity) context).finish();
            // Sent after the activity is told to finish. setPackage keeps delivery inside this
            // app, and only receivers holding the permission named by the package name plus a
            // StringDecoder suffix get it.
            int i = StringDecoder.replace();
            intent = new Intent(StringDecoder.replace(i * 3 % i != 0 ? StringDecoder.substring(91, "") : "", 35));
            intent.setPackage(context.getApplicationContext().getPackageName());
            i = StringDecoder.replace();
            context.sendBroadcast(intent, context.getPackageName()+StringDecoder.replace(i * 2 % i != 0 ? StringDecoder.replace("", 78) : "", 3));
        }
        catch (Exception ignored){}
    }

    // Clears the first-launch flag once it is found set.
    public void updateFirstLaunch() {
        int i = StringDecoder.substring();
        // The preferences file name comes from StringDecoder, and MODE_PRIVATE keeps the file to
        // this app.
        SharedPreferences sharedPref = context.getSharedPreferences(StringDecoder.substring(2, i * 3 % i == 0 ? "" : StringDecoder.replace("", 80)), Context.MODE_PRIVATE);
        i = StringDecoder.substring();
        // A missing key reads as true, so the first call after a fresh install writes false. apply
        // saves to disk in the background, but later reads in the same process already see false.
        if(sharedPref.getBoolean(StringDecoder.substring(345, i * 4 % i != 0 ? StringDecoder.substring(12, "") : ""), true)) {
            SharedPreferences.Editor editor = sharedPref.edit();
            int j = StringDecoder.substring();
            editor.putBoolean(StringDecoder.substring(47 * 21, j * 2 % j == 0 ? "" : StringDecoder.replace("", 40)), false).apply();
        }
    }

    /**
     * Same as setupLoginView, with no extra behaviour.
     */
    public void bindLoginView(TextView textView) {
        setupLoginView(textView);
    }
}
