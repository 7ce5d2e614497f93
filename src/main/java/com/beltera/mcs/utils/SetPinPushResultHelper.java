/*
 * Holds the outcome of a set-PIN push for other code to read later, in one lazily created instance
 * shared across the process. setPinOTPData records whether the PIN was set, together with a seed
 * time and a one-time passcode. A separate flag marks that a set-PIN journey should start. clear
 * discards the instance, so the next getInstance call starts over with false flags and null
 * strings.
 */
package com.beltera.mcs.utils;

import android.text.TextUtils;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

public class SetPinPushResultHelper {

    private static SetPinPushResultHelper instance;
    private boolean pinSetOnCAS = false;
    private boolean startSetPinJourney = false;
    private String seedTime;
    private String oneTimePassCode;

    public static SetPinPushResultHelper getInstance() {
        if (instance == null) {
            instance = new SetPinPushResultHelper();
        }
        return instance;
    }

    /**
     * Only the static reference is dropped. Code still holding the old instance keeps seeing its
     * old values.
     */
    public void clear() {
        instance = null;
    }

    public String getOneTimePassCode() {
        return oneTimePassCode;
    }

    public String getSeedTime() {
        return seedTime;
    }

    public boolean isPinSetOnCAS() {
        return pinSetOnCAS;
    }

    public boolean isStartSetPinJourney() {
        return startSetPinJourney;
    }

    public void setPinOTPData(String pinSetResult, String seedTime, String oneTimePassCode){
        // pinSetOnCAS becomes true only when pinSetResult is non-empty and equals the decoded
        // marker string, ignoring case. A null, empty or different result sets it to false.
        if (!TextUtils.isEmpty(pinSetResult)) {
            int key = StringDecoder.replace();
            if (pinSetResult.equalsIgnoreCase(StringDecoder.replace(key * 4 % key == 0 ? ""
                    : StringDecoder.replace("", 22), 4))) {
                this.pinSetOnCAS = true;
            } else {
                this.pinSetOnCAS = false;
            }
        } else {
            this.pinSetOnCAS = false;
        }
        // Seed time and passcode are stored exactly as passed, null included, whatever the result
        // value.
        this.seedTime = seedTime;
        this.oneTimePassCode = oneTimePassCode;
    }

    public void setStartSetPinJourney(boolean isSetPinJourneySet){
     try{
         this.startSetPinJourney = isSetPinJourneySet;
     } catch (Exception ignored){

     }
    }
}
