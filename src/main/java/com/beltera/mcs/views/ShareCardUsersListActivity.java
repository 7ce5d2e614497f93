/*
 * Shows the users a card is shared with and lets the holder invite or review dependent users.
 * onCreate reads the card reference and a key from the launching intent and starts loader 1. That
 * loader's cursor over CardsProvider fills the card header through updateCardView, which then
 * queries CardsSharedUserProvider on the calling thread and rebuilds sharedUsers as a current
 * group followed by a pending group, each under its own header row. The invite button and
 * dependent-user rows launch AddSharedCardUser with request code 1010. An OK result calls
 * updateCardDetailsFromServer, whose controller reply comes back through onData and leads to a
 * list reload. CardUsersAdapter holds the same list object as the activity, so reloads clear and
 * refill it in place and then notify the adapter.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.CardDelegateViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.CardsSharedUserProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OnDotSharedCardUser;
import com.beltera.mcs.utils.ApiBitmapUtils;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.utils.SystemConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Displays the shared card users activity list view.
 */
public class ShareCardUsersListActivity extends BaseActivity {
    //---columns loaded for the current card---
    static final String[] projection;

    static {
	// Builds the six column names used as the projection of the loader 1 query on CardsProvider.
	// Each name comes from StringDecoder, and the array is fixed once when the class loads.
	int seed = StringDecoder.substring();
	String column = StringDecoder.substring(3, seed * 3 % seed == 0 ? "" : StringDecoder.substring(21, ""));
	int seed1 = StringDecoder.substring();
	String column1 = StringDecoder.substring(-75, seed1 * 5 % seed1 != 0 ? StringDecoder.substring(20, "") : "");
	int seed2 = StringDecoder.substring();
	String column2 = StringDecoder.substring(19, seed2 * 4 % seed2 == 0 ? "" : StringDecoder.substring(46, ""));
	int seed3 = StringDecoder.substring();
	String column3 = StringDecoder.substring(74, seed3 * 3 % seed3 != 0 ? StringDecoder.substring(104, "") : "");
	int seed4 = StringDecoder.substring();
	String column4 = StringDecoder.substring(4, seed4 * 3 % seed4 != 0 ? StringDecoder.substring(35, "") : "");
	int seed5 = StringDecoder.substring();
	projection = new String[]{column, column1, column2, column3, column4,
		StringDecoder.substring(8, seed5 * 3 % seed5 != 0 ? StringDecoder.substring(75, "") : "")};
    }

    //---card details---
    TextView cardNumberView;
    
    //---list view---
    ListView listView;
    /**
     * Created in buildUserInterface over sharedUsers; handleSharedUserData calls
     * notifyDataSetChanged on it after each rebuild.
     */
    CardUsersAdapter adapter;    
    
    //---holds the card reference id of the current card---
    private String cardReferenceId;

    //---holds the key used to read message content---
    private String userKey;

    //---holds shared card users data---
    ArrayList sharedUsers;

    //---specified view is clicked or not---
    boolean actionInProgress = false;
    
