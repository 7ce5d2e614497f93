/*
 * Reads a database cursor off the main thread and hands the rows to a MySpendDatabaseCallback.
 * doInBackground picks a loader by request type. Types 101, 102, 104 and 105 turn each row into a
 * transaction object and query the enrichment content provider once per row. Type 103 turns each
 * row into a card object. Each loader stores its list in the result field, and onPostExecute
 * passes that field, not the value doInBackground returned, to the callback with the request id
 * and key. It then removes this task from the shared pending list.
 */
package com.beltera.mcs.spendinsights.database;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.beltera.mcs.R;
import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.CofStatus;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.utils.MySpendConstants;
import com.beltera.mcs.spendinsights.view.MySpendActivity;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.views.transaction.TransactionUtils;

import java.util.ArrayList;
import java.util.List;

public class MySpendTransactionOperation extends OnDotAsyncTask<Context, Integer, Object> {
    /**
     * Set by a loader only after it has read the whole cursor. It stays null for unknown request
     * types or when reading throws, and that null is then what the callback receives.
     */
    private Object result = null;
    private final MySpendDatabaseCallback callback;
    private final int requestType;
    /**
     * The loaders read from the cursor's current position to its end with moveToNext, so a cursor
     * that has already been advanced yields fewer rows.
     */
    private final Cursor cursor;
    private final int requestId;
    private final String requestKey;
    /**
     * List shared with whoever created this task; onPostExecute removes this task from it.
     */
    private List pending;

    /**
     * Only stores its arguments. Nothing is read until the task executes, and the pending list is
     * not changed here.
     */
    public MySpendTransactionOperation(int requestType,
                                       MySpendDatabaseCallback callback,
                                       Cursor cursor,
                                       int requestId,
                                       String requestKey,
                                       List<MySpendTransactionOperation> pending)
    {
        this.callback = callback;
        this.requestType = requestType;
        this.cursor = cursor;
        this.requestId = requestId;
        this.requestKey = requestKey;
        this.pending = pending;
    }

    /**
     * Builds one card per remaining row with MySpendActivity.getOndotCard, then closes the cursor.
     * It returns null without touching result when the cursor is null or closed, or when the
     * account type is not 103. An ArrayIndexOutOfBoundsException while reading also gives null and
     * leaves result unset.
     */
    private Object loadCards(Context ct, int accountType, Cursor cursor) {
        try {
            if(cursor == null || cursor.isClosed()) { return null; }
            if(accountType != 103) { return null; }

            List data = new ArrayList<>();
            // isClosed is checked on every pass as well as before the loop, so a cursor closed
            // elsewhere ends the loop at the next check.
            while(!cursor.isClosed() && cursor.moveToNext()) {
                data.add(MySpendActivity.getOndotCard(cursor,ct));
            }

            if(!cursor.isClosed()) {
                cursor.close();
            }

            this.result = data;
            return data;
        } catch(ArrayIndexOutOfBoundsException ignored) {
            return null;
        }
    }

