/*
 * Shows a non-cancelable alert that explains why the app is blocked, chosen from an integer error
 * code carried in the launching intent, and logs that code. onCreate maps the code to a title and
 * a message through BlockingErrorCode.get, builds an MCSCustomDialog with only a first button, and
 * posts the show step to the UI thread. The dialog appears only while the activity is not
 * finishing and the message is non-empty. Pressing the button dismisses the dialog, sends a local
 * broadcast and finishes the activity.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.MCSCustomDialog;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OndotBlockerDialogActivity extends Activity {

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      Intent i = getIntent();
      // A missing extra defaults to 0, which falls to the fallback title and message unless
      // BlockingErrorCode.get maps it to one of the four handled codes.
      int errorCode = i.getIntExtra(StringDecoder.replace("", 184), 0);
      String errorTitle = getBlockingErrorTitle(errorCode);
      String errorMessage = getBlockingErrorMessage(errorCode);
      String ok = getString(R.string.app_global_ok_text);

      // Only button1 is passed, so the button2 and button3 branches are skipped. Because the
      // dialog is not cancelable, OK is the only way to close it.
      showBlockingDialog(errorTitle, errorMessage, ok, null, null);

      (new MCSLogger()).error(StringDecoder.replace("", 4),
            StringDecoder.replace("", 72) + errorCode);
   }

   private void showBlockingDialog(String title, final String message,
         String button1, String button2, String button3) {

      final MCSCustomDialog dialog = new MCSCustomDialog(
            OndotBlockerDialogActivity.this, button1, button2, button3);
      // Back presses and outside touches therefore do not dismiss the dialog; only a button
      // handler does.
      dialog.setCancelable(false);
      dialog.setTitle(title);
      dialog.setMessage(message);
      dialog.setIcon(R.drawable.alert_icon);

      if (button1 != null) {
         dialog.setButton1(button1.intern(), v -> dismissAndFinish(dialog, v));
      }

      if (button2 != null) {
         dialog.setButton2(button2.intern(), v -> dismissOnButton2(dialog, v));
      }

      if (button3 != null) {
         dialog.setButton3(button3.intern(), v -> dismissOnButton3(dialog, v));
      }

      // A first press of the search key returns true, which consumes it before the dialog's
      // default handling. Every other key returns false and passes through.
      dialog.setOnKeyListener((di, i, e) -> isSearchKeyPress(di, i, e));

      runOnUiThread(() -> showDialogIfActive(dialog, message));
   }

   private static boolean isSearchKeyPress(final DialogInterface dialog, int keyCode, final KeyEvent event) {
      try {
         // A repeat count of 0 limits the match to the initial press, so a held key's repeats
         // return false. Any exception, such as one from a null event, also yields false.
         return keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Shows the dialog if the activity is not finishing and the message is not empty.
    * 
    * @param message
    *           the message of the dialog
    */
   private void showDialogIfActive(final MCSCustomDialog dialog,
         final String message) {
      if (!isFinishing() && dialog != null && message != null
            && message.length() > 0) {
         dialog.show();
      }
   }

   private String getBlockingErrorTitle(int errorCode) {
      try {
         // Any exception from the lookup or from getString produces a null title. The message
         // lookup below has no such catch.
         OnDotAppUtils.BlockingErrorCode code = OnDotAppUtils.BlockingErrorCode.get(errorCode);

         if (OnDotAppUtils.BlockingErrorCode.UNLOCKED_DEVICE == code) {
            return getString(R.string.rooted_device_check_header);
         } else if (OnDotAppUtils.BlockingErrorCode.EMULATOR_MODE == code) {
            return getString(R.string.emulator_check_header);
         } else if (OnDotAppUtils.BlockingErrorCode.DEBUG_MODE == code) {
            // DEBUG_MODE uses the app name as the title instead of a dedicated header. Its message
            // comes from the developer_option_enabled string.
            return getString(R.string.app_appName_value);
         }  else if (OnDotAppUtils.BlockingErrorCode.HOOK_MODE == code) {
            return getString(R.string.hook_mode_check_header);
         } else {
            return StringDecoder.substring(122, "");
         }
      } catch (Exception e) {
         return null;
      }
   }

   private String getBlockingErrorMessage(int errorCode) {
      OnDotAppUtils.BlockingErrorCode code = OnDotAppUtils.BlockingErrorCode.get(errorCode);

      if (OnDotAppUtils.BlockingErrorCode.UNLOCKED_DEVICE == code) {
         return getString(R.string.rooted_device_check_message);
      } else if (OnDotAppUtils.BlockingErrorCode.EMULATOR_MODE == code) {
         return getString(R.string.emulator_check_message);
      } else if (OnDotAppUtils.BlockingErrorCode.DEBUG_MODE == code) {
         return getString(R.string.developer_option_enabled);
      } else if (OnDotAppUtils.BlockingErrorCode.HOOK_MODE == code) {
         return getString(R.string.hook_mode_check_message);
      } else {
         return StringDecoder.substring(59, "");
      }
   }

   /**
    * Dismisses the alert dialog, sends the companion app intent and finishes the activity.
    */
   private void dismissAndFinish(final MCSCustomDialog dialog, View v) {
      try {
         // The dialog is dismissed before finish() so its window is closed ahead of the activity.
         // If the broadcast throws, the exception is swallowed and finish() is not reached.
         dialog.dismiss();
         openCompanionApp();
         finish();
      } catch (Exception e) {
      }
   }

   /**
    * Sends an intent with the decoded action through the intent router.
    */
   private void openCompanionApp() {
      Intent launchParentApp = new Intent(StringDecoder.substring(21, ""));
      // LocalBroadcastManager delivers only to receivers registered with it inside this process.
      LocalBroadcastManager.getInstance(this).sendBroadcast(launchParentApp);
   }

   /**
    * Dismiss the alert dialog.
    */
   private static void dismissOnButton2(final MCSCustomDialog dialog, View v) {
      dialog.dismiss();
   }

   /**
    * Dismiss the alert dialog.
    */
   private static void dismissOnButton3(final MCSCustomDialog dialog, View v) {
      dialog.dismiss();
   }



}
