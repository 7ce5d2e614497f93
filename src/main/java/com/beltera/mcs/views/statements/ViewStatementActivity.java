/*
 * Shows a statement PDF in a vertical pager and offers share and save actions from a popup on the
 * title bar's right icon. buildUserInterface reads the PDF Uri and title from the launching
 * intent, sets up the title bar, and then calls loadPdf, which sets the pdfFile that both actions
 * later read. Saving starts an activity for result with request code 1021; onReceiveActivityResult
 * opens the returned Uri and writeTo copies pdfFile into it. Sharing wraps pdfFile in a
 * FileProvider Uri and opens a chooser.
 */
package com.beltera.mcs.views.statements;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;

import es.voghdev.pdfviewpager.library.VerticalPdfViewPager;

import okio.BufferedSink;
import okio.Okio;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ViewStatementActivity extends BaseActivity {
    /**
     * Read from the launching intent; it is the title bar text and the start of the file name
     * extra put on the save intent.
     */
    private String title;
    /**
     * Set only by loadPdf when pdfUri is non-null, so shareStatement and writeTo depend on loadPdf
     * having run with a Uri.
     */
    private File pdfFile;
    /**
     * Parcelable extra from the launching intent; it stays null if the extra is absent, and then
     * nothing is loaded.
     */
    private Uri pdfUri;
    VerticalPdfViewPager pdfViewPager;

    /**
     * The intent's action, category, MIME type and extra key all come from StringDecoder. The
     * request code 1021 must match the check in onReceiveActivityResult, or the result is never
     * written.
     */
    private void saveStatement() {
        int check = StringDecoder.substring();
        Intent intent = new Intent(StringDecoder.substring(26,
                check * 4 % check != 0 ? StringDecoder.replace("", 121) : ""));
        check = StringDecoder.substring();
        intent.addCategory(StringDecoder.substring(231,
                check * 4 % check != 0 ? StringDecoder.substring(58, "") : ""));
        check = StringDecoder.substring();
        intent.setType(StringDecoder.substring(179,
                check * 4 % check == 0 ? "" : StringDecoder.replace("", 123)));
        check = StringDecoder.substring();
        String titleKey = StringDecoder.substring(1357,
                check * 5 % check != 0 ? StringDecoder.substring(106, "") : "");
        check = StringDecoder.substring();
        intent.putExtra(titleKey, title + StringDecoder.substring(79,
                check * 4 % check == 0 ? "" : StringDecoder.replace("", 38)));
        getStartActivityForResultWrapper().launch(intent, 1021, this);
    }

    private void shareStatement() {
        // If the file is missing, the method returns silently and no chooser appears.
        if (pdfFile.exists()) {
            int check = StringDecoder.replace();
            Intent pdfIntent = new Intent(StringDecoder.replace(
                    check * 4 % check != 0 ? StringDecoder.replace("", 16) : "", -21));

            check = StringDecoder.replace();
            // The authority is the package name plus a decoded suffix. FileProvider.getUriForFile
            // throws IllegalArgumentException when no provider with that authority covers the
            // file's path.
            Uri pdfFileUri = FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName() + StringDecoder.replace(
                            check * 2 % check == 0 ? "" : StringDecoder.substring(102, ""), 20),
                    pdfFile);

            check = StringDecoder.replace();
            pdfIntent.setType(StringDecoder.replace(
                    check * 2 % check != 0 ? StringDecoder.substring(26, "") : "", 2193));
            check = StringDecoder.replace();
            pdfIntent.putExtra(StringDecoder.replace(
                    check * 3 % check != 0 ? StringDecoder.substring(65, "") : "", -78), pdfFileUri);
            // These flags let the app picked in the chooser open the content Uri without direct
            // file access.
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            check = StringDecoder.replace();
            startActivity(Intent.createChooser(pdfIntent, StringDecoder.replace(
                    check * 3 % check != 0 ? StringDecoder.replace("", 91) : "", -5)));
        }
    }

    private void loadPdf() {
        if (pdfUri != null){
            // Only the Uri's path is used, so this works only when that path names a real file on
            // disk.
            File filePdf = new File(pdfUri.getPath());
            pdfFile = filePdf;
            MCSPDFPagerAdapter pdfViewPagerAdapter = new MCSPDFPagerAdapter(this, filePdf.getAbsolutePath());
            pdfViewPager.setAdapter(pdfViewPagerAdapter);
        }

    }

    /**
     * Returns true for every item, so the popup treats each click as handled, even for ids it does
     * not match.
     */
    private boolean handleMenuItem(MenuItem item) {
        if (item.getItemId() == R.id.pdf_share) {
            shareStatement();
        } else if (item.getItemId() == R.id.pdf_save) {
            saveStatement();
        }

        return true;
    }

    /**
     * Any exception while building or showing the popup is swallowed, and the tap does nothing.
     */
    private void onIconClicked(View v) {
        try {
            showPopupMenu(mIconRight);
        } catch (Exception ignored) {
        }
    }

    private void showPopupMenu(View rightContentView) {
        PopupMenu popupMenu = new PopupMenu(this, rightContentView, Gravity.END);
        // These ids are the ones handleMenuItem compares against; orders 0 and 1 put share above
        // save.
        popupMenu.getMenu().add(Menu.FIRST, R.id.pdf_share, 0, getString(R.string.statement_share));
        popupMenu.getMenu().add(Menu.FIRST, R.id.pdf_save, 1, getString(R.string.statement_save));
        popupMenu.setOnMenuItemClickListener(item -> ViewStatementActivity.this.handleMenuItem(item));
        popupMenu.show();
    }

    @Override
    public void buildUserInterface() {
        int check = StringDecoder.substring();
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(StringDecoder.substring(141,
                check * 2 % check != 0 ? StringDecoder.replace("", 7) : ""));
        View contentView;
        // Inflated with no parent, then handed to setMainContent, which places it in the base
        // screen.
        contentView = inflater.inflate(R.layout.activity_view_statement, null);
        setMainContent(contentView);

        pdfViewPager = (VerticalPdfViewPager) findViewById(R.id.pdfView);

        if (getIntent() != null) {
            Intent activityIntent = getIntent();
            check = StringDecoder.substring();
            pdfUri = activityIntent.getParcelableExtra(StringDecoder.substring(127,
                    check * 2 % check == 0 ? "" : StringDecoder.substring(50, "")));
            Intent titleIntent = getIntent();
            check = StringDecoder.substring();
            title = titleIntent.getStringExtra(StringDecoder.substring(4,
                    check * 2 % check == 0 ? "" : StringDecoder.substring(81, "")));
        }

        // title is still null here if the intent had no title extra.
        setTitleBar(true, true, true, title);

        if (!OnDotAppUtils.isSDKMode()) {
            mTitleBarRightLink.setVisibility(View.GONE);
        }

        mIconRight.setImageResource(R.drawable.sub_menu);
        mTitlebarText.setFocusable(true);
        // Focus moves to the title, and the focused event below makes accessibility services
        // announce it first.
        mTitlebarText.requestFocus();

        // Portrait is locked except in the hybrid SDK app.
        if (!OnDotAppUtils.isSDKHybridApp(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        mIconRight.setOnClickListener(v -> this.onIconClicked(v));

        // Runs last because it needs both pdfViewPager and pdfUri, which are set above.
        loadPdf();
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        if (requestCode == 1021) {
            // The destination is data.getData(). A null data on RESULT_OK falls through silently.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Try-with-resources closes the stream even if writeTo fails. writeTo reports its
                // own copy errors, so this catch sees only open or close failures.
                try (OutputStream out = getContentResolver().openOutputStream(data.getData())) {
                    writeTo(out);
                } catch (IOException e) {
                    int check = StringDecoder.substring();
                    logger.error(StringDecoder.substring(3,
                            check * 2 % check != 0 ? StringDecoder.substring(114, "") : ""),
                            e.getMessage(), e);
                }
            }
            else if (resultCode == Activity.RESULT_CANCELED) {
                // Result codes other than OK and CANCELED are ignored.
                Toast.makeText(this, getString(R.string.statement_saved_cancelled), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies the statement PDF into the given stream.
     */
    public void writeTo(OutputStream file) {
        // writeAll reads pdfFile until it is exhausted, and closing the buffered sink also closes
        // the given stream.
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(Okio.source(pdfFile));
        } catch (IOException e) {
            OnDotAppUtils.showToast(getString(R.string.error_while_saving_data), this, false);
            int check = StringDecoder.substring();
            logger.error(StringDecoder.substring(122,
                    check * 4 % check == 0 ? "" : StringDecoder.substring(103, "")),
                    e.getMessage(), e);
            // Returning here keeps the success toast below from showing after an error toast.
            return;
        }
        Toast.makeText(this, getString(R.string.statement_saved), Toast.LENGTH_SHORT).show();

    }
}