    /**
     * Maps each remaining row to a transaction object, reading columns by names produced through
     * StringDecoder, and attaches enrichment data fetched per row. The list is stored in result
     * for all four handled types, but it is returned only for 101, 104 and 105. A null or closed
     * cursor returns null and leaves result unchanged.
     */
    private Object loadTransactions(Context ct, int accountType, Cursor cursor) {
        List<OndotTransaction> data = new ArrayList<OndotTransaction>();
        if(cursor != null && !cursor.isClosed()) {
            while(!cursor.isClosed() && cursor.moveToNext()){
                // The reference id is read first because it is also the key used later to select
                // this row's enrichment data.
                String referenceId = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.replace("",119),5)));
                String tId = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.replace("",39),5)));
                OndotTransaction t = new OndotTransaction();
                t.setTransactionReferenceId(referenceId);
                t.setTransMerchant(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*3%StringDecoder.replace()==0?"":StringDecoder.substring(101,""),172))));
                // The date column is read as text and converted to a long through parseLongOrZero.
                t.setTransDate(parseLongOrZero(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.replace("",45),3)))));
                // The amount is read as a double and turned into text by string concatenation, so
                // a stored 12.5 becomes "12.5" and 20 becomes "20.0".
                t.settransAmount(cursor.getDouble(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*5%StringDecoder.replace()==0?"":StringDecoder.substring(80,""),23))) + "");
                t.settransStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*5%StringDecoder.replace()==0?"":StringDecoder.substring(120,""),3))));
                // Tag, merchant address, card used, account number and generated alert are not
                // read from the cursor and are set to empty strings. The posted date gets
                // Long.MIN_VALUE and the alert status a fixed decoded value.
                t.settag("");
                t.setalertStatus(StringDecoder.replace(StringDecoder.replace()*3%StringDecoder.replace()==0?"":StringDecoder.replace("",15),6));
                t.settranCurrency(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.substring(76,""),78))));
                t.settranType(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*4%StringDecoder.replace()==0?"":StringDecoder.substring(124,""),4))));
                t.setCity(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*5%StringDecoder.replace()==0?"":StringDecoder.replace("",36),533))));
                t.settransMerchantAddress("");
                t.setcardUsed("");
                t.setactNumber("");
                t.setpostedDate(Long.MIN_VALUE);
                t.setGeneratedAlert("");

                CofStatus cStatus = new CofStatus();
                // The active flag is set only when its column is non-null, by a case-insensitive
                // comparison with a fixed value. For a null column the CofStatus keeps its
                // default.
                if(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*3%StringDecoder.replace()==0?"":StringDecoder.replace("",99),14))) != null) {
                    cStatus.setActive(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*3%StringDecoder.replace()==0?"":StringDecoder.substring(99,""),18))).equalsIgnoreCase(StringDecoder.replace(StringDecoder.replace()*4%StringDecoder.replace()==0?"":StringDecoder.replace("",109),235)));
                }
                // The feedback flag follows the same pattern: it is skipped when the column is
                // null, otherwise it is a case-insensitive match.
                if(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*3%StringDecoder.replace()==0?"":StringDecoder.substring(72,""),621))) != null){
                    cStatus.setNeedCofFeedback(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*3%StringDecoder.replace()==0?"":StringDecoder.replace("",89),151))).equalsIgnoreCase(StringDecoder.replace(StringDecoder.replace()*3%StringDecoder.replace()==0?"":StringDecoder.replace("",62),4)));
                }
                cStatus.setStatusReason(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*4%StringDecoder.replace()==0?"":StringDecoder.replace("",80),5))));
                cStatus.setDetectionReason(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.substring(117,""),4))));
                cStatus.setCofType(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.substring(95,""),6))));
                cStatus.setMerchantClassId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*4%StringDecoder.replace()==0?"":StringDecoder.substring(20,""),21))));
                cStatus.setMerchantClass(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*4%StringDecoder.replace()==0?"":StringDecoder.replace("",124),150))));
                t.setCofStatus(cStatus);


                t.setTransactionId(tId);
                t.setCardReferenceId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*4%StringDecoder.replace()==0?"":StringDecoder.substring(88,""),25))));
                t.setCardNumberMask(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*5%StringDecoder.replace()==0?"":StringDecoder.substring(14,""),-39))));
                // The alert-generated column is passed together with the localized yes and no
                // texts from the app's resources.
                t.setalertGenerated(
                                cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*5%StringDecoder.replace()==0?"":StringDecoder.replace("",31),6))),
                                ct.getString(R.string.app_global_yes_text),
                                ct.getString(R.string.app_global_no_text));
                t.settranSubType(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*3%StringDecoder.replace()==0?"":StringDecoder.substring(64,""),3))));
                t.setTransactionGroupId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.substring(70,""),3))));
                t.setMerchantPostalCode((cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.substring(9,""),5)))));
                t.setMerchantType((cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.replace("",102),226)))));
                t.setState((cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.replace("",25),-68)))));
                t.setCountryCode((cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.substring(63,""),131)))));
                // This must come after the country code and group id are set, because the country
                // name is computed from those two getters through TransactionUtils.
                t.setCountry(TransactionUtils.getCountryName(ct, t.getCountryCode(), t.getTransactionGroupId()));
                t.setSubscriberLat((cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.substring(3,""),5)))));
                t.setSubscriberLong((cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*3%StringDecoder.replace()==0?"":StringDecoder.replace("",1),117)))));
                t.setSubscriberLocationAccuracy((cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.substring(95,""),-40)))));
                t.setTransactionLatitude(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*4%StringDecoder.replace()==0?"":StringDecoder.substring(71,""),779))));
                t.setTransactionLongitude(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*4%StringDecoder.replace()==0?"":StringDecoder.substring(76,""),4))));
                t.setPostalCodeLatitude(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.substring(91,""),1595))));
                t.setPostalCodeLongitude(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.replace("",7),26))));
                t.setPostalCodeLocationAccuracy(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*4%StringDecoder.replace()==0?"":StringDecoder.replace("",113),-49))));
                StringBuilder sbURI = new StringBuilder();

                // Selection for the enrichment data of this transaction's reference id
                String transId = StringDecoder.replace(StringDecoder.replace()*4%StringDecoder.replace()==0?"":StringDecoder.substring(94,""),-8);
                sbURI.append(transId);
                sbURI.append(referenceId);
                // The selection is the decoded prefix followed directly by the reference id; for
                // example, a reference id of R1 gives the prefix plus "R1". No selection arguments
                // are passed to the query.
                String selectClause = sbURI.toString();
                sbURI = new StringBuilder();
                sbURI.append(EnrichmentDataProvider.CONTENT_URI);
                sbURI.append("");
                // The URI is the provider's CONTENT_URI with nothing appended.
                Uri uri = Uri.parse(sbURI.toString());

                ContentResolver resolver = ct.getContentResolver();
                // One provider query runs per transaction row, on this background thread. A null
                // cursor from the resolver leaves the enrichment data unset.
                Cursor enrichmentDataCursor = resolver.query(uri,
                        MySpendConstants.getEnrichmentDataProjection(),
                        selectClause,
                        null, null);

                if(enrichmentDataCursor != null){
                    while (enrichmentDataCursor.moveToNext()) {

                        String enrichmentDataString =  enrichmentDataCursor.getString(enrichmentDataCursor.getColumnIndex(StringDecoder.replace(StringDecoder.replace()*2%StringDecoder.replace()==0?"":StringDecoder.substring(113,""),6)));
                        EnrichmentData enrichmentData = null;
                        try {
                            // The stored text goes through OnDotAppUtils.mapToJSON before Gson
                            // maps it onto EnrichmentData. Any exception is logged with its
                            // message and leaves enrichmentData null.
                            enrichmentData = new Gson().fromJson(OnDotAppUtils.mapToJSON(enrichmentDataString).toString(), EnrichmentData.class);
                        } catch (Exception ex) {
                            new MCSLogger().error(StringDecoder.replace(StringDecoder.replace()*4%StringDecoder.replace()==0?"":StringDecoder.substring(112,""),7), ex.getMessage());
                        }
                        // This runs for every matching row, so with several matches the last one
                        // wins. A row that fails to parse sets null, replacing any earlier value.
                        t.setEnrichmentData(enrichmentData);
                    }

                    // The enrichment cursor is closed once all its rows are read, before moving to
                    // the next transaction row.
                    if(!enrichmentDataCursor.isClosed()) {
                        enrichmentDataCursor.close();
                    }
                }

                data.add(t);
            }

            if(accountType == 104 ||
               accountType == 101 ||
               accountType == 105) {
                this.result = data;
                return data;
            }

            // Type 102 reaches here: result holds the list, yet the method falls through and
            // returns null.
            this.result = data;
        }

        return null;
    }

    @Override
    public Object doInBackground(Context... params) {
        try {
            int accountType = this.requestType;

            if (accountType == 101 || accountType == 104 ||
                    accountType == 105 || accountType == 102) {
                return this.loadTransactions(params[0], accountType, this.cursor);
            }

            if (accountType == 103) {
                return loadCards(params[0], accountType, cursor);
            }
        }catch (Exception ex){
            new MCSLogger().error(StringDecoder.substring(4, StringDecoder.substring()*4%StringDecoder.substring()==0?"":StringDecoder.substring(13,"")), ex.getMessage());
        }


        return null;
    }

    /**
     * Non-null text is parsed with Long.parseLong; the catch maps an
     * ArrayIndexOutOfBoundsException to 0.
     */
    private long parseLongOrZero(String s) {
        try {
            if  (s != null)
                return Long.parseLong(s);

            return Long.parseLong("");

        } catch(ArrayIndexOutOfBoundsException ignored) {
            return 0;
        }
    }

    @Override
    public void onPostExecute(Object o) {
        callback.onDatabaseDataCollected(this.requestType,
                                         this.result,
                                         this.requestId,
                                         this.requestKey);

        super.onPostExecute(o);
        pending.remove(this);
    }
}
