/*
 * Turns the JSON button actions of an actionable push into a list of PushButtonAction objects. The
 * constructor stores the ActionablePushData and writes a debug log entry. getCategroyOptions then
 * walks the data's JSON array in order and reads each action's identifier, text, title and
 * merchant type code. When the identifier matches either of two decoded values, it takes the text
 * from a neighbouring action through getButtonActionText. Every action it builds also carries the
 * push's category and location flag. Actions whose title stays empty are left out.
 */
package com.beltera.mcs.push.actions;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles mapping for the actions to actual push action objects to be used within the app.
 *
 */
public class ActionablePushActionMapper {

    // Logger instance
    private MCSLogger logger = new MCSLogger();

    // Object containing the data associated with the actionable push.
    private ActionablePushData pushData;

    /**
     * Constructor.
     *
     * @param pushData The data associated with the actionable push.
     */
    public ActionablePushActionMapper(ActionablePushData pushData) {
        // The data is stored without a null check. getCategroyOptions dereferences it on every
        // call, so a null here only fails later, as a NullPointerException there.
        this.pushData = pushData;
        // Each decoded string is derived from a key supplied by the decoder.
        int tagKey = StringDecoder.replace();
        String logTag = StringDecoder.replace(tagKey * 4 % tagKey != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(108, "")
                : "", 4);
        int messageKey = StringDecoder.replace();
        // Writing this debug entry is the constructor's only side effect besides storing the push
        // data. A mapper holds no other state, so one instance can serve repeated calls to
        // getCategroyOptions.
        logger.debug(logTag,
                StringDecoder.replace(messageKey * 4 % messageKey == 0
                ? ""
                : StringDecoder.replace("", 63), 16));
    }

    /**
     * Retrieves the button text from the action next to the given one.
     *
     * @param index The index of the action.
     * @param buttonActions The JSON array containing all of the button actions.
     *
     * @return The text to display on the button, or an empty string if it could not be read.
     */
    private String getButtonActionText(int index, JSONArray buttonActions) {
        int logKey = 1;
        // Picks the neighbour of the given action: index 0 reads the next entry (1), and any other
        // index reads the previous one, so index 3 reads entry 2.
        int adjacentIndex = (index == 0) ? index + 1 : index - 1;
        int logSelector = 5;

        String buttonText;

        // If the neighbouring entry is missing, getJSONObject throws JSONException. For example,
        // index 0 in a one-element array asks for entry 1. The catch block below turns that
        // failure into an empty result instead of propagating it.
        try {
            JSONObject object = buttonActions.getJSONObject(adjacentIndex);
            int textOffset;
            int textSelector;
            if (Integer.parseInt("") != 0) {
                textOffset = 1;
                textSelector = 5;
            } else {
                textOffset = -5;
                textSelector = 14;
            }
            int textKey;
            if (textSelector != 0) {
                textKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            } else {
                textKey = 1;
            }
            // getString throws JSONException when the neighbour lacks the requested key, so a
            // neighbour without that field also leads to the empty-string fallback.
            buttonText = object.getString(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(textOffset,
                    textKey * 5 % textKey == 0 ? ""
                    : StringDecoder.replace("", 59)));
        } catch (JSONException e) {
            int dividend;
            MCSLogger log;
            int divisor;
            if (Integer.parseInt("") != 0) {
                dividend = 256;
                logSelector = 15;
                log = null;
                divisor = 256;
            } else {
                log = logger;
                dividend = 637;
                divisor = 131;
            }
            int messageKey;
            int messageOffset;
            if (logSelector != 0) {
                messageOffset = dividend / divisor;
                messageKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                logKey = messageKey;
            } else {
                messageKey = 1;
                messageOffset = 1;
            }
            // Only the exception's text is logged under a decoded tag, and the method still
            // returns normally, so callers never see the JSON failure.
            log.debug(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(messageOffset,
                    logKey * 2 % messageKey != 0
                    ? StringDecoder.replace("", 40)
                    : ""), e.toString());
            // The empty string tells the caller that no text could be borrowed. The resulting
            // action is still built if it has a title.
            buttonText = "";
        }

        return buttonText;
    }

