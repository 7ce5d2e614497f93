package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResult;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.travelplan.TravelPlanDetailActivity;
import com.beltera.mcs.views.travelplan.workflow.TravelPlanHelper;
import launcher.IntentLauncher;
import java.util.ArrayList;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, MyLocationToggleListener {

    private ArrayList alertList;
    private String localeCode;
    private String subscriberId;
    private int alertMode;
    private int countryId;
    IntentLauncher loaderCallbacks;

    private void handleActivityResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            requestCardDetails();
        }
    }

    /**
     * open travel plan detail selected
     *
     */
    private void openTravelPlanDetail(OndotSubscriberTravelPlan travelPlan) {
        TravelPlanHelper.setNumberOfTravelPlan(this, 0);
        Intent intent = new Intent(this, TravelPlanDetailActivity.class);
        int seed = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(seed * 4 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(86, ""), 3), alertMode);
        int seed1 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(seed1 * 4 % seed1 == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(115, ""), 162), subscriberId);
        int seed2 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(seed2 * 3 % seed2 == 0 ? "" : StringDecoder.replace("", 47), 6), countryId);
        int seed3 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(seed3 * 3 % seed3 == 0 ? "" : StringDecoder.replace("", 94), 405), false);
        int seed4 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(seed4 * 4 % seed4 == 0 ? "" : StringDecoder.replace("", 44), 28), localeCode);
        LocationAlertActivity activity;
        if (Integer.parseInt("") != 0) {
            activity = null;
        } else {
            activity = this;
        }
        activity.alertList = (ArrayList) activity.removeDuplicates(alertList);

        int seed5 = StringDecoder.replace();
        intent.putStringArrayListExtra(StringDecoder.replace(seed5 * 4 % seed5 == 0 ? "" : StringDecoder.replace("", 30), 50), alertList);
        int seed6 = StringDecoder.replace();
        intent.putExtra(StringDecoder.replace(seed6 * 2 % seed6 == 0 ? "" : StringDecoder.replace("", 32), 124), travelPlan);
        loaderCallbacks.launch(intent);
    }


    private Map putCardImages(Map map, boolean is2ndCard, int resid) {
        Integer zero = 0;
        if (this.alertMode == 5) {
            int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            map.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, seed * 3 % seed == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(123, "")), OnDotApiUtils.getBitmapValue(resid));
            if (is2ndCard) {
                int seed1 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                map.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(105, seed1 * 3 % seed1 == 0 ? "" : StringDecoder.replace("", 40)), OnDotApiUtils.getBitmapValue(resid));
            } else {
                int seed1 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                map.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(945, seed1 * 2 % seed1 == 0 ? "" : StringDecoder.replace("", 110)), zero);
            }
        } else {
            int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            map.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-21, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 110)), OnDotApiUtils.getBitmapValue(resid));
            if (is2ndCard) {
                int seed1 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                map.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-8, seed1 * 2 % seed1 == 0 ? "" : StringDecoder.replace("", 35)), OnDotApiUtils.getBitmapValue(resid));
            } else {
                int seed1 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                map.put(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(891, seed1 * 2 % seed1 == 0 ? "" : StringDecoder.replace("", 87)), zero);
            }
        }

        return map;
    }


    // Shows the card type with the last four digits of the card and sets a spoken description for it.
    private void updateCardNumberLabel(String str, String cardType, String cardNumber, String bank) {
        if (cardType != null) {
            String replace = cardType.replace(" ", "");
            int length = replace.length();
            int nextStep = 4;
            if (length > 5) {
                replace = replace.substring(replace.length() - 4, replace.length());
            }

            int txtCardNumber = com.beltera.mcs.R.id.txtCardNumber;
            String empty = "";
            int parseInt = Integer.parseInt("");
            String empty1 = "";
            int step;
            TextView textView;
            StringBuilder sb;
            String flag;
            if (parseInt != 0) {
                step = 6;
                textView = null;
                sb = null;
                flag = "";
            } else {
                textView = (TextView) findViewById(txtCardNumber);
                sb = new StringBuilder();
                flag = "";
                step = 4;
            }

            String cardTypeName;
            if (step != 0) {
                cardTypeName = AssetsSingleton.getCardType(getApplicationContext(), cardNumber, str);
                flag = "";
            } else {
                cardTypeName = null;
            }

            int prefixRes;
            Context context;
            if (Integer.parseInt(flag) != 0) {
                prefixRes = 1;
                context = null;
            } else {
                sb.append(cardTypeName);
                prefixRes = com.beltera.mcs.R.string.app_card_number_prefix_text;
                context = this;
            }

            StringBuilder label = sb.append(context.getString(prefixRes)).append(replace);
            int step1;
            Activity activity;
            if (Integer.parseInt("") != 0) {
                step1 = 8;
                activity = null;
                empty1 = "";
            } else {
                textView.setText(label.toString());
                step1 = 11;
                activity = this;
            }

            View findViewById;
            StringBuilder description;
            if (step1 != 0) {
                findViewById = activity.findViewById(txtCardNumber);
                description = new StringBuilder();
            } else {
                findViewById = null;
                description = null;
                empty = empty1;
            }

            String cardTypeName1;
            if (Integer.parseInt(empty) != 0) {
                cardTypeName1 = null;
            } else {
                cardTypeName1 = AssetsSingleton.getCardType(getApplicationContext(), cardNumber, str);
                nextStep = 10;
            }

            int endingInRes;
            Context context1;
            if (nextStep != 0) {
                description.append(cardTypeName1);
                endingInRes = com.beltera.mcs.R.string.app_global_placeholderEndingIn_text;
                context1 = this;
            } else {
                endingInRes = 1;
                context1 = null;
            }

            findViewById.setContentDescription(description.append(context1.getString(endingInRes))
                    .append(AtmCardEndingNumber.getCommaSeparatedString(replace)).toString());
        }

        ViewFlipper vFlip = (ViewFlipper) findViewById(com.beltera.mcs.R.id.vfUserNames);
        OnDotAppUtils.animateCardHolderName(this, bank, vFlip, null, true);
    }
}
