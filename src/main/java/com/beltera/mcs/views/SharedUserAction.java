/*
 * Shows a shared card and lets the user accept or deny it. buildUserInterface reads card ids, a
 * reference id, a group id and a pending message from the intent extras, then loads state and type
 * lookup lists for that group from AssetsSingleton. onCreate starts loader 0, whose CursorLoader
 * queries CardsProvider for the listed card ids; onLoadFinished turns each row into an OndotCard
 * and hands it to showCard. A button click makes sendUserAction build a nested request map for
 * CardsViewController. Replies delivered to onData are reduced to a status code and message, and
 * handleResponse acts on them, possibly returning the card id to the caller and finishing.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.CardsViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDatabaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;
import androidx.loader.content.Loader;
import androidx.loader.content.CursorLoader;
/**
 * Serves as the click listener for both buttons and overrides BaseActivity's loader and data
 * callbacks.
 */
public class SharedUserAction extends BaseActivity implements View.OnClickListener {

	public static final String INTENT_EXTRA_CARD_REF_ID = "";
	public static final String INTENT_EXTRA_CARD_IDS_ARRAY = "";
	/**
	 * Kept as a string from the extras; sendUserAction and handleResponse parse it to an int when
	 * they need it.
	 */
	String cardRefId;
	/**
	 * onCreateLoader filters the query by every id in this list, while onClick sends only the
	 * first entry.
	 */
	ArrayList cardIds;
	/**
	 * Falls back to app_default_group_id when the extra is absent or null; getCbesAssets reads it,
	 * so it must be set first.
	 */
	private String groupId;
    Button acceptButton;
    Button denyButton;
    String pendingMessageText = "";
    TextView pendingMessageView;
    /**
     * Lists of maps from AssetsSingleton, filled by getCbesAssets; getCardState and getCardType
     * search them to turn a stored key into a display value.
     */
    List cardStates;
    List cardTypes;

    /**
     * Columns requested from CardsProvider; onLoadFinished finds each one by name through
     * getColumnIndex rather than by position.
     */
    static final String[] CARD_PROJECTION = new String[] {
    	StringDecoder.replace("", 1083),
    	StringDecoder.replace("", -33),
    	StringDecoder.replace("", 64),
    	StringDecoder.replace("", 184),
    	StringDecoder.replace("", 6),
    	StringDecoder.replace("", 10),
    };

