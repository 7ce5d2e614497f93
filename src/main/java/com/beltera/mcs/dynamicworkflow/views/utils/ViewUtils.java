package com.beltera.mcs.dynamicworkflow.views.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * View helpers of the workflow screens: two-part labels, web views set up alike, dp in pixels.
 */
public class ViewUtils {

    /**
     * How a label and its subtitle are laid out in one text: TYPE_1 on one line, TYPE_2 the
     * subtitle smaller on a line of its own.
     */
    public enum formatterType {
        TYPE_1,
        TYPE_2
    }

    private static ViewUtils instance;

    private final WebChromeClient webChromeClient = new WebChromeClient();

    public static synchronized ViewUtils getInstance() {
        if (instance == null) {
            instance = new ViewUtils();
        }
        return instance;
    }

    /**
     * The given number of dp in pixels.
     */
    public static float getValue(float dp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * The label in bold followed by its subtitle (when there is one), laid out as the type says.
     */
    public CharSequence getSpannableString(Context context, formatterType type, String label, String subTitle) {
        SpannableStringBuilder builder = new SpannableStringBuilder(label != null ? label : "");
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(subTitle)) {
            builder.append(type == formatterType.TYPE_2 ? "\n" : " ");
            int start = builder.length();
            builder.append(subTitle);
            if (type == formatterType.TYPE_2) {
                builder.setSpan(new RelativeSizeSpan(0.85f), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public WebChromeClient getMyWebChromeClient() {
        return webChromeClient;
    }

    /**
     * Sets a web view up for the card pages: JavaScript and DOM storage on, default caching.
     */
    public WebView initWebView(WebView webView, String cachePath) {
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        return webView;
    }
}
