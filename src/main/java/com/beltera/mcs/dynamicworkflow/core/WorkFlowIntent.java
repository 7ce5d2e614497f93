/*
 * Builds and reads the Intents that move a workflow between screens. Screen-launch intents carry a
 * type marker, a skip flag, a state model converted by DataModelConverter and, optionally, digital
 * card info. Caller-return intents carry next-state details and the caller class name, and pop-up
 * intents carry a message. The reader methods pull these extras back out and return null or false
 * when the intent or extra is missing. Every extra key and marker value comes from a StringDecoder
 * call.
 */
package com.beltera.mcs.dynamicworkflow.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.DataModelConverter;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.views.multichannel.PersonalInfoScreen;

public class WorkFlowIntent {

    public static final String INTENT_TYPE_SHOW_NEW_SCREEN = "";
    public static final String INTENT_TYPE_SHOW_POP_UP = "";
    public static final String STATE = "";
    public static final String DIGITAL_INFO = "";
    public static final String FLOW_COMPLETED = "";
    public static final String CLASS_NAME = "";
    public static final String INTENT_TYPE = "";

    /**
     * Creates an explicit intent for screen. When config asks for bringBackToPage, CLEAR_TOP
     * brings an existing instance of that activity forward and finishes the ones above it, instead
     * of stacking a new copy. config may be null, and the digital card extra is added only when
     * both config and its card info are non-null.
     */
    public static Intent getNextScreenIntent(Context context, State state, Class<?> screen, boolean isSkip, WorkFlowConfig config) {
        Intent intent = new Intent(context, screen);
        if(config != null && config.bringBackToPage()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        }
        intent.putExtra(StringDecoder.substring(35, ""), StringDecoder.substring(4, ""));
        intent.putExtra(StringDecoder.substring(44, ""), isSkip);
        intent.putExtra(StringDecoder.substring(2035, ""), DataModelConverter.getStateModel(state));
        if(config != null && config.getDigitalCardInfo() != null) {
            intent.putExtra(StringDecoder.substring(1161, ""), config.getDigitalCardInfo());
        }
        return intent;
    }

    /**
     * Resolves screenClass by name through reflection and delegates with isSkip set to false.
     * Returns null when no such class exists, so callers must check the result before starting it.
     */
    public static Intent getNextScreenIntent(Context context, WorkFlowConfig config, State state, String screenClass) {
        try {
            return getNextScreenIntent(context, state, Class.forName(screenClass), false, config);
        }catch (ClassNotFoundException exception) {
            return null;
        }
    }

    /**
     * CLEAR_TOP is always set here. For PersonalInfoScreen, SINGLE_TOP is added so a running
     * instance on top receives the intent through onNewIntent instead of being recreated.
     */
    public static Intent getCallerScreenIntent(Context context, State state, Class<?> screen,
                                               String nextClass, String callerClassName, boolean hasNextState) {
        Intent intent = new Intent(context, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        if(screen == PersonalInfoScreen.class) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra(StringDecoder.substring(97, ""), StringDecoder.substring(795, ""));
        intent.putExtra(StringDecoder.substring(126, ""), hasNextState);
        intent.putExtra(StringDecoder.substring(171, ""), nextClass);
        intent.putExtra(StringDecoder.substring(117, ""), callerClassName);
        intent.putExtra(StringDecoder.substring(4, ""), DataModelConverter.getStateModel(state));
        return intent;
    }

    /**
     * Returns null when the intent is null or lacks the extra. It also returns null when the key
     * lookup throws ArrayIndexOutOfBoundsException, which is swallowed.
     */
    public static String getClassNameFromIntent(Intent intent) {
        String className = null;
        if(intent != null) {
            try{
                if(intent.hasExtra(StringDecoder.replace("",5))) {
                    className = intent.getStringExtra(StringDecoder.replace("",180));
                }
            } catch (ArrayIndexOutOfBoundsException ignored){}
        }
        return className;
    }

    /**
     * Built with no component or action, so it names no activity to start; the message and state
     * model travel only as extras.
     */
    public static Intent getPopUpIntent(State state, String message) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.replace("",1677), message);
        intent.putExtra(StringDecoder.replace("",5), StringDecoder.replace("",54));
        intent.putExtra(StringDecoder.replace("",87), DataModelConverter.getStateModel(state));

        return intent;
    }

    /**
     * A null bundle or a missing key gives null. A stored Serializable that is not a StateModel
     * makes the cast throw ClassCastException.
     */
    public static com.beltera.mcs.dynamicworkflow.views.models.StateModel getStateFromBundle(Bundle bundle) {
        if(bundle != null && bundle.containsKey(StringDecoder.substring(1911,""))){
            return (com.beltera.mcs.dynamicworkflow.views.models.StateModel) bundle.getSerializable(StringDecoder.substring(-16,"")); }
        return null;
    }

    /**
     * An ArrayIndexOutOfBoundsException raised while decoding keys is swallowed, and the method
     * returns null.
     */
    public static com.beltera.mcs.dynamicworkflow.views.models.StateModel getStateFromIntent(Intent intent) {
        try{
            if(intent != null && intent.getExtras()!=null) {
                return getStateFromBundle(intent.getExtras());
            }
        }catch(ArrayIndexOutOfBoundsException exception){}
        return null;
    }

    public static boolean hasFlowCompleted(Intent intent) {
        // getBooleanExtra's default makes an absent extra read as not completed.
        return intent != null && intent.getBooleanExtra(StringDecoder.replace("",3009), false);
    }

    public static boolean isNewScreenIntent(Intent intent) {
        // equalsIgnoreCase is called on the decoded marker, so a missing extra (null) yields false
        // instead of throwing.
        return intent != null &&
                StringDecoder.replace("",3).equalsIgnoreCase(intent.getStringExtra(StringDecoder.replace("",6)));
    }

    public static boolean isPopUpIntent(Intent intent) {
        // Uses the same null-tolerant, case-insensitive comparison as isNewScreenIntent.
        return intent != null && StringDecoder.substring(30,"")
                .equalsIgnoreCase(intent.getStringExtra(StringDecoder.substring(149,"")));
    }
}