    /**
     * Acts on the status code parsed in onData. Codes -1 and 2 show the message as a toast only
     * when it is non-empty; code 0 finishes only when the operation key is present and its value
     * matches the expected id case-insensitively; any other code does nothing.
     */
    private void handleResponse(int resCode, String resMsg, Map data) {
		switch(resCode) {
		case -1:
		case 2:
		{
			if(resMsg.length() > 0) {
				showToast(resMsg, false );
			}
		}
		break;
		case 0:
		{
			if (data.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1029, ""))) {
				String operationId = "";
				if(Integer.parseInt("") == 0) {
					operationId = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1575, "") ;
				}
				if (operationId.equalsIgnoreCase((String)data.get( com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(139, "")))) {
					// The result carries the reference id as an int, or -1 when cardRefId is null,
					// so the caller can tell which card was acted on.
					Intent in = new Intent();
					int cardId = -1;
					if(null != cardRefId) {
						cardId = Integer.parseInt(cardRefId);
					}
					in.putExtra( com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(91, ""), cardId);
					setResult(Activity.RESULT_OK, in);
					finish();
				}
			}
		}
		break;
		}
	}
    
    /**
     * Only loader 0 is handled. Each row becomes a card passed to showCard, which writes into the
     * same views, so with several rows the last row is what stays on screen.
     */
    @Override
	public void onLoadFinished(Loader<Cursor> loader,
			Cursor data) {
		super.onLoadFinished(loader, data );
		if(null != data && loader.getId() == 0) {
			while(data.moveToNext()) {
				// Column indices are looked up again for every row inside the loop.
				int cardIdIndex = data.getColumnIndex(StringDecoder.replace("", 58));  
				String cardId =  data.getString(cardIdIndex);
				
				int cardNoIndex = data.getColumnIndex(StringDecoder.replace("", -26));
				String cardNo = data.getString(cardNoIndex);

				int cardHolderNameIndex = data.getColumnIndex(StringDecoder.replace("", 8));
				String cardHolderName = data.getString(cardHolderNameIndex);

				int cardOnLineIndex = data.getColumnIndex(StringDecoder.replace("", 120));
				String isCardOn = data.getString(cardOnLineIndex);

				int cardTypeIndex = data.getColumnIndex(StringDecoder.replace("", 6));
				String cardTypeKey = data.getString(cardTypeIndex);
				// An unknown or missing type key maps to an empty string.
				String cardType = getCardType(cardTypeKey);
				
				int cardStateIndex = data.getColumnIndex(StringDecoder.replace("", 114));
				String cardStateKey = data.getString(cardStateIndex);
				String cardState = "";
				if(Integer.parseInt(cardState) == 0) {
				    cardState = getCardState(cardStateKey);
					OndotCard card = new OndotCard();
					if(Integer.parseInt("") == 0) {
					  card.setcardId(cardId);
					}
					if(Integer.parseInt("") == 0) {
					  card.init();
					}
					if(Integer.parseInt("") == 0) {
					  card.setCardNumber(cardNo);
					}
					if(Integer.parseInt("") == 0) {
					  card.setcardType(cardType);
					}
					if(Integer.parseInt("") == 0) {
					  card.setCardState(cardState);
					}
					if(Integer.parseInt("") == 0) {
					  card.setIsCardOn(isCardOn);
					}
					if(Integer.parseInt("") == 0) {
					  card.setCardHolderName(cardHolderName);
					}
					showCard(card);
					
				}
				
			}
		}
	}
	/**
	 * Fills the card views. The number label is the asset card type, a prefix string and the last
	 * four digits: "4111 1111 1111 1234" loses its spaces to give 16 digits, more than 5, so
	 * "1234" is shown; a number of 5 or fewer digits is shown whole.
	 */
	private void showCard(OndotCard card) {
		TextView cardNumber = (TextView)findViewById(R.id.txtCardNumber);
		
		if(card.getCrdNo() != null) {
			String msgText = AssetsSingleton.getCardType(getApplicationContext(), card.getcardType(),card.getCardGroupId()) + 
					this.getString(R.string.app_card_number_prefix_text) ;
			String cardNoForNumberOnly = card.getCrdNo().replace(" ", "");
			if (cardNoForNumberOnly != null && cardNoForNumberOnly.length() > 5) {
				cardNoForNumberOnly = cardNoForNumberOnly.substring(cardNoForNumberOnly.length() - 4, cardNoForNumberOnly.length());
			}
			msgText = msgText+cardNoForNumberOnly;
			cardNumber.setText(msgText);
			
			
			// Screen readers get the type, the "ending in" text and the digits as formatted by
			// AtmCardEndingNumber.getCommaSeparatedString instead of the visible label.
			String cdno = AssetsSingleton.getCardType(getApplicationContext(), card.getcardType(),card.getCardGroupId()) + this.getString(R.string.app_global_placeholderEndingIn_text) + AtmCardEndingNumber.getCommaSeparatedString(cardNoForNumberOnly);
			cardNumber.setContentDescription(cdno);
			
		}
		
		// The holder name is animated into the vfUserNames ViewFlipper only when the card has one.
		if(card.getcardHolderName() != null){
			ViewFlipper v = (ViewFlipper)(Integer.parseInt("")== 0 ? findViewById(R.id.vfUserNames) : null);
			OnDotAppUtils.animateCardHolderName(this,
					card.getcardHolderName(), v, null, true);
		}
		if (Integer.parseInt("") == 0) {
			findViewById(R.id.imgcard).setVisibility(View.VISIBLE);
			
		}
		// The container background is set to the list sub-title color each time a card is shown.
		View v = findViewById(R.id.container);
		v.setBackgroundColor(ContextCompat.getColor(this,R.color.color_list_sub_title_text));
	}
    
    /**
     * Returns BaseActivity's message content for the response map, or null if that call throws a
     * RuntimeException.
     */
    private String getResponseMessage(Map data) {
		try{
			return super.getMessageContent(data, null);
		}catch(RuntimeException ex ){}
		return null;
	}
    /**
     * Substitutes app_default_group_id for a null groupId, but only when context is non-null, then
     * delegates to OnDotAppUtils; any RuntimeException yields null.
     */
    public static String getDisplayLabelFromAsset(Context context, String category,
			String type, String key, String groupId) {
		try{
				  if(groupId == null && null != context) {
				    groupId = ((context.getString(R.string.app_default_group_id))) ;
				  }
				  return OnDotAppUtils.getDisplayLabelFromAsset(context, category, type, key, groupId);
				
			
			}
			catch(RuntimeException ex ){}
			return null;
		}
    
    
    /**
     * Inflates the layout into the main content, wires both buttons to this listener, then reads
     * the extras. groupId is settled before getCbesAssets runs at the end, because both asset
     * lists are fetched for that group.
     */
    @Override
    public void buildUserInterface() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace("", 3));
        setMainContent(inflater.inflate(R.layout.layout_shared_user_action, null));
        
        acceptButton = (Button) findViewById(R.id.btn_accept);
        acceptButton.setOnClickListener(this);
        denyButton = (Button) findViewById(R.id.btn_deny);
        denyButton.setOnClickListener(this);
        pendingMessageView=(TextView) findViewById(R.id.pendingMessage);
        if(getIntent().getExtras() != null) {
            if(getIntent().getExtras().containsKey(StringDecoder.replace("", 29))
            ) {
                cardIds = (ArrayList) getIntent().getExtras().get(StringDecoder.replace("", 671));
            }
        }
        if(getIntent().getExtras().containsKey(StringDecoder.replace("", 23))
			    ) {
			   cardRefId = getIntent().getExtras().getString(StringDecoder.replace("", 22));
		}
        // The group id extra is used only when its key is present and its value is non-null; both
        // other cases use the default group.
        if(getIntent().getExtras().containsKey(StringDecoder.replace("", 725))){
			if(getIntent().getExtras().getString(StringDecoder.replace("", 157)
			        ) != null) {
				String groupIdCode = "";
				if(Integer.parseInt("") == 0) {
					groupIdCode =StringDecoder.replace("",3);      
				}
				groupId = getIntent().getExtras().getString(groupIdCode);
			}else {
				groupId=(getApplicationContext().getString(R.string.app_default_group_id));
    		}
		}else {
			groupId=(getApplicationContext().getString(R.string.app_default_group_id));
		}
        
        // Without this extra, pendingMessageText stays empty and the view keeps whatever text the
        // layout gives it.
        if(getIntent().getExtras().containsKey(StringDecoder.replace("", 819))){
        	String pendingMessage = "";
        	if(Integer.parseInt("") == 0) {
        		pendingMessage=StringDecoder.replace("",-71);
        	}
        	pendingMessageText=getIntent().getExtras().getString(pendingMessage);
        	pendingMessageView.setText(pendingMessageText);
        }
        String sharedAction = "";
        if(Integer.parseInt("") == 0) {
        	sharedAction=(this.getString(R.string.app_cards_titleCardDetails_text));
        }
        if(Integer.parseInt("") == 0) {
        	setTitleBar(true, false, false, sharedAction);
        }
        if(Integer.parseInt("") == 0) {
        	// Removes the right title-bar icon's click listener, so tapping it does nothing on
        	// this screen.
        	mIconRight.setOnClickListener(null);
        }
        getCbesAssets();
    }

    /**
     * Linear search of cardStates for the map whose key field, as a string, equals cardState
     * exactly; returns that map's display field. Returns "" when the list is null or empty or
     * nothing matches, and a null cardState matches nothing.
     */
    public String getCardState(String cardState) {
		if(cardStates!=null && !cardStates.isEmpty()){
		for (Iterator iterator = cardStates.iterator(); iterator.hasNext();) {
			Map map = (Map) iterator.next();
			if(null != map && !map.isEmpty()){
				if(map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(112, "")).toString().equals(cardState)){
					return map.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, "")).toString();
				}
			}
		}
		}
		return "";
		}
    
    /**
     * Same search over cardTypes, but the comparison ignores case and a null key returns "" at
     * once.
     */
    public String getCardType(String cardType) {
		if(cardTypes!=null && !cardTypes.isEmpty() && cardType !=null){
		for (Iterator iterator = cardTypes.iterator(); iterator.hasNext();) {
			Map map = (Map) iterator.next();
			if(null != map && !map.isEmpty()){
				if(map.get(StringDecoder.replace("", -27)).toString().equalsIgnoreCase(cardType)){
					return map.get(StringDecoder.replace("", 3)).toString();
				}
			}
		}
		}
		return "";
		}
     
     /**
      * Until this runs, getCardState and getCardType return "" for every key, because both lists
      * are still null.
      */
     public void getCbesAssets(){
    	 
    	cardStates= AssetsSingleton.getSharedInstance().getAssetsListForCategory(getApplicationContext(),
         StringDecoder.replace("", -70), StringDecoder.replace("", 645), groupId);
        
         cardTypes= AssetsSingleton.getSharedInstance().getAssetsListForCategory(getApplicationContext(),
         StringDecoder.replace("", 6), StringDecoder.replace("", 583), groupId);
    }
     
    /**
     * Accept sends action 1 and deny sends action 0, each for cardRefId and the first entry of
     * cardIds.
     */
    @Override
    public void onClick(View view) {
    	if(view.getId() == R.id.btn_accept) {
    		sendUserAction(cardRefId,1,(String) cardIds.get(0));
    	}else if(view.getId() == R.id.btn_deny) {
    		sendUserAction(cardRefId,0,(String) cardIds.get(0));
    	}
    }
    
    /**
     * Starts loader id 0 after the base setup; onCreateLoader builds a loader only for that id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState );
        initLoader(new int[]{0});
        
    }
    /**
     * Builds a selection made of a prefix plus one placeholder per card id from
     * makeQueryPlaceHolder, so three ids give three placeholders. With no card ids, the loader
     * gets a null selection and null arguments.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    	String[] cardIdsArray = null;
    	String cardWhere = null;
    	if(cardIds != null && !cardIds.isEmpty()) {
    		String cardIdsup = "";
    		StringBuilder selectBuilder = new StringBuilder();
    		if(Integer.parseInt("") == 0) {
    			selectBuilder.append(StringDecoder.replace("", 21));
    		}
    		if(Integer.parseInt("") == 0) {
    			selectBuilder.append(OnDotDatabaseUtils.makeQueryPlaceHolder( cardIds.size() ) );
    		}
    		 if(Integer.parseInt("") == 0) {
    			 selectBuilder.append("");
    		 }
    		 if(Integer.parseInt("") == 0) {
    			 cardWhere = selectBuilder.toString();
    		 }
    		 if(Integer.parseInt("") == 0) {
    			 // ArrayList.toString gives a bracketed, comma-separated form such as "[12, 34]",
    			 // which the next steps turn into the argument array.
    			 cardIdsup = cardIds.toString();
    		 }
    		 if(Integer.parseInt("") == 0) {
    			 cardIdsup = cardIdsup.replace("", "") ;
    		 }
    		 if(Integer.parseInt("") == 0) {
    			 cardIdsup = cardIdsup.replace("", "") ;
    		 }
    		 if(Integer.parseInt("") == 0) {
    			 cardIdsArray = replaceAll(cardIdsup, StringDecoder.replace("", 6), "").split("");
    		 }
    		
    	}
	    if(id == 0 ) {
    		
    		// The URI is CardsProvider.CONTENT_URI with a path suffix appended.
    		StringBuilder mUri = new StringBuilder();
    		if(Integer.parseInt("") == 0) {
    			mUri.append(CardsProvider.CONTENT_URI);
    		}
    		if(Integer.parseInt("") == 0) {
    			mUri.append(StringDecoder.replace("", 179));
    		}
    		Uri url = null;
    		if(Integer.parseInt("") == 0) {
    			url = Uri.parse(mUri.toString());
    		}
    		return new CursorLoader(this, url, CARD_PROJECTION, cardWhere, cardIdsArray,
	                null);
    	}
	// Any id other than 0 gets no loader.
	return null;
	}

    /**
     * Ignores null data. One operation id triggers the resume-time API refresh and returns, and
     * two others are dropped. Otherwise the nested map under a fixed key supplies the status code
     * and message, and nothing happens if that map is missing.
     */
    @Override
    public void onData(Map<String, Object> data) {
        if (null == data) {
            return;
        }

        String opId = getOpId(data);
        if (opId.equalsIgnoreCase(StringDecoder.replace("", 125))
        ) {
            callRequiredApisOnAppResumeFromBackground(false);
            return;
        } else if (opId.equalsIgnoreCase(StringDecoder.replace("", 36))
            || opId.equalsIgnoreCase(StringDecoder.replace("", 18))) {
            return;
        }

        Map m = null;

        Object mapObject = data.get(StringDecoder.replace("", 3));

        if (mapObject instanceof Map) {
            m = (Map) mapObject;
        }

        if (null == m) {
            return;
        }

        int resCode = -1;
        String msg;
        // If reading the status or message throws, the error is logged and the code stays -1 with
        // an empty message, so handleResponse shows nothing.
        try {
            String resStatusCode = StringDecoder.replace("",  6);
            Object statusValue = m.get(resStatusCode);
            resCode = Integer.parseInt("") != 0 ? 1 : Integer.parseInt(statusValue.toString());

            msg = getResponseMessage(m);

        } catch (Exception e) {

            logger.error(StringDecoder.replace("", -66),
                    e.getMessage(), (Throwable) e);
            msg = "";
        }

        // handleResponse receives the outer data map, not the nested one, so case 0 checks the
        // top-level operation key.
        handleResponse(resCode, msg, data);
    }

	/**
	 * No cursor is kept after onLoadFinished, so there is nothing to release here.
	 */
	@Override
	public void onLoaderReset(
			Loader<Cursor> loader) {
		
	}
	/**
	 * Updates the progress bar with the add icon; any RuntimeException from that call is
	 * swallowed.
	 */
	public void onUpdateComplete() {
		try{
            setProgressBarVisibility(View.VISIBLE, View.GONE,
            R.drawable.add_icon, "");
        }catch(RuntimeException ex ){}
		
	}
	/**
	 * Only creates the controller if it is missing; no request is sent from here.
	 */
	@Override
	public void requestData() {
		 if (null == controller) {

	            controller = new CardsViewController(this, this);
	        }
	}
	
	/**
	 * Parses both ids to ints and sends one request map: the card id, a bitmap value from
	 * getBitmapValue(9), and a list holding a single action map with the action id and reference
	 * id. A null or non-numeric id makes parseInt throw before anything is sent, and that
	 * exception, like any other here, is only logged.
	 */
	public void sendUserAction(String cardRefId, int actionId, String cardId) { 
		try {
			int cardRefID = 1;
			int actionIdValue = 1;
			if(Integer.parseInt("") == 0) {
				cardRefID = Integer.parseInt(cardRefId);
			}
			if(Integer.parseInt("") == 0) {
				actionIdValue = actionId;
			}
			int cardIdValue = 1;
			if(Integer.parseInt("") == 0) {
				cardIdValue = Integer.parseInt(cardId);
			}
			 // The controller is created here too, so a click works even if requestData has not
			 // run yet.
			 if(null == controller) {

		            controller = new CardsViewController(this, this);
		        }
			 Map<String, Object> requestMap = new HashMap<String, Object>(); 
			 
			 if(Integer.parseInt("") == 0) {
				 requestMap.put(StringDecoder.replace("", 343), cardIdValue);
			 }
			 
			 if(Integer.parseInt("") == 0) {
				 requestMap.put(StringDecoder.replace("", 93),
		                 OnDotApiUtils.getBitmapValue(9));
			 }
			 
			 ArrayList cardAcions = null;
			 if(Integer.parseInt("") == 0) {
				 cardAcions = new ArrayList();
			 }
			  Map cardActionsMap = new HashMap();
				
			  if(Integer.parseInt("") == 0) {
				  cardActionsMap.put(StringDecoder.replace("", 20), actionIdValue);
			  }
			  if(Integer.parseInt("") == 0) {
				  cardActionsMap.put(StringDecoder.replace("", 46), cardRefID);
			  } 
			  
			  if(Integer.parseInt("") == 0) {
				  cardAcions.add(cardActionsMap);
			  }
			  if(Integer.parseInt("") == 0) {
				  requestMap.put(StringDecoder.replace("", 90), cardAcions); 
			  }	
			 
			 if(Integer.parseInt("") == 0) {
				 // The full request map is written to the debug log before it is sent.
				 logger.debug(StringDecoder.replace("", 5),
	                        StringDecoder.replace("", 76) + requestMap.toString());
			 }
			 
			
			 if(Integer.parseInt("") == 0) {
				 controller.requestData(StringDecoder.replace("", 195), requestMap);
			 }
			  
		}catch(Exception ex) {
			 logger.error(StringDecoder.replace("", 159),
                     ex.getMessage(), (Throwable) ex);
		}
	}
}