    /**
     * Captures the card reference and the message key before starting the loader, because
     * onCreateLoader puts cardReferenceId into its selection.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	Intent i = getIntent();
	int seed = StringDecoder.substring();
	// Extra names come from StringDecoder; a missing extra leaves the field null.
	cardReferenceId = i.getStringExtra(StringDecoder.substring(84, seed * 2 % seed == 0 ? "" : StringDecoder.substring(72, "")));
	int seed1 = StringDecoder.substring();
	// userKey is later passed to getMessageContent and forwarded to AddSharedCardUser as an extra.
	userKey = getIntent().getStringExtra(StringDecoder.substring(121, seed1 * 5 % seed1 != 0 ? StringDecoder.substring(78, "") : ""));

	// Id 1 is the only id onCreateLoader builds a loader for; any other id gets null.
	initLoader(new int[]{1});
    }

    /**
     * Inflates the list screen, sets the title, wires the optional invite button and attaches an
     * empty adapter that later loads fill.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void buildUserInterface() {
	//---inflates the share card list view---
	int seed = StringDecoder.replace();
	// The service name passed here comes from StringDecoder; the result is cast to LayoutInflater.
	LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(41, ""), 41));
	setMainContent(inflater.inflate(R.layout.layout_share_card_list, null));

	setTitleBar(true, true, false, getResources().getString(R.string.app_cards_sharedCardUsers_text));

	View cardSummaryView = findViewById(R.id.row_card_summary); 

	//---holds card reference id---
	Intent i = getIntent();
	int seed1 = StringDecoder.replace();
	// Reads the card reference from the intent again, using the extra name produced by
	// StringDecoder here, and overwrites the value set in onCreate.
	cardReferenceId = i.getStringExtra(StringDecoder.replace(seed1 * 3 % seed1 != 0 ? StringDecoder.substring(65, "") : "", 37));
	
	cardNumberView =(TextView)findViewById(R.id.txtCardNumber);

	SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());

	int seed2 = StringDecoder.replace();
	// The action button is made visible and wired to the invite flow only when this config feature
	// is enabled; otherwise this method leaves the button untouched.
	if(config.isFeatureEnable(StringDecoder.replace(seed2 * 5 % seed2 == 0 ? "" : StringDecoder.replace("", 55), 142))) {
	    mActionButton.setVisibility(View.VISIBLE);
	    mActionButton.setImageResource(R.drawable.shared_card_action_icon);
	    mActionButton.setContentDescription(getResources().getString(R.string.app_cards_addSharedUserTitle_text));
	    mActionButton.setOnClickListener(v -> onInviteClicked(v));
	}

	//Set current cards shared users
	listView =(ListView) findViewById(R.id.listViewSharedCardUser);
	// A new empty list is handed to the adapter; loadSharedUsers later clears and refills this
	// same object.
	sharedUsers = new ArrayList();

	adapter = new CardUsersAdapter(this, sharedUsers);
	listView.setAdapter(adapter);
	// IMPORTANT_FOR_ACCESSIBILITY_NO hides only the ListView node itself, unlike
	// NO_HIDE_DESCENDANTS, so its row views stay reachable.
	listView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
	adapter.notifyDataSetChanged();

	//sets the accessibility traversal order
	mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
	cardSummaryView.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
	// With the three calls together, the reading order is action button, title text, left icon,
	// then the card summary row.
	mTitlebarText.setAccessibilityTraversalAfter(R.id.action_button);
    }

    /**
     * Builds the loader whose cursor feeds onLoadFinished; any id other than 1, or a
     * RuntimeException while building, returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle arg1) {
	if(id == 1) {

	    CursorLoader cursorLoader;
	    try {
		int seed = StringDecoder.replace();
		// The selection is a StringDecoder prefix with cardReferenceId appended directly and no
		// selection arguments; by Java string rules a null reference is appended as the text null.
		cursorLoader = new CursorLoader(this, CardsProvider.CONTENT_URI, projection, StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(22, ""), 6) + cardReferenceId, null, null);

		return cursorLoader;
	    }

	    catch(RuntimeException e) {

		return null;
	    }        
	}

	return null;
    }
    
    /**
     * Reads four card columns from each loader 1 row and hands them to updateCardView; a
     * RuntimeException anywhere, including from a null cursor, ends processing without feedback.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
	try {
	    super.onLoadFinished(loader, cursor);

	    int id = loader.getId();
	    
	    if(id == 1) {

		// Every row updates the header and reloads shared users, so with several matching rows the
		// last row's values stay on screen.
		while(cursor.moveToNext()) {
		    int seed = StringDecoder.substring();
		    // Column names are looked up by name through StringDecoder, so they have to be among
		    // the six names in the static projection.
		    String eNum = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(15, seed * 4 % seed != 0 ? StringDecoder.substring(81, "") : "")));
		    int seed1 = StringDecoder.substring();
		    String holderName = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(3, seed1 * 5 % seed1 == 0 ? "" : StringDecoder.replace("", 18))));
		    int seed2 = StringDecoder.substring();
		    String cardType = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6, seed2 * 5 % seed2 != 0 ? StringDecoder.substring(21, "") : "")));
		    int seed3 = StringDecoder.substring();
		    String jsonSpecBitmapKey = cursor.getString(cursor.getColumnIndex(StringDecoder.substring(435, seed3 * 5 % seed3 != 0 ? StringDecoder.replace("", 21) : "")));

		    //---update card view with the corresponding card details---
		    updateCardView(eNum, cardType, holderName, jsonSpecBitmapKey);
		}   
	    }
	}
	catch(RuntimeException e) {

	}
    }
    
    /**
     * This activity keeps no reference to the loader's cursor, so there is nothing to release when
     * the loader resets.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onPostResume() {
	// Runs the base resume first and then asks for title bar focus; a RuntimeException from either
	// step is ignored so the resume still finishes.
	try {
	    super.onPostResume();

	    requestTitleBarFocus(1000, false); 	
	}
	catch(RuntimeException e) {

	}
    }

    /**
     * Creates the controller only when none exists yet; later calls reuse it.
     */
    @Override
    public void requestData() {
	//---creates the controller when missing---
	if(controller==null)
	    this.controller = new CardDelegateViewController(this,this);
    }

    /**
     * Clears actionInProgress before handing off to the base error handling, so a failed request
     * does not leave row taps blocked.
     */
    @Override
    public void onError() {

	try {

	    //---specified op failed---
	    actionInProgress = false;

	    super.onError();         
	}

	catch(RuntimeException e) {

	}
    }

    /**
     * Routes controller replies. A null map or null response data is ignored. One op id triggers
     * the resume refresh. Two op ids lead to a shared-user reload, and every other op goes to
     * handleOpResult.
     */
    @Override
    public void onData(Map<String, Object> data) {
	if (data==null) {
	    return;
	}
	Map<String, Object> responseData = getResponseData(data);
	if (responseData==null) {
	    return;
	}
	String opId = getOpId(data);	
	int seed = StringDecoder.replace();
	// This op id triggers the refresh used when the app resumes from the background and skips the
	// rest of the method.
	if (opId.equalsIgnoreCase(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.replace("", 19) : "", 693))) {

	    //---refreshes the data required on resume---
	    callRequiredApisOnAppResumeFromBackground(false);
	    return;
	}

