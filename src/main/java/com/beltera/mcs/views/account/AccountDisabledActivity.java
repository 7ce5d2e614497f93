/*
 * Shows a dead-end screen for a disabled account that ignores the back key. buildUserInterface
 * inflates the layout and sets the title bar. It shows a back-to-parent item only when the
 * companion-app boolean resource is true. It also fills in a contact-us hint, which becomes a link
 * when a SystemConfig feature is enabled. The link opens ContactUs, and the back-to-parent item
 * hands off to CompanionAppHelper. getLaunchIntent builds the intent used to reach this screen.
 */
package com.beltera.mcs.views.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.utils.TextViewUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.ContactUs;
import com.beltera.mcs.views.userjourney.CompanionAppHelper;
import com.beltera.mcs.widgets.CustomMenuItemView;

public class AccountDisabledActivity extends BaseActivity {


    /**
     * The empty body swallows the back press, so the user can leave only through the offered
     * actions.
     */
    @Override
    public void onBackPressed() { }

    @Override
    public void requestData() {
    }

    @Override
    public void buildUserInterface() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace("", 6));
        final View view = inflater.inflate(R.layout.activity_account_disabled, null);
        setMainContent(view);
        setTitleBar(true, true, false, getString(R.string.account_disabled_title));
        setupBackToParentButton();
        setupContactUsText();
    }

    private void setupBackToParentButton() {
        final CustomMenuItemView backToParentApp = (CustomMenuItemView) findViewById(R.id.backToParentApp);
        if (getResources().getBoolean(R.bool.app_isCompanionApp_enabled)) {
            backToParentApp.setVisibility(View.VISIBLE);
        } else {
            backToParentApp.setVisibility(View.GONE);
        }
        // The listener is set even when the item is GONE, but a GONE view receives no clicks.
        backToParentApp.setOnClickListener(v -> onBackToParentClicked(v));
    }

    private void setupContactUsText() {

        final TextView contactUs = (TextView) findViewById(R.id.textViewContactUs);
        String contactUsHintResource = getString(R.string.account_disabled_contact_us_reenable);
        // The contact-us phrase is substituted into the hint template. The same phrase is then
        // passed to hyperLink to mark the clickable part.
        String contactUsHintClickable = String.format(contactUsHintResource, getString(R.string.account_disabled_contact_us));
        contactUs.setText(contactUsHintClickable);
        SystemConfig systemConfig = SystemConfig.getSharedInstance(getApplicationContext());
        // When the feature is off, the hint stays plain text with no span attached.
        if (systemConfig.isFeatureEnable(StringDecoder.replace("", 957)))
            TextViewUtils.hyperLink(this, contactUs, contactUsHintClickable, getString(R.string.account_disabled_contact_us), contactUsSpan);
    }

    /**
     * As a field initializer, this runs during construction, so the span already exists when
     * setupContactUsText uses it.
     */
    private final ClickableSpan contactUsSpan = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            final Intent intent = new Intent(AccountDisabledActivity.this, ContactUs.class);
            intent.putExtra(StringDecoder.replace("", 6), 1);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            try {
                // The override does not call super, so neither the default link colour nor the
                // underline is applied. The link looks like the surrounding text.
                ds.setUnderlineText(false);
                ds.setHinting(Paint.HINTING_OFF);
            } catch (Exception e) { }
        }
    };


    private void onBackToParentClicked(View backToParentApp) {
        openParentApp();
    }


    private void openParentApp() {
        try {
            // Any failure to launch is swallowed, and the user stays on this screen.
            new CompanionAppHelper(this).launchParentApp();
        } catch (Exception e) { }
    }

    public static Intent getLaunchIntent(Context context ) {
        try {
            Intent n = new Intent(context, AccountDisabledActivity.class);
            // If an instance is already in the task, CLEAR_TOP removes the activities above it.
            // SINGLE_TOP then delivers the intent to that instance through onNewIntent instead of
            // creating a new one.
            n.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return n;
        } catch (Exception e) {
            return null;
        }
    }
}
