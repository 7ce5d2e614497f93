/*
 * Holds the fields of one alert message (ids, alert type, merchant data, response state and
 * display flags) as a plain bean that callers fill through setters and read back through getters.
 * Instances can be built directly, or a lazily created shared one can be fetched with
 * getSharedInstance. Each instance carries its own logger, and the only use of it is in
 * setResponseReceived when parsing fails. Several setters do not share their field's name: setDesc
 * fills msgDetail, setTxnId fills transId, setStatusId fills fraudStatusId and setRead fills
 * isRead.
 */
package com.beltera.mcs.model;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;

public class OndotMessage {

    private String actId;
    private String alertType;
    private String alertTypeCode;
    private String cardId;
    /**
     * Display state for the message row; it starts false and changes only through setExpanded.
     */
    private boolean expanded = false;
    private String fraudId;
    private String merchantClass;
	private String merchantClassId;
    private String merchantCode;
    private String msgDetail;
    private String msgGroupId;
	private String msgId;
    private String msgTime;
	private String refrenceId;
	private String responseCode;
	private String responseOptions;
	/**
	 * Kept as a boolean, but setResponseReceived takes a String and parses it into this field.
	 */
	private boolean responseReceived;
	/**
	 * Kept as a String rather than a boolean, and isRead() returns it as that String.
	 */
	private String isRead;
    private String fraudStatusId;
    private String transId;
	/**
	 * Starts false; it is read and written through the two overloads both named isMoreShown.
	 */
	private boolean isMoreShown = false;

	/**
	 * This overload is the setter; the no-argument overload below is the getter.
	 */
	public void isMoreShown(boolean isMoreShown){
		try {
			this.isMoreShown = isMoreShown;
		} catch (Exception e) {

		}
	}

	public boolean isMoreShown(){
		return this.isMoreShown;
	}
    /**
     * Shared instance behind getSharedInstance; it stays null until the first call.
     */
    private static OndotMessage messageItems;
    private static final String TAG = "";
    private MCSLogger logger;

    /* Return the instance if already existing else create one*/
    public static OndotMessage getSharedInstance() {
        // The first call creates the object and every later call returns that same one, so values
        // set through it are seen by all callers until they are overwritten.
        if (messageItems == null)
            messageItems = new OndotMessage();
        return messageItems;
    }

    /**
     * Seeds merchantCode with a value from StringDecoder before any setter runs, and creates the
     * logger that setResponseReceived uses when parsing fails.
     */
    public OndotMessage() {
        int decodeKey = StringDecoder.replace();
        this.merchantCode = StringDecoder.replace(decodeKey * 4 % decodeKey == 0 ? ""
                : StringDecoder.replace("", 41), 1927);
		logger=new MCSLogger();
    }

    public String getActId() {
        return actId;
    }

    public String getAlertType() {
        return alertType;
    }

    public String getAlertTypeCode() {
        return alertTypeCode;
    }

    public String getCardId() {
        return cardId;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public String getFraudId() {
        return fraudId;
    }

    public String getMerchantClass() {
        return merchantClass;
    }

	public String getMerchantClassId(){
		return merchantClassId;
	}

	public String getMerchantCode() {
        return merchantCode;
    }

    public String getMsgDetail() {
        return msgDetail;
    }

    public String getMsgGroupId() {
        return msgGroupId;
    }

    public String getMsgId() {
        return msgId;
    }
    

    public String getMsgTime() {
        return msgTime;
    }

	public String getRefrenceId(){
		return refrenceId;
	}

	public String getResponseCode(){return responseCode;}

	/**
	 * Returns the String field typed as Object, so callers that need text must cast it.
	 */
	public Object getResponseOptions(){
		return responseOptions;
	}

	public boolean getResponseReceived(){
		return responseReceived;
	}

    /**
     * Reads fraudStatusId, the field that setStatusId writes.
     */
    public String getStatusId(){
        return fraudStatusId;
    }

    public String getTransId() {
        return transId;
    }

    /**
     * Returns the stored String, not a boolean.
     */
    public String isRead() {
        return isRead;
    }

    public void setActId(String actId) {
		try{
			this.actId = actId;
		} catch (Exception e) {

		}
    }

    public void setAlertType(String alertType) {
		try {
			this.alertType = alertType;
		} catch (Exception e) {

		}
    }

    public void setAlertTypeCode(String alertTypeCode) {
		try {
			this.alertTypeCode = alertTypeCode;
		} catch (Exception e) {

		}
    }

    public void setDesc(String msgDetail) {
		try {
			this.msgDetail = msgDetail;
		} catch (Exception e) {

		}
    }

    public void setExpanded(boolean expanded) {
		try {
			this.expanded = expanded;
		} catch (Exception e) {

		}
    }

    public void setFraudId(String fraudId) {
		try {
			this.fraudId = fraudId;
		} catch (Exception e) {

		}
    }

    public void setMerchantClass(String merchantClass) {
		try {
			this.merchantClass = merchantClass;
		} catch (Exception e) {

		}
    }

	public void setMerchantClassId(String merchantClassId) {
		try {
			this.merchantClassId = merchantClassId;
		} catch (Exception e) {

		}
	}

    public void setMerchantCode(String merchantCode) {
		try {
			this.merchantCode = merchantCode;
		} catch (Exception e) {

		}
    }

    public void setMsgGroupId(String msgGroupId) {
		try {
			this.msgGroupId = msgGroupId;
		} catch (Exception e) {

		}
    }

    public void setMsgId(String msgId) {
		try {
			this.msgId = msgId;
		} catch (Exception e) {

		}
    }

    public void setMsgTime(String msgTime) {
		try {
			this.msgTime = msgTime;
		} catch (Exception e) {

		}
    }

    public void setRead(String isRead) {
		try {
			this.isRead = isRead;
		} catch (Exception e) {

		}
    }

	public void setRefrenceId(String refrenceId) {
		try {
			this.refrenceId = refrenceId;
		} catch (Exception e) {

		}
	}

	public void setResponseCode(String responseCode){
		try {
			this.responseCode = responseCode;
		} catch (Exception e) {

		}
	}

	public void setResponseOptions(String responseOptions){
		try {
			this.responseOptions = responseOptions;
		} catch (Exception e) {

		}
	}

	/**
	 * Boolean.parseBoolean yields true only for "true" in any letter case. For example "TRUE"
	 * gives true, while "yes", "1" or null give false.
	 */
	public void setResponseReceived(String responseReceived) {
		try {
			this.responseReceived = Boolean.parseBoolean(responseReceived);
		}catch(Exception e){
			// The catch path logs the exception message and the exception itself at debug level
			// through this instance's logger.
			int decodeKey;
			MCSLogger debugLogger;
			if (Integer.parseInt("") != 0) {
				decodeKey = 1;
				debugLogger = null;
			} else {
				debugLogger = this.logger;
				decodeKey = StringDecoder.replace();
			}
			debugLogger.debug(StringDecoder.replace(decodeKey * 3 % decodeKey != 0
					? StringDecoder.substring(86, "")
					: "", 399), e.getMessage(), e);
		}
	}

    public void setStatusId(String statusId){
		try {
			this.fraudStatusId = statusId;
		} catch (Exception e) {

		}
    }

     public void setTxnId(String txnId){
		try {
			this.transId = txnId;
		} catch (Exception e) {

		}
     }

    public void setcardId(String cardId) {
		try {
			this.cardId = cardId;
		} catch (Exception e) {

		}
    }

}