	int seed1 = StringDecoder.replace();
	// The two nested negative checks mean that when opId matches either of these two operations,
	// control drops to loadSharedUsers. For example, an op matching only the second id fails the
	// inner test and reloads the list, while an op matching neither takes the inner branch and
	// returns.
	if (!opId.equalsIgnoreCase(StringDecoder.replace(seed1 * 5 % seed1 == 0 ? "" : StringDecoder.replace("", 84), 1375))) {
	    int seed2 = StringDecoder.replace();
	    if (!opId.equalsIgnoreCase(StringDecoder.replace(seed2 * 3 % seed2 != 0 ? StringDecoder.replace("", 56) : "", -83))) {

		//---holds op status---
		int status = getStatusCode(responseData);

		//---holds op message---
		String message = getResponseMessage(responseData);

		//---handles response for operation---
		handleOpResult(opId, message, status);    
		return;
	    }
	}

	//---reloads shared users---
	loadSharedUsers(cardReferenceId);
    }

    /**
     * The clicked view is accepted only to fit the listener signature; the invite flow does not
     * use it.
     */
    private void onInviteClicked(View v) {
	//---invites dependent user---

	inviteDependentUser();
    }

    /**
     * Decodes the response message with userKey; a RuntimeException yields null, so callers treat
     * null as no message.
     */
    private String getResponseMessage(Map<String, Object> response) {
	String msg = null;  
	try {
	    msg = getMessageContent(response, userKey);
	}
	catch (RuntimeException e) {
	    return null;
	}           
	return msg;
    }

    /**
     * The two checks are separate if statements, not else-if, so each op id is tested on its own
     * and status is read only by the second.
     */
    private void handleOpResult(String opId, String message, int status) {
	int seed = StringDecoder.substring();
	// For this op the in-progress flag is cleared, a non-empty message is shown as a toast, and
	// fresh card details are requested.
	if (opId.equalsIgnoreCase(StringDecoder.substring(15, seed * 2 % seed != 0 ? StringDecoder.replace("", 52) : "")))
	{
	    //---specified op was requested---
	    actionInProgress = false;                     

	    if(message != null && message.length() > 0) {                
		showToast(message, false);
	    }

	    //---updates the current cards displayed---
	    updateCardDetailsFromServer();
	} 
	int seed1 = StringDecoder.substring();
	if(opId.equalsIgnoreCase(StringDecoder.substring(-21, seed1 * 4 % seed1 == 0 ? "" : StringDecoder.replace("", 105))))
	{                 
	    // Status 4 on this op shows the partial-success toast; other status values produce nothing
	    // here.
	    if(status == 4) {     

		showToast(getApplicationContext().getString(R.string.app_partial_success_cardlist), true);
	    }     
	}
    }

    //---updates the current cards displayed---
    public void updateCardDetailsFromServer()
    {
	// Creates the controller on demand, so this method also works when requestData has not run,
	// for example when it is called from onReceiveActivityResult.
	if(this.controller==null)
	    this.controller = new CardDelegateViewController(this,this);

	Map<String, Object> parameters = new HashMap<String, Object>();
	int seed = StringDecoder.substring();
	// The one request parameter is the card-details bitmap from ApiBitmapUtils under a key from
	// StringDecoder; the reply arrives later in onData.
	parameters.put(StringDecoder.substring(1225, seed * 5 % seed != 0 ? StringDecoder.substring(36, "") : ""), ApiBitmapUtils.getGetCardDetailsBitmap(this));

	int seed1 = StringDecoder.substring();
	controller.requestData(StringDecoder.substring(3, seed1 * 4 % seed1 != 0 ? StringDecoder.substring(21, "") : ""), parameters);
    }

    //---update this activity with the specific card----
    private void updateCardView(String endingNumber, String cardType, String holderName, String jsonSpecBitmapKey) {
	// Clears actionInProgress, because a finished card load means no row action is still pending.
	actionInProgress = false;

	if(endingNumber != null) {            
	    endingNumber = endingNumber.replace(" ", "");    
	    // Spaces are removed first, and only a value longer than five characters is cut to its
	    // last four. For example, "1234 5678 9012 3456" becomes "1234567890123456", which is 16
	    // characters, and then "3456"; a value of five characters or fewer is kept whole.
	    if(endingNumber.length() > 5) {
		endingNumber = endingNumber.substring(endingNumber.length() - 4, endingNumber.length());
	    }
	    // The visible text is the card type name, the number prefix string and the digits; the
	    // content description uses the ending-in string and the digits passed through
	    // getCommaSeparatedString.
	    cardNumberView.setText(new StringBuilder().append(AssetsSingleton.getCardType(getApplicationContext(), cardType, jsonSpecBitmapKey)).append(getString(R.string.app_card_number_prefix_text)).append(endingNumber).toString());
	    cardNumberView.setContentDescription(new StringBuilder().append(AssetsSingleton.getCardType(getApplicationContext(), cardType, jsonSpecBitmapKey)).append(getString(R.string.app_global_placeholderEndingIn_text)).append(AtmCardEndingNumber.getCommaSeparatedString(endingNumber)).toString());
	}
	// The holder name is animated into the ViewFlipper even when endingNumber is null and the
	// number text was not changed.
	OnDotAppUtils.animateCardHolderName(this, holderName, (ViewFlipper)findViewById(R.id.vfUserNames), null, true);

	//---loads shared users for the card---
	loadSharedUsers(cardReferenceId);
    }

    /**
     * Queries the shared-user provider for one card on the calling thread, empties sharedUsers and
     * rebuilds it from the returned rows.
     */
    private void loadSharedUsers(String cardReference) {
	ContentResolver contentResolver = getContentResolver();
	// This local twelve-entry projection hides the static field of the same name and is used only
	// by this query.
	String[] projection = new String[12];
	int seed = StringDecoder.replace();
	projection[0] = StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(21, ""), 391);
	int seed1 = StringDecoder.replace();
	projection[1] = StringDecoder.replace(seed1 * 2 % seed1 != 0 ? StringDecoder.substring(64, "") : "", 5);
	int seed2 = StringDecoder.replace();
	projection[2] = StringDecoder.replace(seed2 * 4 % seed2 == 0 ? "" : StringDecoder.substring(1, ""), 109);
	int seed3 = StringDecoder.replace();
	projection[3] = StringDecoder.replace(seed3 * 5 % seed3 != 0 ? StringDecoder.replace("", 49) : "", -88);
	int seed4 = StringDecoder.replace();
	projection[4] = StringDecoder.replace(seed4 * 3 % seed4 != 0 ? StringDecoder.replace("", 72) : "", 50);
	int seed5 = StringDecoder.replace();
	projection[5] = StringDecoder.replace(seed5 * 2 % seed5 != 0 ? StringDecoder.substring(90, "") : "", 110);
	int seed6 = StringDecoder.replace();
	projection[6] = StringDecoder.replace(seed6 * 4 % seed6 != 0 ? StringDecoder.substring(112, "") : "", 72);
	int seed7 = StringDecoder.replace();
	projection[7] = StringDecoder.replace(seed7 * 4 % seed7 != 0 ? StringDecoder.replace("", 29) : "", -115);
	int seed8 = StringDecoder.replace();
	projection[8] = StringDecoder.replace(seed8 * 2 % seed8 == 0 ? "" : StringDecoder.replace("", 65), 6);
	int seed9 = StringDecoder.replace();
	projection[9] = StringDecoder.replace(seed9 * 5 % seed9 == 0 ? "" : StringDecoder.substring(93, ""), 18);
	int seed10 = StringDecoder.replace();
	projection[10] = StringDecoder.replace(seed10 * 5 % seed10 != 0 ? StringDecoder.substring(77, "") : "", -39);
	int seed11 = StringDecoder.replace();
	projection[11] = StringDecoder.replace(seed11 * 3 % seed11 != 0 ? StringDecoder.replace("", 12) : "", 132);

	StringBuilder uriString = new StringBuilder();
	uriString.append(CardsSharedUserProvider.CONTENT_URI);
	uriString.append("");
	uriString.append(cardReference);

	// The URI is the provider's content URI with the card reference appended; the returned cursor
	// is closed later in bindCursorRows.
	Cursor sharedCardsCursor = contentResolver.query(Uri.parse(uriString.toString()), projection, null, null, null);    

	if(sharedUsers==null)
	{
	    sharedUsers = new ArrayList();
	}    
	// The list has to be emptied before handleSharedUserData runs, because that method only adds
	// rows, with the current header inserted at index 0.
	sharedUsers.clear();

	//---handle shared users data---
	handleSharedUserData(sharedCardsCursor); 
    }


    /**
     * Starts AddSharedCardUser for a new dependent, passing the card reference and the message
     * key; request code 1010 sends the result to onReceiveActivityResult.
     */
    public void inviteDependentUser() {
	//---builds intent to continue flow---
	Intent intent = new Intent(getApplicationContext(), AddSharedCardUser.class);
	int seed = StringDecoder.replace();
	intent.putExtra(StringDecoder.replace(seed * 5 % seed != 0 ? StringDecoder.replace("", 89) : "", 169), cardReferenceId);
	int seed1 = StringDecoder.replace();
	intent.putExtra(StringDecoder.replace(seed1 * 5 % seed1 != 0 ? StringDecoder.substring(100, "") : "", 3), userKey);
	getStartActivityForResultWrapper().launch(intent, 1010, this);  
    }

    /**
     * Invites and row reviews both use request code 1010, so an OK result from either flow
     * refreshes card details; a cancelled result leaves the list as it is.
     */
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
	//---override to handle onActivityResult---
	super.onReceiveActivityResult(requestCode, resultCode, data);

	//---handles dependent user addition---	
	if(requestCode == 1010) {
	    if(resultCode == RESULT_OK) {
		updateCardDetailsFromServer();
	    }    
	}
    }

    /**
     * Assigned in bindView only to rows whose primary value is 4 or 5.
     */
    View.OnClickListener itemClickListener = v -> onSharedUserClicked(v);

    /**
     * actionInProgress blocks a second tap only while this method runs, because it is reset right
     * after launch returns; updateCardView, onError and handleOpResult also clear it.
     */
    private void onSharedUserClicked(View v) {
	if(actionInProgress == false)
	{
	    actionInProgress = true;

	    // bindView stores the row's OnDotSharedCardUser as the view tag before this listener is
	    // attached.
	    OnDotSharedCardUser sharedUser = (OnDotSharedCardUser)v.getTag();

	    // Restores the row to full opacity before the next screen opens.
	    v.setAlpha(1);

	    //---reviews the specified shared card---
	    Intent intent = new Intent(getApplicationContext(), AddSharedCardUser.class);
	    // Status 0, the value handleSharedUserData files under pending requests, adds one boolean
	    // flag. Any other status adds a different flag plus the shared card reference id.
	    if(sharedUser.getSharedCardUserStatus() == 0) {
		int seed = StringDecoder.replace();
		intent.putExtra(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.substring(39, ""), 20), true);     
	    }
	    else {
		int seed = StringDecoder.replace();
		intent.putExtra(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 116), 6), true);
		int seed1 = StringDecoder.replace();
		intent.putExtra(StringDecoder.replace(seed1 * 3 % seed1 != 0 ? StringDecoder.substring(114, "") : "", -8), sharedUser.getSharedCardReferenceId());
	    }

	    int seed = StringDecoder.replace();
	    // These extras are added in both cases: the card reference, the message key, the user's
	    // email address, the invite id and the primary value.
	    intent.putExtra(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.substring(34, ""), 4), cardReferenceId);
	    int seed1 = StringDecoder.replace();
	    intent.putExtra(StringDecoder.replace(seed1 * 5 % seed1 != 0 ? StringDecoder.replace("", 67) : "", -123), userKey);        
	    int seed2 = StringDecoder.replace();
	    intent.putExtra(StringDecoder.replace(seed2 * 5 % seed2 != 0 ? StringDecoder.replace("", 97) : "", 41), sharedUser.getEmailAddress());
	    int seed3 = StringDecoder.replace();
	    intent.putExtra(StringDecoder.replace(seed3 * 4 % seed3 == 0 ? "" : StringDecoder.substring(85, ""), 799), sharedUser.getInviteId());
	    int seed4 = StringDecoder.replace();
	    intent.putExtra(StringDecoder.replace(seed4 * 3 % seed4 != 0 ? StringDecoder.substring(37, "") : "", 38), sharedUser.getPrimary());

	    getStartActivityForResultWrapper().launch(intent, 1010, this);

	    actionInProgress = false;
	}        
    }

    /**
     * Turns each cursor row into an OnDotSharedCardUser wrapped in a SharedUserItem and sorts it
     * by holderStatus. The current group goes to the top under its header and the pending group
     * follows under its own header. For example, two current rows and one pending row, on an empty
     * list, give [current header, current, current, pending header, pending], five entries.
     */
    public void handleSharedUserData(Cursor sharedUserCursor) {
	ArrayList activeRequests = new ArrayList();
	ArrayList pendingRequests = new ArrayList();
	while(sharedUserCursor.moveToNext()) {                                       
	    //---get shared card user info---			
	    int seed = StringDecoder.substring();
	    String sharedCardReferenceIdForUser = sharedUserCursor.getString(sharedUserCursor.getColumnIndex(StringDecoder.substring(115, seed * 3 % seed != 0 ? StringDecoder.substring(28, "") : "")));
	    int seed1 = StringDecoder.substring();
	    String cardReferenceIdForUser = sharedUserCursor.getString(sharedUserCursor.getColumnIndex(StringDecoder.substring(-43, seed1 * 2 % seed1 == 0 ? "" : StringDecoder.replace("", 89))));
	    int seed2 = StringDecoder.substring();
	    String encryptedEmail = sharedUserCursor.getString(sharedUserCursor.getColumnIndex(StringDecoder.substring(136, seed2 * 5 % seed2 == 0 ? "" : StringDecoder.substring(110, "")))); 
	    int seed3 = StringDecoder.substring();
	    int primary = sharedUserCursor.getInt(sharedUserCursor.getColumnIndex(StringDecoder.substring(-2, seed3 * 3 % seed3 != 0 ? StringDecoder.replace("", 18) : "")));
	    int seed4 = StringDecoder.substring();
	    // Boolean.parseBoolean yields true only for the text "true" in any case; a null or other
	    // value gives false.
	    boolean accountVisible = Boolean.parseBoolean(sharedUserCursor.getString(sharedUserCursor.getColumnIndex(StringDecoder.substring(109, seed4 * 3 % seed4 == 0 ? "" : StringDecoder.substring(58, ""))))); 
	    int seed5 = StringDecoder.substring();
	    int allowedCtrlBitMap = sharedUserCursor.getInt(sharedUserCursor.getColumnIndex(StringDecoder.substring(111, seed5 * 3 % seed5 != 0 ? StringDecoder.replace("", 32) : "")));          
	    int seed6 = StringDecoder.substring();
	    int accessLevel = sharedUserCursor.getInt(sharedUserCursor.getColumnIndex(StringDecoder.substring(122, seed6 * 5 % seed6 == 0 ? "" : StringDecoder.substring(98, ""))));
	    int seed7 = StringDecoder.substring();
	    int inviteId = sharedUserCursor.getInt(sharedUserCursor.getColumnIndex(StringDecoder.substring(851, seed7 * 5 % seed7 != 0 ? StringDecoder.substring(120, "") : "")));
	    int seed8 = StringDecoder.substring();
	    String cardHolder = sharedUserCursor.getString(sharedUserCursor.getColumnIndex(StringDecoder.substring(1953, seed8 * 4 % seed8 == 0 ? "" : StringDecoder.replace("", 58))));
	    int seed9 = StringDecoder.substring();
	    String holderFullName = sharedUserCursor.getString(sharedUserCursor.getColumnIndex(StringDecoder.substring(6, seed9 * 3 % seed9 == 0 ? "" : StringDecoder.replace("", 18))));
	    int seed10 = StringDecoder.substring();
	    String pendingRequestsJson = sharedUserCursor.getString(sharedUserCursor.getColumnIndex(StringDecoder.substring(5, seed10 * 3 % seed10 == 0 ? "" : StringDecoder.replace("", 71))));
	    int seed11 = StringDecoder.substring();
	    int holderStatus = sharedUserCursor.getInt(sharedUserCursor.getColumnIndex(StringDecoder.substring(6, seed11 * 4 % seed11 != 0 ? StringDecoder.replace("", 33) : "")));

	    // A null or unparsable JSON string gives a null pending-request map on the user record.
	    HashMap pendingRequest = parseJsonMap(pendingRequestsJson);

	    //---holds decrypted email address for shared user---
	    String decryptedEmail = OnDotCryptoUtils.decryptData(null, encryptedEmail, this);

	    //---create shared card user record---
	    OnDotSharedCardUser cardSharedUser = new OnDotSharedCardUser();
	    cardSharedUser.setSharedCardReferenceId (sharedCardReferenceIdForUser);
	    cardSharedUser.setCardReferenceId (cardReferenceIdForUser);
	    cardSharedUser.setEmailAddress(decryptedEmail);
	    cardSharedUser.setPrimary(primary);
	    cardSharedUser.setAccountVisible(accountVisible);
	    //---sets allowed control bitmap for the shared user---

	    cardSharedUser.setControlCapableBitmap(allowedCtrlBitMap);
	    cardSharedUser.setOwnerId(cardHolder);
	    cardSharedUser.setHolderFullName(holderFullName);
	    cardSharedUser.setPendingRequests(pendingRequest);

	    cardSharedUser.setSharedCardUserStatus(holderStatus);   
	    cardSharedUser.setInviteId(inviteId);
	    cardSharedUser.setAccessLevel(accessLevel);   

	    ListItem sharedUserItem = new SharedUserItem(cardSharedUser, this);
	    // Status 0 rows go to the pending group; every other value counts as current.
	    if(holderStatus == 0) {
		pendingRequests.add(sharedUserItem);
	    }
	    else {
		activeRequests.add(sharedUserItem);
	    }
	}

	//---add shared users record to view for display---
	bindCursorRows(sharedUserCursor, activeRequests);

	// Pending rows come after the current group, under their own header; add at size() is a plain
	// append.
	if(!(pendingRequests.isEmpty())) {
	    sharedUsers.add(sharedUsers.size(), new SharedUserListHeader(getResources().getString(R.string.app_cards_pendingSharedUsers_text), this));
	    for (Iterator iterator = pendingRequests.iterator(); iterator.hasNext();)
	    {
		ListItem item = (ListItem) iterator.next();
		sharedUsers.add(item);
	    }                    
	}

	// The no-users label is shown only when nothing was added and the config feature is enabled;
	// in every other case it is hidden.
	if (sharedUsers.isEmpty()) {		
	    //---holds config state to check feature enable or not--- 
	    SystemConfig config = SystemConfig.getSharedInstance(getApplicationContext());		
	    int seed = StringDecoder.substring();
	    if(config.isFeatureEnable(StringDecoder.substring(35 * 19, seed * 3 % seed == 0 ? "" : StringDecoder.substring(37, "")))) {
		View title = findViewById(R.id.text_no_shared_users);
		title.setVisibility(View.VISIBLE);
	    }else {
		View title = findViewById(R.id.text_no_shared_users);
		title.setVisibility(View.GONE);
	    }			
	}else {
	    View title = findViewById(R.id.text_no_shared_users);
	    title.setVisibility(View.GONE);
	}

	// The adapter shares the sharedUsers object, so this one notification shows the whole rebuilt
	// list.
	adapter.notifyDataSetChanged();
    }

    /**
     * Closes the cursor after all rows have been read, then puts the current-users header at index
     * 0 and appends the current items after it.
     */
    private void bindCursorRows(Cursor cursor, ArrayList activeRequests) {
	if (!cursor.isClosed()) {
	    cursor.close();
	}
	if (!(activeRequests.isEmpty())) {
	    // The list was cleared in loadSharedUsers, so index 0 places this header first, ahead of
	    // any pending group added later.
	    sharedUsers.add(0, new SharedUserListHeader(getResources().getString(R.string.app_cards_currentSharedUsers_text), this));
	    for (Iterator iterator = activeRequests.iterator(); iterator.hasNext();)
	    {
		ListItem item = (ListItem) iterator.next();
		sharedUsers.add(item);
		item.getView().setClickable(false);
		item.getView().setEnabled(false);
	    }                    
	}
    }

    /**
     * Returns null for a null string. When toMap throws IOException, the error is logged and null
     * is returned.
     */
    private HashMap parseJsonMap(String jsonSpec) {
	HashMap pendingRequest = null;
	if(jsonSpec != null) {
	    try{
		pendingRequest = (HashMap) OndotJSONUtils.toMap(jsonSpec);        		
	    }
	    catch(IOException e){

		int seed = StringDecoder.substring();
		logger.error(StringDecoder.substring(47 - 24, seed * 2 % seed != 0 ? StringDecoder.replace("", 43) : ""),e.getMessage(),e);
	    }        	
	}

	return pendingRequest;
    }

    /**
     * This class handles view display for the list view
     * @see SharedUserItem
     *
     */
    public class CardUsersAdapter extends BaseAdapter 
    {
	Context context;
	List   items;

	/**
	 * Keeps the list reference it is given, here the activity's sharedUsers, so later changes show
	 * after notifyDataSetChanged.
	 */
	public CardUsersAdapter(Context context, List items) {

	    this.context = context;
	    this.items   = items;
	}

	/**
	 * A RuntimeException while reading the size, such as from a null list, is reported as zero
	 * rows.
	 */
	@Override
	public int getCount() {

	    try {

		return items.size();
	    }
	    catch(RuntimeException e) {

		return 0;
	    }
	}

	/**
	 * Returns null for every position; rows are reached only through getView.
	 */
	@Override
	public Object getItem(int position) {
	    return null;
	}

	@Override
	public long getItemId(int position) {
	    return 0;
	}

	/**
	 * convertView is not reused; each ListItem supplies its own view, and both item types shown
	 * here inflate a new row on every call.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

	    try {

		ListItem sli = ((ListItem)items.get(position));

		return sli.getView();
	    }
	    catch(RuntimeException e) {

		return null;
	    }        
	}
    }

    /**
     * Holds one OnDotSharedCardUser and builds its row, choosing the label text, icons and click
     * handling from the user's status and primary value.
     */
    public class SharedUserItem extends BaseListItem
    {
	OnDotSharedCardUser user;

	public SharedUserItem (OnDotSharedCardUser user, Context context) {
	    super(context);

	    this.user = user;
	}

	/**
	 * Fills an inflated row. The name line depends on status and full name, and the second line
	 * and click behaviour depend on getPrimary. Primary values other than 0, 1, 4 and 5 leave the
	 * second line and indicator as the layout inflates them.
	 */
	public View bindView(View rowView) 
	{        
	    TextView label       = (TextView)rowView.findViewById(R.id.sharedUserName);
	    TextView label2      = (TextView)rowView.findViewById(R.id.txtSharedUserDetails);
	    View     indicator   = rowView.findViewById(R.id.edit_pending_request);
	    ImageView rightArrow  = (ImageView)rowView.findViewById(R.id.right_arrow);
	    ImageView rightArrow2 = (ImageView)rowView.findViewById(R.id.image_view);
	    // A pending user, or one without a full name, is shown by email address, or by the
	    // another-user text when the email is empty as well.
	    if(user.getSharedCardUserStatus() == 0 || TextUtils.isEmpty(user.getHolderFullName())) {
		if(!TextUtils.isEmpty(user.getEmailAddress())) {
		    label.setText(user.getEmailAddress());        
		}                
		else {
		    label.setText(getString(R.string.another_user));
		    // While the row fills accessibility events, this delegate sets it non-clickable.
		    ViewCompat.setAccessibilityDelegate(rowView, new AccessibilityDelegateCompat() {
			@Override
			public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
			    try {
				host.setClickable(false);
			    }
			    catch(RuntimeException e) {
			    }
			}        
		    });
		    rowView.setClickable(false);
		}
	    }
	    else {
		label.setText(user.getHolderFullName());
	    }    

	    // Cases 0 and 1 share one branch and show the primary-user text; 4 and 5 are dependent
	    // users with full and restricted access.
	    switch(user.getPrimary())
	    {
	    case 0:
	    case 1: {

		int seed = StringDecoder.substring();
		label2.setText(new StringBuilder().append(getResources().getString(R.string.app_cards_primaryUser_text)).append(StringDecoder.substring(12, seed * 4 % seed != 0 ? StringDecoder.substring(95, "") : "")).toString());
		label2.append(getResources().getString(R.string.app_cards_fullAccess_text));
		// The row stays focusable so it can be read, but its click and long-click handlers are
		// removed.
		rowView.setFocusable(true);
		rowView.setOnClickListener(null);
		rowView.setOnLongClickListener(null);
		rowView.setLongClickable(false);

		ViewCompat.setAccessibilityDelegate(rowView, new AccessibilityDelegateCompat() {
		    @Override
		    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
			try {
			    host.setClickable(false);
			}
			catch(RuntimeException e) {
			}
		    }        
		});
		break;
	    }

	    // A full-access dependent gets the edit indicator, a tinted edit icon, a chevron kept out
	    // of accessibility and a click listener that opens the review screen.
	    case 4: {

		int seed = StringDecoder.substring();
		label2.setText((new StringBuilder()).append(getResources().getString(R.string.app_cards_dependentUser_text)).append(StringDecoder.substring(2891, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 29))).toString());
		label2.append(getResources().getString(R.string.app_cards_fullAccess_text));
		indicator.setVisibility(View.VISIBLE);
		// The indicator carries the same user object as the row tag.
		indicator.setTag(user);

		rightArrow2.setImageResource(R.drawable.edit);
		rightArrow2.setColorFilter(getColor(R.color.color_tools_image), PorterDuff.Mode.SRC_IN);
		rightArrow.setBackground(null);
		rightArrow.setImageResource(R.drawable.chrevon_icon);
		rightArrow.clearFocus();
		rightArrow.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		rightArrow.setPadding(0, (int) resources.getDimension(R.dimen.dim_2dp), 0, (int) resources.getDimension(R.dimen.dim_2dp));
		rightArrow.setEnabled(false);
		// onSharedUserClicked reads this tag back to fill the review intent.
		rowView.setTag(user);
		rowView.setOnClickListener(itemClickListener);

		// Adds a click action whose spoken label comes from StringDecoder, in place of the default
		// click description.
		rowView.setAccessibilityDelegate(new View.AccessibilityDelegate() {        
		    @Override
		    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
			super.onInitializeAccessibilityNodeInfo(host, info);
			int actionSeed = StringDecoder.substring();
			String actionName = StringDecoder.substring(3, actionSeed * 5 % actionSeed != 0 ? StringDecoder.substring(90, "") : "");
			info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(), actionName));
		    }
		});    
		break;
	    }

	    // Same as case 4 except for the restricted-access text and the chevron, which is made
	    // non-clickable here.
	    case 5: {
		int seed = StringDecoder.substring();
		label2.setText((new StringBuilder()).append(getResources().getString(R.string.app_cards_dependentUser_text)).append(StringDecoder.substring(43, seed * 2 % seed == 0 ? "" : StringDecoder.substring(117, ""))).toString());
		label2.append(getResources().getString(R.string.app_cards_restrictedAccess_text));
		indicator.setVisibility(View.VISIBLE);
		indicator.setTag(user);
		rightArrow2.setImageResource(R.drawable.edit);
		rightArrow2.setColorFilter(getColor(R.color.color_tools_image), PorterDuff.Mode.SRC_IN);
		rightArrow.setBackground(null);
		rightArrow.setImageResource(R.drawable.chrevon_icon);
		rightArrow.clearFocus();
		rightArrow.setClickable(false);
		rightArrow.setPadding(0, (int) resources.getDimension(R.dimen.dim_2dp), 0, (int) resources.getDimension(R.dimen.dim_2dp));
		rightArrow.setEnabled(false);
		rowView.setTag(user);
		rowView.setOnClickListener(itemClickListener);

		rowView.setAccessibilityDelegate(new View.AccessibilityDelegate() {        
		    @Override
		    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
			super.onInitializeAccessibilityNodeInfo(host, info);
			int actionSeed = StringDecoder.substring();
			String actionName = StringDecoder.substring(-97, actionSeed * 2 % actionSeed != 0 ? StringDecoder.replace("", 19) : "");
			info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(), actionName));
		    }
		});   
		break;                    
	    }
	    }
	    return rowView;
	}

	/**
	 * Inflates a new row each time it is called and binds it, so no row view is kept between
	 * calls.
	 */
	@Override
	public View getView() {

	    int seed = StringDecoder.substring();
	    // The service name passed here comes from StringDecoder; the result is cast to
	    // LayoutInflater.
	    LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.substring(63, seed * 3 % seed != 0 ? StringDecoder.replace("", 54) : ""));
	    View rowView = inflater.inflate(R.layout.row_card_shared_user_list, null);

	    rowView = bindView(rowView);

	    return rowView;
	}
    }

    /**
     * A group title row, used for the current-users and pending-users headings that
     * handleSharedUserData and bindCursorRows insert.
     */
    public class SharedUserListHeader extends BaseListItem
    {
	public SharedUserListHeader(String title, Context context) {
	    super(title, context);
	}

	@Override
	public View getView() {

	    int seed = StringDecoder.substring();
	    LayoutInflater inflater = (LayoutInflater) ShareCardUsersListActivity.this.getSystemService(StringDecoder.substring(108, seed * 5 % seed != 0 ? StringDecoder.replace("", 54) : ""));
	    View rowView = inflater.inflate(R.layout.header_title_list_view, null);

	    // While the header fills accessibility events, this delegate sets it non-clickable.
	    ViewCompat.setAccessibilityDelegate(rowView, new AccessibilityDelegateCompat() {

		@Override
		public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
		    try {
			host.setClickable(false);
		    }
		    catch(Exception e) {
		    }
		}        
	    });

	    TextView label = (TextView)rowView.findViewById(R.id.title_header_text);
	    // getTitle returns the title passed to the constructor through the base item.
	    label.setText(getTitle());

	    // Sets 16dp of top padding and 10dp of bottom padding around the heading text.
	    label.setPadding(0, (int) ShareCardUsersListActivity.this.resources.getDimension(R.dimen.dim_16dp), 0, (int) ShareCardUsersListActivity.this.resources.getDimension(R.dimen.dim_10dp));

	    return rowView; 
	}
    }
}
