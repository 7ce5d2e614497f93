/*
 * Routes a server response to a background database-write task chosen by the interface name it
 * came from. insertIntoDatabase compares interfaceName against a chain of names produced at
 * runtime by StringDecoder. It builds the matching OnDotAsyncTask subclass with the response, the
 * caller's listener and, for some tasks, the request params, then starts it with the Context as
 * its single argument. Only the first match runs, and an unrecognised name starts nothing.
 * insertEnrichmentDataToDatabase is a separate entry point for enrichment data, and callers reach
 * both through the lazily created shared instance.
 */
package com.beltera.mcs.api.connector;

import android.content.Context;

import com.beltera.mcs.database.operation.AccountListOpertation;
import com.beltera.mcs.database.operation.AssetListOperation;
import com.beltera.mcs.database.operation.CardListOperation;
import com.beltera.mcs.database.operation.ClickToCallOperation;
import com.beltera.mcs.database.operation.CustomerInfoListOperation;
import com.beltera.mcs.database.operation.EnrichmentDataOperation;
import com.beltera.mcs.database.operation.FraudTransactionListOperation;
import com.beltera.mcs.database.operation.MessageListOperation;
import com.beltera.mcs.database.operation.OffNetworksListOperation;
import com.beltera.mcs.database.operation.OfwTransactionListOperation;
import com.beltera.mcs.database.operation.PaymentHistoryOperation;
import com.beltera.mcs.database.operation.PaymentPortfolioOperation;
import com.beltera.mcs.database.operation.RewardsPointsListOperation;
import com.beltera.mcs.database.operation.SubscriberListOperation;
import com.beltera.mcs.database.operation.SubscriberSummaryOperation;
import com.beltera.mcs.database.operation.TransactionDetailsOperation;
import com.beltera.mcs.database.operation.TransactionListOperation;
import com.beltera.mcs.database.operation.UserChannelsListOperation;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.spendinsights.database.SpendInsightsListOperation;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.util.Map;

/**
 * Holds no per-call state: the only field is the shared instance, so every caller can use the same
 * object and each call works only from its own arguments.
 */
public class DatabaseOperationNavigator {
    private static DatabaseOperationNavigator sharedInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DatabaseOperationNavigator getSharedInstance() {
        if(sharedInstance == null) {
            sharedInstance = new DatabaseOperationNavigator();
        }
        return sharedInstance;
    }

    /**
     * Starts an EnrichmentDataOperation for the given operation name and response object. Unlike
     * insertIntoDatabase it makes no name check and passes no listener, so a task is built for
     * whatever operation string the caller supplies, and completion is not reported back through
     * this method.
     */
    public void insertEnrichmentDataToDatabase(Context context, String operation, Object response) {
        OnDotAsyncTask<Context, Integer, String> task = new EnrichmentDataOperation(operation, response);
        Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
        // The Context travels as the only element of the varargs array handed to execute, which is
        // how the task receives it; every branch below starts its task the same way.
        contexts[0] = context;
        task.execute(contexts);
    }

