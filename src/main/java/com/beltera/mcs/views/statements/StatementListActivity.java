/*
 * Shows a card's statements grouped by year and opens a chosen statement as a file. Statement data
 * comes either from maps passed in the launching intent or from requests sent through a lazily
 * built StatementViewController, whose replies arrive in onData and are routed by operation id to
 * processStatementData or openStatementsFromResponse. The list is turned into Statement objects,
 * its years feed a horizontal year list, and picking a year fills the statement list. Tapping a
 * statement requests its content, which is Base64-decoded into the cache directory and handed to
 * ViewStatementActivity, while a cursor loader keyed by the card identifier fills the card number
 * and holder name header.
 */
package com.beltera.mcs.views.statements;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.beltera.mcs.R;
import com.beltera.mcs.adapters.StatementListAdapter;
import com.beltera.mcs.adapters.YearListAdapter;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.controller.StatementViewController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.data.model.Statement;
import com.beltera.mcs.dynamicworkflow.data.model.StatementList;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.utils.AtmCardEndingNumber;
import com.beltera.mcs.utils.CardSupportedConfig;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.SystemConfig;
import com.beltera.mcs.views.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import androidx.core.content.ContextCompat;
import androidx.loader.content.Loader;
import androidx.loader.content.CursorLoader;
import com.google.gson.reflect.TypeToken;
/**
 * Unchecked warnings are suppressed because response and intent payloads arrive as untyped maps
 * and lists that are cast to generic types throughout.
 */
@SuppressWarnings("unchecked")
public class StatementListActivity extends BaseActivity {

    // Columns read from the cards provider
    private static final String[] PROJECTION = {
            StringDecoder.replace("", 3),
            StringDecoder.replace("", 76),
            StringDecoder.replace("", 21),
            StringDecoder.replace("", 2703),
            StringDecoder.replace("", 159),
            StringDecoder.replace("", 4),
            StringDecoder.replace("", -40),
            StringDecoder.replace("", 4),
            StringDecoder.replace("", 6),
            StringDecoder.replace("", -69),
            StringDecoder.replace("", 297),
            StringDecoder.replace("", 31),
            StringDecoder.replace("", 5),
            StringDecoder.replace("", 649),
            StringDecoder.replace("", 5),
            StringDecoder.replace("", 67),
            StringDecoder.replace("", 2205),
            StringDecoder.replace("", 1989),
            StringDecoder.replace("", 59),
            StringDecoder.replace("", -2),
            StringDecoder.replace("", 89),
            StringDecoder.replace("", 3),
            StringDecoder.replace("", 2205),
            StringDecoder.replace("", 6),
            StringDecoder.replace("", 525),
            StringDecoder.replace("", 88)
    };

    /**
     * Hidden when there is at most one year to choose from; see updateYearList.
     */
    private RecyclerView yearRecyclerView;
    private StatementListAdapter statementAdapter;
    private YearListAdapter yearAdapter;
    private TextView cardNumberView;
    /**
     * Replaced each time processStatementData converts a list entry; selectYear reads it, and
     * while it is null only the year highlight changes.
     */
    private List<Statement> statements;
    private InfoLabelField statementInfoField;
    private TextView paperlessStatusView;
    /**
     * Built on first use by getStatementController so every request shares one controller.
     */
    private StatementViewController controller;
    /**
     * Read from the launching intent in buildUserInterface and sent with every request and with
     * the loader selection; it stays empty until then.
     */
    private String cardIdentifier = "";

    /**
     * Callback shape for a tap on a single statement entry.
     */
    public interface OnItemClickListener {
        void onItemClick(StatementList statementList);
    }

    /**
     * Callback shape for a tap on a year in the year list.
     */
    public interface OnYearClickListener {
        void onYearClicked(String year);
    }

