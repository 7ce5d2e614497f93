/*
 * Shows the confirmation screen after a card payment or auto pay setup, built from the workflow
 * state carried in the launching intent. onCreate creates the workflow UI engine and loads the
 * card summary for the state's card reference and group id. It then binds the fixed slot layouts
 * and fills them: first an icon and bold title chosen by the page reference, then one dynamic view
 * per state parameter, placed in a slot by its parameter key. The built views are kept in a Form
 * that onStop clears. Tapping card details or pressing back opens the payment portfolio, and
 * tapping spend insights opens the spend screen; each of these finishes this activity.
 */
package com.beltera.mcs.views.paymentpayoff;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsInstanceImpl;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowIntent;
import com.beltera.mcs.dynamicworkflow.views.WorkFlowUiBuildEngine;
import com.beltera.mcs.dynamicworkflow.views.core.BaseWorkFlowActivity;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.CardSummaryModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.Form;
import com.beltera.mcs.interfaces.RowClickListener;
import com.beltera.mcs.spendinsights.view.MySpendActivity;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.paymentpayoff.support.PayoffViewSupport;
import com.beltera.mcs.views.paymentpayoff.support.ViewInterfaceDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PaymentPayoffResultActivity extends BaseWorkFlowActivity implements ViewInterfaceDelegate, View.OnClickListener,
RowClickListener {

	/**
	 * Slot layouts from layout_payment_payoff_result, assigned in bindViews. addStateParameterView
	 * writes each parameter's view into one of them, so they must be bound before buildForm runs.
	 */
	private LinearLayout paymentIconLayout;
	private LinearLayout paymentTitleLayout;
	private LinearLayout fundingFiNameLayout;
	private LinearLayout cardLayout;
	private LinearLayout fundingAccountLayout;
	private LinearLayout fundingAccountMaskLayout;
	private LinearLayout accountNickNameLayout;
	private LinearLayout payoffTypeLayout;
	private LinearLayout frequencyLayout;
	private LinearLayout dateOfStartLayout;
	private LinearLayout paymentNoteLayout;
	private LinearLayout infoLabelLayout;
	private LinearLayout hyperlinkLayout;

	private LinearLayout paymentInformationLayout;
	private LinearLayout cardDetailsView;
	private LinearLayout spendInsightsLayout;
	/**
	 * Holds every dynamic view built in buildForm and is handed to
	 * WorkFlowUiBuildEngine.clearFormFields in onStop. It stays null if buildForm never ran.
	 */
	private Form form;
	/**
	 * Set by processCardSummary and returned by getCardSummary; it also supplies the inherited
	 * currencySymbol.
	 */
	CardSummaryModel cardSummary;
	public static final String CARD_REFERENCE_ID = "";


	/**
	 * When stateModel is null, only a Form with no components set is created. Otherwise the page
	 * reference picks the header. Auto pay gets the auto pay icon and the activated title. One
	 * time payment gets the pay icon, the scheduled title and its own title bar text. Any other
	 * reference leaves both header slots empty.
	 */
	private void buildForm() {
		form = new Form();
		if (stateModel != null) {
			// keys for the decoded page references of the auto pay and one time payment pages
			int autoPayKey = StringDecoder.replace();
			int oneTimeKey = StringDecoder.replace();
			if (this.stateModel.getPageReference() != null
					&& this.stateModel.getPageReference().contains(
							StringDecoder.replace(autoPayKey * 5 % autoPayKey != 0 ? StringDecoder.substring(18, "") : "", 5))) {
				paymentIconLayout
						.addView(workFlowUiBuildEngine
								.getView(
										PayoffViewSupport.drawCustomizedView(
												StateParameterType.ICON
														.getType(),
												StateParameterName.PAYMENT_AUTO_PAY_ICON
														.getName(), null, null))
								.getView());
				int titleKey = StringDecoder.replace();
				paymentTitleLayout
						.addView(workFlowUiBuildEngine
								.getView(
										PayoffViewSupport.drawCustomizedView(
												StateParameterType.BOLD_LABEL
														.getType(),
												StringDecoder.replace(titleKey * 3 % titleKey == 0 ? "" : StringDecoder.replace("", 120), 44),
												getString(R.string.app_text_auto_pay_activated),
												null)).getView());
			}else if(this.stateModel.getPageReference() != null
					&& this.stateModel.getPageReference().contains(
							StringDecoder.replace(oneTimeKey * 4 % oneTimeKey == 0 ? "" : StringDecoder.substring(81, ""), -9))){
				// Overrides the auto pay title bar text that buildUserInterface sets; whichever of
				// the two calls runs later decides the title shown.
				setTitleBarText(getString(R.string.app_text_one_time_payment_only));
				paymentIconLayout.addView(workFlowUiBuildEngine
						.getView(PayoffViewSupport.drawCustomizedView(StateParameterType.ICON
								.getType(), StateParameterName.PAYMENT_PAY_ICON
								.getName(), null,
								null)).getView());
				int titleKey = StringDecoder.replace();
				paymentTitleLayout.addView(workFlowUiBuildEngine
						.getView(PayoffViewSupport.drawCustomizedView(StateParameterType.BOLD_LABEL.getType(),
								StringDecoder.replace(titleKey * 5 % titleKey == 0 ? "" : StringDecoder.substring(51, ""),
										149), getString(R.string.app_text_onetime_scheduled),
								null)).getView());
			
			}
			List<StateParameterModel> stateParameterList = this.stateModel.getStateParameterList();
			List<BaseDynamicView> list = new ArrayList<BaseDynamicView>();
			if (stateParameterList != null) {
				for (StateParameterModel stateParameterModel : stateParameterList) {
					// The model returned by modifyStateParams, not the original, drives both the
					// built view and the slot it lands in.
					stateParameterModel = PayoffViewSupport.modifyStateParams(this, stateParameterModel);
					BaseDynamicView dynamicView = workFlowUiBuildEngine
							.getView(stateParameterModel);
					addStateParameterView(dynamicView, stateParameterModel);
					// Views are added to the form even when addStateParameterView places them
					// nowhere, as with an unknown key or a key that has no case.
					list.add(dynamicView);
				}
			}
			// set the form
			form.setComponents(list);
		}
	}

	/**
	 * A missing card details or spend insights view throws on setOnClickListener. setUpViews
	 * catches that, so buildForm is then skipped.
	 */
	private void bindViews() {
		this.paymentIconLayout = (LinearLayout) this
				.findViewById(R.id.layout_payment_icon);
		this.paymentTitleLayout = (LinearLayout) this
				.findViewById(R.id.layout_payment_title);
		this.fundingFiNameLayout = (LinearLayout) this
				.findViewById(R.id.layout_payment_account_fi_name);
		this.cardLayout = (LinearLayout) this
				.findViewById(R.id.layout_payment_card);
		this.fundingAccountLayout = (LinearLayout) this
				.findViewById(R.id.layout_payment_account);
		this.fundingAccountMaskLayout = (LinearLayout) this
				.findViewById(R.id.layout_payment_account_mask);
		this.accountNickNameLayout = (LinearLayout) this
				.findViewById(R.id.layout_account_nick_name);
		this.payoffTypeLayout = (LinearLayout) this
				.findViewById(R.id.layout_payment_payoff_type);
		this.frequencyLayout = (LinearLayout) this
				.findViewById(R.id.layout_payment_frequency);
		this.dateOfStartLayout = (LinearLayout) this
				.findViewById(R.id.layout_payment_date_of_start);
		this.paymentNoteLayout = (LinearLayout) this
				.findViewById(R.id.layout_payment_note);
		this.paymentInformationLayout = (LinearLayout) this
				.findViewById(R.id.layout_payment_information);
		this.infoLabelLayout = (LinearLayout) this
				.findViewById(R.id.layout_info_label);
		this.hyperlinkLayout = (LinearLayout) this
				.findViewById(R.id.layout_payment_hyperlink);
		
		this.cardDetailsView = (LinearLayout) this
				.findViewById(R.id.view_card_details);
		this.spendInsightsLayout = (LinearLayout) this
				.findViewById(R.id.spend_insights);
		this.cardDetailsView.setOnClickListener(this);
		this.spendInsightsLayout.setOnClickListener(this);
		SystemConfig systemConfig = SystemConfig
				.getSharedInstance(getApplicationContext());
		int featureKey = StringDecoder.substring();
		String commonGetString = StringDecoder.substring(245,
				featureKey * 3 % featureKey == 0 ? "" : StringDecoder.replace("", 111));
		// Only a disabled feature changes the layout; an enabled one leaves spend insights at its
		// XML visibility.
		if (!systemConfig.isFeatureEnable(commonGetString)) {
			this.spendInsightsLayout.setVisibility(View.GONE);
		}
		LinearLayout dynamicLinkSection = (LinearLayout) this.findViewById(R.id.dynamic_link_section);

	}

	/**
	 * bindViews must run before buildForm, because buildForm writes into the bound layouts. A
	 * single try covers both calls, so an exception in bindViews silently skips building the form.
	 */
	private void setUpViews() {
		try{
		bindViews();
		// create ui widgets
		buildForm();}catch(RuntimeException ex){
		  }
	}

	/**
	 * Must run before setUpViews, since buildForm calls workFlowUiBuildEngine.getView for every
	 * header and parameter view. If construction throws, the field is not assigned and the failure
	 * is ignored.
	 */
	private void createWorkFlowEngine() {
		try{
		workFlowUiBuildEngine = new WorkFlowUiBuildEngine(this);}catch(RuntimeException ex){
		  }
	}

	/**
	 * Passes the card reference id and group id to the portfolio screen, then finishes. Unlike
	 * openMySpend, it reads stateModel with no null check, so stateModel must be set before any
	 * back press or card details tap.
	 */
	private void openPaymentPortfolio() {
		Intent intent = new Intent(this, PaymentPortfolioActivity.class);
		int cardRefKey = StringDecoder.replace();
		String cardRefParam = StringDecoder.replace(cardRefKey * 3 % cardRefKey == 0 ? "" : StringDecoder.replace("", 82), 369);
		int cardGroupIdKey = StringDecoder.replace();
		String cardGroupIdParam = StringDecoder.replace(cardGroupIdKey * 2 % cardGroupIdKey == 0 ? "" : StringDecoder.replace("", 9), 825);

		intent.putExtra(cardRefParam, stateModel.getCardReferenceId());
		intent.putExtra(cardGroupIdParam, stateModel.getGroupId());

		if (Integer.parseInt("") == 0)
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Always sends three fixed extras: an int 0 and two false flags. The card reference id and a
	 * true flag are added only when stateModel exists.
	 */
	private void openMySpend() {
		Intent intent = new Intent(this, MySpendActivity.class);
		int key = StringDecoder.substring();
		intent.putExtra(StringDecoder.substring(-23, key * 3 % key == 0 ? "" : StringDecoder.substring(83, "")),0);
		key = StringDecoder.substring();
		intent.putExtra(StringDecoder.substring(-17, key * 4 % key != 0 ? StringDecoder.replace("", 22) : ""), false);
		key = StringDecoder.substring();
		intent.putExtra(StringDecoder.substring(50, key * 2 % key != 0 ? StringDecoder.replace("", 103) : ""), false);

		if (Integer.parseInt("") == 0)
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		if (this.stateModel != null) {
			key = StringDecoder.substring();
			intent.putExtra(StringDecoder.substring(399, key * 4 % key != 0 ? StringDecoder.replace("", 111) : ""), stateModel.getCardReferenceId());
			key = StringDecoder.substring();
			intent.putExtra(StringDecoder.substring(135, key * 3 % key == 0 ? "" : StringDecoder.replace("", 100)),true);
		}
		startActivity(intent);
		finish();
	}

	/**
	 * An unknown key (get returns null) or a null view is ignored, and keys with no case are left
	 * off the screen. A RuntimeException while adding is swallowed, so one bad view does not stop
	 * the loop in buildForm.
	 */
	private void addStateParameterView(BaseDynamicView view,
			StateParameterModel stateParamModel) {
		try{
		StateParameterName stateParamName = StateParameterName
				.get(stateParamModel.getStateParamKey());
		if (stateParamName == null) {
			return;
		}
		if (view != null) {
			switch (stateParamName) {
			case HYBRID_PAYMENT_DISCLOSURE:
			case HYBRID_PAYMENT_CONFIRMATION_CONTACT_US:
				this.hyperlinkLayout.addView(view.getView());
				break;
			case CARD_MASKED_ID:
				this.cardLayout.addView(view.getView());
				break;
			case FUNDING_ACC_FI_NAME:
				this.fundingFiNameLayout.addView(view.getView());
				break;
			case FUNDING_ACCOUNT_ID:
				this.fundingAccountLayout.addView(view.getView());
				break;
			case CONFIRMATION_MESSAGE:
				paymentInformationLayout.addView(view.getView());
				break;
			case CONFIRMATION_MESSAGE_INFO_LABEL:
				this.infoLabelLayout.addView(view.getView());
				break;
			case FUNDING_ACC_TYPE:
				this.fundingAccountMaskLayout.addView(view.getView());
				break;
			case ACCOUNT_NICK_NAME:
				this.accountNickNameLayout.addView(view.getView());
				break;
			// A visible FIXED_AMOUNT replaces whatever the payoff type slot holds. Take
			// PAYMENT_AMOUNT_TYPE followed by a visible FIXED_AMOUNT: the type view is added, then
			// removed for the fixed amount. In the reverse order, the fixed amount goes in and the
			// type view is skipped, because the slot already has one child.
			case FIXED_AMOUNT:
				if (view.getView() != null
				&& view.getView().getVisibility() == View.VISIBLE) {
					payoffTypeLayout.removeAllViews();
					payoffTypeLayout.addView(view.getView());
					}
				break;
			case DATE_OF_MAKE_PAYMENT:
			case AUTO_PAY_START_DATE:
				this.dateOfStartLayout.addView(view.getView());
				break;
			case PAYMENT_FREQUENCY:
				this.frequencyLayout.addView(view.getView());
				break;
			case PAYMENT_MEMO:
				this.paymentNoteLayout.addView(view.getView());
				break;
			// These two keys fill the payoff type slot only while it is empty. The first of them
			// to arrive wins, and a later visible FIXED_AMOUNT still overrides it.
			case PAYMENT_AMOUNT_TYPE:
			case OTPIONAL_AMOUNT:
				if (view.getView() != null
				&& this.payoffTypeLayout.getChildCount() <= 0) {
					payoffTypeLayout.removeAllViews();
					payoffTypeLayout.addView(view.getView());
					}
				break;
			default:
				break;
			}
		}}catch(RuntimeException ex){
		  }
	}
	/**
	 * Reads stateModel from the launching intent and inflates the result layout with no parent.
	 * The inflater is fetched by a decoded service name. The view is installed as main content and
	 * the auto pay title is set.
	 */
	@Override
	public void buildUserInterface() {
		if (Integer.parseInt("") == 0) {
			this.stateModel = WorkFlowIntent.getStateFromIntent(this
					.getIntent());
		}
		int serviceKey = StringDecoder.replace();
		String servicename = serviceKey * 2 % serviceKey != 0 ? StringDecoder.substring(41, "") : "";
		if (Integer.parseInt("") == 0)
			servicename = StringDecoder.replace(servicename, 3);
			View view = null;
			LayoutInflater inflater = (LayoutInflater) getSystemService(servicename);
			// Fails at once with NullPointerException when no inflater is returned, rather than
			// later on inflate.
			Objects.requireNonNull(inflater);
			view = inflater.inflate(R.layout.layout_payment_payoff_result,
					null);
		if (Integer.parseInt("") == 0)
			setMainContent(view);
		setTitleBarText(getString(R.string.app_text_autopay_title));
	}

	/**
	 * Returns the summary cached by processCardSummary; it is null until that method has run.
	 */
	public CardSummaryModel getCardSummary() {
		return cardSummary;
	}

	/**
	 * Both this method and navigateToOtherView only dismiss the loading dialog;
	 * navigateToOtherView ignores its argument.
	 */
	@Override
	public void hideBlockingLoadingDialog() {
		dismissLoadingDialog();

	}

	@Override
	public void navigateToOtherView(Object arg0) {
		dismissLoadingDialog();

	}

	/**
	 * Back does not return to the previous screen; it opens the payment portfolio and finishes.
	 */
	@Override
	public void onBackPressed() {
		openPaymentPortfolio();
	}

	/**
	 * Only the card details and spend insights sections use this listener. The activity is
	 * finished after any click, including on a view that matches neither branch.
	 */
	@Override
	public void onClick(View v) {
		if (v == this.cardDetailsView) {
			openPaymentPortfolio();
		} else if (v == this.spendInsightsLayout) {
			openMySpend();
		}
		this.finish();
	}

	/**
	 * The order matters: the engine is created, then the card summary is loaded, then views are
	 * bound and the form is built. processCardSummary is not wrapped in a try, so a failure there
	 * stops onCreate before any view is set up.
	 */
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		if (Integer.parseInt("") == 0){
			createWorkFlowEngine();
		  }
		this.processCardSummary();
		setUpViews();
	}

	// row clicked
	@Override
	public void onItemClicked(Object arg0, Object arg1) {
	}

	/**
	 * A RuntimeException from resuming or from requesting title bar focus is swallowed.
	 */
	@Override
	public void onPostResume() {
		try{
		super.onPostResume();
		super.requestTitleBarFocus(1500L);}catch(RuntimeException ex){
		  }
	}

	/**
	 * form is null if buildForm never ran; any RuntimeException from clearing is swallowed.
	 */
	@Override
	public void onStop() {
		try{
		super.onStop();
		WorkFlowUiBuildEngine.clearFormFields(this.form);}catch(RuntimeException ex){
		  }
	}

	/**
	 * Fetches the summary through AssetsInstanceImpl using the state's card reference and group
	 * id. Both stateModel and the returned summary must be non-null here.
	 */
	public void processCardSummary() {
		AssetsInstanceImpl instance = new AssetsInstanceImpl(this,
				AssetsSingleton.getSharedInstance());
			this.cardSummary = (CardSummaryModel) instance.getCrdSummary(stateModel.getCardReferenceId(), stateModel.getGroupId());
			this.currencySymbol = cardSummary.getCurrencySymbol();
	}

	/**
	 * The screen fetches nothing itself; it works only from the intent state and the card summary.
	 */
	@Override
	public void requestData() {

	}

	@Override
	public void showBlockingLoadingDialog() {
		try{
		showLoadingDialog(this);}catch(RuntimeException ex){
		  }
	}


	/**
	 * Every title change in this screen goes through setTitleBar with the same three flags. A
	 * RuntimeException is swallowed, leaving the previous title in place.
	 */
	private void setTitleBarText(String text) {
		try{
		setTitleBar(true, false, true, text);}catch(RuntimeException ex){
		  }
	}


}
