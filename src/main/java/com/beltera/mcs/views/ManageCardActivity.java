/*
 * Shows the management screen for one card and routes the user to each card action. onCreate
 * starts loader 0, which queries CardsProvider for the card named by cardReferenceId;
 * onLoadFinished binds each returned row through bindCardRow. buildUserInterface runs initViews,
 * which reads the intent extras before it wires the option rows and reveals only the options that
 * the click-to-call settings, SystemConfig and CardSupportedConfig allow. A click either starts a
 * phone call through ClickToCallManager, starts a WorkFlowInteractor flow, or opens another
 * activity. The card turn-off request and the card-list refresh go through controller; onData
 * refreshes the list after a matching success and marks the result OK, which onBackPressed
 * returns. showLoadingDialog is called when a request or flow starts, and the workflow and error
 * callbacks dismiss it.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.api.WorkFlowApiClientHandler;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.ClickToCallViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.CardSupportedConfig;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.activatecard.ActivateCardStatusActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.reissuance.CardReIssuanceStatusActivity;
import com.beltera.mcs.views.reportloststolen.lostcardstatus.LostCardStatusActivity;
import com.beltera.mcs.views.travelplan.TravelPlanActivity;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This is the Manage Card screen
 */
public class ManageCardActivity
	extends BaseActivity
	implements
		WorkFlowUpdateListener,
		View.OnClickListener,
		ClickToCallManager.ClickToCallListener{

		public static final String CARD_REFERENCE_ID = ""; //$NON-NLS-1$
		public static final String GROUP_ID = ""; //$NON-NLS-1$

		/**
		 * Column names for the card query, built once when the class loads and shared by every
		 * instance; onCreateLoader passes this array as the projection.
		 */
		static final String[] cursorProjection;

		static
		{
			// Six entries, one for each column that onLoadFinished reads; each slot is filled from
			// its own StringDecoder call.
			cursorProjection = new String[6];
			int seed = StringDecoder.seed();
			cursorProjection[0] = StringDecoder.substring(74, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 34));
			seed = StringDecoder.seed();
			cursorProjection[1] = StringDecoder.substring(5, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 7));
			seed = StringDecoder.seed();
			cursorProjection[2] = StringDecoder.substring(79, seed * 3 % seed == 0 ? "" : StringDecoder.substring(76, ""));
			seed = StringDecoder.seed();
			cursorProjection[3] = StringDecoder.substring(75, seed * 2 % seed == 0 ? "" : StringDecoder.substring(33, ""));
			seed = StringDecoder.seed();
			cursorProjection[4] = StringDecoder.substring(58, seed * 2 % seed != 0 ? StringDecoder.substring(100, "") : "");
			seed = StringDecoder.seed();
			cursorProjection[5] = StringDecoder.substring(-2, seed * 5 % seed != 0 ? StringDecoder.substring(89, "") : "");
		}

		// if this is true, then the lost card status page will be shown
		private boolean isLostStolen = false;
		/**
		 * Read from the intent in readIntentExtras. It is the loader's selection argument and is
		 * sent with every request, workflow and child activity.
		 */
		private String cardReferenceId;
		/**
		 * Starts as the intent value or the default group resource, and is then overwritten by
		 * each row that onLoadFinished reads. Whatever value is current is what
		 * openShareCardUsers, openTravelPlan and the card-type lookup use.
		 */
		private String cardGroupId;
		/**
		 * Deserialized from the intent and may be null; ClickToCallManager uses it to look up the
		 * phone number for each feature.
		 */
		private ClickToCallModel clickToCallModel;
		// passed to the click-to-call manager when a phone call is started
		private boolean isPhoneNumberMissing = false;
		// set to true once the card was turned off; the result is then set to OK on back
		private boolean shouldSetResultOk = false;

		/**Options**/
		//activate card option
		LinearLayout activateCardOption;
		//shared card users option
		LinearLayout sharedCardUsersOption;
		//report card option
		LinearLayout reportLostStolenOption;
		//reissuance card option
		LinearLayout reissuanceOption;
		//travel plan
		LinearLayout travelPlanOption;
		//set pin option
		LinearLayout setPinOption;

		@Override
		public void onCreate ( Bundle savedInstanceState )
		{
			// The super call must run first so that BaseActivity is set up before loader 0 is
			// requested; onCreateLoader answers only id 0.
			super.onCreate(savedInstanceState);
			initLoader(new int[] {0});
		}

		@Override
		public void onBackPressed ( )
		{
			// The result has to be set before super.onBackPressed, because that call finishes the
			// activity and a later setResult would not reach the caller.
			if (shouldSetResultOk)
			{
				setResult(Activity.RESULT_OK);
			}
			super.onBackPressed();
		}

		private void initViews ( )
		{
			int seed = StringDecoder.seed();
			// The system service name comes from StringDecoder and is passed straight to
			// getSystemService; the returned object is cast to LayoutInflater.
			String serviceName = StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 16), 6);
			LayoutInflater layoutInflater =
				(LayoutInflater)getSystemService(serviceName);
				// The layout is inflated with no parent and then handed to setMainContent, which
				// places it on screen.
				View mainView = layoutInflater.inflate(R.layout.app_manage_card_options, null);
				setMainContent(mainView);
				setupTitleBar();
				// Sets the focus order: moving forward from the left title icon goes to the card
				// summary row, and accessibility traversal reaches the icon after the title text.
				mIconLeft.setNextFocusForwardId(R.id.row_card_summary);
				mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
				// Must run before showAvailableOptions, because that method reads clickToCallModel
				// and the CardSupportedConfig list that this call loads from the intent.
				readIntentExtras();
				// Each option row is looked up and given this activity as its click listener.
				// onClick tells the rows apart by comparing the view against these fields.
				reportLostStolenOption = (LinearLayout)findViewById(R.id.manage_card_option_report_lost);
				reportLostStolenOption.setOnClickListener(this);
				activateCardOption = (LinearLayout)findViewById(R.id.manage_card_option_activate_card);
				activateCardOption.setOnClickListener(this);
				sharedCardUsersOption = (LinearLayout)findViewById(R.id.manage_card_option_shared_card_users);
				sharedCardUsersOption.setOnClickListener(this);
				reissuanceOption = (LinearLayout)findViewById(R.id.manage_card_reissuance);
				reissuanceOption.setOnClickListener(this);
				travelPlanOption = (LinearLayout)findViewById(R.id.manage_card_option_travel_plan);
				travelPlanOption.setOnClickListener(this);
				setPinOption = (LinearLayout)findViewById(R.id.manage_card_option_set_pin);
				setPinOption.setOnClickListener(this);
				// Runs last because it changes the visibility of the fields assigned just above.
				showAvailableOptions();
		}

		private void setupTitleBar ( )
		{
			setTitleBar(true, true, false, getString(R.string.app_cards_manage_card_text));
		}

		@Override
		public void buildUserInterface ( )
		{
			initViews();
		}

		/*
		 * This function reads the params passed by the parent activity intent.
		 */
		private void readIntentExtras ( )
		{
			// get the passed in card report lost info
			int seed = StringDecoder.seed();
			// Defaults to false when the extra is missing. reportLostStolen then starts the report
			// workflow instead of opening the status page.
			isLostStolen = getIntent().getBooleanExtra(StringDecoder.substring(5, seed * 3 % seed != 0 ? StringDecoder.decode("", 34) : ""), false);

			// get the passed in data to this activity
			seed = StringDecoder.seed();
			// This is null when the extra is absent; later code such as requestGetCardList passes
			// it to new BigInteger, which needs a decimal integer string.
			cardReferenceId = getIntent().getStringExtra(StringDecoder.substring(125, seed * 4 % seed != 0 ? StringDecoder.substring(26, "") : ""));


			seed = StringDecoder.seed();
			// The group extra may hold any type, so it is read as an Object and turned into text
			// with toString. A null value leaves cardGroupId unset so that the default below
			// applies.
			if (getIntent().hasExtra(StringDecoder.substring(120, seed * 4 % seed != 0 ? StringDecoder.decode("", 88) : "")))
			{
				seed = StringDecoder.seed();
				Object groupId = getIntent().getExtras().get(StringDecoder.substring(12, seed * 2 % seed == 0 ? "" : StringDecoder.substring(66, "")));
				if(groupId != null)
				{
					seed = StringDecoder.seed();
					cardGroupId  = getIntent().getExtras().get(StringDecoder.substring(567, seed * 4 % seed != 0 ? StringDecoder.substring(84, "") : "")).toString();
				}
			}


			// Falls back to the app's default group id resource when the intent gave no usable
			// group.
			if(this.cardGroupId == null)
			{
				this.cardGroupId = this.getApplicationContext().getString(R.string.app_default_group_id);
			}

			seed = StringDecoder.seed();
			// The features extra is a JSON string. An IOException while parsing it is swallowed,
			// which leaves map null so the whole block is skipped.
			String features = getIntent().getStringExtra(StringDecoder.substring(5, seed * 2 % seed == 0 ? "" : StringDecoder.substring(112, "")));
			if (features != null)
			{
				Map<String, Object> map = null;
				try
				{
					map = OndotJSONUtils.toMap(features);
				}
				catch (IOException e)
				{
				}
				if (map !=null)
				{
					seed = StringDecoder.seed();
					// When the key is present, its list value is stored in the shared
					// CardSupportedConfig instance. canActivateCard, canReportLostStolen and
					// showAvailableOptions later query that shared config.
					if (map.containsKey(StringDecoder.substring(83, seed * 4 % seed != 0 ? StringDecoder.substring(63, "") : "")))
					{
						seed = StringDecoder.seed();
						ArrayList cardConfig = (ArrayList)map.get(StringDecoder.substring(118, seed * 5 % seed != 0 ? StringDecoder.substring(122, "") : ""));
						CardSupportedConfig.getSharedInstance(this).setConfig(cardConfig);
					}
				}
			}

			seed = StringDecoder.seed();
			// Cast straight from the serializable extra; a missing extra leaves clickToCallModel
			// null.
			clickToCallModel = (ClickToCallModel) getIntent().getSerializableExtra(StringDecoder.substring(3, seed * 2 % seed == 0 ? "" : StringDecoder.substring(109, "")));
		}


		@Override
		public Loader<Cursor> onCreateLoader ( int id, Bundle args )
		{
			Loader<Cursor> cursorLoader = null;

			// Only loader id 0 is built; any other id returns null.
			if (id == 0)
			{
				StringBuilder uriBuilder = new StringBuilder();
				// The query URI is CardsProvider.CONTENT_URI with a StringDecoder path appended,
				// and it is then parsed into a Uri.
				uriBuilder.append(CardsProvider.CONTENT_URI);

				int seed = StringDecoder.seed();
				String requestPath = StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.substring(110, "") : "", 44);
				uriBuilder.append(requestPath);

				Uri uri = Uri.parse(uriBuilder.toString());

				seed = StringDecoder.seed();
				// The selection string from StringDecoder is bound to a single argument,
				// cardReferenceId, and no sort order is given.
				cursorLoader =
					new CursorLoader(this, uri, cursorProjection, StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.substring(24, "") : "", 531), new String [] {cardReferenceId}, null);
			}
			return cursorLoader;
		}

		@Override
		public void onLoaderReset ( Loader<Cursor> arg0 )
		{
		}

		@Override
		public void onLoadFinished ( Loader<Cursor> loader, Cursor data )
		{
			try
			{
				super.onLoadFinished(loader, data);
				// Ignores a null cursor and any loader other than 0. The super call runs first so
				// the base class sees every result.
				if (data == null || loader.getId() != 0)
					return;
				// Each row overwrites cardGroupId and rebinds the same views, so when several rows
				// come back the last one decides what is shown.
				while (data.moveToNext())
				{
					int seed = StringDecoder.seed();
					String cardNumber = data.getString(data.getColumnIndex(StringDecoder.substring(28, seed * 5 % seed == 0 ? "" : StringDecoder.substring(126, ""))));
					seed = StringDecoder.seed();
					String holderName = data.getString(data.getColumnIndex(StringDecoder.substring(621, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 118))));
					seed = StringDecoder.seed();
					cardGroupId = data.getString(data.getColumnIndex(StringDecoder.substring(22, seed * 2 % seed == 0 ? "" : StringDecoder.substring(97, ""))));
					seed = StringDecoder.seed();
					String cardType = data.getString(data.getColumnIndex(StringDecoder.substring(945, seed * 3 % seed == 0 ? "" : StringDecoder.substring(23, ""))));
					seed = StringDecoder.seed();
					int cardUserType = data.getInt(data.getColumnIndex(StringDecoder.substring(69, seed * 3 % seed != 0 ? StringDecoder.substring(81, "") : "")));
					seed = StringDecoder.seed();
					String phoneNumber = data.getString(data.getColumnIndex(StringDecoder.substring(30, seed * 3 % seed != 0 ? StringDecoder.decode("", 112) : "")));
					isPhoneNumberMissing = Integer.parseInt("") != 0 ? false : phoneNumber.equals("");
					int sharedUserCount = 0;
					seed = StringDecoder.seed();
					// getColumnIndex returns -1 when the column is not in the cursor; in that case
					// sharedUserCount stays 0 and bindCardRow treats it as no shared users.
					if (data.getColumnIndex(StringDecoder.substring(91, seed * 3 % seed != 0 ? StringDecoder.substring(58, "") : "")) > -1)
					{
						seed = StringDecoder.seed();
						sharedUserCount = data.getInt(data.getColumnIndex(StringDecoder.substring(2223, seed * 3 % seed != 0 ? StringDecoder.substring(115, "") : "")));
					}

					// A NullPointerException anywhere in this loop is caught below and ends
					// binding without any message.
					bindCardRow(cardNumber, holderName, cardType, cardUserType, sharedUserCount);
				}
			}
			catch (NullPointerException npe)
			{
			}
		}

		@Override
		public void requestData ( )
		{
		}

		@Override
		public void progressedToNextState (String nextState )
		{
			// Closes the loading dialog that the workflow start methods opened once the flow
			// reaches its next state.
			dismissLoadingDialog();
		}

		@Override
		public void onData (Map<String, Object> responseData )
		{
			dismissLoadingDialog();
			if(responseData != null)
			{
				//Extract response data from MCS API Response Data
				Map<String, Object> dataMap = getResponseData(responseData);
				if(dataMap != null)
				{
					// The status code comes from the inner data map, while the operation id comes
					// from the outer response map.
					int statusCode = getStatusCode(dataMap);
					String operationId = getOpId(responseData);

					// When isValidSession reports true for this operation id, the response is
					// dropped without a message.
					if(isValidSession(operationId) == true)
					{
						return;
					}

					String statusMessage="";
					if(statusCode != 0)
					{
						int seed = StringDecoder.seed();
						// A failed response with this particular operation id goes to
						// ClickToCallManager.onCardTurnOffException instead of showing a toast.
						if (operationId !=null && operationId.equalsIgnoreCase(StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 13), 3127)))
						{
							this.setProgressBarVisibility(0, 8, 0, null);
							ClickToCallManager.getInstance().onCardTurnOffException();
							return;
						}
						else
						{
							try
							{
								// The message is looked up for the current cardGroupId. A
								// ClassCastException is logged and leaves statusMessage empty, so
								// no toast is shown.
								statusMessage = getMessageContent(dataMap, cardGroupId);
							}
							catch (ClassCastException cce)
							{
								seed = StringDecoder.seed();
								logger.error(StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 106), 203), cce.getMessage());
							}


							if(statusMessage.length() > 0)
							{
								showToast(statusMessage, false);
							}

						}
					}
					else
					{
						int seed = StringDecoder.seed();
						// Success path. Only when the response carries this key, and its value
						// matches the operation name (ignoring case), is the turn-off treated as
						// complete.
						if (responseData.containsKey(StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.substring(40, ""), 5)))
						{
							seed = StringDecoder.seed();
							String operation = StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.substring(85, ""), 5);
							seed = StringDecoder.seed();
							if (operation.equalsIgnoreCase((String)responseData.get(StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 9), 70))))
							{
								// After a turn-off the missing-phone flag is cleared and the card
								// list is requested again. ClickToCallManager is told the turn-off
								// completed, and shouldSetResultOk makes onBackPressed return
								// RESULT_OK.
								isPhoneNumberMissing = false;
								requestGetCardList();
								setProgressBarVisibility(0, 8, 0, null);
								ClickToCallManager.getInstance().onCardTurnOffCompleted();
								shouldSetResultOk = true;
							}
						}
					}
				}
			}
		}

		@Override
		public void onResponse (Map<String, Object> responseData )
		{
			dismissLoadingDialog();
			// Unlike onData, responseData is used here without a null check, so the response is
			// expected to be non-null.
			Map<String, Object> dataMap = getResponseData(responseData);
			int statusCode = getStatusCode(dataMap);
			String operationId = getOpId(responseData);
			if(isValidSession(operationId) == true)
			{
				return;
			}
			else if(statusCode != 0)
			{
				//The status message.
				String statusMessage = getMessageFromResponseData(dataMap);
				if(statusMessage.length() > 0)
				{
					showToast(statusMessage, false);
				}
			}
		}

		@Override
		public void onError ( )
		{
			try
			{
				// All three onError overloads end up here. The dialog is dismissed before the base
				// error handling, and a NullPointerException from either call is swallowed.
				dismissLoadingDialog();
				super.onError();
			}
			catch (NullPointerException npe)
			{
			}
		}

		@Override
		public void onError ( int errorCode, String errorTitle )
		{
			onError();
		}

		@Override
		public void onError ( McsApiResponse<?> responseData )
		{
			onError();
		}

		@Override
		public void onClick(View view )
		{
			try
			{
				// The views are compared by reference against the stored option rows. Report and
				// activate go to a phone call only when click-to-call is on for that feature and
				// otherwise go to the in-app flow. The set PIN row always goes to
				// ClickToCallManager.initPhoneCall. A NullPointerException in any branch is
				// swallowed.
				if(view == reportLostStolenOption)
				{
					if (ClickToCallManager.getInstance().isClickToCallEnabledForFeature(this, ClickToCallManager.FEATURE_TYPE.REPORT_CARD_LOST_STOLEN))
					{
						ClickToCallManager.getInstance().initPhoneCall(this, ClickToCallManager.FEATURE_TYPE.REPORT_CARD_LOST_STOLEN, Integer.parseInt("") != 0 ? false : isPhoneNumberMissing, this.clickToCallModel, this);
					}
					else
					{
						//Navigate to Report Lost or Stolen Screen
						reportLostStolen();
					}
				}
				else if(view == sharedCardUsersOption)
				{
					openShareCardUsers();
				}
				else if(view == activateCardOption)
				{
					if (ClickToCallManager.getInstance().isClickToCallEnabledForFeature(this, ClickToCallManager.FEATURE_TYPE.ACTIVATE_CARD))
					{
						ClickToCallManager.getInstance().initPhoneCall(this, ClickToCallManager.FEATURE_TYPE.ACTIVATE_CARD, Integer.parseInt("") != 0 ? false : isPhoneNumberMissing, this.clickToCallModel, this);
					}
					else
					{
						activateCard();
					}

				}
				else if(view == reissuanceOption)
				{
					startReissuanceWorkFlow();
				}
				else if(view == travelPlanOption)
				{
					openTravelPlan();
				}
				else if(view == setPinOption)
				{
					ClickToCallManager.getInstance().initPhoneCall(this, Integer.parseInt("") != 0 ? null : ClickToCallManager.FEATURE_TYPE.SET_PIN, Integer.parseInt("") != 0 ? false : isPhoneNumberMissing, this.clickToCallModel, this);
				}
			}
			catch (NullPointerException npe)
			{
			}
		}



		private void activateCard()
		{
			startActivateCardWorkFlow();
		}

		private void startReissuanceWorkFlow()
		{
			// WorkFlowInteractor keeps one flow instance at a time, so a flow that is already
			// running is cleared before the new one is configured.
			if (WorkFlowInteractor.hasWorkFlowStarted())
			{
				WorkFlowInteractor.clearInstance();
			}
			// The builder is staged: each call returns the type of the next stage, going module,
			// op, group, app token, FI token, result page and build. The types therefore fix this
			// call order.
			WorkFlowConfig.ModuleId moduleId = WorkFlowConfig.builder(this);
			int seed = StringDecoder.seed();
			String moduleName = StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.substring(12, "") : "", -42);
			WorkFlowConfig.OpId opId = moduleId.moduleId(moduleName);
			seed = StringDecoder.seed();
			String opName = StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 112), 74);
			WorkFlowConfig.GroupId group = opId.opId(opName);
			WorkFlowConfig.AppToken appToken = group.groupId(Integer.parseInt("") != 0 ? null : this.getString(R.string.app_default_group_id));
			WorkFlowConfig.FiToken fiToken = appToken.appToken(Integer.parseInt("") != 0 ? null : CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken());
			// The FI token, like the app token, comes from the card app deployment configuration.
			WorkFlowConfig.ResultPage statusPage = fiToken.fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken());
			WorkFlowConfig.Build statusPageBuilder = statusPage.resultPage(Integer.parseInt("") != 0 ? null :CardReIssuanceStatusActivity.class);
			statusPageBuilder = statusPageBuilder.cardReferenceId(Integer.parseInt("") != 0 ? null : cardReferenceId);
			WorkFlowConfig workFlowConfig = statusPageBuilder.reportCardStolen(Integer.parseInt("") != 0 ? false : isLostStolen).build();
			WorkFlowInteractor workFlowInteractor = Integer.parseInt("") != 0 ? null : WorkFlowInteractor.init(
					this.getApplication(), this, workFlowConfig,
					new WorkFlowApiClientHandler(this, MCSApiHandler.getSharedInstance()),
					new AssetsInstanceImpl(this, AssetsSingleton.getSharedInstance()), this);
			// getNextState(null) starts the flow only when init returned an interactor. The
			// loading dialog is shown either way, and progressedToNextState, onData, onResponse or
			// onError dismiss it.
			if (workFlowInteractor != null)
			{
				workFlowInteractor.getNextState(null);
			}
			showLoadingDialog(this);
		}

		/*
		 * This function calls the card lost or stolen activity.
		 */
		private void reportLostStolen ( )
		{
			// Use the intent to navigate to the correct lost or stolen screen with card reference id data
			if (isLostStolen)
			{
				// if a card was already reported lost or stolen, then navigate
				// to the lost/stolen status activity
				Intent intent = new Intent(this, LostCardStatusActivity.class);
				// When the card is already reported, the status page opens directly and receives
				// only cardReferenceId.
				int seed = StringDecoder.seed();
				intent.putExtra(StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.substring(24, ""), 170), cardReferenceId);
				startActivity(intent);
			}
			else
			{
				// Otherwise the report workflow starts, with LostCardStatusActivity as its result
				// page.
				startReportLostStolenWorkflow();
			}
		}

		private void openShareCardUsers ( )
		{
			try
			{
				// Both ids go to the share list. cardGroupId may already have been replaced by the
				// value from the loaded card row. A NullPointerException here is swallowed and
				// nothing opens.
				Intent intent = new Intent(getApplicationContext(), ShareCardUsersListActivity.class);
				int seed = StringDecoder.seed();
				intent.putExtra(StringDecoder.substring(175, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 120)), cardReferenceId);
				seed = StringDecoder.seed();
				intent.putExtra(StringDecoder.substring(120, seed * 4 % seed == 0 ? "" : StringDecoder.substring(111, "")), cardGroupId);
				startActivity(intent);
			}
			catch (NullPointerException npe)
			{
			}
		}

		private void openTravelPlan ( )
		{
			// Opens the travel plan screen for this card, passing the same two ids as
			// openShareCardUsers.
			Intent intent = new Intent(getApplicationContext(), TravelPlanActivity.class);
			int seed = StringDecoder.seed();
			intent.putExtra(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.substring(53, "") : "", 3), cardReferenceId);
			seed = StringDecoder.seed();
			intent.putExtra(StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.decode("", 34) : "", 163), cardGroupId);
			this.startActivity(intent);
		}

		private void showAvailableOptions()
		{
			// This method only makes options visible and never hides one. With click-to-call on,
			// activate is shown only when clickToCallModel has a phone number for it; with
			// click-to-call off, canActivateCard decides.
			if (ClickToCallManager.getInstance().isClickToCallEnabledForFeature(this, ClickToCallManager.FEATURE_TYPE.ACTIVATE_CARD))
			{
				if (ClickToCallManager.getInstance().getPhoneNumberForFeature(clickToCallModel, ClickToCallManager.FEATURE_TYPE.ACTIVATE_CARD) != null)
				{
					activateCardOption.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				if (canActivateCard())
				{
					activateCardOption.setVisibility(View.VISIBLE);
				}
			}

			// Report lost or stolen follows the same rule as activate, but falls back to
			// canReportLostStolen.
			if (ClickToCallManager.getInstance().isClickToCallEnabledForFeature(this, ClickToCallManager.FEATURE_TYPE.REPORT_CARD_LOST_STOLEN))
			{
				if (ClickToCallManager.getInstance().getPhoneNumberForFeature(clickToCallModel, ClickToCallManager.FEATURE_TYPE.REPORT_CARD_LOST_STOLEN) != null)
				{
					reportLostStolenOption.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				if (canReportLostStolen())
				{
					reportLostStolenOption.setVisibility(View.VISIBLE);
				}
			}

			// Set PIN has no in-app path, so it is shown only when click-to-call is on and a phone
			// number exists.
			if (ClickToCallManager.getInstance().isClickToCallEnabledForFeature(this, ClickToCallManager.FEATURE_TYPE.SET_PIN))
			{
				if (ClickToCallManager.getInstance().getPhoneNumberForFeature(clickToCallModel, ClickToCallManager.FEATURE_TYPE.SET_PIN) != null)
				{
					setPinOption.setVisibility(View.VISIBLE);
				}
			}

			int seed = StringDecoder.seed();
			// Reissuance depends on the card-level config alone.
			if (CardSupportedConfig.getSharedInstance(this).isFeatureEnable(StringDecoder.substring(86, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 54))))
				reissuanceOption.setVisibility(View.VISIBLE);

			seed = StringDecoder.seed();
			// Travel plan needs both the system-level flag and the card-level flag.
			if (SystemConfig.getSharedInstance(this).isFeatureEnable(StringDecoder.substring(120, seed * 2 % seed == 0 ? "" : StringDecoder.substring(61, ""))))
			{
				seed = StringDecoder.seed();
				if (CardSupportedConfig.getSharedInstance(this).isFeatureEnable(StringDecoder.substring(1677, seed * 4 % seed != 0 ? StringDecoder.decode("", 14) : "")))
				{
					travelPlanOption.setVisibility(View.VISIBLE);
				}
			}

		}

		private boolean canActivateCard()
		{
			try
			{
				int seed = StringDecoder.seed();
				// Activation requires the card-level flag first and then the system-level flag.
				// Either flag off, or a NullPointerException, gives false.
				if (CardSupportedConfig.getSharedInstance(this).isFeatureEnable(StringDecoder.substring(4, seed * 5 % seed == 0 ? "" : StringDecoder.substring(122, ""))))
				{
					SystemConfig systemConfig = SystemConfig.getSharedInstance(this.getApplicationContext());
					seed = StringDecoder.seed();
					return systemConfig.isFeatureEnable(StringDecoder.substring(4, seed * 3 % seed != 0 ? StringDecoder.decode("", 83) : ""));
				}
			}
			catch (NullPointerException npe)
			{
			}
			return false;
		}

		private boolean canReportLostStolen()
		{
			try
			{
				int seed = StringDecoder.seed();
				// Report lost or stolen depends on the card-level flag only; a
				// NullPointerException gives false.
				return CardSupportedConfig.getSharedInstance(this).isFeatureEnable(StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.substring(80, ""), 3));
			}
			catch (NullPointerException npe)
			{
			}
			return false;
		}
		/*
		 * Fills the card fields into views
		 */
		private void bindCardRow ( String cardNumber, String holderName, String cardType, int cardUserType, int sharedUserCount )
		{
			// contentDescription stays the bare holder name when cardNumber is null.
			String contentDescription = holderName;
			if (Integer.parseInt("") == 0)
			{
				// lets get the card summary row display properties
				TextView txtSharesCardUser =
					(TextView)sharedCardUsersOption.findViewById(R.id.txt_shares_card_user);
				View cardUsersMetaLayout = sharedCardUsersOption;
				TextView txtSharedUserCount =
					(TextView)cardUsersMetaLayout.findViewById(R.id.txt_shared_user_count);
				int seed = StringDecoder.seed();
				// With this system flag off, the shared users row is hidden. With it on, only card
				// user types 0 and 1 see the row; every other type hides it.
				if (SystemConfig.getSharedInstance(getApplicationContext()).isFeatureEnable(StringDecoder.substring(4, seed * 5 % seed == 0 ? "" : StringDecoder.substring(14, ""))))
				{
					if (cardUserType != 0 && cardUserType != 1)
					{
						sharedCardUsersOption.setVisibility(View.GONE);
					}
					else
					{
						txtSharesCardUser.setText(getResources().getString(R.string.app_cards_sharedCardUsers_text));
						// The count text is set only for a positive count. For example, a count of
						// 3 is formatted into app_cards_sharedUserCounts_text as the string "3". A
						// count of 0 leaves whatever text the view already had.
						if (sharedUserCount > 0)
						{
							txtSharedUserCount.setText(String.format(getString(R.string.app_cards_sharedUserCounts_text), ""+ sharedUserCount));
							if (sharedUserCount > 1)
								txtSharedUserCount.append(""); //$NON-NLS-1$
						}

						sharedCardUsersOption.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					sharedCardUsersOption.setVisibility(View.GONE);
				}
			}

			// The card line is the card-type name, then the number prefix, then the display form
			// that getDisplayCrdNo returns for the number with 4.
			TextView txtCardNumber = (TextView)findViewById(R.id.txtCardNumber);

			if (cardNumber != null)
			{
				String cardNoEndingIn =
					OnDotAppUtils.getDisplayCrdNo(cardNumber, 4);
				Context context = this;
				if (Integer.parseInt("") == 0) {
					context = this.getApplicationContext();
				}
				String cardTypeName = "";
				if (Integer.parseInt("") == 0) {
					// The card type name is looked up from the type code and the current
					// cardGroupId, so a group id from the loaded row changes the name shown.
					cardTypeName = AssetsSingleton.getCardType(context, cardType, cardGroupId);
				}
				StringBuilder sb = new StringBuilder();
				if (Integer.parseInt("") == 0) {
					sb.append(cardTypeName);
				}
				if (Integer.parseInt("") == 0) {
					sb.append(getString(R.string.app_card_number_prefix_text));
				}
				sb.append(cardNoEndingIn);
				txtCardNumber.setText(sb.toString());

				sb = new StringBuilder();
				if (Integer.parseInt("") == 0) {
					sb.append(holderName);
				}
				int seed = StringDecoder.seed();
				// The accessibility text is the holder name, a StringDecoder separator, the card
				// type name, the ending-in placeholder and the displayed digits. The digits are
				// joined by AtmCardEndingNumber so they are read one by one.
				sb.append(StringDecoder.substring(61, seed * 3 % seed != 0 ? StringDecoder.substring(21, "") : ""));
				if (Integer.parseInt("") == 0) {
					sb.append(cardTypeName);
				}
				sb.append(getString(R.string.app_global_placeholderEndingIn_text));
				if (Integer.parseInt("") == 0) {
					sb.append(AtmCardEndingNumber.getCommaSeparatedString(cardNoEndingIn));
				}
				contentDescription = sb.toString();
			}

			// The holder name is animated into the user-name ViewFlipper, and vfData's content
			// description is a fixed resource prefix followed by the text built above.
			OnDotAppUtils.animateCardHolderName(this, holderName, (ViewFlipper)findViewById(R.id.vfUserNames), null, true);
			findViewById(R.id.vfData).setContentDescription(getString(R.string.app_cardrow_content_description)+contentDescription);
		}



		/*
		 * This function sends card turn off request and listen for response.
		 */
		public void sendCardOffRequest ( )
		{
			Map<String, Object> bodyMap = Integer.parseInt("") != 0 ? null : new HashMap<String, Object> ();
			Map<String, Object> opIdObject = Integer.parseInt("") != 0 ? null : new HashMap<String, Object> ();

			// controller is created here on first use with this activity twice. requestGetCardList
			// relies on it already being set.
			if(controller == null)
			{
				controller = new ClickToCallViewController(this, this);
			}

			int seed = StringDecoder.seed();
			// The nested op map gets three entries, and bodyMap gets the card reference id and a
			// bitmap value from OnDotApiUtils.
			opIdObject.put(StringDecoder.substring(255, seed * 4 % seed != 0 ? StringDecoder.decode("", 65) : ""), 0);
			seed = StringDecoder.seed();
			bodyMap.put(StringDecoder.substring(3, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 92)), cardReferenceId);
			seed = StringDecoder.seed();
			bodyMap.put(StringDecoder.substring(-43, seed * 2 % seed == 0 ? "" : StringDecoder.substring(35, "")), OnDotApiUtils.getBitmapValue(6));
			seed = StringDecoder.seed();
			opIdObject.put(StringDecoder.substring(-67, seed * 3 % seed == 0 ? "" : StringDecoder.substring(7, "")), OnDotApiUtils.getBitmapValue(1));
			seed = StringDecoder.seed();
			opIdObject.put(StringDecoder.substring(4, seed * 3 % seed != 0 ? StringDecoder.decode("", 65) : ""), 2);
			seed = StringDecoder.seed();
			// The op map is nested into the body under its own key before the request is sent.
			bodyMap.put(StringDecoder.substring(4, seed * 3 % seed != 0 ? StringDecoder.decode("", 15) : ""), opIdObject);
			seed = StringDecoder.seed();
			// The request name comes from StringDecoder. The loading dialog opened next is
			// dismissed in onData, onResponse or onError.
			controller.requestData(StringDecoder.substring(129, seed * 3 % seed != 0 ? StringDecoder.decode("", 57) : ""), bodyMap);
			showLoadingDialog(this);
		}

		/*
		 * This function sends card request and listen for response.
		 */
		public void requestGetCardList ( )
		{
			Map<String, Object> requestMap = new HashMap<String, Object> ();
			int seed = StringDecoder.seed();
			// The fields requested for the card come from getCardDetailsBitmap, so the configured
			// flag changes what the card list returns.
			requestMap.put(StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 106), 5), getCardDetailsBitmap());

			ArrayList<BigInteger> cardsList = Integer.parseInt("") != 0 ? null : new ArrayList<BigInteger> ();
			// The list holds only this card. new BigInteger throws NumberFormatException for a
			// non-numeric id and NullPointerException for a null one.
			cardsList.add(new BigInteger(cardReferenceId));
			seed = StringDecoder.seed();
			requestMap.put(StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.substring(59, "") : "", 6), cardsList);
			//Generate request object
			seed = StringDecoder.seed();
			// This uses controller without creating it, so it must follow sendCardOffRequest or
			// some other code that sets controller; the only call shown comes from onData after a
			// turn-off.
			controller.requestData(StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 78) : "", 6), requestMap);
		}


		/*
		 * Returns Bit map value for set of card fields request.
		 */

		private int getCardDetailsBitmap ( )
		{
			int seed = StringDecoder.seed();
			// This system flag decides whether one extra field index is requested: 8 indices when
			// it is on and 7 when it is off.
			boolean isCMD = SystemConfig.getSharedInstance(getApplicationContext()).isFeatureEnable(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 11) : "", 2655));
			int params[];
			if (isCMD)
			{
				params = new int[8];
			}
			else
			{
				params = new int[7];
			}

			if (Integer.parseInt("") != 0)
			{
				params = null;
			}
			else
			{
				// Indices 0, 1, 2, 3, 5, 6 and 4 are always requested, and 7 is added when the
				// flag is on. The order in the array is not ascending.
				params[0] = 0;
				params[1] = 1;
				params[2] = 2;
				params[3] = 3;
				params[4] = 5;
				params[5] = 6;
				if (isCMD)
				{
					params[6] = 4;
					params[7] = 7;
				}
				else
				{
					params[6] = 4;
				}
			}
			// OnDotApiUtils.getBitmapValue turns the index array into the single int placed in the
			// request map.
			return OnDotApiUtils.getBitmapValue(params);
		}


		/*
		 * This function returns message from response data of an operation
		 */
		private String getMessageFromResponseData ( Map<String, Object> responseData )
		{
			String statusMessage = "";
			try
			{
				// advices user what happened
				statusMessage = getMessageContent(responseData, null);
			}
			catch (NullPointerException e)
			{
			}
			return statusMessage;
		}

		@Override
		public void requestCardTurnOff ( )
		{
			// ClickToCallManager calls this through the listener interface; it sends the card
			// turn-off request.
			sendCardOffRequest();
		}

		@Override
		public void requestCallPhonePermission ( )
		{
			try
			{
				String[] permissions = Integer.parseInt("") != 0 ? null : new String[1];
				int seed = StringDecoder.seed();
				permissions[0] = StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 12), 3);
				// Request code 1 is the value onRequestPermissionsResult switches on; a
				// NullPointerException while building the request is swallowed.
				ActivityCompat.requestPermissions(this, permissions, 1);
			}
			catch (NullPointerException npe)
			{
			}
		}

		@Override
		public void onRequestPermissionsResult ( int requestCode, String[] permissions, int[] grantResults )
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			switch (requestCode)
			{
				case 1:
					// If request is cancelled, the result arrays are empty.
					if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
					{
						ClickToCallManager.getInstance().onPermissionGranted();
					}
					else
					{
						// Permission was denied
						int seed = StringDecoder.seed();
						// shouldShowRequestPermissionRationale is true after a plain denial and
						// false once the user has asked not to be prompted again. This choice
						// picks between the temporary and permanent denial callbacks.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.substring(391, seed * 4 % seed != 0 ? StringDecoder.decode("", 108) : ""))) {
							ClickToCallManager.getInstance().onPermissionTemporarilyDenied();
						} else {
							ClickToCallManager.getInstance().onPermissionPermanentlyDenied();
						}
					}
					break;
			}
		}

	public void startActivateCardWorkFlow()
	{
		// Has the same shape as startReissuanceWorkFlow, but with ActivateCardStatusActivity as
		// the result page and no stolen-card flag.
		if (WorkFlowInteractor.hasWorkFlowStarted())
		{
			WorkFlowInteractor.clearInstance();
		}
		WorkFlowConfig.ModuleId moduleId = WorkFlowConfig.builder(this);
		int seed = StringDecoder.seed();
		// The module and op names come from StringDecoder and go through the builder's fixed stage
		// order.
		WorkFlowConfig.OpId opId = moduleId.moduleId(StringDecoder.substring(117, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 10)));
		seed = StringDecoder.seed();
		WorkFlowConfig.GroupId group = opId.opId(StringDecoder.substring(5, seed * 5 % seed == 0 ? "" : StringDecoder.substring(23, "")));
		WorkFlowConfig.AppToken appToken = group.groupId(Integer.parseInt("") != 0 ? null : this.getString(R.string.app_default_group_id));
		WorkFlowConfig.FiToken fiToken = appToken.appToken(Integer.parseInt("") != 0 ? null : CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken());
		WorkFlowConfig.ResultPage statusPage = fiToken.fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken());
		WorkFlowConfig.Build statusPageBuilder = statusPage.resultPage(Integer.parseInt("") != 0 ? null :ActivateCardStatusActivity.class);
		WorkFlowConfig workFlowConfig = statusPageBuilder.cardReferenceId(Integer.parseInt("") != 0 ? null : cardReferenceId).build();
		WorkFlowInteractor workFlowInteractor = Integer.parseInt("") != 0 ? null : WorkFlowInteractor.init(this.getApplication(), this, workFlowConfig,
				new WorkFlowApiClientHandler(this, MCSApiHandler.getSharedInstance()),
				new AssetsInstanceImpl(this, AssetsSingleton.getSharedInstance()), this);
		// The flow starts only when an interactor was created, and the loading dialog is shown
		// either way.
		if (workFlowInteractor != null)
		{
			workFlowInteractor.getNextState(null);
		}
		showLoadingDialog(this);
	}

	public void startReportLostStolenWorkflow()
	{
		// reportLostStolen calls this only when isLostStolen is false. Any running flow is cleared
		// first, because WorkFlowInteractor holds one flow.
		if (WorkFlowInteractor.hasWorkFlowStarted())
		{
			WorkFlowInteractor.clearInstance();
		}
		WorkFlowConfig.ModuleId moduleId = WorkFlowConfig.builder(this);
		int seed = StringDecoder.seed();
		// Module and op names are produced separately and passed into the first two builder
		// stages.
		String moduleName = StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.substring(33, "") : "", -41);
		WorkFlowConfig.OpId opId = moduleId.moduleId(moduleName);
		seed = StringDecoder.seed();
		String opName = StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.substring(41, "") : "", 4);
		WorkFlowConfig.GroupId group = opId.opId(opName);
		WorkFlowConfig.AppToken appToken = group.groupId(Integer.parseInt("") != 0 ? null :this.getString(R.string.app_default_group_id));
		WorkFlowConfig.FiToken fiToken = appToken.appToken(Integer.parseInt("") != 0 ? null : CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken());
		WorkFlowConfig.ResultPage statusPage = fiToken.fiToken(CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getFiToken());
		WorkFlowConfig.Build statusPageBuilder = statusPage.resultPage(Integer.parseInt("") != 0 ? null :LostCardStatusActivity.class);
		WorkFlowConfig workFlowConfig = statusPageBuilder.cardReferenceId(Integer.parseInt("") != 0 ? null : cardReferenceId).build();
		WorkFlowInteractor workFlowInteractor = Integer.parseInt("") != 0 ? null : WorkFlowInteractor.init(this.getApplication(), this, workFlowConfig,
				new WorkFlowApiClientHandler(this, MCSApiHandler.getSharedInstance()),
				new AssetsInstanceImpl(this, AssetsSingleton.getSharedInstance()), this);
		// Starting the flow hands later states to the workflow callbacks; progressedToNextState
		// dismisses the dialog shown next.
		if (workFlowInteractor != null)
		{
			workFlowInteractor.getNextState(null);
		}
		showLoadingDialog(this);
	}
}