    /**
     * The name checks run top to bottom and stop at the first equals match. When none matches, no
     * task is created and the listener is never invoked from here. Eight tasks also receive
     * params: AccountListOpertation, CardListOperation, OffNetworksListOperation and all five in
     * the nested else. The rest get only the response and listener.
     */
    public String insertIntoDatabase(Context context, Map<String, Object> params, Map<String, Object> response, String interfaceName, ConnectorResponseListener listener) {
        // Each interface name is decoded at runtime; check holds the decoder's seed for that comparison.
        int check;
        // The first branch whose decoded name equals interfaceName wins, so if two decoded names
        // ever coincided, the earlier branch would shadow the later one and the later task would
        // never run.
        if(StringDecoder.replace((check = StringDecoder.replace()) * 3 % check == 0 ? "" : StringDecoder.replace("", 57), -92).equals(interfaceName)) {
            // Unlike most tasks in this chain, this one is handed the request params as well as
            // the response.
            OnDotAsyncTask<Context, Integer, String> task = new AccountListOpertation(interfaceName, params, response, listener);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if(StringDecoder.replace((check = StringDecoder.replace()) * 2 % check == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(53, ""), -76).equals(interfaceName)) {
            OnDotAsyncTask<Context, Integer, String> task = new CardListOperation(interfaceName, params, response, listener);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if(StringDecoder.replace((check = StringDecoder.replace()) * 5 % check == 0 ? "" : StringDecoder.replace("", 79), -112).equals(interfaceName)) {
            // From this branch through ClickToCallOperation the tasks take only interfaceName,
            // response and listener. Any params the caller supplied are not passed on.
            OnDotAsyncTask<Context, Integer, String> task = new SubscriberSummaryOperation(interfaceName, response, listener);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if(StringDecoder.replace((check = StringDecoder.replace()) * 2 % check == 0 ? "" : StringDecoder.replace("", 101), 5).equals(interfaceName)) {
            OnDotAsyncTask<Context, Integer, String> task = new TransactionListOperation(interfaceName, response, listener);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if(StringDecoder.replace((check = StringDecoder.replace()) * 4 % check != 0 ? StringDecoder.replace("", 114) : "", 42).equals(interfaceName)) {
            OnDotAsyncTask<Context, Integer, String> task = new TransactionDetailsOperation(interfaceName, response, listener);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if(StringDecoder.replace((check = StringDecoder.replace()) * 4 % check != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(110, "") : "", 71).equals(interfaceName)) {
            OnDotAsyncTask<Context, Integer, String> task = new MessageListOperation(interfaceName, response, listener);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if(StringDecoder.replace((check = StringDecoder.replace()) * 2 % check != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(102, "") : "", 6).equals(interfaceName)) {
            OnDotAsyncTask<Context, Integer, String> task = new SubscriberListOperation(interfaceName, response, listener);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if(StringDecoder.replace((check = StringDecoder.replace()) * 3 % check == 0 ? "" : StringDecoder.replace("", 35), 21).equals(interfaceName)) {
            OnDotAsyncTask<Context, Integer, String> task = new AssetListOperation(interfaceName, response, listener);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if(StringDecoder.replace((check = StringDecoder.replace()) * 5 % check != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(48, "") : "", -29).equals(interfaceName)) {
            OnDotAsyncTask<Context, Integer, String> task = new OfwTransactionListOperation(interfaceName, response, listener);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if(StringDecoder.replace((check = StringDecoder.replace()) * 3 % check == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(51, ""), 5).equals(interfaceName)) {
            OnDotAsyncTask<Context, Integer, String> task = new FraudTransactionListOperation(interfaceName, response, listener);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if(StringDecoder.replace((check = StringDecoder.replace()) * 2 % check == 0 ? "" : StringDecoder.replace("", 48), 118).equals(interfaceName)) {
            // SpendInsightsListOperation comes from a different package but is dispatched and
            // started exactly like the other tasks.
            OnDotAsyncTask<Context, Integer, String> task = new SpendInsightsListOperation(interfaceName, response, listener);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if(StringDecoder.replace((check = StringDecoder.replace()) * 3 % check == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(81, ""), 5).equals(interfaceName)) {
            OnDotAsyncTask<Context, Integer, String> task = new ClickToCallOperation(interfaceName, response, listener);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else if(StringDecoder.replace((check = StringDecoder.replace()) * 5 % check != 0 ? StringDecoder.replace("", 76) : "", -29).equals(interfaceName)) {
            // The last branch of the first chain; like the first two, it forwards params.
            OnDotAsyncTask<Context, Integer, String> task = new OffNetworksListOperation(interfaceName, params, response, listener);
            Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
            contexts[0] = context;
            task.execute(contexts);
        } else {
            // The PaymentPortfolio check is split in two: key holds the inner argument chosen from
            // the seed, and the next line applies the outer decode before comparing.
            String key = (check = StringDecoder.replace()) * 4 % check != 0 ? StringDecoder.replace("", 56) : "";
            if((Integer.parseInt("") == 0 ? StringDecoder.replace(key, 109) : key).equals(interfaceName)) {
                // This branch and every branch below pass params, response and listener together.
                OnDotAsyncTask<Context, Integer, String> task = new PaymentPortfolioOperation(interfaceName, params, response, listener);
                Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
                contexts[0] = context;
                task.execute(contexts);
            } else if(StringDecoder.replace((check = StringDecoder.replace()) * 4 % check == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(29, ""), 4).equals(interfaceName)) {
                OnDotAsyncTask<Context, Integer, String> task = new PaymentHistoryOperation(interfaceName, params, response, listener);
                Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
                contexts[0] = context;
                task.execute(contexts);
            } else if(StringDecoder.replace((check = StringDecoder.replace()) * 4 % check == 0 ? "" : StringDecoder.replace("", 109), 6).equals(interfaceName)) {
                OnDotAsyncTask<Context, Integer, String> task = new RewardsPointsListOperation(interfaceName, params, response, listener);
                Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
                contexts[0] = context;
                task.execute(contexts);
            } else if(StringDecoder.replace((check = StringDecoder.replace()) * 5 % check == 0 ? "" : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(95, ""), 117).equals(interfaceName)) {
                OnDotAsyncTask<Context, Integer, String> task = new UserChannelsListOperation(interfaceName, params, response, listener);
                Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
                contexts[0] = context;
                task.execute(contexts);
            } else if(StringDecoder.replace((check = StringDecoder.replace()) * 4 % check != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(36, "") : "", 86).equals(interfaceName)) {
                OnDotAsyncTask<Context, Integer, String> task = new CustomerInfoListOperation(interfaceName, params, response, listener);
                Context[] contexts = Integer.parseInt("") != 0 ? null : new Context[1];
                contexts[0] = context;
                task.execute(contexts);
            }
        }
        // The return value carries no information; a task, if one was started, reports through the
        // listener it was given.
        return null;
    }
}
