package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.travelplan.workflow.TravelPlanHelper;
import java.util.ArrayList;

public class LocationAlertActivity extends BaseActivity implements
        View.OnClickListener, MyLocationToggleListener {

    private ArrayList alertList;
    private String localeCode;
    private LinearLayout travelPlanContainer;
    /**
     * Used to store list of regions of the subscriber.
     */
    private ArrayList<OndotSubscriberRegion> regions;
    private String subscriberId;
    private int alertMode;
    private boolean emailAlerts;
    private boolean travelPlanDisabled;
    /**
     * An instance of arraylist for Travel plans of a user.
     */
    private ArrayList<OndotSubscriberTravelPlan> travelPlans;
    private int countryId;
    boolean featureEnabled;

    /**
     * Opens the international travel plan screen, or shows an error when the
     * maximum number of travel plans has been reached.
     */
    private void onAddTravelPlanClicked(View target) {
        String flag = "";
        int parsed = Integer.parseInt("");
        int okStep = 10;
        String messageFlag = "";
        String fallbackOkText = null;
        LocationAlertActivity listHolder = null;
        int countStep;
        String countFlag;
        LocationAlertActivity planHolder;
        if (parsed != 0) {
            countStep = 6;
            countFlag = "";
            planHolder = null;
        } else {
            featureEnabled = false;
            planHolder = this;
            countStep = 10;
            countFlag = "";
        }
        int titleRes = 1;
        int numberOfTravelPlan;
        if (countStep != 0) {
            numberOfTravelPlan = TravelPlanHelper.getNumberOfTravelPlan(this, planHolder.travelPlans.size());
            countFlag = "";
        } else {
            numberOfTravelPlan = 1;
        }
        int parsedCount = Integer.parseInt(countFlag);
        int messageStep = 11;
        LocationAlertActivity helperHolder;
        int travelPlanCount;
        int saveStep;
        if (parsedCount != 0) {
            helperHolder = null;
            numberOfTravelPlan = 1;
            travelPlanCount = 1;
            saveStep = 4;
        } else {
            helperHolder = this;
            travelPlanCount = numberOfTravelPlan;
            saveStep = 11;
        }
        LocationAlertActivity containerHolder;
        if (saveStep != 0) {
            TravelPlanHelper.setNumberOfTravelPlan(helperHolder, numberOfTravelPlan);
            containerHolder = this;
            helperHolder = containerHolder;
        } else {
            containerHolder = null;
        }
        if (helperHolder.isFeatureEnabled(containerHolder.travelPlanContainer, 1) && !travelPlanDisabled) {
            int maxTravelEventAllowedCount = getMaxTravelEventAllowedCount();
            if (travelPlanCount >= maxTravelEventAllowedCount) {
                int errorRes = R.string.app_location_addTravelPlanErrorOnthreshold_text;
                String errorFormat;
                if (Integer.parseInt("") != 0) {
                    messageFlag = "";
                    errorFormat = null;
                } else {
                    errorFormat = getString(errorRes);
                    messageStep = 9;
                }
                Context titleContext;
                if (messageStep != 0) {
                    titleRes = R.string.app_appName_value;
                    titleContext = this;
                } else {
                    flag = messageFlag;
                    titleContext = null;
                }
                String title;
                String message;
                if (Integer.parseInt(flag) != 0) {
                    title = null;
                    message = null;
                } else {
                    title = titleContext.getString(titleRes);
                    message = String.format(errorFormat, Integer.valueOf(maxTravelEventAllowedCount));
                    okStep = 13;
                }
                showBlockingMessage(null, title, message,
                        okStep != 0 ? getString(R.string.app_global_ok_text) : fallbackOkText, null, null);
                return;
            }
            Intent intent = new Intent(this, InternationalTravelPlan.class);
            int modeKey = StringDecoder.substring();
            intent.putExtra(StringDecoder.substring(777,
                    modeKey * 5 % modeKey == 0 ? ""
                    : StringDecoder.replace("", 23)), alertMode);
            intent.addFlags(0x400000);
            int subscriberKey = StringDecoder.substring();
            intent.putExtra(StringDecoder.substring(117,
                    subscriberKey * 2 % subscriberKey == 0 ? ""
                    : StringDecoder.replace("", 56)), subscriberId);
            int countryKey = StringDecoder.substring();
            intent.putExtra(StringDecoder.substring(69,
                    countryKey * 2 % countryKey != 0 ? StringDecoder.substring(65, "")
                    : ""), countryId);
            Context appContext;
            int configStep;
            if (Integer.parseInt("") != 0) {
                messageFlag = "";
                appContext = null;
                configStep = 7;
            } else {
                appContext = getApplicationContext();
                configStep = 5;
            }
            SystemConfig sharedInstance;
            if (configStep != 0) {
                sharedInstance = SystemConfig.getSharedInstance(appContext);
                messageFlag = "";
            } else {
                sharedInstance = null;
            }
            int featureKey;
            int featureDivisor;
            int featureId;
            if (Integer.parseInt(messageFlag) != 0) {
                featureKey = 1;
                featureDivisor = 1;
                featureId = 1;
            } else {
                featureKey = StringDecoder.substring();
                featureId = 11;
                featureDivisor = featureKey;
            }
            if (sharedInstance.isFeatureEnable(StringDecoder.substring(featureId,
                    featureKey * 5 % featureDivisor != 0
                    ? StringDecoder.substring(112, "")
                    : ""))) {
                emailAlerts = true;
            }
            int flagKey = StringDecoder.substring();
            intent.putExtra(StringDecoder.substring(4,
                    flagKey * 3 % flagKey != 0
                    ? StringDecoder.substring(7, "") : ""),
                    true);
            int localeKey = StringDecoder.substring();
            intent.putExtra(StringDecoder.substring(4,
                    localeKey * 3 % localeKey == 0 ? "" : StringDecoder.replace("", 57)),
                    localeCode);
            LocationAlertActivity duplicatesHolder;
            if (Integer.parseInt("") != 0) {
                duplicatesHolder = null;
            } else {
                duplicatesHolder = this;
                listHolder = duplicatesHolder;
            }
            listHolder.alertList = (ArrayList) duplicatesHolder.removeDuplicates(alertList);
            int alertListKey = StringDecoder.substring();
            intent.putStringArrayListExtra(StringDecoder.substring(2867,
                    alertListKey * 3 % alertListKey == 0 ? ""
                    : StringDecoder.substring(24, "")), alertList);
            getStartActivityForResultWrapper().launch(intent, 101, this);
        }
    }

    /**
     * Asks the user to confirm the deletion of the clicked travel plan.
     */
    private void onDeleteTravelPlanClicked(View deleteTravelPlanClicked) {
        ArrayList plans = this.travelPlans;
        String flag = "";
        int parsed = Integer.parseInt("");
        Context noContext = null;
        int tagStep;
        String tag;
        if (parsed != 0) {
            tagStep = 4;
            tag = null;
        } else {
            tag = deleteTravelPlanClicked.getTag().toString();
            tagStep = 2;
        }
        OndotSubscriberTravelPlan travelPlan;
        if (tagStep != 0) {
            travelPlan = (OndotSubscriberTravelPlan) plans.get(Integer.parseInt(tag));
        } else {
            travelPlan = null;
        }
        String countryName = travelPlan != null ? travelPlan.getCountryName() : "";
        TravelPlanDeleteListener travelPlanDeleteListener = new TravelPlanDeleteListener(this, deleteTravelPlanClicked);
        int parsedTitle = Integer.parseInt("");
        String formatFlag = "";
        int titleStep;
        String stepFlag;
        String title;
        if (parsedTitle != 0) {
            titleStep = 8;
            stepFlag = "";
            title = null;
        } else {
            title = getString(R.string.app_appName_value);
            titleStep = 3;
            stepFlag = "";
        }
        int yesStep = 0;
        int argStep;
        String message;
        if (titleStep != 0) {
            message = getString(R.string.app_region_confirmDelete_text);
            stepFlag = "";
            argStep = 0;
        } else {
            argStep = titleStep + 4;
            message = null;
        }
        int parsedArgs = Integer.parseInt(stepFlag);
        int noRes = 1;
        Object[] formatArgs;
        Object[] newArgs;
        if (parsedArgs != 0) {
            argStep += 5;
            formatArgs = null;
            formatFlag = stepFlag;
            newArgs = null;
        } else {
            newArgs = new Object[1];
            argStep += 2;
            formatArgs = newArgs;
        }
        if (argStep != 0) {
            newArgs[0] = countryName;
        } else {
            yesStep = argStep + 10;
            flag = formatFlag;
        }
        Context yesContext;
        int yesRes;
        if (Integer.parseInt(flag) != 0) {
            yesStep += 5;
            yesContext = null;
            yesRes = 1;
        } else {
            message = String.format(message, formatArgs);
            yesRes = R.string.app_global_yes_text;
            yesStep += 12;
            yesContext = this;
        }
        String yesText;
        if (yesStep != 0) {
            yesText = yesContext.getString(yesRes);
            noRes = R.string.app_global_no_text;
            noContext = this;
        } else {
            yesText = null;
        }
        showBlockingMessage(travelPlanDeleteListener, title, message, yesText, noContext.getString(noRes), null);
    }

    /**
     * Asks the user to confirm the deletion of the clicked region.
     *
     * @param deleteRegionClicked represents the clicked view.
     */
    private void onDeleteRegionClicked(View deleteRegionClicked) {
        ArrayList regionList = this.regions;
        String flag = "";
        int parsed = Integer.parseInt("");
        int argStep = 4;
        Context noContext = null;
        int tagStep;
        String tag;
        if (parsed != 0) {
            tagStep = 10;
            tag = null;
        } else {
            tag = deleteRegionClicked.getTag().toString();
            tagStep = 4;
        }
        OndotSubscriberRegion region;
        if (tagStep != 0) {
            region = (OndotSubscriberRegion) regionList.get(Integer.parseInt(tag));
        } else {
            region = null;
        }
        String regionName = region != null ? region.getName() : "";
        RegionDeleteListener regionDeleteListener = new RegionDeleteListener(this, deleteRegionClicked);
        int parsedTitle = Integer.parseInt("");
        String formatFlag = "";
        int titleStep;
        String stepFlag;
        String title;
        if (parsedTitle != 0) {
            titleStep = 15;
            stepFlag = "";
            title = null;
        } else {
            title = getString(R.string.app_appName_value);
            stepFlag = "";
            titleStep = 4;
        }
        String message;
        if (titleStep != 0) {
            message = getString(R.string.app_region_confirmDelete_text);
            stepFlag = "";
        } else {
            message = null;
        }
        int parsedArgs = Integer.parseInt(stepFlag);
        int noRes = 1;
        Object[] formatArgs;
        Object[] newArgs;
        if (parsedArgs != 0) {
            formatArgs = null;
            formatFlag = stepFlag;
            newArgs = null;
        } else {
            newArgs = new Object[1];
            formatArgs = newArgs;
            argStep = 3;
        }
        int yesStep;
        if (argStep != 0) {
            yesStep = 0;
            newArgs[0] = regionName;
        } else {
            flag = formatFlag;
            yesStep = argStep + 7;
        }
        Context yesContext;
        int yesRes;
        if (Integer.parseInt(flag) != 0) {
            yesStep += 6;
            yesContext = null;
            yesRes = 1;
        } else {
            message = String.format(message, formatArgs);
            yesRes = R.string.app_global_yes_text;
            yesStep += 3;
            yesContext = this;
        }
        String yesText;
        if (yesStep != 0) {
            yesText = yesContext.getString(yesRes);
            noRes = R.string.app_global_no_text;
            noContext = this;
        } else {
            yesText = null;
        }
        showBlockingMessage(regionDeleteListener, title, message, yesText, noContext.getString(noRes), null);
    }

    /**
     * Shows the tips menu.
     *
     * @param view represents the view on which tips are being shown.
     */
    private void showTipsMenu(View view) {
        ArrayList tipList = new ArrayList<>();
        String flag = "";
        int parsed = Integer.parseInt("");
        int titleStep = 14;
        String fallbackTitle = null;
        int menuStep;
        String menuFlag;
        PopupMenu popupMenu;
        if (parsed != 0) {
            menuStep = 8;
            menuFlag = "";
            tipList = null;
            popupMenu = null;
        } else {
            popupMenu = new PopupMenu(this, view, Gravity.END);
            menuFlag = "";
            menuStep = 14;
        }
        Menu popupContextMenu;
        if (menuStep != 0) {
            popupContextMenu = popupMenu.getMenu();
        } else {
            flag = menuFlag;
            popupContextMenu = null;
            popupMenu = null;
        }
        int itemId;
        if (Integer.parseInt(flag) != 0) {
            titleStep = 12;
            itemId = 1;
        } else {
            itemId = R.id.menu_learn_more;
        }
        popupContextMenu.add(1, itemId, 0, titleStep != 0 ? getString(R.string.menu_tell_me_more) : fallbackTitle);
        ArrayList initialTips = tipList;
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            Tip myLocationTip;
            Tip myRegionTip;
            Tip myCountryTip;

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                LocationAlertActivity activity = LocationAlertActivity.this;
                if (LocationAlertActivity.getLocationMode(activity) == 5) {
                    Tip tip = new Tip(activity.getString(R.string.title_tips_alert_pref_location_mylocation),
                            LocationAlertActivity.this.getString(R.string.tips_alert_pref_location_mylocation));
                    if (Integer.parseInt("") == 0) {
                        myLocationTip = tip;
                        //region
                        tip = new Tip(LocationAlertActivity.this.getString(R.string.title_tips_alert_pref_location_myregion),
                                String.format(LocationAlertActivity.this.getString(R.string.tips_alert_pref_location_myregion),
                                Integer.valueOf(LocationAlertActivity.this.getResources()
                                .getInteger(R.integer.app_cards_maxAllowedRegions_value))));
                    }
                    myRegionTip = tip;
                    //country
                    myCountryTip = new Tip(LocationAlertActivity.this.getString(R.string.title_tips_alert_pref_location_mycountry),
                            LocationAlertActivity.this.getString(R.string.tips_alert_pref_location_mycountry));
                } else {
                    //MyLocation
                    Tip tip = new Tip(activity.getString(R.string.title_tips_control_pref_location_mylocation),
                            LocationAlertActivity.this.getString(R.string.tips_control_pref_location_mylocation));
                    if (Integer.parseInt("") == 0) {
                        myLocationTip = tip;
                        //region
                        tip = new Tip(LocationAlertActivity.this.getString(R.string.title_tips_control_pref_location_myregion),
                                String.format(LocationAlertActivity.this.getString(R.string.tips_control_pref_location_myregion),
                                Integer.valueOf(LocationAlertActivity.this.getResources()
                                .getInteger(R.integer.app_cards_maxAllowedRegions_value))));
                    }
                    myRegionTip = tip;
                    //country
                    myCountryTip = new Tip(LocationAlertActivity.this.getString(R.string.title_tips_control_pref_location_mycountry),
                            LocationAlertActivity.this.getString(R.string.tips_control_pref_location_mycountry));
                }
                if (LocationAlertActivity.getMyLocationEnabled(LocationAlertActivity.this)) {
                    initialTips.add(myLocationTip);
                }
                if (LocationAlertActivity.getRegionEnabled(LocationAlertActivity.this)) {
                    initialTips.add(myRegionTip);
                }
                LocationAlertActivity currentActivity = LocationAlertActivity.this;
                if (LocationAlertActivity.getInternationalEnabled(currentActivity) && !LocationAlertActivity.checkCardFeature(currentActivity)) {
                    initialTips.add(myCountryTip);
                }
                if (!initialTips.isEmpty()) {
                    LocationAlertActivity.this.showAddtionalTips(initialTips);
                }
                return false;
            }
        });
        popupMenu.show();
    }
}
