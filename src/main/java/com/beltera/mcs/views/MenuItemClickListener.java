/*
 * Handles taps on the legal and help list shown by AppHelpMenuActivity, using the tapped position
 * to read the activity's menuItems list, the same list its adapter displays. The two legal rows
 * each open WebViewActivity with a URL, a title and an integer flag, and the app info row builds
 * an e-mail intent. In debug mode the e-mail also gets the command output written to the logger
 * and a FileProvider URI for the log file. The activity must have run buildMenu before a tap
 * arrives, since menuItems is only filled there.
 */
package com.beltera.mcs.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.logger.LogFileWriter;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.internal.CardAppConfigManager;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;

/**
 * Item click listener for the terms and conditions, privacy policy and send 
 * app info menu options. Opens a web view with the legal content or an 
 * e-mail chooser with the app info.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Shared with the activity: this listener reads its menuItems, logger, base URLs and launcher
     * wrapper rather than keeping its own copies.
     */
    final AppHelpMenuActivity activity;

    public MenuItemClickListener(AppHelpMenuActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs a process and writes its output to the logger.
     */
    private void dumpLogcat() throws IOException {
        // The command comes from StringDecoder, and its standard output is read until the stream
        // ends, so this call blocks until the process closes that stream.
        Runtime runtime = Runtime.getRuntime();
        Process process = runtime.exec(StringDecoder.substring(2793, ""));
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

        StringBuilder log = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            // Lines are joined with no separator between them, so the logged text is one
            // continuous string.
            log.append(line);
        }
        // The whole collected output goes into a single error entry, prefixed with a decoded
        // label.
        activity.logger.error("", StringDecoder.substring(197, "") + log.toString());
    }

    /**
     * Only entries whose isListItem flag is set get handled; headers and separators fall through
     * and the tap does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long id) {
        // Check if item at that position is list item.
        if (((BaseActivity.ListItem) activity.menuItems.get(position)).isListItem()) {

            // Get list item label.
            String itemLabel = ((AppHelpMenuActivity.RowItem) activity.menuItems.get(position)).getLabel();

            // Rows are told apart by comparing the label, ignoring case, with the same string
            // resources buildMenu used to create them, so renaming a resource changes both sides
            // together.
            if (itemLabel.equalsIgnoreCase(activity.getString(R.string.menu_terms_conditions))) {
                Intent webIntent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
                String groupId = activity.getApplicationContext().getString(R.string.app_default_group_id);
                // Assets are looked up for a decoded category under the app's default group id; a
                // null map sends the code to the fallback branch.
                Map assets = AssetsSingleton.getSharedInstance().getAssetsForCategoryWithGroupId(activity.getApplicationContext(), StringDecoder.substring(45, ""), groupId);

                // Use the asset link if present, else the built base URL.
                if (assets != null && assets.containsKey(StringDecoder.substring(4, ""))) {
                    // When the key is present, the URL is the activity's base URL with the asset
                    // value appended; otherwise getBaseURLBuilt supplies the whole URL.
                    webIntent.putExtra(StringDecoder.substring(671, ""), activity.getBaseURL() + assets.get(StringDecoder.substring(165, "")).toString());
                } else {
                    webIntent.putExtra(StringDecoder.substring(189, ""), activity.getBaseURLBuilt(StringDecoder.substring(-30, "")));
                }
                webIntent.putExtra(StringDecoder.substring(17, ""), activity.getString(R.string.app_terms_termsAndConditionTitle_text));
                webIntent.putExtra(StringDecoder.substring(-42, ""), 1);
                activity.startActivity(webIntent);
            } else if (itemLabel.equalsIgnoreCase(activity.getString(R.string.menu_privacy_policy))) {
                Intent webIntent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
                String groupId = activity.getApplicationContext().getString(R.string.app_default_group_id);
                // Same flow as the terms branch, but with its own category, keys and title.
                Map assets = AssetsSingleton.getSharedInstance().getAssetsForCategoryWithGroupId(activity.getApplicationContext(), StringDecoder.substring(1755, ""), groupId);

                // Use the asset link if present, else the built base URL.
                if (assets != null && assets.containsKey(StringDecoder.substring(901, ""))) {
                    webIntent.putExtra(StringDecoder.substring(82, ""), activity.getBaseURL() + assets.get(StringDecoder.substring(5, "")).toString());
                } else {
                    webIntent.putExtra(StringDecoder.substring(11, ""), activity.getBaseURLBuilt(StringDecoder.substring(3, "")));
                }
                webIntent.putExtra(StringDecoder.substring(1769, ""), activity.getString(R.string.app_privacypolicy_privacyPolicyTitle_text));
                webIntent.putExtra(StringDecoder.substring(-41, ""), 1);
                activity.startActivity(webIntent);
            } else if (itemLabel.equalsIgnoreCase(activity.getString(R.string.menu_send_app_info))) {
                Intent i = new Intent(StringDecoder.substring(-38, ""));
                String[] recipients = {activity.getString(R.string.app_global_feedbackEmail_value)};
                i.putExtra(StringDecoder.substring(1739, ""), recipients);
                i.putExtra(StringDecoder.substring(83, ""), String.format(activity.getResources().getString(R.string.app_info_appInfoEmailSubject_value), activity.getResources().getString(R.string.app_appName_value)));
                i.setType(StringDecoder.substring(13, ""));
                i.putExtra(StringDecoder.substring(5, ""), OnDotAppUtils.getAppInfoText(activity));
                // Logs are only gathered and attached when debug mode is on; otherwise the e-mail
                // carries just the app info text.
                if (CardAppConfigManager.isDebugModeEnabled()) {
                    try {
                        dumpLogcat();
                    } catch (IOException e) {
                        // A failure to run the command is only logged, and the attachment steps
                        // still run.
                        activity.logger.error(StringDecoder.substring(3, ""), e.getMessage());
                    }
                    ArrayList<Uri> logFiles = new ArrayList<>();
                    File file = new File(LogFileWriter.getSharedInstance(activity).getLogFilePath());
                    // A missing log file is created first; whether or not creation works, the code
                    // goes on to build the URI from the same path.
                    if (file.exists()) {
                        MCSLogger mCSLogger = new MCSLogger();
                        mCSLogger.debug(StringDecoder.substring(4, ""), StringDecoder.substring(2107, "") + file.getAbsolutePath());
                    } else {
                        try {
                            boolean createNewFile = file.createNewFile();
                            activity.logger.error(StringDecoder.substring(103, ""), StringDecoder.substring(85, "") + createNewFile);
                        } catch (Exception e) {
                            activity.logger.error(StringDecoder.substring(6, ""), StringDecoder.substring(75, ""));
                        }
                    }
                    // The FileProvider authority is the package name plus a decoded suffix.
                    Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + StringDecoder.substring(4, ""), file);
                    logFiles.add(uri);
                    i.putParcelableArrayListExtra(StringDecoder.substring(64, ""), logFiles);
                }
                try {
                    // The intent is wrapped in a chooser with no title and started through the
                    // activity's wrapper with request code 12345; when no app can take it, a toast
                    // reports that no e-mail is set up.
                    activity.getStartActivityForResultWrapper().launch(Intent.createChooser(i, null), 12345, activity);
                } catch (ActivityNotFoundException e) {
                    activity.showToast(activity.getString(R.string.no_email_setup), false);
                }
            }
        }
    }
}