    /**
     * Walks each entry of the response list, either showing the metadata message and enroll status
     * and skipping the entry, or converting its statement data and showing it.
     */
    private void processStatementData(Map<String, Object> response, Map<String, Object> metadata) {
        List<HashMap<String, Object>> objects = (ArrayList<HashMap<String, Object>>) response.get(
                StringDecoder.substring(245, "")
        );
        for (Map<String, Object> m : objects
        ) {

            if (metadata.containsKey(StringDecoder.substring(6, "")) && metadata.get(
                    StringDecoder.substring(48, "")) != null
                    && metadata.get(StringDecoder.substring(82, "")).equals(
                    StringDecoder.substring(6, "")
            )) {

                // The message shown is looked up from this metadata value, so the blocking dialog
                // text depends on it rather than on the entry.
                String cardType = metadata.get(StringDecoder.substring(3, "")).toString();
                String errorMessage = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(getApplicationContext(), cardType, null);

                OnDotDialogUtils.showBlockingMessage(this, null, getString(R.string.app_appName_value), errorMessage, getString(R.string.app_global_ok_text), null, null);

                if (m.containsKey(StringDecoder.substring(5, ""))) {
                    setupEnrollStatus((String) m.get(StringDecoder.substring(103, "")));
                }
                // Skips statement parsing for this entry after the blocking message.
                continue;
            }
            if (m.containsKey(StringDecoder.substring(44, ""))) {
                List<Object> statementDatas = (List<Object>) m.get(
                        StringDecoder.substring(102, "")
                );
                if (m.containsKey(StringDecoder.substring(-58, ""))) {
                    setupEnrollStatus((String) m.get(StringDecoder.substring(20, "")));
                }

                // Serialising the untyped list back to JSON and parsing it with a TypeToken turns
                // the nested maps into typed Statement objects in one step.
                Gson gson = new Gson();

                statements = gson.fromJson(gson.toJson(statementDatas), new TypeToken<List<Statement>>() {
                }.getType());

                // The info label is filled with the app name and the disclaimer text through the
                // statement_info format string.
                String statementInfo = String.format(getString(R.string.statement_info), getString(R.string.app_appName_value),
                        getListDisclaimerMessage()
                );
                StateParameterModel model = new StateParameterModel();
                model.setDisplayLabel(statementInfo);
                statementInfoField.setValue(model);
                statementInfoField.setVisibility(View.VISIBLE);
                // The current year is tried first; for example in 2024 the string "2024" is
                // selected if present, else updateYearList falls back to the first year.
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                updateYearList(statements, currentYear + "");
            }
        }
    }

