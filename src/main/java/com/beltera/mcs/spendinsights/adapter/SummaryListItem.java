/*
 * Builds one row of a summary list for either a bank account or a payment card, as a
 * SummaryListAdaptor.ListItem. The constructor fixes whether the item reports itself as a card,
 * and the account or card model is supplied afterwards through its setter. getAccountView and
 * getCardView each inflate a fresh row layout and fill it from that model: masked numbers,
 * accessibility descriptions, a balance or on/off state, and type icons. Both view builders read
 * their model without a null check, so the matching setter must be called before the view is
 * requested.
 */
package com.beltera.mcs.spendinsights.adapter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

import java.util.List;

/**
 * A plain list entry, never a header or divider, that holds an account or a card plus the context
 * used for inflating and string lookup.
 */
public class SummaryListItem implements SummaryListAdaptor.ListItem {
	
	/**
	 * Fixed at construction and returned by isCardItem; it is not checked against which of account
	 * or card was actually set.
	 */
	private boolean isCard;
	private Context context;

	private OndotAccount account;
	private OndotCard card;

	/**
	 * Used only when an account balance cannot be parsed as a number.
	 */
	private MCSLogger logger = new MCSLogger();
	private List<ClickToCallModel> clickToCallModels;
	private ClickToCallManager.ClickToCallListener clickToCallListener;
	/**
	 * The click-to-call models and listener are only stored here; neither view builder reads them.
	 */
	public SummaryListItem(Context context, boolean isCard,List<ClickToCallModel> clickToCallModels,ClickToCallManager.ClickToCallListener clickToCallListener) {
		this.isCard = isCard;
		this.context = context;
		this.clickToCallModels = clickToCallModels;
		this.clickToCallListener=clickToCallListener;
	}

	@Override
	public boolean isListHeader() {
		return false;
	}

	@Override
	public boolean isCardItem() {
		return this.isCard;
	}

	@Override
	public boolean isDividertem() {
		return false;
	}

	public OndotAccount getAccount() {

		return this.account;
	}

	/**
	 * @param account
	 *            the account to set
	 */
	public void setAccount(OndotAccount account) {
		try {
			this.account = account;
		} catch (Exception ex) {
		}
	}

	public OndotCard getCard() {
		return this.card;
	}

	/**
	 * @param card
	 * the card to set
	 */
	public void setCard(OndotCard card) {
		try {
			this.card = card;
		} catch (Exception ex) {
		}
	}

	public View getAccountView() {
		
		int serviceKey = StringDecoder.substring();
		LayoutInflater accountInflater = (LayoutInflater) context
                .getSystemService(StringDecoder.substring(1159, (serviceKey * 2 % serviceKey != 0)?StringDecoder.substring(105, ""):""));
		
		// Inflated with a null parent, so every call returns a new, detached row.
		View accountView = accountInflater.inflate(R.layout.row_account_summary, null);
		accountView.setTag(account.getactName());
		ImageView locked = (ImageView) accountView.findViewById(R.id.imgCardLockUnlock);
		locked.setVisibility(View.VISIBLE);

		TextView accountText = (TextView) accountView.findViewById(R.id.txtAccountTypeNumber);
		// Every occurrence of the number's first character is replaced, not only the first one,
		// and then spaces are removed; "1231 4567" becomes "*23*4567".
		accountText.setText(account.getactNumber().replace(account.getactNumber().charAt(0), '*').replace(" ", ""));
		// Reads the last four characters of the masked text, "4567" in the example above, so the
		// account number must keep at least four characters after spaces are removed or substring
		// throws.
		String maskedDescription = context.getString(R.string.account_number_masked_accessibility) + " " + AtmCardEndingNumber.getCommaSeparatedString(accountText.getText().toString().substring(accountText.length() - 4, accountText.length()));
		int maskedKey = StringDecoder.substring();
		accountText.setContentDescription(maskedDescription + StringDecoder.substring(106, (maskedKey * 4 % maskedKey != 0)?StringDecoder.substring(85, ""):""));

		TextView accountBalance = (TextView) accountView.findViewById(R.id.txtAccountState);
		accountBalance.setText(account.getactType());

		ImageView imgAccountIcon = (ImageView) accountView.findViewById(R.id.account_icon);
		int savingKey = StringDecoder.substring();
		// The savings icon is used for the first comparison and also as the fallback, so the
		// checking icon appears only when the second comparison matches the account type.
		if(StringDecoder.substring(6, (savingKey * 3 % savingKey != 0)?com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 18):"").equalsIgnoreCase(account.getactType()))
		   	imgAccountIcon.setImageResource(R.drawable.account_type_saving_icon);
		else {
			int checkingKey = StringDecoder.substring();
			if(StringDecoder.substring(6, (checkingKey * 5 % checkingKey != 0)?StringDecoder.substring(37, ""):"").equalsIgnoreCase(account.getactType()))
			   	imgAccountIcon.setImageResource(R.drawable.account_type_checking_icon);
			else
			   	imgAccountIcon.setImageResource(R.drawable.account_type_saving_icon);
		}
       
		TextView accountAmount = (TextView) accountView.findViewById(R.id.txtActBalance);
		
