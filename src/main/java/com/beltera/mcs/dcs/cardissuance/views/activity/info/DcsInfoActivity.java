/*
 * Shows a card-issuance status screen: it inflates the status layout, sets the title bar, finds
 * the icon, two text views and the back button, then fills them from a status extra and an
 * optional message extra on the launching intent. All of the work happens in buildUserInterface in
 * a single pass. A chain of step, offset and marker counters picks each branch, and on the normal
 * path every view lookup runs before its result is used. The status string is mapped to an index
 * by a hash-then-equals switch. A second switch then sets the icon, both texts and the back-button
 * visibility for that index, and the back button finishes the activity.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.info;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.views.BaseActivity;

/**
 * Inherits setMainContent from DcsBaseActivity; setTitleBar is called through a local typed as
 * BaseActivity that points at this same activity.
 */
public class DcsInfoActivity extends DcsBaseActivity {
    /**
     * Public status-name constants. Nothing in this class reads them: the status switch compares
     * the extra against strings built by StringDecoder, so editing these values does not change
     * which screen is chosen.
     */
    public static final String DUPLICATE_CARD = "";
    public static final String NOT_ELIGIBLE = "";
    public static final String EXCEPTION = "";
    public static final String DECLINED = "";
    public static final String PENDING_REVIEW = "";
    public static final String REJECTED = "";
    public static final String VERIFICATION_FAILED = "";
    public static final String NOT_PRIMARY_USER = "";

    /**
     * Click handler for the back button; finish() closes this screen and returns to the previous
     * activity in the task.
     */
    private void onBackButtonClick(View view) {
        finish();
    }