    /**
     * Handles the reply to a single statement's content: each list entry's file data and blob id
     * are decoded to a file and opened.
     */
    private void openStatementsFromResponse(Map<String, Object> response) {
        String opId = getOpId(response);

        for (Map<String, Object> m : (ArrayList<HashMap<String, Object>>) response.get(
                StringDecoder.replace("", -6)
        )) {
            // The op id is compared inside the loop, so for any other operation nothing is opened
            // for any entry.
            if (opId.equalsIgnoreCase(StringDecoder.replace("", 38))) {
                String blobId = "";
                String fileData = "";
                // When the key is missing, fileData stays empty, so decodeStatementFile shows the
                // error toast and returns null and no viewer opens.
                if (m.containsKey(StringDecoder.replace("", 6))) {
                    fileData = (String) m.get(StringDecoder.replace("", -112));
                    blobId = (String) m.get(StringDecoder.replace("", 54));
                }

                File file = decodeStatementFile(fileData, blobId);
                if (file != null) {
                    openStatementViewer(file, blobId);
                }
            }
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        super.onLoadFinished(loader, data);
        // Only loader 0, the card query built in onCreateLoader, is handled here; other loaders
        // are left to the base class.
        if (data != null && loader.getId() == 0) {
            // Each row updates the same header views, so with several rows the last one is what
            // remains shown.
            while (data.moveToNext()) {
                String cardNumber = data.getString(data.getColumnIndex(
                        StringDecoder.substring(-66, "")));
                String holderName = data.getString(data.getColumnIndex(
                        StringDecoder.substring(118, "")));
                String cardPrincipalBandAlias = data.getString(data.getColumnIndex(
                        StringDecoder.substring(1891, "")));
                String supressIssuerInformation = data.getString(data.getColumnIndex(
                        StringDecoder.substring(72, "")));
                showCardInfo(cardNumber, holderName, cardPrincipalBandAlias, supressIssuerInformation);
            }

        }
    }

    /**
     * Passes the file URI and the blob id as the display name to the viewer activity.
     */
    private void openStatementViewer(File file, String fileName) {
        Intent intent = new Intent(getApplicationContext(), ViewStatementActivity.class);
        intent.putExtra(StringDecoder.substring(6, ""), Uri.fromFile(file));
        intent.putExtra(StringDecoder.substring(-16, ""), fileName);
        startActivity(intent);
    }

    /**
     * Asks the controller for one statement's content; the reply comes back through onData and
     * openStatementsFromResponse.
     */
    private void requestStatement(StatementList statement) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.replace("", 24), cardIdentifier);
        params.put(StringDecoder.replace("", 799), statement.getStatementIdentifier());
        params.put(StringDecoder.replace("", 435), statement.getStatementTitle());
        params.put(StringDecoder.replace("", 96), statement.getStatementType());
        getStatementController().requestData(StringDecoder.replace("", 3), params);
        setProgressBarVisibility(View.GONE, 0, 0, null);
    }

    /**
     * Returns null when the data is empty or cannot be written inside the cache directory; both
     * cases raise IllegalArgumentException, which is logged and reported with a toast.
     */
    private File decodeStatementFile(String base64, String fileName) {
        File file = null;
        try {
            if (TextUtils.isEmpty(base64)) {
                throw new IllegalArgumentException();
            }

            // Base64.decode also throws IllegalArgumentException on malformed input, so bad data
            // takes the same toast path.
            byte[] decoded = Base64.decode(base64, Base64.DEFAULT);
            file = writeStatementFile(decoded, fileName);
        } catch (IllegalArgumentException iae) {
            logger.error(
                    StringDecoder.replace("", 60)
                    , iae.getMessage(), iae
            );
            showToast(getString(R.string.error_in_opening_statement), false);
        }
        return file;
    }

    /**
     * Writes the bytes to the file name plus a decoded suffix in the cache directory, replacing
     * any earlier file of the same name because append is false.
     */
    private File writeStatementFile(byte[] statementData, String fileName) {
        File cacheDir = getCacheDir();
        File file = new File(cacheDir,
                fileName + StringDecoder.replace("", 129));
        // The name comes from the response, so the resolved path is checked first; a name that
        // climbs out of the cache directory throws before anything is written.
        if (!isInsideDirectory(cacheDir, file)) {
            throw new IllegalArgumentException();
        }

        try (FileOutputStream statementWriter = new FileOutputStream(file, false)) {
            statementWriter.write(statementData);
        } catch (IOException ioe) {
            logger.error(
                    StringDecoder.replace("", 4)
                    , ioe.getMessage(), ioe
            );
        }
        return file;
    }

    /**
     * Compares canonical paths so that relative segments and links are resolved before the prefix
     * test.
     */
    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String basePath = directory.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // A trailing separator is added to the base, so for a base of /data/cache a file in
            // /data/cache2 fails the test while /data/cache/x passes.
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            // If either path cannot be resolved the file counts as outside.
            return false;
        }
    }

    /**
     * Collects one year per Statement in list order and selects the requested year if present,
     * else the first one.
     */
    private void updateYearList(List<Statement> statements, String selectedYear) {
        try {
            List<String> years = new ArrayList<>();

            for (Statement statement : statements) {
                years.add(statement.getYear());
            }

            if (years.contains(selectedYear)) {
                // For years ["2023","2022"] and selected "2024", this branch is skipped and "2023"
                // is selected below; an empty list selects nothing.
                selectYear(years.get(years.indexOf(selectedYear)));
            } else {
                if (!years.isEmpty()) {
                    selectYear(years.get(0));
                }
            }

            yearAdapter.setYearList(years);
            // The year strip is only shown when there is a choice to make, that is two or more
            // years.
            if (years.size() > 1) {
                yearRecyclerView.setVisibility(View.VISIBLE);
            } else {
                yearRecyclerView.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            logger.error(StringDecoder.substring(16, ""),
                    StringDecoder.substring(6, "") + e.getMessage());
        }
    }

    private void showCardInfo(String maskedPan, String holderName, String cardPrincipalBandAlias, String supressIssuerInformation) {
        if (maskedPan != null) {
            // Spaces are removed before taking the suffix; "1234 56XX XXXX 7890" becomes 16
            // characters and keeps "7890".
            String panSuffix = maskedPan.replace(" ", "");
            // Strings of five characters or fewer are shown whole, so "12345" stays "12345".
            if (panSuffix.length() > 5) {
                panSuffix = panSuffix.substring(panSuffix.length() - 4);
            }

            cardNumberView.setText(new StringBuilder().append(AssetsSingleton.getCardType(getApplicationContext(), cardPrincipalBandAlias, supressIssuerInformation)).append(getString(R.string.app_card_number_prefix_text)).append(panSuffix).toString());
            // The accessibility text uses a separate phrase and the digits as a comma-separated
            // string, so screen readers speak them one by one.
            cardNumberView.setContentDescription(new StringBuilder().append(AssetsSingleton.getCardType(getApplicationContext(), cardPrincipalBandAlias, supressIssuerInformation)).append(getString(R.string.app_global_placeholderEndingIn_text)).append(AtmCardEndingNumber.getCommaSeparatedString(panSuffix)).toString());
            mTitlebarText.requestFocus();
        }

        // The holder name is animated into the flipper even when no card number is available.
        ViewFlipper userNamecontainer = findViewById(R.id.vfUserNames);
        OnDotAppUtils.animateCardHolderName(this, holderName, userNamecontainer, null, true);
    }

    private StatementViewController getStatementController() {
        if (controller == null) {
            controller = new StatementViewController(this, this, "");
        }
        return controller;
    }

    /**
     * Static accessor used by the clickable span in setupEnrollStatus to reach the status view for
     * its colour.
     */
    public static TextView getPaperlessStatusView(StatementListActivity statementListActivity) {
        return statementListActivity.paperlessStatusView;
    }

    /**
     * Hides the progress bar, then hands the card identifier to the controller to continue the
     * workflow.
     */
    private void continueWorkflow() {
        setProgressBarVisibility(View.GONE, 0, 0, null);
        getStatementController().continueWorkFlow(this, cardIdentifier);
    }

    /**
     * Static entry point used by the clickable enroll link.
     */
    public static void continueWorkflowFor(StatementListActivity statementListActivity) {
        statementListActivity.continueWorkflow();
    }

    /**
     * The loading dialog shown here is dismissed in onData once the session check passes, or in
     * onError.
     */
    private void requestStatementList() {
        showLoadingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put(
                StringDecoder.substring(2655, ""), cardIdentifier
        );
        getStatementController().requestData(StringDecoder.substring(-41, ""),
                params);
    }

    /**
     * Fills the statement list from every Statement whose year matches, so with duplicate years
     * the last match wins; the year adapter is refreshed either way to move the highlight.
     */
    private void selectYear(String selectedYear) {
        if (statements != null) {
            for (Statement statement : statements) {
                if (statement.getYear().equals(selectedYear)) {
                    statementAdapter.setStatements(statement.getStatementList());
                }
            }
        }
        yearAdapter.setSelectedYear(selectedYear);
        yearAdapter.notifyDataSetChanged();
    }

    @Override
    public void buildUserInterface() {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(
                    StringDecoder.substring(2145, "")
            );
            View view = inflater.inflate(R.layout.activity_statement_list, null);
            setMainContent(view);

            // Looked up from the activity rather than the inflated view, so it relies on
            // setMainContent having attached the view first.
            statementInfoField = (InfoLabelField) findViewById(R.id.statement_info_layout);

            RecyclerView statementRecyclerView = view.findViewById(R.id.statement_recyclerView);
            yearRecyclerView = view.findViewById(R.id.year_recyclerView);
            cardNumberView = view.findViewById(R.id.txtCardNumber);

            paperlessStatusView = view.findViewById(R.id.paperless_status);

            statementRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            statementRecyclerView.setHasFixedSize(true);

            // Years scroll horizontally while statements use the default vertical layout.
            yearRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
            yearRecyclerView.setHasFixedSize(true);

            statementAdapter = new StatementListAdapter(this, new ArrayList<>());
            statementRecyclerView.setAdapter(statementAdapter);

            yearAdapter = new YearListAdapter(getApplicationContext(), new ArrayList<>());
            yearRecyclerView.setAdapter(yearAdapter);

            // Taps are wired only after both adapters exist, since selectYear and requestStatement
            // use them.
            statementAdapter.setOnItemClick(statementList -> requestStatement(statementList));
            yearAdapter.setOnItemClick(year -> selectYear(year));

            setTitleBar(true, true, true, getString(R.string.view_statement_title));
            Intent intent = getIntent();
            cardIdentifier = intent.getStringExtra(
                    StringDecoder.substring(385, "")
            );

            // When the launching intent already carries the response and metadata, they are shown
            // directly and no list request is sent.
            if ((getIntent() != null && getIntent().getExtras() != null) && (getIntent().getExtras().containsKey(
                    StringDecoder.substring(70, ""))
            )) {
                Map<String, Object> metadata = (HashMap<String, Object>) getIntent().getSerializableExtra(
                        StringDecoder.substring(5, ""));
                Map<String, Object> responseData = (HashMap<String, Object>) getIntent().getSerializableExtra(
                        StringDecoder.substring(-41, ""));

                processStatementData(responseData, metadata);
            } else {
                requestStatementList();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts loader 0, whose query is built in onCreateLoader from cardIdentifier.
        initLoader(new int[]{0});
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {

            // The selection is a decoded column prefix joined with cardIdentifier, so it uses
            // whatever identifier is set when the loader is created.
            return new CursorLoader(this, CardsProvider.CONTENT_URI, PROJECTION,
                    StringDecoder.substring(5, "") + cardIdentifier + "", null, null);

        }
        return super.onCreateLoader(id, args);
    }

    @Override
    public void onData(Map<String, Object> response) {
        setProgressBarVisibility(View.GONE, 8, 0, null);

        // Returns early when isValidSession reports true for this op id, before the loading dialog
        // is dismissed.
        String opId = getOpId(response);
        if (isValidSession(opId)) {
            return;
        }
        dismissLoadingDialog();
        if ((response != null) && response.containsKey(
                StringDecoder.substring(-14, ""))) {
            Map<String, Object> metadata = (Map<String, Object>) response.get(
                    StringDecoder.substring(165, ""));

            // The code is parsed from its string form; a non-numeric value makes Integer.parseInt
            // throw NumberFormatException.
            int errorCode = Integer.parseInt(metadata.get(StringDecoder.substring(38, "")).toString());
            String displayMessage = AssetsSingleton.getSharedInstance().getDisaplaybleMessage(getApplicationContext(), metadata.get(
                    StringDecoder.substring(6, "")).toString(), null);

            if (errorCode != 0) {
                // When metadata carries the extra key and the message holds the marker text,
                // dynamic values are substituted into the message before it is shown.
                if (metadata.containsKey(StringDecoder.substring(2279, ""))) {
                    if (displayMessage.contains(StringDecoder.substring(89, ""))) {
                        displayMessage = AssetsSingleton.getDynamicMessageText(displayMessage,
                                metadata.get(StringDecoder.substring(-66, "")));
                    }
                }
                // The metadata decides whether the error blocks the screen with a dialog or only
                // shows a toast.
                if (OnDotAppUtils.isAlertShow(metadata.get(
                        StringDecoder.substring(127, "")).toString())) {
                    showBlockingMessage(null, getString(R.string.app_appName_value), displayMessage, getString(R.string.app_global_ok_text), null, null);
                } else {
                    showToast(displayMessage, false);
                }
            } else {
                // A zero code routes by operation id: one op opens a statement file, another
                // rebuilds the statement list; other ops are ignored.
                if (opId.equals(StringDecoder.substring(2, ""))) {
                    openStatementsFromResponse(response);
                } else if (opId.equals(StringDecoder.substring(62, ""))) {
                    processStatementData(response, metadata);
                }
            }
        }
    }

    @Override
    public void onError() {
        try {
            super.onError();
            dismissLoadingDialog();
        } catch (Exception e) {
        }
    }

    @Override
    public void requestData() {
    }

    /**
     * Shows the paperless status as title, a tappable enroll link and description, only when both
     * the system and card feature flags are enabled and status is not null.
     */
    public void setupEnrollStatus(String status) {
        if (SystemConfig.getSharedInstance(getApplicationContext()).isFeatureEnable(StringDecoder.substring(36, ""))
                && CardSupportedConfig.getSharedInstance(getApplicationContext()).isFeatureEnable(
                StringDecoder.substring(3213, "")) && status != null && status.contains("") && status.contains("")) {
            try {
                // The status holds a title, a JSON part describing the link and a trailing description
                String link = status.substring(status.indexOf(""), status.indexOf("") + 1);
                String title = status.substring(0, status.indexOf(""));
                String description = "";
                if (status.indexOf("") + 1 < status.length()) {
                    description = status.substring(status.indexOf("") + 1);
                }

                // The middle part is parsed as JSON and the link text is read from it, defaulting
                // to empty.
                JSONObject statusObject = new JSONObject(link);

                String enrollLink = statusObject.optString(StringDecoder.substring(71, ""), "");
                SpannableString enrollLinkSpan = new SpannableString(enrollLink);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        try {
                            // Tapping the link continues the controller workflow for the current
                            // card.
                            continueWorkflowFor(StatementListActivity.this);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        try {
                            super.updateDrawState(ds);
                            // Link colour comes from the hyperlink colour resource instead of the
                            // default span colour.
                            ds.setColor(ContextCompat.getColor(getPaperlessStatusView(StatementListActivity.this).getContext(),
                                    R.color.color_hyperlinks_text));
                        } catch (Exception e) {
                        }
                    }
                };
                // The span covers the whole link text, so only that part of the label is tappable.
                enrollLinkSpan.setSpan(clickableSpan, 0, enrollLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                CharSequence linkToEnroll = TextUtils.concat(title, enrollLinkSpan, description);

                paperlessStatusView.setText(linkToEnroll);
                // LinkMovementMethod is needed for the TextView to pass taps to the ClickableSpan.
                paperlessStatusView.setMovementMethod(LinkMovementMethod.getInstance());
                paperlessStatusView.setVisibility(View.VISIBLE);

            } catch (Exception ex) {
            }
        }
    }

}
