/*
 * Builds asset maps and a card summary for the AssetsInstance interface by delegating to an
 * AssetsSingleton and to the cards content provider. The three map methods each call
 * getAssetsForCategoryWithGroupId with the stored context, a category and the caller's asset type.
 * getAssetsByCategory takes its category from the caller, while getStates and getStateParameters
 * build theirs with StringDecoder calls. getCrdSummary queries CardsProvider with the projection
 * built in the static block and fills one CardSummaryModel from the returned rows. The constructor
 * sets the context and the singleton once, and every method shares them.
 */
package com.beltera.mcs.assets;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.R;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.data.AssetsInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.CardSummaryModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Map;

public class AssetsInstanceImpl implements AssetsInstance {

    // Columns read from the cards provider
    static final String[] cardQueryColumns;

    /**
     * Used for the content resolver, for string resources and for the singleton lookups;
     * getCrdSummary also reads this field directly inside its row loop.
     */
    Context context;

    /**
     * Source of every map returned by the three asset lookups in this class.
     */
    AssetsSingleton assetsSingleton;

    static {
        // Each projection name comes from a StringDecoder call made once at class load, where the
        // conditional only chooses the second argument. The array order built here is the
        // projection order handed to the cards query.
        int check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        String column0 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, check * 5 % check != 0 ? StringDecoder.replace("", 124) : "");
        check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        String column1 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-32, check * 4 % check != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(66, "") : "");
        check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        String column2 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1665, check * 2 % check != 0 ? StringDecoder.replace("", 123) : "");
        check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        String column3 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-78, check * 2 % check != 0 ? StringDecoder.replace("", 68) : "");
        check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        String column4 = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2173, check * 5 % check != 0 ? StringDecoder.replace("", 117) : "");
        check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        cardQueryColumns = new String[]{column0, column1, column2, column3, column4,
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(119, check * 4 % check != 0 ? StringDecoder.replace("", 79) : "")};
    }

    /**
     * Neither argument is checked, so both must be non-null before any lookup or summary call is
     * made.
     */
    public AssetsInstanceImpl(Context context, AssetsSingleton assetsSingleton) {
        this.context = context;
        this.assetsSingleton = assetsSingleton;
    }

    /**
     * Only an ArrayIndexOutOfBoundsException from the lookup is swallowed, and then null is
     * returned. Any other exception propagates, and a normal result, including null, is passed
     * back unchanged.
     */
    @Override
    public Map<String, Object> getAssetsByCategory(String category, String assetType) {
        Map<String, Object> assets = null;
        try {
            assets = assetsSingleton.getAssetsForCategoryWithGroupId(context, category, assetType);
        } catch (ArrayIndexOutOfBoundsException exception) {
            // fall through and return null
        }
        return assets;
    }

    /**
     * Looks up the caller's asset type under a fixed category that StringDecoder.replace produces
     * from the key 915.
     */
    @Override
    public Map<String, Object> getStates(String assetType) {
        Context ctx;
        int check;
        if (Integer.parseInt("") != 0) {
            ctx = null;
            check = 1;
        } else {
            ctx = context;
            check = StringDecoder.replace();
        }
        return assetsSingleton.getAssetsForCategoryWithGroupId(ctx, StringDecoder.replace(check * 5 % check != 0 ? StringDecoder.replace("", 95) : "", 915), assetType);
    }

    /**
     * Same lookup as getStates, but the category comes from StringDecoder.substring with a key
     * computed below.
     */
    @Override
    public Map<String, Object> getStateParameters(String assetType) {
        Context ctx;
        int decodeKey;
        if (Integer.parseInt("") != 0) {
            ctx = null;
            decodeKey = 0;
        } else {
            ctx = context;
            decodeKey = 28;
        }
        // In the context branch the key moves from 28 to 28 - 36 = -8, which becomes the first
        // argument of the category decode.
        decodeKey -= 36;
        int check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
        return assetsSingleton.getAssetsForCategoryWithGroupId(ctx, com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(decodeKey, check * 5 % check != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(31, "") : ""), assetType);
    }

    /**
     * Returns the model even when the cursor is null or has no rows, and then its fields stay
     * unset. When several rows match, each row overwrites the same fields, so the last row wins.
     */
    @Override
    public Object getCrdSummary(String selectionValue, String assetType) {
        CardSummaryModel cardSummaryModel = new CardSummaryModel();
        Context ctx;

        if (Integer.parseInt("") != 0) {
            cardSummaryModel = null;
            ctx = null;
        } else {
            ctx = context;
        }

        ContentResolver cr = ctx.getContentResolver();

        Uri cardsUri = CardsProvider.CONTENT_URI;

        StringBuilder selection = null;
        if (Integer.parseInt("") == 0) {
            selection = new StringBuilder();
        }

        int check;
        int multiplier;
        int divisor;
        if (Integer.parseInt("") != 0) {
            check = 1;
            multiplier = 1;
            divisor = 1;
        } else {
            check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            multiplier = 3;
            divisor = check;
        }
        // The selection is this decoded prefix followed directly by selectionValue, so the caller
        // must pass the value already in the form the clause expects.
        String selectionPrefix = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(637, check * multiplier % divisor != 0 ? StringDecoder.replace("", 92) : "");
        if (Integer.parseInt("") == 0) {
            selection.append(selectionPrefix);
            selection.append(selectionValue);
        }
        selection.append("");

        // No selection arguments and no sort order are given, so rows arrive in whatever order the
        // provider returns.
        Cursor cardsCursor = cr.query(cardsUri, cardQueryColumns, selection.toString(), null, null);

        // A null cursor skips the loop and the close, and the model is returned as created.
        if(cardsCursor != null) {
            while (cardsCursor.moveToNext()) {
                int columnCheck = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // Each column name read here must be present in cardQueryColumns, because
                // getColumnIndex returns -1 for a name outside the projection.
                cardSummaryModel.setUsrName(cardsCursor.getString(cardsCursor.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, columnCheck * 5 % columnCheck != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(37, "") : ""))));
                columnCheck = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                String cardType = cardsCursor.getString(cardsCursor.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1677, columnCheck * 3 % columnCheck != 0 ? StringDecoder.replace("", 77) : "")));
                columnCheck = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                String num = cardsCursor.getString(cardsCursor.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(697, columnCheck * 2 % columnCheck != 0 ? StringDecoder.replace("", 39) : "")));
                if (Integer.parseInt("") == 0) {
                     num = num.replace(" ", "");
                }
                // Spaces are removed first, then any number longer than five characters is cut to
                // its last four. For example, "1234 5678 9012 3456" becomes "3456", while a
                // five-character "12345" is kept whole.
                if (num.length() > 5) {
                    num = num.substring(num.length() - 4);
                }

                // Both labels join the text from AssetsSingleton.getCardType, a string resource
                // and the trimmed number, and they differ only in that resource.
                cardSummaryModel.setCardTypeWithNumber(AssetsSingleton.getCardType(context, cardType,assetType) + context.getString(R.string.app_global_placeholderEndingIn_text) + num);

                cardSummaryModel.setCardTypeWithNumber1(AssetsSingleton.getCardType(context, cardType,assetType) + context.getString(R.string.app_card_number_prefix_text) + num);

                columnCheck = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                // The currency symbol is taken from another cursor column and mapped by
                // OnDotAppUtils for this asset type.
                cardSummaryModel.setCurrencySymbol(OnDotAppUtils.getDisplayCurrencyFromAsset(context, cardsCursor.getString(cardsCursor.getColumnIndex(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(351, columnCheck * 3 % columnCheck != 0 ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(57, "") : ""))),assetType));

            }
            // Closes the cursor only if it is still open, after all rows have been read into the
            // model.
            if (!cardsCursor.isClosed()) {
                cardsCursor.close();
            }
        }

        return cardSummaryModel;
    }

}
