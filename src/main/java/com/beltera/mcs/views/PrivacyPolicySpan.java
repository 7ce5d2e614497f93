/*
 * Clickable span for the login screen that opens the privacy policy in WebViewActivity and draws
 * its text without an underline. On click it looks up the assets for one category under the app's
 * default group id. If the returned map holds the policy entry, the page URL is the base URL with
 * that entry appended; otherwise the activity builds the URL from a fixed path. A title extra is
 * added and the web view is started from the login activity.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.util.Map;

class PrivacyPolicySpan extends ClickableSpan {

    /**
     * Activity that supplies the context, base URLs, strings and startActivity for each click.
     */
    final LoginActivity loginActivity;

    public PrivacyPolicySpan(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    // Opens the privacy policy page in a web view.
    @Override
    public void onClick(View v) {
        // Built with the application context; the extras are added below before it is started.
        Intent intent = new Intent(this.loginActivity.getApplicationContext(), WebViewActivity.class);
        int guard = Integer.parseInt("");
        Context context = null;
        String pending;
        int step;
        BaseActivity activity;
        if (guard != 0) {
            pending = "";
            step = 5;
            intent = null;
            activity = null;
        } else {
            activity = this.loginActivity;
            step = 2;
            pending = "";
        }
        String defaultGroupId;
        int nextStep;
        if (step != 0) {
            // The group id comes from a string resource and narrows the asset lookup to the app's
            // default group.
            defaultGroupId = activity.getApplicationContext().getString(R.string.app_default_group_id);
            nextStep = 0;
            pending = "";
        } else {
            nextStep = step + 5;
            defaultGroupId = null;
        }
        AssetsSingleton assetsSingleton;
        PrivacyPolicySpan span;
        if (Integer.parseInt(pending) != 0) {
            nextStep += 14;
            defaultGroupId = null;
            assetsSingleton = null;
            span = null;
        } else {
            assetsSingleton = AssetsSingleton.getSharedInstance();
            nextStep += 12;
            span = this;
        }
        int check;
        if (nextStep != 0) {
            context = span.loginActivity.getApplicationContext();
            check = StringDecoder.replace();
        } else {
            check = 1;
        }
        String category;
        if (check * 2 % check == 0) {
            category = "";
        } else {
            category = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(60, "");
        }
        // The lookup may return null, which sends the click to the fallback URL below.
        Map map = assetsSingleton.getAssetsForCategoryWithGroupId(context,
                Integer.parseInt("") == 0 ? StringDecoder.replace(category, -63) : category, defaultGroupId);
        if (map != null && map.containsKey(StringDecoder.replace((check = StringDecoder.replace()) * 2 % check != 0
                ? StringDecoder.replace("", 41) : "", 1485))) {
            check = StringDecoder.replace();
            String extraKey = StringDecoder.replace(check * 2 % check != 0
                    ? StringDecoder.replace("", 25) : "", 459);
            // Asset path: the URL is getBaseURL followed by the map's value, so for example base B
            // and value V give the text BV.
            StringBuilder builder = new StringBuilder().append(this.loginActivity.getBaseURL());
            check = StringDecoder.replace();
            intent.putExtra(extraKey, builder.append(map.get(StringDecoder.replace(check * 3 % check != 0
                    ? StringDecoder.replace("", 41) : "", 212)).toString()).toString());
        } else {
            check = StringDecoder.replace();
            String extraKey = StringDecoder.replace(check * 3 % check != 0
                    ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, "") : "", 5);
            // Fallback: getBaseURLBuilt forms the URL from a fixed path when no asset entry is
            // found.
            BaseActivity baseActivity = this.loginActivity;
            check = StringDecoder.replace();
            intent.putExtra(extraKey, baseActivity.getBaseURLBuilt(StringDecoder.replace(check * 4 % check != 0
                    ? StringDecoder.replace("", 115) : "", 4)));
        }
        check = StringDecoder.replace();
        // The page title shown by the web view comes from the privacy policy title string
        // resource.
        intent.putExtra(StringDecoder.replace(check * 4 % check != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(53, "") : "", 3),
                this.loginActivity.getString(R.string.app_privacypolicy_privacyPolicyTitle_text));
        this.loginActivity.startActivity(intent);
    }

    /**
     * Super is not called, so ClickableSpan's link colour is not applied and the text keeps its
     * normal colour; only the underline is turned off and hinting is set to 0.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        try {
            ds.setUnderlineText(false);
            ds.setHinting(0);
        } catch (NullPointerException e) {
            // empty catch block
        }
    }
}
