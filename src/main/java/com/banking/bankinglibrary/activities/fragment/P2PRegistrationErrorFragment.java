/*
 * Shows a P2P registration error with a call-support button and a verify button. The call button
 * is hidden when the configured support number is empty or the device cannot place calls. Tapping
 * it rechecks those conditions, then either requests the call permission with request code 5 or
 * dials at once. onRequestPermissionsResult dials when the permission is granted and shows a
 * denial dialog otherwise.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.bankinglibrary.utils.IntentLauncher;
import com.banking.bankinglibrary.utils.PermissionUtils;

import j9.TypefaceProvider;

import routing.Router;


import config.ConfigLoader;

public class P2PRegistrationErrorFragment extends P2PBaseFragment {
  public Typeface detailTypeface;

  public Typeface holdInstructionsTypeface;

  public Typeface secondaryTypeface;

  public Router actionHandler;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Puts the screen into state 0 before the views are bound.
    resetState();
    loadTypefaces();
    Button callBtn = (Button) findViewById(R.id.Btn_callus);
    callBtn.setOnClickListener(createCallListener());
    Button verifyAccountBtn = (Button) findViewById(R.id.Btn_verifyTosummary);
    verifyAccountBtn.setOnClickListener(createVerifyListener());
    // These are the same two conditions callSupport checks at tap time, so the button is visible
    // only when a tap could dial.
    if (TextUtils.isEmpty(ConfigLoader.getConfiguration(FISpecificConfiguration.class).getPhone().getPhoneNumber())
        || !com.banking.bankinglibrary.utils.ThemeUtils.canPlaceCalls()) {
      callBtn.setVisibility(View.GONE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = getThemedInflater(inflater).inflate(R.layout.p2p_registration_error_layout, null);
    return rootView;
  }

  private View.OnClickListener createCallListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        callSupport();
      }
    };
  }

  private View.OnClickListener createVerifyListener() {
    return (view) -> onVerifyClicked(view);
  }

  private void loadTypefaces() {
    holdInstructionsTypeface = TypefaceProvider.getTypeface(activityContext, 13);
    secondaryTypeface = TypefaceProvider.getTypeface(activityContext, 11);
    detailTypeface = TypefaceProvider.getTypeface(activityContext, 2);
    TextView detailTextView = (TextView) findViewById(R.id.p2p_detailText);
    detailTextView.setTypeface(detailTypeface);
    ((TextView) findViewById(R.id.hold_instructions)).setTypeface(holdInstructionsTypeface);
  }

  /**
   * Opens the verify destination through IntentLauncher, using the actionHandler router and the
   * hosting activity.
   */
  public final void onVerifyClicked(View ib) {
    IntentLauncher.launch(actionHandler, getActivity(), null);
  }

  private void callSupport() {
    try {
      Utils.log("P2PFragment", "Call Support");
      String phoneNumber = ConfigLoader.getConfiguration(FISpecificConfiguration.class).getPhone().getPhoneNumber();
      Utils.log("P2PRegistrationErrorFragment", phoneNumber);
      // If either condition fails, the tap does nothing.
      if (!TextUtils.isEmpty(phoneNumber) && com.banking.bankinglibrary.utils.ThemeUtils.canPlaceCalls()) {
        // Asks for the permission only when no request is already pending and PermissionUtils says
        // to ask. Otherwise it dials straight away.
        if (!PermissionUtils.isRequestInProgress() && PermissionUtils.shouldRequest(getContext(), Manifest.permission.CALL_PHONE)) {
          //request for permission
          PermissionUtils.requestPermission(this, Manifest.permission.CALL_PHONE, 5);
        } else {
          //call support
          dialSupportNumber();
        }
      }
    } catch (ActivityNotFoundException activityException) {
      // Thrown when no app can handle the dial; it is logged and the screen stays as it is.
      Utils.log("debug", "Call failed" + activityException.getMessage());
    }
  }

  private void dialSupportNumber() {
    Utils.dialNumber(ConfigLoader.getConfiguration(FISpecificConfiguration.class).getPhone().getPhoneNumber());
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Code 5 matches the requestPermission call above. The in-progress flag is cleared first so a
    // later tap can ask again.
    switch (requestCode) {
    case 5:
      PermissionUtils.setRequestInProgress(false);
      if (PermissionUtils.isGranted(grantResults)) {
        dialSupportNumber();
      } else {
        PermissionUtils.showDeniedDialog(getActivity(), R.string.phonecall_permission_explanation_title, R.string.error_phonecall_permission_denied);
      }
      break;
    default:
      break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  public void resetState() {
    setScreenState(0);
  }

  /**
   * Static entry point that runs the call-support flow on the given fragment.
   */
  public static void callSupportFromTask(P2PRegistrationErrorFragment dialog) {
    dialog.callSupport();
  }
}
