package com.beltera.mcs.views.creditwellness.viewfaq;

import android.webkit.JavascriptInterface;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.views.BaseActivity;

/**
 * What the credit wellness FAQ page may call: its action link asks the user to confirm, and the
 * listener hears the answer.
 */
public class FaqJavascriptInterface {

    private final BaseActivity activity;
    private final DialogClickListener listener;

    public FaqJavascriptInterface(BaseActivity activity, DialogClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @JavascriptInterface
    public void onActionClicked() {
        activity.runOnUiThread(() -> activity.showBlockingMessage(listener,
                activity.getString(R.string.app_view_faq_title_text),
                activity.getString(R.string.faq_action_confirm_msg), null,
                activity.getString(R.string.app_global_continue_text),
                activity.getString(R.string.app_global_cancel_text)));
    }
}
