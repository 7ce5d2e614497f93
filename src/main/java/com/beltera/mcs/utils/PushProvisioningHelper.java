package com.beltera.mcs.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.beltera.mcs.R;
import com.beltera.mcs.database.GooglePayPushProvisioningProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.OnListTokenListener;
import com.beltera.mcs.interfaces.OnTokenStatusListener;
import com.beltera.mcs.interfaces.OnWalletResult;
import com.beltera.mcs.model.WalletToken;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PushProvisioningHelper {

    private Fragment fragment;

    private Activity activity;

    private final TapAndPayClient tapAndPayClient;

    public PushProvisioningHelper(Activity context) {
        this.activity = context;
        tapAndPayClient = TapAndPay.getClient(context.getApplicationContext());
    }

    public PushProvisioningHelper(Activity context, Fragment fragment) {
        this(context);
        this.fragment = fragment;
    }

    /**
     * Attach the Google Pay data changed listener.
     */
    public void attachGooglePayDataChangedListener() {
        try {
            tapAndPayClient.registerDataChangedListener(dataChangedListener);
        } catch (Exception ignored){}
    }

    /**
     * Request to clean object.
     */
    public void cleanUp() {
        try {
            fragment = null;
            activity = null;
        } catch (Exception ignored){}
    }

    /**
     * Start the flow that creates a Google wallet.
     *
     * @param activity    The application activity.
     * @param requestCode The request code to get the activity result.
     * @see Activity#onActivityResult(int, int, android.content.Intent)
     */
    public void createWallet(Activity activity, int requestCode) {
        try {
            tapAndPayClient.createWallet(activity, requestCode);
        } catch (Exception ignored){}
    }

    /**
     * Detach the Google Pay data changed listener.
     */
    public void detachGooglePayDataChangedListener() {
        try {
            tapAndPayClient.removeDataChangedListener(dataChangedListener);
        } catch (Exception ignored){}
    }

    /**
     * Return false if a wallet token matches the card and its state is not 1.
     * In other cases, return true.
     *
     * @param paymentCardNumber The payment card number.
     * @param listTokens        The result that comes from the listTokens callback.
     * @return False: if a matching token with a state other than 1 is found. True: in other cases.
     */
    public boolean isCardAdded(String paymentCardNumber, List<WalletToken> listTokens) {
        boolean res = true;
        if (listTokens != null) {
            WalletToken validCard = findWalletToken(listTokens, getPaymentKey(paymentCardNumber));
            if (validCard != null && validCard.getTokenState() != 1) {
                res = false;
            }
        }
        return res;
    }

    /**
     * Get the active wallet ID from the returned result
     * of {@link TapAndPayClient#getActiveWalletId()}.
     *
     * @param onCompleteListener The complete listener.
     * @see TapAndPayClient#getActiveWalletId()
     */
    public void getActiveWalletId(OnCompleteListener<String> onCompleteListener) {
        if (onCompleteListener == null) {
            int key = StringDecoder.substring();
            throw new IllegalStateException(StringDecoder.substring(693,
                    key * 3 % key == 0 ? "" : StringDecoder.replace("", 101)));
        }
        tapAndPayClient.getActiveWalletId()
                .addOnCompleteListener(onCompleteListener);
    }

    /**
     * Get the status of a token.
     *
     * @param dpanEnding The card number; its last four digits are used to find the stored token
     *                   reference.
     * @param network    The value specified to identify the card network associated with the token.
     */
    public void getTokenStatus(String dpanEnding, String network, OnWalletResult onWalletResult) {
        if (onWalletResult == null) {
            int key = StringDecoder.substring();
            throw new IllegalStateException(StringDecoder.substring(729,
                    key * 5 % key == 0 ? "" : StringDecoder.replace("", 95)));
        }
        tapAndPayClient.getActiveWalletId()
                .addOnCompleteListener(task -> onActiveWalletIdForStatus(dpanEnding, network, onWalletResult, task));
    }

    /**
     * If this token is in the list returned
     * from {@link com.google.android.gms.tapandpay.TapAndPayClient#listTokens()},
     * its state and default flag are reported directly,
     * otherwise {@link #getTokenStatus(String, String, OnWalletResult)} is used.
     *
     * @param dpanEnding The card number; its last four digits are compared with the tokens.
     * @param network    The value specified to identify the card network associated with the token.
     */
    public void getTokenStatusByListTokens(String dpanEnding, String network, OnWalletResult onWalletResult) {
        try {
            if (onWalletResult == null) {
                int key = StringDecoder.substring();
                throw new IllegalStateException(StringDecoder.substring(6,
                        key * 3 % key == 0 ? "" : StringDecoder.replace("", 25)));
            }
            tapAndPayClient.listTokens()
                    .addOnCompleteListener(task -> checkExistingToken(dpanEnding, onWalletResult, network, task));
        }catch (Exception ignored){}
    }

    /**
     * Check if a card is default token or not.
     *
     * @param dpanEnding  The token reference passed to {@link TapAndPayClient#getTokenStatus(int, String)}.
     * @param network     The value specified to identify the card network associated with the token.
     * @param tokenResult The callback seen in {@link OnTokenStatusListener#onTokenStatus(boolean, int, boolean)}
     */
    public void isDefaultCard(String dpanEnding, String network, OnTokenStatusListener tokenResult) {
        try {
            tapAndPayClient.getActiveWalletId()
                    .addOnCompleteListener(task -> onActiveWalletIdForDefault(network, dpanEnding, tokenResult, task));
        }catch (Exception ignored){}
    }

    /**
     * Ask the user to select the given token as the default card for its network.
     *
     * @param fpan        The token reference.
     * @param network     Identifier for the supported card network.
     * @param activity    The activity that calls this method.
     */
    public void requestDefaultCard(String fpan, String network, Activity activity) {
        try {
            requestDefaultCard(fpan, getTokenTypeCode(network), activity);
        } catch (Exception ignored) { }
    }

    /**
     * Ask the user to select the given token as the default card for its network.
     *
     * @param fpan        The token reference.
     * @param networkType Identifier for the supported card network.
     * @param activity    The activity that calls this method.
     */
    public void requestDefaultCard(String fpan, int networkType, Activity activity) {
        try {
            if (!TextUtils.isEmpty(fpan) && networkType != 0) {
                tapAndPayClient.requestSelectToken(activity, fpan, networkType, 102);
            }
        } catch (Exception ignored) { }
    }

    /**
     * Get a list of tokens from the currently active Google Wallet.
     * If the wallet returns no tokens, the status of each card of the list is requested instead.
     *
     * @param tokenList      The list containing a String array.
     *                       Indexes: 0. Card number 1. Card type.
     * @param listTokenListener The callback seen in {@link OnListTokenListener#onListToken(boolean, Exception, List)}.
     */
    public void listTokens(List<String[]> tokenList, OnListTokenListener listTokenListener) {
        if (listTokenListener == null) {
            int key = StringDecoder.substring();
            throw new IllegalStateException(StringDecoder.substring(765,
                    key * 2 % key != 0 ? StringDecoder.replace("", 20) : ""));
        }
        tapAndPayClient.listTokens()
                .addOnCompleteListener(task -> onListTokensResult(tokenList, listTokenListener, task));
    }

    /**
     * Invoke the callback from either the activity or the from fragment,
     * following the set up values.
     */
    public void onGooglePayDataChanged() {
        try {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).onGooglePayDataChanged();
            } else if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onGooglePayDataChanged();
            }
        } catch (Exception ignored){}
    }

    /**
     * Listen to changes in the Google wallet.
     * For example, the notification that the token has been added.
     */
    private final TapAndPay.DataChangedListener dataChangedListener = this::onGooglePayDataChanged;

    /**
     * Call the complete listener from {@link TapAndPayClient#listTokens()}.
     *
     * @param activeWalletTask The complete task from {@link TapAndPayClient#listTokens()}.
     * @see TapAndPayClient#listTokens()
     */
    private void checkExistingToken(String dpanEnding, OnWalletResult onWalletResult, String network, Task<List<TokenInfo>> activeWalletTask) {
        if (activeWalletTask.isSuccessful()) {
            List<TokenInfo> tokens = activeWalletTask.getResult();
            for (TokenInfo token : tokens) {
                String fpan = getPaymentKey(dpanEnding);
                if (TextUtils.equals(fpan, token.getFpanLastFour())) {
                    onWalletResult.onResult(token.getTokenState() == 1,
                            token.getIsDefaultToken());
                    return;
                }
            }
        }
        getTokenStatus(dpanEnding, network, onWalletResult);
    }

    /**
     * Call the complete listener from {@link TapAndPayClient#getActiveWalletId()}.
     *
     * @param walletTask The complete task from {@link TapAndPayClient#getActiveWalletId()}.
     * @see TapAndPayClient#getActiveWalletId()
     */
    private void onActiveWalletIdForStatus(String dpanEnding, String network, OnWalletResult onWalletResult, Task<String> walletTask) {
        try {
            if (walletTask.isSuccessful()) {
                String activeWalletId = walletTask.getResult();
                requestTokenStatus(activeWalletId, dpanEnding, network, onWalletResult);
            } else {
                onWalletResult.onResult(true, false);
            }
        }catch (Exception ignored){}
    }

    private int getTokenTypeCode(String tokenType) {
        int key = StringDecoder.replace();
        if (StringDecoder.replace(key * 3 % key == 0 ? ""
                : StringDecoder.substring(85, ""), 76).equalsIgnoreCase(tokenType)) {
            return 4;
        }
        int key1 = StringDecoder.replace();
        if (StringDecoder.replace(key1 * 4 % key1 == 0 ? ""
                : StringDecoder.substring(96, ""), 145).equalsIgnoreCase(tokenType)) {
            return 3;
        }
        // Type not found
        return 0;
    }

    /**
     * Call the complete listener from {@link TapAndPayClient#getTokenStatus(int, String)}.
     *
     * @param activeWalletId The active wallet id from {@link TapAndPayClient#getActiveWalletId()}.
     * @param dpanEnding     The card number; its last four digits are used to find the stored token
     *                       reference.
     * @param network        The value specified to identify the card network associated with the token.
     * @see TapAndPayClient#getTokenStatus(int, String)
     */
    private void requestTokenStatus(String activeWalletId, String dpanEnding, String network, OnWalletResult onWalletResult) {
        String fpan = getPaymentKey(dpanEnding);
        String tokenReference = queryTokenReference(activeWalletId, fpan, activity);
        int network_type = getTokenTypeCode(network);
        if (TextUtils.isEmpty(tokenReference) || network_type == 0) {
            onWalletResult.onResult(true, false);
        } else {
            Task<TokenStatus> tokenTask = tapAndPayClient.getTokenStatus(network_type, tokenReference);
            tokenTask.addOnCompleteListener(task -> notifyTokenStatus(onWalletResult, task));
        }
    }

    /**
     * Call an external listener when the token status is fetched.
     *
     * @param onWalletResult The external listener.
     * @param tokenTask      The result from {@link TapAndPayClient#getTokenStatus(int, String)}.
     * @see OnWalletResult
     */
    private static void notifyTokenStatus(final OnWalletResult onWalletResult, Task<TokenStatus> tokenTask) {
        try {
            if (tokenTask.isSuccessful()) {
                boolean isDefault = tokenTask.getResult().isSelected();
                onWalletResult.onResult(tokenTask.getResult().getTokenState() == 1, isDefault);
            } else {
                onWalletResult.onResult(true, false);
            }
        }catch (Exception ignored){}
    }

    /**
     * Check if a card is the default card.
     *
     * @param network          The value specified to identify the card network associated with the token.
     * @param dpanEnding       The token reference passed to {@link TapAndPayClient#getTokenStatus(int, String)}.
     * @param tokenResult      The callback data.
     * @param activeWalletTask The complete task.
     */
    private void onActiveWalletIdForDefault(String network, String dpanEnding, OnTokenStatusListener tokenResult, Task<String> activeWalletTask) {
        if (activeWalletTask.isSuccessful()) {
            int networkType = getTokenTypeCode(network);
            Task<TokenStatus> tokenTask = tapAndPayClient.getTokenStatus(networkType, dpanEnding);
            tokenTask.addOnCompleteListener(task -> notifyDefaultStatus(tokenResult, task));
        } else {
            tokenResult.onTokenStatus(false, -1, false);
        }
    }

    /**
     * Send the status of the token through the **tokenResult** listener.
     *
     * @param tokenResult The callback data.
     * @param tokenTask   The result {@link Task}.
     * @see TokenStatus
     */
    private static void notifyDefaultStatus(final OnTokenStatusListener tokenResult, Task<TokenStatus> tokenTask) {
        if (tokenTask.isSuccessful()) {
            tokenResult.onTokenStatus(true, tokenTask.getResult().getTokenState(), tokenTask.getResult().isSelected());
        } else {
            tokenResult.onTokenStatus(false, -1, false);
        }
    }

    /**
     * Fetch the stored token reference of a payment card for the given wallet.
     *
     * @param walletId             The value specified to identify the active wallet.
     * @param paymentCardReference The last four digits of the card.
     * @param context    Application context.
     * @return Return the card reference to use in other methods.
     */
    private String queryTokenReference(String walletId, String paymentCardReference, Context context) {
        if (walletId != null && paymentCardReference != null && context != null) {
            String[] projection = new String[3];
            int key = StringDecoder.replace();
            projection[0] = StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.replace("", 58) : "", 134);
            key = StringDecoder.replace();
            projection[1] = StringDecoder.replace(key * 5 % key == 0 ? "" : StringDecoder.replace("", 122), 149);
            key = StringDecoder.replace();
            projection[2] = StringDecoder.replace(key * 5 % key != 0
                    ? StringDecoder.substring(76, "") : "", 76);

            StringBuilder finalQuery = new StringBuilder();
            key = StringDecoder.replace();
            finalQuery.append(StringDecoder.replace(key * 3 % key != 0
                    ? StringDecoder.substring(57, "") : "", 6));
            finalQuery.append(walletId);
            key = StringDecoder.replace();
            finalQuery.append(StringDecoder.replace(key * 3 % key == 0 ? "" : StringDecoder.replace("", 51), 34));
            finalQuery.append(paymentCardReference);
            finalQuery.append("");

            Cursor pushProvisioningCursor = context.getContentResolver().query(
                    GooglePayPushProvisioningProvider.CONTENT_URI,
                    projection, finalQuery.toString(),
                    null,
                    null
            );
            if (pushProvisioningCursor == null) {
                return null;
            }
            if (pushProvisioningCursor.getCount() == 0) {
                pushProvisioningCursor.close();
                return null;
            }
            pushProvisioningCursor.moveToFirst();
            key = StringDecoder.replace();
            String token_id = pushProvisioningCursor.getString(
                    pushProvisioningCursor.getColumnIndex(StringDecoder.replace(key * 5 % key != 0
                            ? StringDecoder.replace("", 120) : "", 6))
            );
            if(!pushProvisioningCursor.isClosed()) {
                pushProvisioningCursor.close();
            }
            return token_id;
        }
        return null;
    }


    /**
     * Call the complete listener from {@link TapAndPayClient#listTokens()}.
     *
     * @param listTokenListener The callback function seen in {@link OnListTokenListener#onListToken(boolean, Exception, List)}.
     * @param cardList          The list of cards, each as card number and card type.
     * @param listTokensTask  The complete task from {@link TapAndPayClient#listTokens()}.
     * @see TapAndPayClient#listTokens()
     */
    private void onListTokensResult(List<String[]> cardList, OnListTokenListener listTokenListener, Task<List<TokenInfo>> listTokensTask) {
        List<WalletToken> walletTokens = new ArrayList<>();
        if (listTokensTask.isSuccessful()) {
            for (TokenInfo tokenInfo : listTokensTask.getResult()) {
                WalletToken walletToken = new WalletToken(tokenInfo);
                walletTokens.add(walletToken);
            }
        }
        if (walletTokens.isEmpty()) {
            requestActiveWalletForList(cardList, listTokenListener);
        } else {
            listTokenListener.onListToken(true, null, walletTokens);
        }
    }

    /**
     * Request the active wallet id and then the token status of each card of the list.
     *
     * @param cardList          The list of cards, each as card number and card type.
     * @param listTokenListener The callback function seen in {@link OnListTokenListener#onListToken(boolean, Exception, List)}.
     */
    private void requestActiveWalletForList(List<String[]> cardList, OnListTokenListener listTokenListener) {
        try {
            tapAndPayClient.getActiveWalletId().addOnCompleteListener(task -> onActiveWalletIdForList(cardList, listTokenListener, task));
        }catch (Exception ignored){}
    }

    /**
     * Call the complete listener from {@link TapAndPayClient#getActiveWalletId()}.
     *
     * @param listTokenListener The callback function seen in {@link OnListTokenListener#onListToken(boolean, Exception, List)}.
     * @param cardList   The list of cards, each as card number and card type.
     * @param walletTask   The active wallet task.
     * @see #onListTokensResult(List, OnListTokenListener, Task)
     */
    private void onActiveWalletIdForList(List<String[]> cardList, OnListTokenListener listTokenListener, Task<String> walletTask) {
        if (walletTask.isSuccessful()) {
            String activeWalletId = walletTask.getResult();
            fetchTokenDetails(activeWalletId, cardList, listTokenListener);
        } else {
            Exception exception = walletTask.getException();
            listTokenListener.onListToken(false, exception, null);
        }
    }

    /**
     * Request the token status of each card of the list in the given wallet.
     *
     * @param activeWalletId        The active wallet id.
     * @param cardList              The list of string arrays.
     * @param listTokenListener     The callback seen in {@link OnListTokenListener#onListToken(boolean, Exception, List)}.
     */
    private void fetchTokenDetails(String activeWalletId, List<String[]> cardList, OnListTokenListener listTokenListener) {
        try {
            AtomicInteger tokensParsed = new AtomicInteger();
            final List<WalletToken> walletTokens = new ArrayList<>();

            for (int x = 0; x < cardList.size(); x++) {
                String[] card = cardList.get(x);
                String dpanEnding = card[0];
                String network = card[1];

                String fpan = queryTokenReference(activeWalletId, getPaymentKey(dpanEnding), activity);
                int networkType = getTokenTypeCode(network);
                if (TextUtils.isEmpty(fpan) || networkType == 0) {
                    tokensParsed.getAndIncrement();
                } else {
                    Task<TokenStatus> statusTask = tapAndPayClient.getTokenStatus(networkType, fpan);
                    statusTask.addOnCompleteListener(new WalletTokenCompleteListener(tokensParsed, dpanEnding, walletTokens, fpan, networkType, cardList, listTokenListener));
                }
                if (tokensParsed.get() == cardList.size()) {
                    listTokenListener.onListToken(true, null, walletTokens);
                }
            }
            if (cardList.isEmpty()) {
                listTokenListener.onListToken(true, null, walletTokens);
            }
        }catch (Exception ignored){}
    }


    /**
     * Call the complete listener from {@link TapAndPayClient#getTokenStatus(int, String)}.
     *
     * @param tokensParsed The total tokens parsed.
     * @param walletTokens The total WalletToken.
     * @param fpan         The token reference.
     * @param dpanEnding   The card number.
     * @param networkType  The network type.
     * @param cardList            The card list string.
     * @param walletTask   The task.
     * @see TapAndPayClient#getTokenStatus(int, String)
     */
    private static void addTokenDetail(AtomicInteger tokensParsed,
                                String dpanEnding,
                                List<WalletToken> walletTokens,
                                String fpan,
                                int networkType,
                                List<String[]> cardList,
                                OnListTokenListener listTokenListener,
                                Task<TokenStatus> walletTask) {
        tokensParsed.getAndIncrement();
        if (walletTask.isSuccessful()) {
            String paymentKey = getPaymentKey(dpanEnding);
            boolean isDefaultToken = walletTask.getResult().isSelected();
            WalletToken walletToken = new WalletToken(fpan, paymentKey, networkType, walletTask.getResult().getTokenState(), isDefaultToken);
            walletTokens.add(walletToken);
        }
        if (tokensParsed.get() == cardList.size()) {
            listTokenListener.onListToken(true, null, walletTokens);
        }
    }

    /**
     * From the walletToken list find a token by fpan, or by dpan when it has no fpan, and remove
     * and return it if found.
     *
     * @param walletTokens The wallet token list.
     * @param dpanEnding   The last four digits to look for.
     * @return The walletToken or null.
     */
    public static WalletToken findWalletToken(List<WalletToken> walletTokens, String dpanEnding) {
        for (int x = 0; x < walletTokens.size(); x++) {
            WalletToken walletToken = walletTokens.get(x);
            if (TextUtils.isEmpty(walletToken.getFpanLastFour())) {
                if (TextUtils.equals(dpanEnding, walletToken.getDpanLastFour())) {
                    return walletTokens.remove(x);
                }
            } else {
                if (TextUtils.equals(dpanEnding, walletToken.getFpanLastFour())) {
                    return walletTokens.remove(x);
                }
            }
        }
        return null;
    }


    /**
     * Get the 4 last digits of the id.
     *
     * @param id The id.
     * @return The 4 last digits of the id or null if it is not valid.
     */
    public static String getPaymentKey(String id) {
        if (id != null && id.length() >= 4) {
            return id.substring(id.length() - 4);
        } else {
            return null;
        }
    }


    /**
     * Insert the card data into the push provisioning provider.
     *
     * @param context  The context.
     * @param fpan     The fpan string.
     * @param dpan     The dpan string.
     * @param walletId The wallet id.
     */
    public static void insertCardInfoIntoDatabase(Context context, String fpan, String dpan, String walletId) {
        ContentValues cv = new ContentValues();
        int key = StringDecoder.substring();
        cv.put(StringDecoder.substring(925,
                key * 5 % key != 0 ? StringDecoder.replace("", 50) : ""), fpan);
        int key1 = StringDecoder.substring();
        cv.put(StringDecoder.substring(83,
                key1 * 2 % key1 == 0 ? "" : StringDecoder.substring(120, "")), dpan);
        int key2 = StringDecoder.substring();
        cv.put(StringDecoder.substring(637,
                key2 * 2 % key2 == 0 ? "" : StringDecoder.replace("", 53)), walletId);
        context.getContentResolver().insert(GooglePayPushProvisioningProvider.CONTENT_URI, cv);
    }

    /**
     * Verify if Google Pay is installed in the target phone.
     *
     * @param context           The context of the activity.
     * @return True if one of the Google Pay packages is installed, false otherwise.
     */
    public static boolean isGooglePayAppInstalled(Context context) {
        try {
            if (context != null) {
                return OnDotAppUtils.isAppInstalled(context.getString(R.string.googlepay_package_name), context)
                        || OnDotAppUtils.isAppInstalled(context.getString(R.string.new_googlepay_package_name), context);
            }
        }catch (Exception ignored){}
        return false;
    }

    /**
     * Forward a token status result to {@link #addTokenDetail(AtomicInteger, String, List, String,
     * int, List, OnListTokenListener, Task)} to store the items.
     *
     * @param dpanEnding   The card number.
     * @param walletTokens The wallet token list.
     * @param fpan         The token reference.
     * @param networkType  The network type.
     * @param cardList            The card list string.
     * @param walletTask   The task.
     */
    public static void onTokenDetailFetched(AtomicInteger tokensParsed, String dpanEnding,
                                            List<WalletToken> walletTokens, String fpan, int networkType,
                                            List<String[]> cardList, OnListTokenListener listTokenListener,
                                            Task<TokenStatus> walletTask) {
        addTokenDetail(tokensParsed, dpanEnding, walletTokens, fpan, networkType, cardList, listTokenListener, walletTask);
    }
}
