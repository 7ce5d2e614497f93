package com.banking.bankinglibrary.model.datacontainer.tinaccounts;

import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.core.models.response.AccountsResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import session.AppSession;

/**
 * A business user's TINs as the accounts answer lists them ("tins": each its guid, name, whether it
 * is the user's retail TIN, and its accounts), kept in the session, where the business transfer
 * form finds them.
 */
public final class TINAccountsAnswer {

    private TINAccountsAnswer() {
    }

    /** Keeps the answer's TINs; an answer without TINs (a retail user's) leaves the session none. */
    public static void keep(JsonObject data) {
        if (data == null || !data.has("tins")) {
            AppSession.getInstance().removeDataContainer(TINAccountsDataContainer.class.getName());
            return;
        }
        List<TINAccount> tins = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("tins")) {
            JsonObject json = element.getAsJsonObject();
            TINAccount tin = new TINAccount(json.get("productUserGuid").getAsString(),
                    json.get("locationName").getAsString(), json.get("retailTin").getAsBoolean());
            tin.setAccounts(accounts(json));
            tins.add(tin);
        }
        AppSession.getInstance().putDataContainer(new TINAccountsDataContainer(tins));
    }

    /** The accounts of one TIN came (an accounts request naming its guid): the TIN now holds them. */
    public static void keepAccounts(String tinGuid, JsonObject data) {
        TINAccountsDataContainer container = AppSession.getInstance().getTinAccountsDataContainer();
        TINAccount tin = container != null && tinGuid != null ? container.getTINAccountByGuid(tinGuid) : null;
        if (tin != null) {
            tin.setAccounts(accounts(data));
        }
    }

    private static List<Account> accounts(JsonObject json) {
        return new Gson().fromJson(json, AccountsResponseModel.class).toAccounts();
    }
}
