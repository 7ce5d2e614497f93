/*
 * Shows the card-issuance flow's dialogs and wires each button to an action. Every method builds a
 * DialogClickListener whose callbacks do one of three things: finish the activity, advance the
 * journey through DcsJourneyFlowManager, or call a DiscardApplicationViewListener. The listener is
 * passed, together with texts from string resources, either to OnDotDialogUtils or to the
 * activity's own showBlockingMessage; the second route casts the activity to BaseActivity. Most
 * methods wrap their body in a catch-all, so a failure shows nothing and stays silent.
 * showDcsExitCardSetUpPopup, showDcsDiscardWithSaveLaterPopup and showDcsDiscardPopup have no such
 * guard, and the two discard popups choose their buttons from DcsManager's journey exit menu
 * option list.
 */
package com.beltera.mcs.dcs.cardissuance.views.utils;

import android.app.Activity;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DiscardApplicationViewListener;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.BaseActivity;

import java.util.List;

import util.StringHelper;

public class DcsDialogUtils {

    /**
     * A null or empty message, as judged by StringHelper.isEmpty, shows nothing. Otherwise a
     * blocking message opens with the app name as its title and a single OK label. All three
     * callbacks are empty, so pressing OK runs no further code from here.
     */
    public static void showDcsErrorToast(Activity activity, final String errorMsg) {
        try {
            if (StringHelper.isEmpty(errorMsg)) {
                return;
            }
            OnDotDialogUtils.showBlockingMessage(activity, new DialogClickListener() {
                @Override
                public void onButton1Click() {

                }

                @Override
                public void onButton2Click() {

                }

                @Override
                public void onButton3Click() {

                }
            }, activity.getString(R.string.app_appName_value), errorMsg, activity.getString(R.string.app_global_ok_text), null, null);
        } catch (Exception e) {

        }
    }