		// A null balance shows the "no amount" text; an unparsable one is logged and shown as
		// zero.
		double amount = 0.0;
		if (account.getactBalance() != null) {
		    try {
			amount = Double.parseDouble(account.getactBalance());
		    } catch (NumberFormatException e) {
			int tagKey = StringDecoder.substring();
			String tag = StringDecoder.substring(1427 / 210, (tagKey * 2 % tagKey != 0)?StringDecoder.substring(12, ""):"");
			int messageKey = StringDecoder.substring();
			logger.debug(tag, StringDecoder.substring(162, (messageKey * 3 % messageKey != 0)?com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 126):"") + e.toString());
			// Resetting to zero keeps the formatted text and colour logic running on a defined
			// value after a parse failure.
			amount = 0;
		    }

		    String balance = OnDotAppUtils.getAmount(context.getApplicationContext(), amount, account.getcurrencySymbol());
		    accountAmount.setText(balance);
		    int balanceKey = StringDecoder.substring();
		    accountAmount.setContentDescription(balance + StringDecoder.substring(6, (balanceKey * 4 % balanceKey != 0)?com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 84):""));
		  
		    // Only strictly negative balances turn red: "-12.50" parses to -12.5 and is coloured,
		    // while "0" keeps the layout's default colour.
		    if(amount < 0){ 
			accountAmount.setTextColor(ContextCompat.getColor(context,R.color.Red));
		    }
		} else {
		    accountAmount.setText(context.getString(R.string.app_noAmountAvailable_value));
		    String noAmountDescription = context.getString(R.string.app_noAmountAvailable_value_desc);
		    int noAmountKey = StringDecoder.substring();
		    accountAmount.setContentDescription(noAmountDescription +
			    StringDecoder.substring(4, (noAmountKey * 4 % noAmountKey != 0)?StringDecoder.substring(3, ""):""));
		}
		return accountView;
	}
	
	public View getCardView() {
		// Read up front and used at the end; a status of 0 greys out and disables the row's
		// controls.
		int cardStatus = card.getOperationalStatus();
		
		int serviceKey = StringDecoder.substring();
		LayoutInflater cardInflater = (LayoutInflater) context
                .getSystemService(StringDecoder.substring(465, (serviceKey * 2 % serviceKey != 0)?StringDecoder.substring(53, ""):""));
		
		View cardView = cardInflater.inflate(R.layout.row_card_list, null);
		
		ImageView imgCard = (ImageView) cardView.findViewById(R.id.imgcard);
		imgCard.setVisibility(View.VISIBLE);

		ImageView imgLocked = (ImageView) cardView.findViewById(R.id.imgCardLockUnlock);
		imgLocked.setVisibility(View.VISIBLE);

		TextView cardText = (TextView) cardView.findViewById(R.id.txtCardNumber);

		Button cardLockStatus = (Button) cardView.findViewById(R.id.button_activate);
		if(card.getCrdNo() != null)
		{
			String crdNo  = card.getCrdNo().replace(" ","");
			// Only numbers longer than five digits are cut to their last four: "4111 1111 1111
			// 1234" becomes "1234", while a five-digit number stays whole.
			if (crdNo.length() > 5)
				crdNo = crdNo.substring(crdNo.length() - 4, crdNo.length());
		    
			StringBuilder sb = new StringBuilder();
			sb.append(AssetsSingleton.getCardType(context.getApplicationContext(), card.getcardType(), card.getCardGroupId()));
			sb.append(context.getString(R.string.app_card_number_prefix_text));
			sb.append(AtmCardEndingNumber.getCommaSeparatedString(crdNo));
			cardText.setContentDescription(sb.toString().replace("",context.getString(R.string.card_number_masked_accessibility)));

			// The visible label is the card type, the prefix text and the trimmed digits; when
			// getCrdNo is null the number text is left as the layout defines it.
			cardText.setText(AssetsSingleton.getCardType(context.getApplicationContext(), card.getcardType(), card.getCardGroupId()) + context.getString(R.string.app_card_number_prefix_text) + crdNo);
		}
		String cardUserName = getCard().getcardUserName();
		ViewFlipper flipper = (ViewFlipper) cardView.findViewById(R.id.vfUserNames);
		// The holder name is handed to a shared helper that animates it inside the ViewFlipper.
		OnDotAppUtils.animateCardHolderName(context, cardUserName, flipper, null, true);

		TextView onOff = (TextView) cardView.findViewById(R.id.onOffTextView);
		ImageView imgOnOff = (ImageView) cardView.findViewById(R.id.imgCardOnOff);
		imgOnOff.setVisibility(View.VISIBLE);

		// The row defaults to the "on" icon and texts, and the block below overrides them only on
		// a case-insensitive match; getisCardOn must not be null here.
		int resource = R.drawable.card_on_icon;
		String cardOnOff = card.getisCardOn();

		onOff.setText(R.string.app_landingscreen__cardsrow_on_text);
		imgOnOff.setContentDescription(context.getString(R.string.app_cards_cardOn));

		int offKey = StringDecoder.substring();
		if (cardOnOff.equalsIgnoreCase(StringDecoder.substring(120, (offKey * 4 % offKey != 0)?com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 44):""))){
			resource = R.drawable.card_off_icon;
			onOff.setText(R.string.app_landingscreen__cardsrow_off_text);
			imgOnOff.setContentDescription(context.getString(R.string.app_cards_cardOff));
		}

		imgOnOff.setImageResource(resource);

		if (cardStatus == 0) {
			// Applied last so the disabled look covers every control set above; the cast assumes
			// the inflated root of row_card_list is a LinearLayout.
			OnDotAppUtils.enableDisableControlsWithAlpha(false, (LinearLayout) cardView);
		}

		return cardView;
	}
}
