/*
 * Error screen for a failed card-free-cash access code request. buildUserInterface inflates the
 * layout, installs it with setMainContent and calls bindViews, then hides the title bar items.
 * bindViews makes this activity the click handler for the retry and cancel buttons, stores the
 * bottom bar and has addBottomBarButtons fill it with three items made by createBottomBarItem.
 * Each item's Integer tag (0, 1 or 2) is read back by handleBottomBarAction to pick the action.
 * Tag 0 confirms and then opens an external site, tag 1 closes the screen and tag 2 shows a tip.
 * Callers build the launch intent with getLaunchIntent.
 */
package com.beltera.mcs.views.cardfreecash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.model.cfc.CardFreeCashStatus;
import com.beltera.mcs.views.BaseActivity;

import java.util.ArrayList;

/**
 * Screen shown when card free cash fails to "get access code".
 * 
 * <p>Presents the error message and options to retry, go back or open an external website.</p>
 */
public class CFCAccessCodeErrorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in bindViews and read by addBottomBarButtons, so it must be set before any bottom
     * bar item is added.
     */
    private LinearLayout bottomBar;

    /**
     * Binds the UI for the error screen.
     */
    private void bindViews() {
        // Registers this activity as the click listener for the retry and cancel buttons, so
        // onClick handles both. It then stores the bottom bar and adds its items last, because
        // addBottomBarButtons needs bottomBar assigned.
        int retryButtonId = R.id.button_retry;
        String str = "";
        int parseInt = Integer.parseInt("");
        String pending = "";
        CFCAccessCodeErrorActivity target = null;
        int step;
        String state;
        View button;
        if (parseInt != 0) {
            step = 11;
            state = "";
            button = null;
        } else {
            button = (Button) findViewById(retryButtonId);
            state = "";
            step = 5;
        }
        if (step != 0) {
            button.setOnClickListener(this);
            state = "";
        }
        int cancelStep;
        View cancelButton;
        if (Integer.parseInt(state) != 0) {
            cancelStep = 8;
            cancelButton = null;
            pending = state;
        } else {
            cancelButton = findViewById(R.id.button_cancel);
            cancelStep = 4;
        }
        if (cancelStep != 0) {
            ((Button) cancelButton).setOnClickListener(this);
        } else {
            str = pending;
        }
        int layoutId;
        CFCAccessCodeErrorActivity owner;
        if (Integer.parseInt(str) != 0) {
            layoutId = 1;
            owner = null;
        } else {
            layoutId = R.id.layout_bottom_bar;
            owner = this;
            target = owner;
        }
        // In the lookup branch, target and owner are both this activity, so the bar found by
        // R.id.layout_bottom_bar is stored on this instance.
        target.bottomBar = (LinearLayout) owner.findViewById(layoutId);
        addBottomBarButtons();
    }

    /**
     * Opens an external website in the device browser.
     */
    private void openExternalWebsite() {
        // Reached only from onExternalWebsiteConfirmed, that is, after the user confirms in
        // showExternalWebsiteDialog.
        int seed;
        int divisor;
        int urlKey;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            urlKey = 1;
        } else {
            seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            urlKey = 861;
            divisor = seed;
        }
        // The address string is decoded by StringDecoder; the ternary only chooses the fallback
        // argument.
        String str = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(urlKey, seed * 3 % divisor == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(123, ""));
        int actionSeed;
        // The Intent's action string is also decoded; Uri.parse turns the address into the
        // Intent's data before startActivity.
        startActivity(new Intent(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2583, (actionSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring()) * 2 % actionSeed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(32, "")), Uri.parse(str)));
    }

    /**
     * Shows the message box that asks the user for confirmation before opening 
     * the external website.
     */
    private void showExternalWebsiteDialog() {
        // Only onButton1Click is overridden, so no other button of the message box opens the site.
        // An exception while opening is swallowed and the screen stays as it is.
        DialogClickListener listener = new DialogClickListener() {
            @Override
            public void onButton1Click() {
                try {
                    //Should open with the 1st button in the popup
                    CFCAccessCodeErrorActivity.onExternalWebsiteConfirmed(CFCAccessCodeErrorActivity.this);
                }
                catch (Exception e) {
                    // ignored
                }
            }
        };
        String state = "";
        int step;
        String pending;
        String appName;
        if (Integer.parseInt("") != 0) {
            step = 10;
            pending = "";
            appName = null;
        } else {
            appName = getString(R.string.app_appName_value);
            pending = "";
            step = 11;
        }
        String message;
        if (step != 0) {
            message = getString(R.string.cfc_alert_message_opening_external_website);
        } else {
            state = pending;
            message = null;
        }
        // Uses the app name as the title and the external-site warning as the message, with OK and
        // Cancel as the button texts and null as the last argument.
        showBlockingMessage(listener, appName, message,
                Integer.parseInt(state) != 0 ? null : getString(R.string.app_global_ok_text),
                getString(R.string.app_global_cancel_text), null);
    }

    /**
     * Sets the result to indicate a retry and closes the screen.
     */
    private void finishWithRetry() {
        // Marks the outcome as a retry for the screen that launched this one, then closes.
        Intent intent = new Intent();
        Activity activity;
        int resultCode;
        if (Integer.parseInt("") != 0) {
            activity = null;
            resultCode = 1;
            intent = null;
        } else {
            // -1 is the value of Activity.RESULT_OK. The cancel path calls finish without
            // setResult, so the caller gets the default RESULT_CANCELED (0) and can tell the two
            // apart.
            resultCode = -1;
            activity = this;
        }
        activity.setResult(resultCode, intent);
        finish();
    }

    /**
     * Adds the find ATM, get new code and need help items to the bottom bar.
     */
    private void addBottomBarButtons() {
        // Adds three items in a fixed order: find ATM (tag 0, info icon), get new code (tag 1) and
        // need help (tag 2). Each tag must match a case in handleBottomBarAction, or a click on
        // that item does nothing.
        Context context = this;
        ViewGroup group = bottomBar;
        String str = "";
        int parseInt = Integer.parseInt("");
        String pending = "";
        int helpStep = 0;
        int helpIndex = 1;
        int atmIndex;
        CFCAccessCodeErrorActivity textSource;
        CFCAccessCodeErrorActivity atmOwner;
        String state;
        int step;
        if (parseInt != 0) {
            step = 10;
            state = "";
            atmIndex = 1;
            textSource = null;
            atmOwner = null;
        } else {
            textSource = this;
            atmOwner = textSource;
            state = "";
            step = 5;
            atmIndex = 0;
        }
        String atmLabel;
        int atmIcon;
        if (step != 0) {
            atmLabel = textSource.getString(R.string.cfc_access_code_error_find_atm_button_text);
            atmIcon = R.drawable.info_icon;
            state = "";
            step = 0;
        } else {
            step += 12;
            atmLabel = null;
            atmIcon = 1;
        }
        CFCAccessCodeErrorActivity barOwner;
        if (Integer.parseInt(state) != 0) {
            step += 4;
            barOwner = null;
        } else {
            // Index 0 makes this item open the external-site confirmation when clicked.
            group.addView(atmOwner.createBottomBarItem(atmIndex, atmLabel, atmIcon));
            step += 5;
            barOwner = this;
            state = "";
        }
        ViewGroup codeGroup;
        CFCAccessCodeErrorActivity codeOwner;
        int codeIndex;
        if (step != 0) {
            codeGroup = barOwner.bottomBar;
            codeOwner = this;
            state = "";
            step = 0;
            codeIndex = 1;
        } else {
            step += 12;
            codeIndex = 0;
            codeGroup = null;
            codeOwner = null;
        }
        String codeLabel;
        if (Integer.parseInt(state) != 0) {
            step += 15;
            codeIndex = 1;
            codeLabel = null;
            pending = state;
        } else {
            codeLabel = getString(R.string.cfc_access_code_error_get_new_code_button_text);
            step += 14;
        }
        if (step != 0) {
            // Index 1 maps to a plain finish, so "get new code" closes the screen without setting
            // a result.
            codeGroup.addView(codeOwner.createBottomBarItem(codeIndex, codeLabel, R.drawable.ic_cfc_getcode));
        } else {
            helpStep = step + 5;
            str = pending;
        }
        ViewGroup helpGroup;
        CFCAccessCodeErrorActivity helpOwner;
        if (Integer.parseInt(str) != 0) {
            helpStep += 8;
            helpGroup = null;
            helpOwner = null;
        } else {
            helpGroup = bottomBar;
            helpStep += 8;
            helpOwner = this;
        }
        int helpLabelId;
        if (helpStep != 0) {
            helpLabelId = R.string.cfc_access_code_error_need_help_button_text;
            helpIndex = 2;
        } else {
            helpLabelId = 1;
            context = null;
        }
        // Index 2 maps to the tell-me-more tip; the label is read through context, which is this
        // activity.
        helpGroup.addView(helpOwner.createBottomBarItem(helpIndex, context.getString(helpLabelId), R.drawable.help_icon));
    }

    /**
     * Dispatches on the item view's tag. Any exception, including one from an item without an
     * Integer tag, is swallowed.
     */
    private void onBottomBarItemClick(View v, View selectedLayout) {
        try {
            handleBottomBarAction(v);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Creates a generic item for the bottom bar.
     *
     * @param itemIndex the index stored as the item's tag
     * @param label the title and content description of the item
     * @param drawableResourceID the drawable resource id for the icon
     * @return the view with the icon and title of the item
     */
    private View createBottomBarItem(int itemIndex, String label, int drawableResourceID) {
        // The inflater's service name is produced by StringDecoder.replace before getSystemService
        // is called.
        int seed = StringDecoder.replace();
        String serviceName;
        if (seed * 5 % seed == 0) {
            serviceName = "";
        } else {
            serviceName = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(109, "");
        }
        String clickState = "";
        int parseInt = Integer.parseInt("");
        int titleStep = 8;
        String pending = "";
        int step;
        String state;
        if (parseInt != 0) {
            step = 13;
            state = "";
        } else {
            serviceName = StringDecoder.replace(serviceName, 3);
            step = 8;
            state = "";
        }
        TextView title = null;
        LayoutInflater inflater;
        if (step != 0) {
            inflater = (LayoutInflater) getSystemService(serviceName);
            state = "";
        } else {
            inflater = null;
        }
        int inflateStep;
        View view;
        if (Integer.parseInt(state) != 0) {
            inflateStep = 9;
            view = null;
        } else {
            // Inflated without a parent; the layout parameters set below decide how the item fits
            // in the bar.
            view = inflater.inflate(R.layout.item_landingpage_bottom_bar, null);
            state = "";
            inflateStep = 12;
        }
        if (inflateStep != 0) {
            // This boxed Integer is what handleBottomBarAction unboxes to choose the action.
            view.setTag(Integer.valueOf(itemIndex));
            state = "";
        } else {
            view = null;
        }
        int parseInt1 = Integer.parseInt(state);
        int textStep = 7;
        LinearLayout.LayoutParams params;
        int paramsStep;
        if (parseInt1 != 0) {
            params = null;
            paramsStep = 7;
        } else {
            // -1 is MATCH_PARENT for both dimensions. Weight 1.0 gives every item an equal share
            // of the bar along its orientation, so three items each take one third.
            params = new LinearLayout.LayoutParams(-1, -1, 1.0F);
            paramsStep = 4;
            state = "";
        }
        if (paramsStep != 0) {
            view.setLayoutParams(params);
            state = "";
        }
        int iconStep;
        View icon;
        if (Integer.parseInt(state) != 0) {
            iconStep = 11;
            icon = null;
        } else {
            icon = view.findViewById(R.id.icon);
            state = "";
            iconStep = 2;
        }
        if (iconStep != 0) {
            ((ImageView) icon).setImageDrawable(ContextCompat.getDrawable(this, drawableResourceID));
            state = "";
        }
        View titleView;
        if (Integer.parseInt(state) != 0) {
            titleStep = 10;
            titleView = null;
        } else {
            titleView = view.findViewById(R.id.title);
            state = "";
        }
        if (titleStep != 0) {
            title = (TextView) titleView;
            TextViewCompat.setTextAppearance(title, R.style.menu_text_gray);
            state = "";
        }
        if (Integer.parseInt(state) != 0) {
            pending = state;
        } else {
            title.setText(label);
            textStep = 2;
        }
        if (textStep != 0) {
            title.setSelected(true);
        } else {
            clickState = pending;
        }
        if (Integer.parseInt(clickState) == 0) {
            CFCAccessCodeErrorActivity activity = this;
            View item = view;
            // The listener hands over the inflated item view, whose tag carries the index,
            // together with the clicked view.
            view.setOnClickListener(clicked -> activity.onBottomBarItemClick(item, clicked));
        }
        // The label doubles as the content description, so accessibility services read the same
        // text shown on screen.
        view.setContentDescription(label);
        return view;
    }

    /**
     * Tags other than 0, 1 and 2 fall through every case and do nothing.
     */
    private void handleBottomBarAction(View buttonView) {
        int intValue = ((Integer) buttonView.getTag()).intValue();
        if (intValue == 0) {
            showExternalWebsiteDialog();
        } else if (intValue == 1) {
            finish();
        } else if (intValue == 2) {
            showTellMeMoreTips();
        }
    }

    /**
     * Wraps a single Tip, built from the tell-me-more title and description, in a list for
     * showAddtionalTips.
     */
    private void showTellMeMoreTips() {
        ArrayList<Tip> arrayList = new ArrayList<>();
        int step;
        Tip tips;
        if (Integer.parseInt("") != 0) {
            arrayList = null;
            step = 10;
            tips = null;
        } else {
            tips = new Tip(getString(R.string.cfc_tell_me_more_title), getString(R.string.cfc_tell_me_more_description));
            step = 8;
        }
        if (step != 0) {
            arrayList.add(tips);
        }
        showAddtionalTips(arrayList);
    }

    /**
     * Opens the external website from the given screen.
     */
    public static void onExternalWebsiteConfirmed(CFCAccessCodeErrorActivity activity) {
        // Static so the anonymous dialog listener can call the private openExternalWebsite on the
        // enclosing instance.
        activity.openExternalWebsite();
    }

    /**
     * Creates the intent that launches this screen with the given extras.
     *
     * @return the intent that starts this activity
     */
    public static Intent getLaunchIntent(Context context, String response, String screenTitle, CardFreeCashStatus cfcStatus) {
        // The three extra keys come from StringDecoder.replace, so code that reads these extras
        // must use the same decoded keys.
        Intent intent = new Intent(context, CFCAccessCodeErrorActivity.class);
        int responseSeed = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(responseSeed * 5 % responseSeed != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(107, "") : "", 4), response);
        int titleSeed = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(titleSeed * 5 % titleSeed != 0 ? StringDecoder.replace("", 86) : "", 1749), screenTitle);
        int statusSeed = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(statusSeed * 5 % statusSeed != 0 ? StringDecoder.replace("", 45) : "", 357), cfcStatus);
        return intent;
    }

    @Override
    public void buildUserInterface() {
        // The layout is inflated and installed with setMainContent before bindViews, because
        // bindViews finds its views with findViewById. Afterwards setTitleBar is called with
        // false, false, false and an empty title.
        BaseActivity activity = this;
        int seed = StringDecoder.replace();
        String serviceName;
        if (seed * 3 % seed != 0) {
            serviceName = StringDecoder.replace("", 57);
        } else {
            serviceName = "";
        }
        String str = "";
        int parseInt = Integer.parseInt("");
        String pending = "";
        int step = 4;
        String state;
        int inflaterStep;
        if (parseInt != 0) {
            state = "";
            inflaterStep = 4;
        } else {
            serviceName = StringDecoder.replace(serviceName, 4);
            inflaterStep = 14;
            state = "";
        }
        LayoutInflater inflater;
        if (inflaterStep != 0) {
            inflater = (LayoutInflater) getSystemService(serviceName);
            state = "";
        } else {
            inflater = null;
        }
        View layoutView;
        if (Integer.parseInt(state) != 0) {
            pending = state;
            layoutView = null;
        } else {
            layoutView = inflater.inflate(R.layout.activity_cfc_access_code_error, null);
            step = 5;
        }
        if (step != 0) {
            setMainContent(layoutView);
        } else {
            str = pending;
        }
        if (Integer.parseInt(str) != 0) {
            activity = null;
        } else {
            bindViews();
        }
        activity.setTitleBar(false, false, false, "");
    }

    @Override
    public void onClick(View view) {
        // Retry closes with a RESULT_OK result and cancel closes with no result; clicks from any
        // other view are ignored.
        if (view.getId() == R.id.button_retry) {
            finishWithRetry();
        } else if (view.getId() == R.id.button_cancel) {
            finish();
        }
    }

    /**
     * Empty: this screen loads no data and shows only what its layout and string resources
     * provide.
     */
    @Override
    public void requestData() {}

}
