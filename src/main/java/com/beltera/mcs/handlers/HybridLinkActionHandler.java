/*
 * Reacts to link clicks from workflow views: onLinkClick picks a private helper by LinkType, and
 * each helper builds an Intent and starts a screen or a new workflow. Which constructor was used
 * decides which host field is set. Only openContactUs and openDisclaimer can fall back to the
 * plain Activity; report lost/stolen, tell-me-more and payment accounts use workFlowActivity
 * directly, so they need the BaseWorkFlowActivity constructor. openContactUs also overwrites
 * activity with workFlowActivity, and that change persists on the instance.
 */
package com.beltera.mcs.handlers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.views.core.BaseWorkFlowActivity;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.listener.OnLinkViewClickListener;
import com.beltera.mcs.http.OndotAuthObject;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.views.ContactUs;
import com.beltera.mcs.views.TellMeMoreRegistration;
import com.beltera.mcs.views.WebViewActivity;
import com.beltera.mcs.views.paymentpayoff.PaymentFundingAccountListActivity;
import com.beltera.mcs.views.reportloststolen.lostcardstatus.LostCardStatusActivity;

import java.util.ListIterator;

public class HybridLinkActionHandler implements OnLinkViewClickListener {


	
    /**
     * Set by the Activity constructor or overwritten by openContactUs; openDisclaimer prefers it
     * over workFlowActivity when both are non-null.
     */
    private Activity activity;
    private BaseWorkFlowActivity workFlowActivity;
    private StateModel stateModel;
    /**
     * Single-column projection for the CardsProvider query in isCardReportedLost; it is static, so
     * StringDecoder runs once when the class loads.
     */
    private static final String projection [] = {StringDecoder.replace
    		( StringDecoder.replace() * 3 %
					StringDecoder.replace() !=0 ?
					StringDecoder.replace("", 104): "", 5)
    };



    /**
     * Use this constructor when the link can trigger lost/stolen, tell-me-more or payment-account
     * actions, since those read workFlowActivity.
     */
    public HybridLinkActionHandler(BaseWorkFlowActivity workFlowActivity, StateModel stateModel) {


        this.workFlowActivity = workFlowActivity;
        this.stateModel = stateModel;
    }

    /**
     * Leaves workFlowActivity null, so only contact-us and disclaimer links have a host to start
     * from.
     */
    public HybridLinkActionHandler(Activity activity, StateModel stateModel) {


        this.activity = activity;
        this.stateModel = stateModel;
    }

    /**
     * Does nothing unless stateModel and its card reference id are both non-null.
     */
    private void openReportLostStolen() {
        if (stateModel != null && stateModel.getCardReferenceId() != null) {

            String cardReferenceId = stateModel.getCardReferenceId();
            // Checks the locally stored card first, so a card already marked lost goes straight to
            // the status screen instead of a new workflow.
            boolean processLost = isCardReportedLost(workFlowActivity, cardReferenceId);
            if (processLost) {
                Intent intent = new Intent(workFlowActivity, LostCardStatusActivity.class);
                intent.putExtra( StringDecoder.substring(3, StringDecoder.substring() * 4 %
                												StringDecoder.substring() ==0
                												? "" :  StringDecoder.substring(67, "")
                												), cardReferenceId);
                workFlowActivity.startActivity(intent);
            }
            else {
                // Builds the workflow config from StringDecoder module and operation ids, the
                // group id from resources and the app and FI tokens from the deployment config;
                // LostCardStatusActivity is set as the result page.
                WorkFlowConfig config = WorkFlowConfig.builder(workFlowActivity)
                        .moduleId( StringDecoder.substring(427, StringDecoder.substring() * 5 %
                        													StringDecoder.substring() ==0
                        													?"": StringDecoder.replace("", 69)
                        													))
                        .opId( StringDecoder.substring(55, StringDecoder.substring() * 4 %
                        													StringDecoder.substring() ==0
                        													?"": StringDecoder.replace("", 112) 
                        													))
                        .groupId( workFlowActivity.getString( R.string.app_default_group_id ) )
                        .appToken( CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken() )
                        .fiToken( CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken() )
                        .resultPage( LostCardStatusActivity.class )
                        .cardReferenceId(cardReferenceId)
                        .build();
                // Starts the workflow with API and asset handlers built on the shared singletons,
                // then calls getNextState(null) on the interactor that init returns.
                WorkFlowInteractor.init( workFlowActivity.getApplication(), workFlowActivity, config,
                        new WorkFlowApiClientHandler(workFlowActivity, MCSApiHandler.getSharedInstance() ),
                        new AssetsInstanceImpl(workFlowActivity, AssetsSingleton.getSharedInstance()) ,workFlowActivity)
                        .getNextState(null);
            }
        }

    }

