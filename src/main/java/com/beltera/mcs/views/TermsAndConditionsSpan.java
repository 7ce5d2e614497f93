/*
 * Clickable span that opens the terms and conditions in WebViewActivity and draws its text without
 * an underline. On click it asks the shared asset store for one category under the app's default
 * group id. When the map has the terms entry, the URL is the base URL plus that entry; when the
 * map is null or lacks it, the activity builds the URL from a fixed path. The terms title is added
 * as an extra before the web view starts.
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

class TermsAndConditionsSpan extends ClickableSpan {

    /**
     * Login activity used for the application context, base URLs, string resources and starting
     * the web view.
     */
    final LoginActivity loginActivity;

    public TermsAndConditionsSpan(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    // Opens the terms and conditions page in a web view.
    @Override
    public void onClick(View v) {
        // Targets WebViewActivity through the application context; extras are set below before
        // launch.
        Intent intent = new Intent(this.loginActivity.getApplicationContext(), WebViewActivity.class);
        int guard = Integer.parseInt("");
        Context context = null;
        int step;
        String pending;
        BaseActivity activity;
        if (guard != 0) {
            step = 15;
            pending = "";
            intent = null;
            activity = null;
        } else {
            activity = this.loginActivity;
            pending = "";
            step = 4;
        }
        String defaultGroupId;
        if (step != 0) {
            // The default group id is read from a string resource and passed to the asset lookup.
            defaultGroupId = activity.getApplicationContext().getString(R.string.app_default_group_id);
            pending = "";
        } else {
            defaultGroupId = null;
        }
        int nextStep;
        AssetsSingleton assetsSingleton;
        TermsAndConditionsSpan span;
        if (Integer.parseInt(pending) != 0) {
            nextStep = 14;
            defaultGroupId = null;
            assetsSingleton = null;
            span = null;
        } else {
            assetsSingleton = AssetsSingleton.getSharedInstance();
            span = this;
            nextStep = 3;
        }
        int check;
        if (nextStep != 0) {
            context = span.loginActivity.getApplicationContext();
            check = StringDecoder.replace();
        } else {
            check = 1;
        }
        String category;
        if (check * 3 % check == 0) {
            category = "";
        } else {
            category = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(24, "");
        }
        // A null map, or one without the entry tested next, leads to the fallback URL.
        Map map = assetsSingleton.getAssetsForCategoryWithGroupId(context,
                Integer.parseInt("") == 0 ? StringDecoder.replace(category, 6) : category, defaultGroupId);
        if (map != null && map.containsKey(StringDecoder.replace((check = StringDecoder.replace()) * 2 % check != 0
                ? StringDecoder.replace("", 36) : "", 621))) {
            check = StringDecoder.replace();
            String extraKey = StringDecoder.replace(check * 4 % check != 0
                    ? StringDecoder.replace("", 39) : "", 116);
            // Asset path: the entry's value is appended to getBaseURL, so for example base B with
            // value V yields BV.
            StringBuilder builder = new StringBuilder().append(this.loginActivity.getBaseURL());
            check = StringDecoder.replace();
            intent.putExtra(extraKey, builder.append(map.get(StringDecoder.replace(check * 3 % check == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(104, ""), 63))
                    .toString()).toString());
        } else {
            check = StringDecoder.replace();
            String extraKey = StringDecoder.replace(check * 5 % check == 0 ? ""
                    : StringDecoder.replace("", 46), 3);
            // Fallback path: the URL is built by getBaseURLBuilt from a fixed path.
            BaseActivity baseActivity = this.loginActivity;
            check = StringDecoder.replace();
            intent.putExtra(extraKey, baseActivity.getBaseURLBuilt(StringDecoder.replace(check * 4 % check == 0 ? ""
                    : StringDecoder.replace("", 36), 1443)));
        }
        check = StringDecoder.replace();
        // The web view's title comes from the terms and conditions title string resource.
        intent.putExtra(StringDecoder.replace(check * 5 % check != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(94, "")
                : "", 34), this.loginActivity.getString(R.string.app_terms_termsAndConditionTitle_text));
        this.loginActivity.startActivity(intent);
    }

    /**
     * Without a call to super, the link colour from ClickableSpan is not applied; the underline is
     * removed and hinting is set to 0.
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
