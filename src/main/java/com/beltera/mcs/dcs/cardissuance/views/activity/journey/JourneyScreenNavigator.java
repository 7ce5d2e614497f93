/*
 * Static helpers that move the card-issuance journey between screens. nextScreenTransition is
 * called after each launch and closes the current activity unless a boolean extra in its intent
 * says otherwise. getDcsScreen maps a JourneyType to its activity, and showNextPage launches that
 * screen with journey-state extras. The instant-issuance and user-acceptance helpers pick a
 * single-card or dual-card screen from the issuance policy. At the end of a journey the
 * pending-application flag in DcsManager is set, and then the user goes to the landing page or the
 * current screen is closed.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.journey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.manager.JourneyType;
import com.beltera.mcs.dcs.cardissuance.views.activity.cardselection.CardSelectionActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.completion.JourneyCompletionActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.dynamicform.DynamicFormActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.IssuanceProcessingActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.dualcard.InstantIssuanceDualCardActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.singlecard.InstantIssuanceSingleCardActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.pushprovisioning.DcsPushProvisioningActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.resumemenu.ResumeMenuActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.signature.SignatureActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.termsandconditions.TermsAndConditionsActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.useracceptance.dualcard.UserAcceptanceDualCardActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.useracceptance.singlecard.UserAcceptanceSingleCardActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.useridentification.UserIdentificationActivity;
import com.beltera.mcs.dcs.cardissuance.views.constants.DcsUiConstants;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.views.LandingPageActivity;

import java.util.ArrayList;
import java.util.List;

public class JourneyScreenNavigator {

    /**
     * Called after a new screen has been started, so the caller decides whether it stays in the
     * back stack.
     */
    public static void nextScreenTransition(Activity activity){

        boolean allowScreenSwitch = false;
            if(activity!=null && activity.getIntent()!=null) {
                Intent intent = activity.getIntent();
                String key = StringDecoder.replace("", 133);
                // A missing extra, missing intent or null activity leaves the flag false, which
                // means the activity is finished.
                allowScreenSwitch = intent.getBooleanExtra(key, false);
            }


        // ResumeMenuActivity and UserIdentificationActivity are always finished, even when the
        // flag allows them to stay.
        if(!allowScreenSwitch || activity instanceof ResumeMenuActivity || activity instanceof UserIdentificationActivity) {
            finishActivity(activity);
        }

    }

    public static void nextScreenTransitionWithRefreshPendingInfo(Activity activity){
        refreshPendingAndTransition(activity);
    }

    private static void refreshPendingAndTransition(Activity activity){
        try {
            // The refresh flag is set before the transition, so it is set even if the activity is
            // then finished.
            DcsManager.getInstance().setNeedRefreshPendingApplicationInfo(true);
            nextScreenTransition(activity);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Null-tolerant, so callers can pass an activity they have not checked.
     */
    public static void finishActivity(Activity activity){
        if(activity !=null) {
            activity.finish();
        }
    }


    public static void goToInstantIssuanceScreen(Activity activity, DcsUiConstants.CARD_ISSUANCE_POLICY policy){
        // Any policy other than DUAL gets the single-card title; activity must be non-null because
        // getString is called on it.
        String title = (policy == DcsUiConstants.CARD_ISSUANCE_POLICY.DUAL) ? activity.getString(R.string.dcs_instant_issuance_screen_title_dual) : activity.getString(R.string.dcs_instant_issuance_screen_title_single);
            Intent intent = null;
            if (policy == DcsUiConstants.CARD_ISSUANCE_POLICY.SINGLE) {
                    intent = new Intent(activity, InstantIssuanceSingleCardActivity.class);
                } else if (policy == DcsUiConstants.CARD_ISSUANCE_POLICY.DUAL) {
                    intent = new Intent(activity, InstantIssuanceDualCardActivity.class);
                }

                // A policy that is neither SINGLE nor DUAL starts nothing and leaves the current
                // screen open.
                if (intent != null) {
                    intent.putExtra(StringDecoder.substring(3, ""), title);
                    activity.startActivity(intent);
                    JourneyScreenNavigator.nextScreenTransition(activity);
                }


    }

    /**
     * Types that are not listed give null. A null journeyType makes the switch throw, which the
     * catch turns into a null result.
     */
    public static Class<?> getDcsScreen(JourneyType journeyType){
        Class<?> classScreen  = null;
        try {
            switch (journeyType) {
                case USER_IDENTIFICATION: {
                    classScreen = UserIdentificationActivity.class;
                    break;
                }
                case PRODUCT:{
                    classScreen = CardSelectionActivity.class;
                    break;
                }
                case CUSTOMER_INFORMATION:{
                    classScreen = DynamicFormActivity.class;
                    break;
                }
                case TERMS_AND_CONDITIONS:{
                    classScreen = TermsAndConditionsActivity.class;
                    break;
                }
                case E_SIGNATURE:{
                    classScreen = SignatureActivity.class;
                    break;
                }
                case PUSH_PROVISIONING:{
                    classScreen = DcsPushProvisioningActivity.class;
                    break;
                }
                case INSTANT_ISSUANCE: {
                    classScreen = IssuanceProcessingActivity.class;
                    break;
                }
                case CLOSING_PAGE:{
                    classScreen = JourneyCompletionActivity.class;
                    break;
                }
            }
        } catch (RuntimeException e) {
        }
        return classScreen;
    }


    public static void goToUserAcceptanceScreen(Activity activity, DcsUiConstants.CARD_ISSUANCE_POLICY policy){


        // Picks the title the same way goToInstantIssuanceScreen does, but the extra goes under a
        // key built by a different StringDecoder call.
        String title = (policy == DcsUiConstants.CARD_ISSUANCE_POLICY.DUAL) ? activity.getString(R.string.dcs_instant_issuance_screen_title_dual) : activity.getString(R.string.dcs_instant_issuance_screen_title_single);

            Intent intent = null;
            if (policy == DcsUiConstants.CARD_ISSUANCE_POLICY.SINGLE) {
                intent = new Intent(activity, UserAcceptanceSingleCardActivity.class);

            } else if (policy == DcsUiConstants.CARD_ISSUANCE_POLICY.DUAL) {
                intent = new Intent(activity, UserAcceptanceDualCardActivity.class);

            }
            if (intent != null) {
                intent.putExtra(StringDecoder.replace("", 4), title);
                activity.startActivity(intent);
                JourneyScreenNavigator.nextScreenTransition(activity);
            }


    }

    /**
     * The refresh flag is set for every user type; a type that is neither NEW_USER nor
     * EXISTING_USER only sets the flag.
     */
    public static void onJourneyEnds(Context context,Activity activity , DcsManager.USER_TYPE userType){
        DcsManager.getInstance().setNeedRefreshPendingApplicationInfo(true);
        if(userType == DcsManager.USER_TYPE.NEW_USER){
            goToLoginPage(context,activity);
        } else  if(userType == DcsManager.USER_TYPE.EXISTING_USER){
            onExistingUserJourneyEnds(activity);
        }
    }

    public static void onExistingUserJourneyEnds(Activity activity){
        if(activity!=null) {
            finishActivity(activity);
        }
    }


    /**
     * The new screen starts from context, while activity is only the screen that may be closed
     * afterwards. Nothing happens if journeyType is null or has no mapped screen.
     */
    public static void showNextPage(Context context, Activity activity, JourneyType journeyType, List<Integer> unCompletedOrInProgressJourneys, boolean createNewJourney){
        if(journeyType!=null){
            Class <?> classScreen = getDcsScreen(journeyType);
            if(classScreen!=null) {
                Intent intent = new Intent(context, classScreen);
                // Stores the inverse of createNewJourney.
                intent.putExtra(StringDecoder.substring(83, ""), !createNewJourney);
                // The list must be an ArrayList or null; any other List implementation throws
                // ClassCastException here.
                intent.putExtra(StringDecoder.substring(104, ""), (ArrayList<Integer>)unCompletedOrInProgressJourneys);
                context.startActivity(intent);
                JourneyScreenNavigator.nextScreenTransition(activity);
            }
        }
    }

    public static void goToLoginPage(Context context, Activity activity){
        Intent intent = new Intent(context, LandingPageActivity.class);
        // NEW_TASK with CLEAR_TASK clears the whole task, so the landing page becomes its only
        // activity and Back cannot go back into the journey.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(StringDecoder.replace("", 3), true);
        context.startActivity(intent);
        finishActivity(activity);
    }
}
