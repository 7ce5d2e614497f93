/*
 * Handles the primary dialog button on the transaction detail screen by sending a request about
 * the transaction currently open in TransactionsCurrentValue. It first makes sure the activity's
 * controller is a TransactionEditViewController, creating and resuming one if needed. It then
 * finds the open transaction's reference id in the activity's transaction list and stops if the
 * position is past the list size. Otherwise it reads the date and amount of the list entry at that
 * position and nests them with the reference id inside a request map. That map goes to the
 * controller's requestData.
 */
package com.beltera.mcs.views;

import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.TransactionEditViewController;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.TransactionsCurrentValue;

import java.util.HashMap;
import java.util.Map;

class PrimaryButtonListener extends DialogClickListener {
    /**
     * Activity whose controller and transaction list this listener reads and replaces; set once in
     * the constructor and used for every lookup below.
     */
    final TransactionDetailActivity detailActivity;

    public PrimaryButtonListener(TransactionDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onButton1Click() {
        BaseActivity baseActivity = detailActivity;
        // Only an existing controller of the edit type is reused; any other controller, including
        // null, is replaced before the request is built.
        boolean hasEditController = baseActivity.controller instanceof TransactionEditViewController;
        String guardText = "";
        BaseViewController baseViewController = null;

        if (!hasEditController) {
            TransactionDetailActivity owner;
            // The new controller gets the activity for both constructor arguments and is resumed
            // at once, so requestData at the end of this method goes to a controller that has been
            // through onResume.
            baseActivity.controller = Integer.parseInt("") != 0 ? null
                    : new TransactionEditViewController(owner = detailActivity, owner);
            detailActivity.controller.onResume();
        }

        TransactionDetailActivity lookupActivity = detailActivity;
        int lookupGuard = Integer.parseInt("");
        String pendingGuardText = "";
        int lookupStep;
        String positionGuardText;
        String referenceId;
        PrimaryButtonListener lookupListener;
        if (lookupGuard != 0) {
            lookupStep = 10;
            positionGuardText = "";
            referenceId = null;
            lookupListener = null;
        } else {
            // The reference id of the transaction currently open in the shared
            // TransactionsCurrentValue is the one searched for in the activity's list.
            referenceId = TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId();
            lookupListener = this;
            positionGuardText = "";
            lookupStep = 15;
        }
        int requestSeed = 1;
        int position;
        if (lookupStep != 0) {
            // findTransactionPosition locates that reference id in the activity's transaction
            // list; the result becomes p, the index later used to read date and amount.
            position = TransactionDetailActivity.findTransactionPosition(lookupActivity, referenceId,
                    TransactionDetailActivity.getTransactionList(lookupListener.detailActivity));
            positionGuardText = "";
        } else {
            position = 1;
        }

        PrimaryButtonListener sizeListener;
        int p;
        if (Integer.parseInt(positionGuardText) != 0) {
            sizeListener = null;
            p = 1;
        } else {
            sizeListener = this;
            p = position;
        }
        // A position larger than the list size ends the click here, so no request is built or
        // sent.
        if (position > TransactionDetailActivity.getTransactionList(sizeListener.detailActivity).size()) {
            return;
        }

        // Inner map: reference id, transaction date and transaction amount of the list entry at
        // index p, each stored under a key produced by StringDecoder.
        Map<String, Object> currentTransaction = new HashMap<>();
        int referenceSeed = StringDecoder.substring();
        // For any nonzero seed, seed * k % seed is 0, e.g. 6 * 3 % 6 = 0, so the conditional takes
        // its zero-remainder operand as the key argument; every key below follows the same
        // pattern.
        currentTransaction.put(StringDecoder.substring(4,
                referenceSeed * 3 % referenceSeed != 0
                ? StringDecoder.replace("", 96)
                : ""),
            TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId());
        int dateSeed = StringDecoder.substring();
        currentTransaction.put(StringDecoder.substring(-81,
                dateSeed * 2 % dateSeed == 0 ? ""
                : StringDecoder.replace("", 93)),
            ((OndotTransaction) TransactionDetailActivity.getTransactionList(detailActivity).get(p)).getTransDate());
        int amountSeed = StringDecoder.substring();
        currentTransaction.put(StringDecoder.substring(158,
                amountSeed * 4 % amountSeed == 0 ? ""
                : StringDecoder.replace("", 119)),
            ((OndotTransaction) TransactionDetailActivity.getTransactionList(detailActivity).get(p)).gettransAmount());
        // Outer request body: the transaction map under one key plus a second entry whose key and
        // value both come from StringDecoder.
        Map<String, Object> jsonParams = new HashMap<>();
        int transactionSeed = StringDecoder.substring();
        jsonParams.put(StringDecoder.substring(51,
                transactionSeed * 4 % transactionSeed != 0
                ? StringDecoder.replace("", 5) : ""), currentTransaction);
        int typeKeySeed = StringDecoder.substring();
        String typeKey = StringDecoder.substring(-16,
                typeKeySeed * 2 % typeKeySeed != 0
                ? StringDecoder.substring(36, "")
                : "");
        int typeValueSeed = StringDecoder.substring();
        jsonParams.put(typeKey,
                StringDecoder.substring(-22,
                typeValueSeed * 3 % typeValueSeed != 0
                ? StringDecoder.substring(98, "")
                : ""));

        int controllerStep;
        BaseActivity controllerActivity;
        if (Integer.parseInt("") != 0) {
            controllerStep = 8;
            pendingGuardText = "";
            controllerActivity = null;
        } else {
            controllerActivity = detailActivity;
            controllerStep = 2;
        }
        int keyBase;
        int keyShift;
        if (controllerStep != 0) {
            // The controller read here is the edit controller ensured at the top of the method.
            baseViewController = controllerActivity.controller;
            keyBase = 24;
            keyShift = 84;
        } else {
            keyBase = 0;
            keyShift = 0;
            guardText = pendingGuardText;
        }
        int divisor;
        int requestKey;
        if (Integer.parseInt(guardText) != 0) {
            divisor = 1;
            requestKey = 1;
        } else {
            divisor = StringDecoder.substring();
            requestKey = keyBase + keyShift;
            requestSeed = divisor;
        }
        // The request name is taken from StringDecoder with requestKey 24 + 84 = 108, and
        // jsonParams is passed as the body.
        baseViewController.requestData(StringDecoder.substring(requestKey,
                requestSeed * 5 % divisor == 0 ? ""
                : StringDecoder.substring(40, "")),
            jsonParams);
    }
}
