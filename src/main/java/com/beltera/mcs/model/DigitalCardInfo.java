/*
 * Holds the details of a digital card, such as number, CVV2 and expiry, together with how long
 * they may stay on screen. The constructor parses the display duration in seconds and starts
 * remainingTimeToShowInfo at that value. updateTimer then runs a CountDownTimer that lowers the
 * count every second and moves a progress bar and a text; at the end it clears both the count and
 * showDigitalCardInfo. showhowDigitalCardInfo reads those two fields, so it turns false once the
 * timer finishes.
 */
package com.beltera.mcs.model;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Digital Card Info of the card app (fields as the card server and the screens use them). */
public class DigitalCardInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String cardBinId;
    private String cardSpaLevelImage;
    private String cardStateCommonCode;
    private String cardType;
    private String crdNo;
    private int displayDuration;
    private String expirationDate;
    private String groupId;
    private int remainingTimeToShowInfo;
    private boolean showDigitalCardInfo;
    private String strCardReferenceId;
    private String strCvv2;
    private String userName;
    private long visibleTimeStamp;

    public String getCardBinId() {
        return cardBinId;
    }

    public void setCardBinId(String cardBinId) {
        this.cardBinId = cardBinId;
    }

    public String getCardSpaLevelImage() {
        return cardSpaLevelImage;
    }

    public void setCardSpaLevelImage(String cardSpaLevelImage) {
        this.cardSpaLevelImage = cardSpaLevelImage;
    }

    public String getCardStateCommonCode() {
        return cardStateCommonCode;
    }

    public void setCardStateCommonCode(String cardStateCommonCode) {
        this.cardStateCommonCode = cardStateCommonCode;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCrdNo() {
        return crdNo;
    }

    public int getDisplayDuration() {
        return displayDuration;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getRemainingTimeToShowInfo() {
        return remainingTimeToShowInfo;
    }

    public void setShowDigitalCardInfo(boolean showDigitalCardInfo) {
        this.showDigitalCardInfo = showDigitalCardInfo;
    }

    public String getStrCardReferenceId() {
        return strCardReferenceId;
    }

    public String getStrCvv2() {
        return strCvv2;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVisibleTimeStamp(long visibleTimeStamp) {
        this.visibleTimeStamp = visibleTimeStamp;
    }

    public DigitalCardInfo(Context context, String strCardReferenceId, String strCvv2, String crdNo,
                           String expirationDate, String displayDuration) {
        this.strCardReferenceId = strCardReferenceId;
        this.strCvv2 = strCvv2;
        this.crdNo = crdNo;
        this.expirationDate = expirationDate;
        // Trims before parsing, so " 45 " gives 45. Null or non-numeric text such as "abc" falls
        // back to 0, which makes showhowDigitalCardInfo false from the start.
        try {
            this.displayDuration = Integer.parseInt(displayDuration.trim());
        } catch (NumberFormatException | NullPointerException e) {
            this.displayDuration = 0;
        }
        // The countdown starts from the full duration. updateTimer counts down from this field, so
        // a later call resumes from wherever the last timer left it.
        this.remainingTimeToShowInfo = this.displayDuration;
    }

    /** True while the card's details may still be shown. */
    public boolean showhowDigitalCardInfo() {
        return showDigitalCardInfo && remainingTimeToShowInfo > 0;
    }

    /** Counts the time left down in the progress bar and text; the details hide at zero. */
    public void updateTimer(Activity activity, ProgressBar progressBar, TextView timerText, int usedDuration) {
        // At least 1, so a zero duration does not give a progress bar with a zero maximum.
        progressBar.setMax(Math.max(displayDuration, 1));
        progressBar.setProgress(usedDuration);
        // The count is widened to long before multiplying, so large second counts cannot overflow
        // int milliseconds; 30 seconds gives a 30000 ms timer that ticks every 1000 ms.
        new CountDownTimer(remainingTimeToShowInfo * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down: a tick with 29400 ms left gives 29, and with a
                // 30 second duration the progress becomes 1.
                remainingTimeToShowInfo = (int) (millisUntilFinished / 1000L);
                progressBar.setProgress(displayDuration - remainingTimeToShowInfo);
                timerText.setText(String.valueOf(remainingTimeToShowInfo));
            }

            @Override
            public void onFinish() {
                // Sets the end state outright rather than relying on the last tick.
                remainingTimeToShowInfo = 0;
                showDigitalCardInfo = false;
                progressBar.setProgress(progressBar.getMax());
                timerText.setText("0");
            }
        }.start();
    }
}
