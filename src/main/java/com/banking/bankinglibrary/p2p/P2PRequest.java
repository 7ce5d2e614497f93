/*
 * Builds one P2P service call from a numeric request type and a Bundle of screen arguments.
 * getPath picks the endpoint, toJson builds the POST body from that type's Bundle keys, and
 * onResponse parses the answer's data into the container class for that type and puts it into the
 * AppSession. When the call goes through NetworkService.send, the path and body are read first,
 * and onResponse runs only if the answer's status is "OK".
 */
package com.banking.bankinglibrary.p2p;

import android.os.Bundle;

import com.banking.bankinglibrary.model.datacontainer.p2p.P2PAccountsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactTokenTypeEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PFIDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentFeeDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PTransferSpeedEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PUserDataContainer;
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/**
 * A request of the P2P screens, by the id P2PActivity sends it under, with the screen's
 * arguments. Its answer goes to AppSession as the data container of its kind.
 */
public class P2PRequest extends BaseInfoObj {

    /**
     * These ids are what getRequestType returns, and NetworkService puts them in arg2 of its
     * result message, so a listener can tell which call answered.
     */
    public static final int USER = 1030;
    public static final int FI_DATA = 1031;
    public static final int ACCOUNTS = 1032;
    public static final int CONTACTS = 1035;
    public static final int PAYMENTS = 1036;
    public static final int MAKE_PAYMENT = 1037;
    public static final int PAYMENT_FEE = 1038;
    public static final int ADD_CONTACT = 1039;
    public static final int CANCEL_PAYMENT = 1041;
    public static final int OOB_CONTINUE_PAYMENT = 1053;
    public static final int OOB_FAIL_PAYMENT = 1054;

    private final int requestType;
    private final Bundle args;

    public P2PRequest(int requestType, Bundle args) {
        this.requestType = requestType;
        // A null Bundle becomes an empty one, so toJson can read any key without a null check. A
        // key that is missing reads as null and is added to the body as a JSON null.
        this.args = args != null ? args : new Bundle();
    }

    @Override
    public int getRequestType() {
        return requestType;
    }

    @Override
    public String getPath() {
        // MAKE_PAYMENT has no case of its own. It falls to the default, the add-payment path,
        // together with any type not listed here.
        switch (requestType) {
            case USER:
                return "p2p/user";
            case FI_DATA:
                return "p2p/fi";
            case ACCOUNTS:
                return "p2p/accounts";
            case CONTACTS:
                return "p2p/contacts";
            case ADD_CONTACT:
                return "p2p/contacts/add";
            case PAYMENTS:
                return "p2p/payments";
            case PAYMENT_FEE:
                return "p2p/payments/fee";
            case CANCEL_PAYMENT:
                return "p2p/payments/cancel";
            case OOB_FAIL_PAYMENT:
                return "p2p/payments/fail";
            case OOB_CONTINUE_PAYMENT:
                return "p2p/payments/continue";
            default:
                return "p2p/payments/add";
        }
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        // ADD_CONTACT and CANCEL_PAYMENT return early with their own small bodies. Every other
        // type gets the payment fields below, with nulls wherever the Bundle lacks a key.
        if (requestType == ADD_CONTACT) {
            body.addProperty("firstName", args.getString("p2p_key_contact_firstname"));
            body.addProperty("lastName", args.getString("p2p_key_contact_lastname"));
            body.addProperty("token", args.getString("p2p_key_contact_default_token"));
            return body;
        }
        if (requestType == CANCEL_PAYMENT) {
            body.addProperty("paymentId", args.getString("p2p_key_contact_id"));
            return body;
        }
        body.addProperty("fromAccountId", args.getString("p2p_key_payment_fromaccountid"));
        body.addProperty("amount", args.getString("p2p_key_payment_amount"));
        body.addProperty("message", args.getString("p2p_key_payment_message"));
        // The token type and the transfer speed are stored as Serializable enums and sent by
        // constant name. For example, PHONE_TOKEN is sent as "PHONE_TOKEN", and an absent value is
        // sent as null.
        P2PContactTokenTypeEnum tokenType = (P2PContactTokenTypeEnum) args.getSerializable("p2p_key_payment_tokentype");
        body.addProperty("tokenType", tokenType != null ? tokenType.name() : null);
        body.addProperty("tokenId", args.getString("p2p_key_payment_tokenid"));
        P2PTransferSpeedEnum speed = (P2PTransferSpeedEnum) args.getSerializable("p2p_key_payment_transferspeed");
        body.addProperty("transferSpeed", speed != null ? speed.name() : null);
        body.addProperty("secondFactorToken", args.getString("p2p_key_payment_secondfactortoken"));
        // The three oob fields are read for every payment-style body. When the Bundle does not
        // hold them, they go out as nulls.
        body.addProperty("oobTrnxId", args.getString("p2p_key_oob_trnx_id"));
        body.addProperty("oobHandleId", args.getString("p2p_key_oob_handle_id"));
        body.addProperty("oobPaymentId", args.getString("p2p_key_oob_payment_id"));
        return body;
    }

    @Override
    public void onResponse(JsonObject data) {
        Gson gson = new Gson();
        AppSession session = AppSession.getInstance();
        // Each type that carries data is parsed into its own container class and handed to the
        // session through putDataContainer.
        switch (requestType) {
            case USER:
                session.putDataContainer(gson.fromJson(data, P2PUserDataContainer.class));
                break;
            case FI_DATA:
                session.putDataContainer(gson.fromJson(data, P2PFIDataContainer.class));
                break;
            case ACCOUNTS:
                session.putDataContainer(gson.fromJson(data, P2PAccountsDataContainer.class));
                break;
            case CONTACTS:
                session.putDataContainer(gson.fromJson(data, P2PContactsDataContainer.class));
                break;
            case ADD_CONTACT:
                session.putDataContainer(gson.fromJson(data, P2PContactDataContainer.class));
                break;
            case PAYMENTS:
                session.putDataContainer(gson.fromJson(data, P2PPaymentsDataContainer.class));
                break;
            case PAYMENT_FEE:
                session.putDataContainer(gson.fromJson(data, P2PPaymentFeeDataContainer.class));
                break;
            // MAKE_PAYMENT and OOB_CONTINUE_PAYMENT both answer with a single payment, so they
            // share P2PPaymentDataContainer.
            case MAKE_PAYMENT:
            case OOB_CONTINUE_PAYMENT:
                session.putDataContainer(gson.fromJson(data, P2PPaymentDataContainer.class));
                break;
            // CANCEL_PAYMENT and OOB_FAIL_PAYMENT store nothing. The caller learns the outcome
            // only from the message's status.
            default:
                break;
        }
    }
}