    /**
     * The first button moves the journey on with moveToNextJourney(activity, null). An exception
     * from that call is swallowed, so a failed move leaves the user on the current screen without
     * any message.
     */
    public static void showMessageDialogAndMoveToNextJourney(final Activity activity, String title, String message) {
        try {
            OnDotDialogUtils.showMessageDialog(activity, title, message, new DialogClickListener() {

                @Override
                public void onButton1Click() {
                    try {
                        DcsJourneyFlowManager.get().moveToNextJourney(activity, null);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onButton2Click() {

                }

                @Override
                public void onButton3Click() {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Same dialog as OnDotDialogUtils.showMessageDialog, except that any exception from it is
     * caught and dropped.
     */
    public static void showMessageDialog(Activity activity, String title, String message) {
        try {
            OnDotDialogUtils.showMessageDialog(activity, title, message);
        } catch (Exception e) {
        }
    }

    /**
     * The exit label goes in the first button slot, so onButton1Click finishes the activity, and
     * the cancel label in the second slot has no action. If the activity is not a BaseActivity,
     * the cast throws; the catch-all then swallows the error and no popup appears.
     */
    public static void showIssuanceProcessingExitPopup(final Activity activity) {
        try {
            DialogClickListener dialogClickListener = new DialogClickListener() {
                @Override
                public void onButton1Click() {
                    if (activity != null) {
                        activity.finish();
                    }
                }

                @Override
                public void onButton2Click() {

                }

                @Override
                public void onButton3Click() {

                }
            };
            BaseActivity baseActivity;
            if (Integer.parseInt("") != 0) {
                baseActivity = null;
                dialogClickListener = null;
            } else {
                baseActivity = (BaseActivity) activity;
            }
            baseActivity.showBlockingMessage(dialogClickListener, activity.getString(R.string.dcs_exit_application_text),
                    activity.getString(R.string.dcs_issuance_processing_exit_popup_msg), activity.getString(R.string.dcs_exit_text),
                    activity.getString(R.string.app_global_cancel_text), null);
        } catch (Exception e) {
        }
    }

    /**
     * Delete is the first label and cancel the second. Delete calls discardApplication only when a
     * listener was passed; cancel has no action.
     */
    public static void showDeleteApplicationPopup(final Activity activity, final DiscardApplicationViewListener discardListener) {
        try {
            OnDotDialogUtils.showBlockingMessage(activity, new DialogClickListener() {

                @Override
                public void onButton1Click() {
                    if (discardListener != null) {
                        discardListener.discardApplication();
                    }
                }

                @Override
                public void onButton2Click() {

                }

                @Override
                public void onButton3Click() {

                }
            }, activity.getString(R.string.dcs_delete_application_question), activity.getString(R.string.dcs_delete_application_info), activity.getString(R.string.app_global_delete_text), activity.getString(R.string.app_global_cancel_text), null);
        } catch (Exception e) {
        }
    }

    /**
     * The first label is null and OK is the second. Every callback is empty, so the popup is
     * informational only.
     */
    public static void showDcsInstantIssuanceInfoPopup(final Activity activity) {
        try {
            DialogClickListener dialogClickListener = new DialogClickListener() {
                @Override
                public void onButton1Click() {

                }

                @Override
                public void onButton2Click() {

                }

                @Override
                public void onButton3Click() {

                }
            };
            BaseActivity baseActivity;
            if (Integer.parseInt("") != 0) {
                baseActivity = null;
                dialogClickListener = null;
            } else {
                baseActivity = (BaseActivity) activity;
            }
            baseActivity.showBlockingMessage(dialogClickListener, activity.getString(R.string.dcs_instant_issuance_info_popup_title),
                    activity.getString(R.string.dcs_instant_issuance_info_popup_msg), null,
                    activity.getString(R.string.app_global_ok_text), null);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike its neighbours, this method has no try block, so a non-BaseActivity caller gets the
     * ClassCastException thrown back. It passes null, the exit label and the cancel label as the
     * three labels, which puts exit in the second slot; that is why onButton2Click, not
     * onButton1Click, calls exitApplication.
     */
    public static void showDcsExitCardSetUpPopup(final Activity activity, final DiscardApplicationViewListener discardListener) {
        String text = activity.getString(R.string.dcs_exit_card_setup_text);
        String listenerFlag = "";
        int titleFlag = Integer.parseInt("");
        String fallbackFlag = "";
        int titleStep;
        String flag;
        String promptTitle;
        if (titleFlag != 0) {
            titleStep = 11;
            flag = "";
            promptTitle = null;
        } else {
            // The variable text is reused as a relay. It holds the title, then the message, then
            // the exit label, then the cancel label, and each value is copied into its own
            // variable before the next one overwrites it.
            String setupMessage = activity.getString(R.string.dcs_exit_card_setup_msg);
            promptTitle = text;
            text = setupMessage;
            titleStep = 12;
            flag = "";
        }
        String promptMessage;
        if (titleStep != 0) {
            String exitLabel = activity.getString(R.string.dcs_exit_text);
            promptMessage = text;
            flag = "";
            text = exitLabel;
        } else {
            promptMessage = null;
        }
        int cancelStep;
        String exitText;
        if (Integer.parseInt(flag) != 0) {
            cancelStep = 9;
            exitText = null;
            fallbackFlag = flag;
        } else {
            String cancelLabel = activity.getString(R.string.dcs_cancel_text);
            exitText = text;
            text = cancelLabel;
            cancelStep = 13;
        }

        DialogClickListener dialogClickListener;
        if (cancelStep != 0) {
            dialogClickListener = new DialogClickListener() {
                @Override
                public void onButton1Click() {

                }

                @Override
                public void onButton2Click() {
                    // Exit does nothing when no listener was passed; the dialog only closes.
                    if (discardListener != null) {
                        discardListener.exitApplication();
                    }
                }

                @Override
                public void onButton3Click() {

                }
            };
        } else {
            listenerFlag = fallbackFlag;
            dialogClickListener = null;
            text = null;
        }
        BaseActivity baseActivity;
        if (Integer.parseInt(listenerFlag) != 0) {
            baseActivity = null;
            dialogClickListener = null;
        } else {
            baseActivity = (BaseActivity) activity;
        }
        // The final text value is the cancel label, which fills the third slot.
        baseActivity.showBlockingMessage(dialogClickListener, promptTitle, promptMessage, null, exitText, text);
    }

    /**
     * Decline is the first label and calls discardApplication when a listener is given; cancel has
     * no action.
     */
    public static void showTermsDeclinePopup(final Activity activity, final DiscardApplicationViewListener discardListener) {
        try {
            OnDotDialogUtils.showBlockingMessage(activity, new DialogClickListener() {

                @Override
                public void onButton1Click() {
                    if (discardListener != null) {
                        discardListener.discardApplication();
                    }
                }

                @Override
                public void onButton2Click() {

                }

                @Override
                public void onButton3Click() {

                }
            }, activity.getString(R.string.dcs_terms_decline_question), activity.getString(R.string.dcs_terms_decline_info), activity.getString(R.string.app_global_decline_text), activity.getString(R.string.app_global_cancel_text), null);
        } catch (Exception e) {
        }
    }

    /**
     * Same wiring as showTermsDeclinePopup, using the e-signature decline question, info and
     * labels.
     */
    public static void showESignatureDeclinePopup(final Activity activity, final DiscardApplicationViewListener discardListener) {
        try {
            OnDotDialogUtils.showBlockingMessage(activity, new DialogClickListener() {

                @Override
                public void onButton1Click() {
                    if (discardListener != null) {
                        discardListener.discardApplication();
                    }
                }

                @Override
                public void onButton2Click() {

                }

                @Override
                public void onButton3Click() {

                }
            }, activity.getString(R.string.dcs_esignature_decline_question), activity.getString(R.string.dcs_esignature_decline_info), activity.getString(R.string.app_global_decline_text), activity.getString(R.string.app_global_cancel_text), null);
        } catch (Exception e) {
        }
    }

    /**
     * The title is dcs_exit_application_text and the default message is dcs_exit_application_msg.
     * Cancel is always the third label. The first two labels, and possibly the message, depend on
     * which option strings the journey's exit menu list holds. There is no try block, so a failure
     * in DcsManager or in the BaseActivity cast reaches the caller.
     */
    public static void showDcsDiscardWithSaveLaterPopup(final Activity activity, final DiscardApplicationViewListener discardListener) {
        List<String> journeyExitMenuOptionList = DcsManager.getInstance().getJourneyExitMenuOptionList();
        int titleStep;
        String flag;
        String promptMessage;
        if (Integer.parseInt("") != 0) {
            titleStep = 8;
            flag = "";
            journeyExitMenuOptionList = null;
            promptMessage = null;
        } else {
            promptMessage = activity.getString(R.string.dcs_exit_application_text);
            flag = "";
            titleStep = 9;
        }
        String promptTitle;
        if (titleStep != 0) {
            String exitMessage = activity.getString(R.string.dcs_exit_application_msg);
            flag = "";
            promptTitle = promptMessage;
            promptMessage = exitMessage;
        } else {
            promptTitle = null;
        }
        if (Integer.parseInt(flag) != 0) {
            promptMessage = null;
        }
        String cancelText = activity.getString(R.string.dcs_cancel_text);
        String saveText;
        String discardText;
        // Picks the button labels from the exit menu options offered for this journey.
        resolveButtons:
        {
            // There are four outcomes. If the list holds both of the first two option strings,
            // both the save-and-return-later and the discard-my-application labels are used with
            // the default message. Otherwise, if it holds a third string, the save message and the
            // save label are used alone. Otherwise, if it holds a fourth string, the discard
            // message and the discard label are used alone. If none match, or the list is null,
            // both labels are null and the default message stays.
            if (journeyExitMenuOptionList != null) {
                int saveSeed = StringDecoder.seed();
                if (journeyExitMenuOptionList.contains(StringDecoder.substring(-35,
                        saveSeed * 3 % saveSeed != 0
                                ? StringDecoder.substring(22, "") : ""))) {
                    int discardSeed = StringDecoder.seed();
                    if (journeyExitMenuOptionList.contains(StringDecoder.substring(-67,
                            discardSeed * 3 % discardSeed != 0
                                    ? StringDecoder.substring(112, "") : ""))) {
                        saveText = activity.getString(R.string.dcs_save_and_return_later_text);
                        discardText = activity.getString(R.string.dcs_discard_my_application_text);
                        // The break skips the single-option checks, so this case keeps the default
                        // exit message.
                        break resolveButtons;
                    }
                }
                int saveOnlySeed = StringDecoder.seed();
                if (journeyExitMenuOptionList.contains(StringDecoder.substring(4,
                        saveOnlySeed * 2 % saveOnlySeed != 0 ? StringDecoder.decode("", 55)
                                : ""))) {
                    // The message is replaced so that its text matches a dialog offering only the
                    // save button; the discard slot is left null.
                    promptMessage = activity.getString(R.string.dcs_save_application_msg);
                    saveText = activity.getString(R.string.dcs_save_text);
                    discardText = null;
                } else {
                    int discardOnlySeed = StringDecoder.seed();
                    if (journeyExitMenuOptionList.contains(StringDecoder.substring(124,
                            discardOnlySeed * 4 % discardOnlySeed == 0 ? ""
                                    : StringDecoder.decode("", 1)))) {
                        // The discard-only case also swaps the message, and leaves the first slot
                        // null.
                        promptMessage = activity.getString(R.string.dcs_discard_application_msg);
                        discardText = activity.getString(R.string.dcs_discard_text);
                        saveText = null;
                    } else {
                        saveText = null;
                        discardText = null;
                    }
                }
            } else {
                saveText = null;
                discardText = null;
            }
        }
        DialogClickListener dialogClickListener = new DialogClickListener() {
            @Override
            public void onButton1Click() {
                // With a listener, the first button saves and returns later. Without one, it just
                // finishes the activity. Any exception is swallowed.
                try {
                    if (discardListener != null) {
                        discardListener.saveAndReturnLater();
                    } else {
                        activity.finish();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onButton2Click() {
                // The second slot holds the discard label, so this callback does the discard.
                if (discardListener != null) {
                    discardListener.discardApplication();
                }
            }

            @Override
            public void onButton3Click() {

            }
        };
        BaseActivity baseActivity;
        if (Integer.parseInt("") != 0) {
            baseActivity = null;
            dialogClickListener = null;
        } else {
            baseActivity = (BaseActivity) activity;
        }
        baseActivity.showBlockingMessage(dialogClickListener, promptTitle, promptMessage, saveText, discardText, cancelText);
    }

    /**
     * The title is dcs_exit_application_text and the message is dcs_discard_application_msg. The
     * discard label is set only when the exit menu list contains one particular option string; a
     * null list leaves it null. Cancel is the third label and the first slot is null. There is no
     * try block, so exceptions reach the caller.
     */
    public static void showDcsDiscardPopup(final Activity activity, final DiscardApplicationViewListener discardListener) {
        List<String> journeyExitMenuOptionList = DcsManager.getInstance().getJourneyExitMenuOptionList();
        int titleStep;
        String flag;
        String text;
        if (Integer.parseInt("") != 0) {
            titleStep = 12;
            flag = "";
            journeyExitMenuOptionList = null;
            text = null;
        } else {
            text = activity.getString(R.string.dcs_exit_application_text);
            flag = "";
            titleStep = 2;
        }
        String promptTitle;
        if (titleStep != 0) {
            String discardMessage = activity.getString(R.string.dcs_discard_application_msg);
            flag = "";
            promptTitle = text;
            text = discardMessage;
        } else {
            promptTitle = null;
        }
        // Here text holds the discard message that was moved into it just above.
        String promptMessage = Integer.parseInt(flag) != 0 ? null : text;
        String cancelText = activity.getString(R.string.dcs_cancel_text);
        String discardText;
        if (journeyExitMenuOptionList != null) {
            int seed = StringDecoder.seed();
            if (journeyExitMenuOptionList.contains(StringDecoder.decode(seed * 4 % seed != 0
                    ? StringDecoder.decode("", 94)
                    : "", 2301))) {
                discardText = activity.getString(R.string.dcs_discard_text);
            } else {
                discardText = null;
            }
        } else {
            discardText = null;
        }
        DialogClickListener dialogClickListener = new DialogClickListener() {
            @Override
            public void onButton1Click() {

            }

            @Override
            public void onButton2Click() {
                // Discard sits in the second slot, so only onButton2Click acts, and only when a
                // listener was passed.
                if (discardListener != null) {
                    discardListener.discardApplication();
                }
            }

            @Override
            public void onButton3Click() {

            }
        };
        BaseActivity baseActivity;
        if (Integer.parseInt("") != 0) {
            baseActivity = null;
            dialogClickListener = null;
        } else {
            baseActivity = (BaseActivity) activity;
        }
        baseActivity.showBlockingMessage(dialogClickListener, promptTitle, promptMessage, null, discardText, cancelText);
    }
}
