package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.model.travelplan.TravelPlanDestination;
import com.beltera.mcs.utils.CardSupportedConfig;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotDateUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.travelplan.TravelPlanActivity;
import com.beltera.mcs.views.travelplan.TravelPlanUtility;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import textutils.StringHelper;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, MyLocationToggleListener {
    private String countryCode;
    private ArrayList regions;
    private ArrayList travelPlans;
    private LinearLayout locationRow, alertTypeInternationalLayout, alertRow;
    private int alertMode;
    private String alertTimeZone;

    private String subscriberId;
    ArrayList alreadyHaveCountryList = new ArrayList();
    private String localeCode;
    private boolean flagEnabledFallback = false;
    private boolean checkingStatus = false;
    private boolean cardsLoaded = false;
    private boolean initialized = false;
    private boolean cardSupportedPending = false;
    boolean featureEnabled;
    private View.OnClickListener rowClickListener;

    /**
     * Looks through the view tree for the toggle tagged with the given mode and stores its state;
     * the last stored state is returned when no such toggle is found.
     */
    public boolean isFeatureEnabled(final ViewGroup contentView, final int alertMode) {
        View childView;
        for (int childName = 0; childName < contentView.getChildCount(); childName++) {
            childView = contentView.getChildAt(childName);
            if (childView instanceof ViewGroup) {
                isFeatureEnabled((ViewGroup) childView, alertMode);
            } else if (childView instanceof ToggleButton) {
                ToggleButton toggleButton = (ToggleButton) childView;
                if (((Integer) toggleButton.getTag()).intValue() == alertMode) {
                    featureEnabled = toggleButton.isChecked();
                    return featureEnabled;
                }
            }
        }return featureEnabled;
    }

    public boolean isLocationSetByOtherUser() {
        boolean b = false;
        if (savedAPIVersion.equalsIgnoreCase(StringDecoder.replace("", 138))) {
            MCSUserModel userProfile = MCSUserModel.getSharedInstance(this);
            String savedUserCredentials = userProfile.getUniqueSubscriberCredentials();
            if (countryCode != null && savedUserCredentials != null && countryCode.length() > 0) {
                if (!countryCode.equalsIgnoreCase(savedUserCredentials)) {
                    b = true;
                }
            }
        } else {
            // other API versions fall back to the stored flag
            if (!checkingStatus) {
                b = flagEnabledFallback;
            } else b = false;
        }
        return b;
    }

    public View getTravelPlanItemRow(String text, String status, int index) {
        OndotSubscriberTravelPlan travelPlan = (OndotSubscriberTravelPlan) travelPlans.get(index);
        Context activity = this;
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(StringDecoder.substring(1121, ""));
        View travelPlanItem = inflater.inflate(R.layout.item_travel_plan, null);
        TextView textTitle = ((TextView)travelPlanItem.findViewById(R.id.txtTitle));
        textTitle.setText(((TravelPlanDestination) travelPlan.getDestinations().get(0)).getCountryName());
        TextView mcsTravelPlanStatus = ((TextView) travelPlanItem
                .findViewById(R.id.txt_subtitle));
        mcsTravelPlanStatus.setVisibility(View.GONE);

        TextView countryFlagTextView = (TextView) travelPlanItem.findViewById(R.id.textCountryIcon);

        List<TravelPlanDestination> destinations = travelPlan.getDestinations();
        String destinationCountryCode = OnDotAppUtils.getCountryCodeById(LocationAlertActivity.this,
                destinations.get(0).getCountryId(), localeCode);
        if (!TextUtils.isEmpty(destinationCountryCode)) {
            String emojiFlag = OnDotAppUtils.getCountryEmoji(destinationCountryCode);
            countryFlagTextView.setText(emojiFlag);
        }

        TextView tv_travel_date = (TextView) travelPlanItem.findViewById(R.id.travel_date);
        String strFrom = "", strTo = "";
        String fromDate = "";
        String toDate = "";
        String dateDescription = "";
        if (SystemConfig.getSharedInstance(getApplicationContext())
                .isFeatureEnable(StringDecoder.substring(53, ""))) {
            if (travelPlan.getStartDate() != null) {
                String start = travelPlan.getStartDate();
                long startDt = (long) Double.parseDouble(start);
                String fromFormat = StringDecoder.substring(155, "");
                fromDate = OndotDateUtils.getDateStringByTimeZone(startDt, fromFormat, alertTimeZone);
                String toFormat = StringDecoder.substring(4, "");
                toDate = OndotDateUtils.getDateStringByTimeZone(startDt, toFormat, alertTimeZone);
            }
            if (travelPlan.getEndDate() != null) {
                String start = travelPlan.getEndDate();
                long startDt = (long) Double.parseDouble(start);
                String fromFormat = StringDecoder.substring(-77, "");
                strFrom = OndotDateUtils.getDateStringByTimeZone(startDt, fromFormat, alertTimeZone);
                String toFormat = StringDecoder.substring(1311, "");
                strTo = OndotDateUtils.getDateStringByTimeZone(startDt, toFormat, alertTimeZone);
            }

            if (travelPlan.getStatus() != null && travelPlan.getStatus().length() > 0) {
                if (getResources().getBoolean(R.bool.app_travelPlanStatusShouldShow_enabled)) {
                    mcsTravelPlanStatus.setText(travelPlan.getStatus());
                    mcsTravelPlanStatus.setVisibility(View.VISIBLE);
                }
            }
        }
        if (!StringHelper.isEmpty(fromDate) && !StringHelper.isEmpty(strFrom))
        {
            tv_travel_date.setText(fromDate + StringDecoder.substring(4, "") + strFrom);
            dateDescription = toDate + StringDecoder.substring(6, "") + strTo;
            tv_travel_date.setVisibility(View.VISIBLE);
        }
        travelPlanItem.setContentDescription(String.format(getString(R.string.app_travel_plan_item_content_description), textTitle.getText(), mcsTravelPlanStatus.getText(), dateDescription));

        travelPlanItem.setTag(travelPlan);

        if(cardsLoaded){
            travelPlanItem.setOnClickListener(rowClickListener);
        }
        travelPlanItem.setVisibility(cardsLoaded ? View.VISIBLE : View.GONE);
        return travelPlanItem;
    }

    List assetsList;
    public boolean isReadableCapability(int capability, int flag, final String code) {
        boolean isAllowed = false;
        if (assetsList != null && !assetsList.isEmpty()) {
            Iterator iterator = assetsList.iterator();
            Map assets;
            int flagValue = -1;
            while (iterator.hasNext()) {
                assets = (Map) iterator.next();
                if (assets.get(StringDecoder.substring(3, "")).toString().equalsIgnoreCase(code)) {
                    flagValue = Integer.parseInt(assets.get(StringDecoder.substring(140, "")).toString());
                    break;
                }
            }if((flagValue != -1) && OnDotApiUtils.isFlagSet(capability, flagValue)
                    && OnDotApiUtils.isFlagSet(flag, flagValue)) {
                isAllowed = true;
            }
        }
        return isAllowed;
    }
    public boolean isWritableCapability(int capability, int flag, final String code) {
        boolean isWritable = false;
        if (assetsList != null && !assetsList.isEmpty()) {
            Iterator iterator = assetsList.iterator();
            Map assets;
            int flagValue = -1;
            while (iterator.hasNext()) {
                assets = (Map) iterator.next();
                String s = assets.get(StringDecoder.substring(1357, "")).toString();
                if (s.equalsIgnoreCase(code)) {
                    flagValue = Integer.valueOf(assets.get(StringDecoder.substring(92, "")).toString());
                    break;
                }
            }if(flagValue != -1 && OnDotApiUtils.isFlagSet(capability, flagValue)
                    && OnDotApiUtils.isFlagSet(flag, flagValue)) {
                isWritable = true;
            }
        }
        return isWritable;
    }

    public void manuallyChangeLocationSetting(final Activity activity, int newStatus, boolean show, final boolean forceUpdate) {
        String desc = this.getResources().getString(R.string.app_global_gpsDisabledDesc_text);
        DialogClickListener settingListener = new DialogClickListener() {
            @Override
            public void onButton1Click() {
                if (!forceUpdate) preferencesChanged(null, 0, true, true, true);
            }

            @Override
            public void onButton2Click() {
                try {
                    showAlertToEnableGPS(activity);
                } catch (LocationAlertActivityIOException e) {
                }
            }
        };
        showBlockingMessage(settingListener, getString(R.string.app_global_gpsDisableTitle_text), desc, getString(R.string.app_global_later_text), getString(R.string.app_global_gotoSettingButton_text), null);
    }
    public void getTravelPlanSharedUserData(String subscriberId) {
        try {
            TravelPlanUtility.getSharedUSerData(this, subscriberId, alreadyHaveCountryList,false);
        } catch (LocationAlertActivityIOException e) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            validateControlsChanged(false);
        } catch (LocationAlertActivityIOException e) {
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.titlebar_icon_left) {
            // reset so that a missing toggle reads as disabled
            featureEnabled = false;
            if (initialized && isFeatureEnabled(alertRow, 2) && regions.isEmpty()) {
                showConfirmation(true, 2);
            } else if (isFeatureEnabled(alertTypeInternationalLayout, 1) && travelPlans.isEmpty() && alertMode == 6 && cardSupportedPending && (CardSupportedConfig.getSharedInstance(this).isFeatureEnable(StringDecoder.substring(10, ""))) && (!isCardFeatureEnabled())) {
                showConfirmation(true, 1);
            } else openDrawer();
        } else if (view == locationRow) {
            Intent intent = new Intent(getApplicationContext(), TravelPlanActivity.class);
            intent.putExtra(StringDecoder.substring(171, ""), subscriberId);
            intent.putExtra(StringDecoder.substring(115, ""), localeCode);
            startActivity(intent);
        }
    }
}