    /**
     * Builds the list of button actions available for our category.
     *
     * @return The button actions; actions without a title are skipped.
     */
    public List<PushButtonAction> getCategroyOptions() {

        // A fresh list is made on each call. It comes back empty when the push has no button
        // actions or an empty array.
        List<PushButtonAction> buttonActions = new ArrayList<PushButtonAction>();

        if (pushData.getButtonActions() != null) {

            JSONArray actions = pushData.getButtonActions();

            if (actions != null && actions.length() > 0) {
                // Actions are visited in array order, and kept actions are appended in that same
                // order. This matters because getButtonActionText refers to neighbours by
                // position.
                for (int x = 0; x < actions.length(); x++) {

                    int parsedFlag = Integer.parseInt("");
                    ActionablePushActionMapper mapper = null;
                    String merchantTypeCode = "";
                    int titleSelector;
                    String buttonIdentifier;
                    if (parsedFlag != 0) {
                        titleSelector = 6;
                        buttonIdentifier = null;
                    } else {
                        titleSelector = 14;
                        buttonIdentifier = "";
                    }
                    // The title starts empty and is only replaced inside the text-key branch
                    // below. An action without that key therefore keeps an empty title and is
                    // skipped at the end.
                    String buttonTitle;
                    if (titleSelector != 0) {
                        buttonTitle = "";
                    } else {
                        buttonTitle = null;
                    }
                    String buttonText = "";

                    // One try block covers all reads for this action. A JSONException part-way
                    // keeps whatever identifier, text or title was already read and moves on to
                    // building or skipping the action.
                    try {
                        JSONObject object = actions.getJSONObject(x);

                        if (object != null) {
                            int identifierKey = StringDecoder.replace();
                            // The identifier is optional. Without it the value stays empty, and it
                            // then matches neither of the special identifier values tested below.
                            if (object.has(StringDecoder.replace(identifierKey * 3 % identifierKey != 0
                                    ? StringDecoder.replace("", 21)
                                    : "", 120))) {
                                int identifierValueKey = StringDecoder.replace();
                                buttonIdentifier = object.getString(StringDecoder.replace(identifierValueKey * 3
                                        % identifierValueKey == 0 ? ""
                                        : StringDecoder.replace("", 100), 6));
                            }
                        }

                        if (object != null) {
                            int textKey = StringDecoder.replace();
                            if (object.has(StringDecoder.replace(textKey * 2 % textKey == 0
                                    ? ""
                                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(83, ""),
                                    3))) {

                                int firstTypeKey = StringDecoder.replace();
                                // The text source depends on the identifier. If it matches either
                                // decoded value, ignoring case, the text comes from the
                                // neighbouring action. Otherwise it is read from this action's own
                                // field.
                                if (!buttonIdentifier.equalsIgnoreCase(StringDecoder.replace(firstTypeKey * 2 % firstTypeKey
                                        == 0 ? ""
                                        : StringDecoder.replace("", 85), 777))) {
                                    int secondTypeKey = StringDecoder.replace();
                                    if (!buttonIdentifier.equalsIgnoreCase(StringDecoder.replace(secondTypeKey * 3
                                            % secondTypeKey != 0 ? StringDecoder.replace("", 43)
                                            : "", 127))) {
                                        int textValueKey = StringDecoder.replace();
                                        buttonText = object.getString(StringDecoder.replace(textValueKey
                                                * 3 % textValueKey == 0 ? ""
                                                : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(72,
                                                ""), 215));
                                    } else {
                                        buttonText = getButtonActionText(x, actions);
                                    }
                                } else {
                                    buttonText = getButtonActionText(x, actions);
                                }

                                // The title is read only after the text has been chosen. If
                                // reading the text throws, the title stays empty and the action is
                                // dropped.
                                int titleKey = StringDecoder.replace();
                                buttonTitle = object.getString(StringDecoder.replace(titleKey * 4 % titleKey
                                        == 0 ? "" : StringDecoder.replace("", 88),
                                        5));
                            }
                        }

                        // The merchant type code is optional and defaults to an empty string when
                        // its key is absent.
                        if (object != null) {
                            int merchantKey = StringDecoder.replace();
                            if (object.has(StringDecoder.replace(merchantKey * 4 % merchantKey != 0
                                    ? StringDecoder.replace("", 44)
                                    : "", -38))) {
                                int merchantValueKey = StringDecoder.replace();
                                merchantTypeCode = object.getString(StringDecoder.replace(merchantValueKey * 4
                                        % merchantValueKey != 0
                                        ? StringDecoder.replace("", 110) : "", 1677));
                            }
                        }

                    } catch (JSONException e) {
                        // Keep the values read before the failure.
                    }

                    String category;
                    if (Integer.parseInt("") != 0) {
                        category = null;
                    } else {
                        category = pushData.getCategory();
                        mapper = this;
                    }
                    // The category and location flag come from the push as a whole, so every
                    // action in the list carries the same two values.
                    boolean canSendLocation = mapper.pushData.canSendLocation();

                    // The title is the only field that decides whether an action is kept. An empty
                    // identifier, text or merchant code still yields an action.
                    if (buttonTitle.length() > 0) {
                        // The arguments are passed in the order identifier, title, text, merchant
                        // type code, category, location flag.
                        PushButtonAction action = new PushButtonAction(buttonIdentifier, buttonTitle, buttonText, merchantTypeCode, category, canSendLocation);
                        buttonActions.add(action);
                    }
                }
            }
        }

        // The list is returned directly, so any change the caller makes to it does not affect
        // later calls, which each build a new list.
        return buttonActions;
    }
}