    /**
     * Builds and fills the screen in one pass. The view lookups come after setMainContent so that
     * they search the inflated status layout, and the texts are set only at the end, once both
     * switches have settled infoText and additionalInfoText.
     */
    @Override
    public void buildUserInterface() {
        // Held in a local so that later branches can pass it as the host for lookups and getString
        // calls, or set it to null on their alternate path.
        DcsInfoActivity activity = this;
        // Integer key used only by the modulus test below, which chooses the literal the
        // system-service name is built from.
        int key = StringDecoder.replace();
        String serviceName;
        // When key*3 is a multiple of key, the empty literal is used; otherwise
        // StringDecoder.substring builds the starting value. A zero key would make the modulus
        // throw ArithmeticException.
        if (key * 3 % key == 0) {
            serviceName = "";
        } else {
            serviceName = StringDecoder.substring(58, "");
        }
        int flag = Integer.parseInt("");
        String intentMarker = "";
        int step;
        String marker;
        if (flag != 0) {
            marker = "";
            step = 9;
        } else {
            // Only the zero-flag branch passes the service name through StringDecoder.replace with
            // 195 before it is used.
            serviceName = StringDecoder.replace(serviceName, 195);
            marker = "";
            step = 11;
        }
        // infoText starts null and stays null unless a status case assigns it, so a missing or
        // unknown status leaves the main text empty.
        String infoText = null;
        LayoutInflater inflater;
        // step is either 9 or 11 from the branch above, both nonzero, so the service lookup always
        // runs.
        if (step != 0) {
            // The built name goes to getSystemService and the result is cast to LayoutInflater; a
            // name resolving to another service type would fail this cast.
            inflater = (LayoutInflater) getSystemService(serviceName);
            marker = "";
        } else {
            inflater = null;
        }
        // Each marker value feeds the next branch; a marker that parses to zero keeps the normal
        // path, which performs the real work.
        int inflateFlag = Integer.parseInt(marker);
        int rejectStep = 4;
        int statusIndex = 3;
        View contentView;
        int inflateStep;
        if (inflateFlag != 0) {
            contentView = null;
            inflateStep = 4;
        } else {
            // Inflates the status layout with no parent; the icon, the two text views and the back
            // button are looked up from it below.
            contentView = inflater.inflate(R.layout.activity_instant_issuance_status, null);
            marker = "";
            inflateStep = 3;
        }
        int contentStep;
        if (inflateStep != 0) {
            // inflateStep is 3 or 4, never zero, so setMainContent always receives the inflated
            // view and contentStep becomes 0.
            setMainContent(contentView);
            marker = "";
            contentStep = 0;
        } else {
            contentStep = inflateStep + 8;
        }
        BaseActivity baseActivity;
        int offset;
        // With contentStep at 0, offset becomes 8 or 3 here; either is nonzero, so the title
        // string is loaded next.
        if (Integer.parseInt(marker) != 0) {
            offset = contentStep + 8;
            baseActivity = null;
        } else {
            offset = contentStep + 3;
            baseActivity = activity;
            marker = "";
        }
        String title;
        boolean titleFlag;
        if (offset != 0) {
            title = getString(R.string.dcs_instant_issuance_status_screen_title);
            marker = "";
            offset = 0;
            titleFlag = false;
        } else {
            offset += 10;
            title = null;
            titleFlag = true;
        }
        // On the zero-marker path the title bar is set and offset becomes 9; the other path gives
        // 10. Both are nonzero, so the icon lookup below runs either way.
        if (Integer.parseInt(marker) != 0) {
            offset += 10;
        } else {
            // titleFlag is false on the normal path, and the title comes from the status-screen
            // string resource.
            baseActivity.setTitleBar(true, titleFlag, title, null, null);
            offset += 9;
            marker = "";
        }
        View iconView;
        if (offset != 0) {
            iconView = findViewById(R.id.status_icon);
            marker = "";
            offset = 0;
        } else {
            offset += 12;
            iconView = null;
        }
        ImageView statusIcon;
        Activity infoHost;
        // offset goes from 0 to 7 or 10, which keeps the info-view lookup that follows on its
        // active branch.
        if (Integer.parseInt(marker) != 0) {
            offset += 10;
            statusIcon = null;
            infoHost = null;
        } else {
            // Cast to ImageView so that each status case can set its drawable.
            statusIcon = (ImageView) iconView;
            offset += 7;
            infoHost = activity;
            marker = "";
        }
        int notPrimaryStep = 15;
        TextView infoView;
        if (offset != 0) {
            // Main info text view; at the end of the method it receives infoText both as text and
            // as content description.
            infoView = (TextView) infoHost.findViewById(R.id.dcs_pending_review_info);
            marker = "";
            offset = 0;
        } else {
            offset += 15;
            infoView = null;
        }
        Activity additionalInfoHost;
        int additionalInfoId;
        // offset goes from 0 to 4 or 10, so the additional-info lookup below is reached.
        if (Integer.parseInt(marker) != 0) {
            offset += 10;
            additionalInfoHost = null;
            infoView = null;
            additionalInfoId = 1;
        } else {
            additionalInfoId = R.id.dcs_pending_review_addl_info;
            offset += 4;
            additionalInfoHost = activity;
            marker = "";
        }
        TextView additionalInfoView;
        int backStep;
        if (offset != 0) {
            // Secondary text view. Cases 6 (with a message), 7 and the default leave
            // additionalInfoText null, so the view shows nothing for them.
            additionalInfoView = (TextView) additionalInfoHost.findViewById(additionalInfoId);
            marker = "";
            backStep = 0;
        } else {
            backStep = offset + 4;
            additionalInfoView = null;
        }
        int buttonStep;
        View backView;
        // backStep is 0 after the lookup, so buttonStep ends at 4 or 7 and the click listener is
        // attached.
        if (Integer.parseInt(marker) != 0) {
            buttonStep = backStep + 7;
            backView = null;
        } else {
            backView = findViewById(R.id.back_btn);
            buttonStep = backStep + 4;
        }
        View backButton;
        if (buttonStep != 0) {
            backButton = (Button) backView;
            DcsInfoActivity listenerTarget = this;
            // The lambda forwards the clicked view to onBackButtonClick, which finishes the
            // activity.
            backButton.setOnClickListener(clicked -> listenerTarget.onBackButtonClick(clicked));
        } else {
            backButton = null;
        }
        // All status content comes from the launching intent; without one, only the layout, title
        // bar and back-button listener are set up.
        if (getIntent() != null) {
            Intent intent = getIntent();
            int statusKeyA;
            int statusKeyB;
            int multiplier;
            if (Integer.parseInt("") != 0) {
                statusKeyA = 1;
                statusKeyB = 1;
                multiplier = 1;
            } else {
                // The status extra name is built the same way as the service name: a modulus test
                // with factor 4 picks the starting literal, then StringDecoder.replace with 441
                // produces the name.
                statusKeyA = StringDecoder.replace();
                multiplier = 4;
                statusKeyB = statusKeyA;
            }
            String statusExtraName;
            if (statusKeyA * multiplier % statusKeyB != 0) {
                statusExtraName = StringDecoder.substring(25, "");
            } else {
                statusExtraName = "";
            }
            int statusStep;
            if (Integer.parseInt("") != 0) {
                intentMarker = "";
                statusStep = 9;
            } else {
                statusExtraName = StringDecoder.replace(statusExtraName, 441);
                statusStep = 14;
            }
            String status;
            Activity messageHost;
            if (statusStep != 0) {
                // A missing status extra gives null, which skips both switches and sets
                // additionalInfoText to null.
                status = intent.getStringExtra(statusExtraName);
                messageHost = activity;
                intentMarker = "";
            } else {
                status = null;
                messageHost = null;
            }
            Intent messageIntent;
            int messageKeyA;
            int messageKeyB;
            if (Integer.parseInt(intentMarker) != 0) {
                messageIntent = null;
                messageKeyA = 1;
                messageKeyB = 1;
            } else {
                // The message extra name follows the same pattern, with factor 2 and
                // StringDecoder.replace with 1739, and it is read from the same intent.
                messageIntent = messageHost.getIntent();
                messageKeyA = StringDecoder.replace();
                messageKeyB = messageKeyA;
            }
            int cardStep = 2;
            String messageExtraName;
            if (messageKeyA * 2 % messageKeyB != 0) {
                messageExtraName = StringDecoder.substring(54, "");
            } else {
                messageExtraName = "";
            }
            int messageStep;
            if (Integer.parseInt("") != 0) {
                messageStep = 9;
            } else {
                messageExtraName = StringDecoder.replace(messageExtraName, 1739);
                messageStep = 15;
            }
            String message;
            if (messageStep != 0) {
                // message matters only in cases 6 and 7; there a non-empty value replaces the
                // default resource text.
                message = messageIntent.getStringExtra(messageExtraName);
            } else {
                message = null;
            }
            String additionalInfoText;
            // The first switch follows Java's string-switch form: hashCode picks a candidate case
            // and equals confirms it, so a different string with the same hash is not mistaken for
            // a status. A hash match whose text differs sets statusIndex to -1.
            if (status != null) {
                // Map the status extra to a case index
                switch (status.hashCode()) {
                    case -2107347542:
                        {
                            // Each case rebuilds its expected string from a fresh StringDecoder
                            // key, a modulus test that picks the starting literal, and a number
                            // specific to the case passed to StringDecoder.replace.
                            int caseKey = StringDecoder.replace();
                            if (status.equals(StringDecoder.replace(caseKey * 5 % caseKey != 0
                                    ? StringDecoder.substring(118, "") : "", 129))) {
                                // A confirmed match here selects index 1, the not-eligible screen.
                                statusIndex = 1;
                                break;
                            }
                            statusIndex = -1;
                            break;
                        }
                    case -809373649:
                        {
                            int caseKey = StringDecoder.replace();
                            if (status.equals(StringDecoder.replace(caseKey * 5 % caseKey != 0
                                    ? StringDecoder.replace("", 30) : "", -124))) {
                                statusIndex = 7;
                                break;
                            }
                            statusIndex = -1;
                            break;
                        }
                    case -543852386:
                        {
                            int caseKey = StringDecoder.replace();
                            if (status.equals(StringDecoder.replace(caseKey * 2 % caseKey != 0
                                    ? StringDecoder.substring(83, "") : "", -28))) {
                                // This case breaks without assigning, so statusIndex keeps its
                                // initial 3 and the rejection screen is shown. It is the only case
                                // that relies on that starting value.
                                break;
                            }
                            statusIndex = -1;
                            break;
                        }
                    case -452202853:
                        {
                            int caseKey = StringDecoder.replace();
                            if (status.equals(StringDecoder.replace(caseKey * 5 % caseKey == 0
                                    ? "" : StringDecoder.substring(126, ""), 4))) {
                                statusIndex = 0;
                                break;
                            }
                            statusIndex = -1;
                            break;
                        }
                    case -392793030:
                        {
                            int caseKey = StringDecoder.replace();
                            if (status.equals(StringDecoder.replace(caseKey * 4 % caseKey == 0
                                    ? "" : StringDecoder.substring(23, ""), 3))) {
                                statusIndex = 5;
                                break;
                            }
                            statusIndex = -1;
                            break;
                        }
                    case 609538648:
                        {
                            int caseKey = StringDecoder.replace();
                            if (status.equals(StringDecoder.replace(caseKey * 4 % caseKey != 0
                                    ? StringDecoder.substring(49, "") : "", 27))) {
                                statusIndex = 4;
                                break;
                            }
                            statusIndex = -1;
                            break;
                        }
                    case 632840270:
                        {
                            int caseKey = StringDecoder.replace();
                            if (status.equals(StringDecoder.replace(caseKey * 5 % caseKey == 0
                                    ? "" : StringDecoder.substring(7, ""), 6))) {
                                statusIndex = 6;
                                break;
                            }
                            statusIndex = -1;
                            break;
                        }
                    case 1176883119:
                        {
                            int caseKey = StringDecoder.replace();
                            if (status.equals(StringDecoder.replace(caseKey * 5 % caseKey == 0
                                    ? "" : StringDecoder.replace("", 110), 429))) {
                                statusIndex = 2;
                                break;
                            }
                            statusIndex = -1;
                            break;
                        }
                    // Any hash outside the eight listed gives -1, which the second switch sends to
                    // its default branch.
                    default:
                        statusIndex = -1;
                        break;
                }
                // Maps the index to screen content: 0 duplicate card, 1 not eligible, 2 pending
                // review, 3 rejected, 4 verification error, 5 not primary user, 6 declined, 7
                // exception. For -1 only additionalInfoText is cleared.
                switch (statusIndex) {
                    case 0:
                        {
                            // ContextCompat.getDrawable loads the icon using this activity's
                            // theme.
                            statusIcon.setImageDrawable(ContextCompat.getDrawable(this,
                                    R.drawable.dcs_duplicate_card));
                            String text;
                            if (Integer.parseInt("") != 0) {
                                cardStep = 6;
                                text = null;
                            } else {
                                text = getString(R.string.dcs_duplicate_card_info);
                            }
                            int additionalInfoRes;
                            // cardStep is 2, or 6 if the marker branch ran, and never zero, so the
                            // additional-info resource is chosen and activity keeps its value.
                            if (cardStep != 0) {
                                additionalInfoRes = R.string.dcs_duplicate_card_addl_info;
                                infoText = text;
                            } else {
                                activity = null;
                                additionalInfoRes = 1;
                            }
                            additionalInfoText = activity.getString(additionalInfoRes);
                            // 0 is View.VISIBLE, so the user can leave through the back button.
                            backButton.setVisibility(0);
                            break;
                        }
                    case 1:
                        {
                            statusIcon.setImageDrawable(ContextCompat.getDrawable(this,
                                    R.drawable.dcs_not_eligible_icon));
                            String text;
                            int textStep;
                            if (Integer.parseInt("") != 0) {
                                text = null;
                                textStep = 8;
                            } else {
                                text = getString(R.string.dcs_not_eligible_info);
                                textStep = 9;
                            }
                            int additionalInfoRes;
                            if (textStep != 0) {
                                additionalInfoRes = R.string.dcs_not_eligible_addl_info;
                                infoText = text;
                            } else {
                                activity = null;
                                additionalInfoRes = 1;
                            }
                            additionalInfoText = activity.getString(additionalInfoRes);
                            backButton.setVisibility(0);
                            break;
                        }
                    case 2:
                        {
                            statusIcon.setImageDrawable(ContextCompat.getDrawable(this,
                                    R.drawable.dcs_pending_review));
                            String text;
                            int textStep;
                            if (Integer.parseInt("") != 0) {
                                text = null;
                                textStep = 11;
                            } else {
                                text = getString(R.string.dcs_pending_review_info);
                                textStep = 14;
                            }
                            int additionalInfoRes;
                            if (textStep != 0) {
                                additionalInfoRes = R.string.dcs_pending_review_addl_info;
                                infoText = text;
                            } else {
                                activity = null;
                                additionalInfoRes = 1;
                            }
                            additionalInfoText = activity.getString(additionalInfoRes);
                            // 8 is View.GONE: pending review is the only status that hides the
                            // back button, and every other matched case passes 0.
                            backButton.setVisibility(8);
                            break;
                        }
                    case 3:
                        {
                            statusIcon.setImageDrawable(ContextCompat.getDrawable(this,
                                    R.drawable.dcs_not_approved));
                            String text;
                            if (Integer.parseInt("") != 0) {
                                text = null;
                            } else {
                                text = getString(R.string.dcs_reject_info);
                                // rejectStep starts at 4 and becomes 13 on the normal path; both
                                // are nonzero, so the reject additional-info string is loaded
                                // either way.
                                rejectStep = 13;
                            }
                            int additionalInfoRes;
                            if (rejectStep != 0) {
                                additionalInfoRes = R.string.dcs_reject_addl_info;
                                infoText = text;
                            } else {
                                activity = null;
                                additionalInfoRes = 1;
                            }
                            additionalInfoText = activity.getString(additionalInfoRes);
                            backButton.setVisibility(0);
                            break;
                        }
                    case 4:
                        {
                            statusIcon.setImageDrawable(ContextCompat.getDrawable(this,
                                    R.drawable.dcs_not_approved));
                            String text;
                            if (Integer.parseInt("") != 0) {
                                cardStep = 13;
                                text = null;
                            } else {
                                text = getString(R.string.dcs_user_verification_error_message);
                            }
                            int additionalInfoRes;
                            if (cardStep != 0) {
                                // Verification failure pairs its error message with a
                                // try-again-later hint. Cases 3 to 7 all share the not-approved
                                // icon.
                                additionalInfoRes = R.string.dcs_ssn_please_try_again_later;
                                infoText = text;
                            } else {
                                activity = null;
                                additionalInfoRes = 1;
                            }
                            additionalInfoText = activity.getString(additionalInfoRes);
                            backButton.setVisibility(0);
                            break;
                        }
                    case 5:
                        {
                            statusIcon.setImageDrawable(ContextCompat.getDrawable(this,
                                    R.drawable.dcs_not_approved));
                            String text;
                            if (Integer.parseInt("") != 0) {
                                text = null;
                            } else {
                                text = getString(R.string.dcs_user_verification_error_message_not_primary_user);
                                // notPrimaryStep drops from 15 to 5 here; it is still nonzero, so
                                // the additional-information resource is used.
                                notPrimaryStep = 5;
                            }
                            int additionalInfoRes;
                            if (notPrimaryStep != 0) {
                                additionalInfoRes = R.string.dcs_user_verification_error_message_not_primary_user_information;
                                infoText = text;
                            } else {
                                activity = null;
                                additionalInfoRes = 1;
                            }
                            additionalInfoText = activity.getString(additionalInfoRes);
                            backButton.setVisibility(0);
                            break;
                        }
                    case 6:
                        statusIcon.setImageDrawable(ContextCompat.getDrawable(this,
                                R.drawable.dcs_not_approved));
                        // TextUtils.isEmpty treats null and "" alike. Either one falls back to the
                        // two declined resources, while a supplied message is shown alone and the
                        // additional text is cleared.
                        if (TextUtils.isEmpty(message)) {
                            int declinedRes = R.string.dcs_credit_underwriting_declined;
                            // The declined text is assigned only when the marker parses to zero;
                            // otherwise infoText keeps its earlier value.
                            if (Integer.parseInt("") == 0) {
                                infoText = getString(declinedRes);
                            }
                            additionalInfoText = getString(R.string.dcs_credit_underwriting_declined_more);
                        } else {
                            additionalInfoText = null;
                            infoText = message;
                        }
                        backButton.setVisibility(0);
                        break;
                    case 7:
                        statusIcon.setImageDrawable(ContextCompat.getDrawable(this,
                                R.drawable.dcs_not_approved));
                        // For the exception status, a message, if present, replaces the default
                        // text, and no additional text is shown.
                        infoText = TextUtils.isEmpty(message)
                                ? getString(R.string.dcs_credit_underwriting_exception)
                                : message;
                        backButton.setVisibility(0);
                        additionalInfoText = null;
                        break;
                    // An unmatched status clears only the additional text. infoText is still null
                    // from its initial value, so both views end up empty and the back button keeps
                    // its layout visibility.
                    default:
                        additionalInfoText = null;
                        break;
                }
            } else {
                additionalInfoText = null;
            }
            // TextView.setText(null) shows an empty view, so the null left by unknown statuses is
            // accepted here.
            infoView.setText(infoText);
            // The content descriptions repeat the shown text so that screen readers announce the
            // same status.
            if (Integer.parseInt("") == 0) {
                infoView.setContentDescription(infoText);
            }
            additionalInfoView.setText(additionalInfoText);
            additionalInfoView.setContentDescription(additionalInfoText);
        }
    }

    /**
     * Left empty: this screen loads nothing beyond the intent extras read in buildUserInterface.
     */
    @Override
    public void requestData() {
    }
}