    /**
     * Returns true only when the first matching row's column text parses as "true" ignoring case;
     * a null cursor, no rows, a null value or any other text all give false.
     */
    private boolean isCardReportedLost(Context context, String cardReferenceId) {
        ContentResolver cr = context.getContentResolver();

        StringBuilder selection = new StringBuilder();
        // The selection is StringDecoder text followed by a "?" placeholder, which the query binds
        // to cardReferenceId from selectionArgs rather than concatenating it into the SQL.
        selection.append( StringDecoder.substring(2419,
        									StringDecoder.substring() * 3 %
        									StringDecoder.substring() ==0 ?
        									"" :
        									StringDecoder.replace("", 102)
        									));
        selection.append("?");
        selection.append("");

        String [] selectionArgs = { cardReferenceId };

        // No sort order is passed, so with several matching rows the provider's default order
        // decides which row is read first.
        Cursor cursor = cr.query(CardsProvider.CONTENT_URI,
                projection,
                selection.toString(),
                selectionArgs,
                null);
        boolean reported = false;
        // moveToNext on a fresh cursor moves to the first row; later rows are never read.
        if (cursor != null && cursor.moveToNext()) {
            reported = Boolean.parseBoolean
            		(cursor.getString(cursor.getColumnIndex( StringDecoder.substring(6, StringDecoder.substring() * 5 %
            																	StringDecoder.substring() !=0 ?
            																	StringDecoder.replace("",63) : ""))));
        }
        // The cursor is closed when it exists and is still open, for both the found and not-found
        // cases.
        if(cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return reported;

    }

    /**
     * Either host works here: workFlowActivity wins when set, and without any host the method
     * returns without starting anything.
     */
    private void openContactUs() {

        if (workFlowActivity != null) {
            activity = workFlowActivity;
        }

        if (activity == null) {
            return;
        }


        Intent intent = new Intent(activity, ContactUs.class);
        // TextUtils.isEmpty treats null and "" alike, so the extra is 0 when no cookie is stored
        // and 1 otherwise, e.g. any non-empty cookie string gives 1.
        int storedUserCredential = TextUtils.isEmpty(OndotAuthObject.getOndotCookie( activity  )) ? 0 : 1;
        intent.putExtra(StringDecoder.substring(1715, 
        									StringDecoder.substring() * 3  %
        									StringDecoder.substring() != 0 ?
        									StringDecoder.substring(17, ""): "")
        									, storedUserCredential);
        activity.startActivity(intent);
    }

    /**
     * Uses workFlowActivity and stateModel without null checks, so it needs the
     * BaseWorkFlowActivity constructor and a state model with a parameter list.
     */
    private void openTellMeMore() {



        Intent intent = new Intent(workFlowActivity, TellMeMoreRegistration.class);
        // Three fixed flags go in first (true, false, true); only the tenure-channel flag below
        // depends on the state.
        intent.putExtra( StringDecoder.replace(StringDecoder.replace() * 3 %
        												StringDecoder.replace() !=0?
        												StringDecoder.substring(4, ""): "", 4)
		        												, true );
        intent.putExtra(StringDecoder.replace
        								(StringDecoder.replace() * 3 % 
        										StringDecoder.replace() ==0 ?
        										"": StringDecoder.substring(14, ""), 49),  false);
        intent.putExtra( StringDecoder.replace(StringDecoder.replace() * 4 %
        												StringDecoder.replace() !=0?
        														StringDecoder.replace("", 116): "", 665)
        														, true);


        // Stays false unless a parameter whose key equals the SELECTED_TENURE_CHANNEL name
        // ignoring case has a value whose toString() contains the StringDecoder text.
        boolean hasTenureChannel = false;
        ListIterator<StateParameterModel> iterator = stateModel.getStateParameterList().listIterator();
        while (iterator.hasNext()) {
            StateParameterModel model = iterator.next();
            if (model  != null) {
                String stateParamKey =  model.getStateParamKey();
                // Null list entries are skipped; the key compare calls equalsIgnoreCase on the
                // stored key, so that key must be non-null.
                if (stateParamKey.equalsIgnoreCase( StateParameterName.SELECTED_TENURE_CHANNEL.getName())) {
                    if (model.getValue() != null)  {
                        Object stateParam =  model.getValue();
                        if (stateParam.toString().contains(StringDecoder.replace(StringDecoder.replace() * 4 %
                        													StringDecoder.replace() !=0?
                        														StringDecoder.substring(29, ""): "", 6))) {
                        													// The first match ends the scan; later parameters
                        													// with the same key are not checked.
                        													hasTenureChannel = true;
                            break;
                        }
                    }
                }
            }
        }
        intent.putExtra( StringDecoder.replace(StringDecoder.replace() * 3 %
        												StringDecoder.replace() !=0?
        												StringDecoder.replace("", 31): "", 67)
        												, hasTenureChannel );
        // Launched through the activity's result wrapper with request code 1151, with
        // workFlowActivity passed as the last argument.
        workFlowActivity.getStartActivityForResultWrapper().launch( intent, 1151, workFlowActivity);

    }

    private void openDisclaimer(Bundle bundle) {
        // Any RuntimeException while reading the bundle or starting WebViewActivity is caught and
        // ignored, so a failed launch does nothing.
        try	{
            if (activity == null && workFlowActivity == null) {
                return;
            }
            // activity is preferred when both hosts are set; the guard above ensures at least one
            // is non-null.
            Context context = (activity != null) ? activity : workFlowActivity;
            // Both values start as "" so a null bundle still opens the web view; a bundle lacking
            // a key makes getString return null for that value.
            String disclaimerTitle = "";
            String disclaimerLinkURL = "";
            if (bundle != null) {
                disclaimerTitle = bundle.getString(StringDecoder.substring(6, 
                		StringDecoder.substring() * 3 %
                		StringDecoder.substring() !=0?
                		StringDecoder.replace("",46): ""));
                disclaimerLinkURL = bundle.getString(StringDecoder.substring(57, 
                		StringDecoder.substring() * 2 %
                		StringDecoder.substring() == 0 ?
                		"": StringDecoder.replace("",1)));
            }

            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(StringDecoder.substring(6, 
            								StringDecoder.substring() * 2 %
            								StringDecoder.substring() !=0 ?
            								StringDecoder.substring(121, "") : "")
            								, disclaimerLinkURL);
            intent.putExtra(StringDecoder.substring(1287, 
            								StringDecoder.substring() * 2 %
            								StringDecoder.substring() !=0?
            								StringDecoder.substring(49, "") : ""), disclaimerTitle);
            context.startActivity(intent);

        }
        catch ( RuntimeException e ) {

        }
    }

    /**
     * The Intent is created up front but only started when stateModel holds a card reference id;
     * otherwise nothing happens.
     */
    private void openPaymentFundingAccounts() {
        Intent intent = new Intent(workFlowActivity, PaymentFundingAccountListActivity.class);
        if (stateModel != null && stateModel.getCardReferenceId() != null) {
            intent.putExtra( StringDecoder.replace(StringDecoder.replace() * 4 %
            												StringDecoder.replace() !=0 ?
            												StringDecoder.replace("", 68): "", 1357)
            												, stateModel.getCardReferenceId());
            // Runs before startActivity, so whatever it records on the shared PaymentProfileModel
            // singleton is already set when the new screen starts.
            PaymentProfileModel.getInstance().isNavigateToPaymentPay( StringDecoder.replace
            		(StringDecoder.replace() * 2 % 
            				StringDecoder.replace() !=0 ?
            						StringDecoder.replace("", 74): ""
            								, 495));

            workFlowActivity.startActivity(intent);
        }

    }

    /**
     * The view argument is not used, data reaches only the disclaimer action, and link types not
     * listed here are ignored.
     */
    @Override
    public void onLinkClick(View view, LinkType linkType, Bundle data) {
        if (linkType == LinkType.REPORT_LOST_STOLEN) {
            openReportLostStolen();
        } else if (linkType == LinkType.CONTACT_US) {
            openContactUs();
        } else if (linkType == LinkType.MANAGE_PAYMENT_ACCOUNT) {
           openPaymentFundingAccounts();
        }
        else if (linkType == LinkType.HAVING_TROUBLE) {
            openTellMeMore();
        }
        else if (linkType == LinkType.DISCLAIMER_LINK) {
            openDisclaimer(data);
        }
    }
}
