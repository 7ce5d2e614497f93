/*
 * Header for the verification polling screen that shows the number being texted or called. It
 * switches to a wrong-code warning when OOBInvalidResponseEvent arrives and back to the number on
 * OOBRestartPollingEvent. It listens on the event bus only between onResume and onPause, and its
 * fields follow the same intent-then-saved-state pattern as OOBPollingFragment.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.BaseFragment;
import com.banking.bankinglibrary.events.OOBInvalidResponseEvent;
import com.banking.bankinglibrary.events.OOBRestartPollingEvent;
import com.banking.bankinglibrary.utils.Utils;

import com.squareup.otto.Subscribe;

public class P2POOBPollingHeaderFragment extends BaseFragment {
  public String phoneNumber;

  public String countryCode;

  public boolean isSmsProtocol;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.p2p_oob_polling_header_layout, null);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (savedInstanceState == null) {
      Intent intent = getIntent();
      phoneNumber = intent.getStringExtra("oob_phone_number_key");
      countryCode = intent.getStringExtra("oob_country_code_key");
      // Only the exact extra "SMS" selects text mode; anything else means voice.
      isSmsProtocol = "SMS".equals(intent.getStringExtra("oob_protocol_key"));
    } else {
      phoneNumber = savedInstanceState.getString("oob_phone_number_key");
      countryCode = savedInstanceState.getString("oob_country_code_key");
      // Defaults to SMS when the key is absent, matching OOBPollingFragment's restore default.
      isSmsProtocol = savedInstanceState.getBoolean("oob_protocol_key", true);
    }
    bindPhoneText();
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putString("oob_phone_number_key", phoneNumber);
    savedInstanceState.putString("oob_country_code_key", countryCode);
    savedInstanceState.putBoolean("oob_protocol_key", isSmsProtocol);
  }

  public final void bindPhoneText() {
    TextView headerTxtView = (TextView) findViewById(R.id.txt_header_text);
    ImageView warningImage = (ImageView) findViewById(R.id.img_attention);
    // Hiding the icon on every bind clears the warning that onInvalidResponse shows, once polling
    // restarts.
    warningImage.setVisibility(View.GONE);
    // Example: country code "1" and number "5550100" give "+1 5550100" before formatting. An empty
    // or null country code uses the number alone.
    String fullNumber = Utils.formatPhoneNumber(!TextUtils.isEmpty(countryCode) ? ("+" + countryCode + " " + phoneNumber) : phoneNumber);
    if (isSmsProtocol) {
      headerTxtView.setText(Utils.getFormattedString(R.string.p2p_oob_text_you_at, fullNumber));
    } else {
      headerTxtView.setText(Utils.getFormattedString(R.string.p2p_oob_calling_you_at, fullNumber));
    }
  }

  @Override
  public void onResume() {
    Utils.getEventBus().register(this);
    super.onResume();
  }

  @Override
  public void onPause() {
    Utils.getEventBus().unregister(this);
    super.onPause();
  }

  /**
   * Posted by OOBPollingFragment the first time an INVALID status arrives. In voice mode the
   * header stays unchanged.
   */
  @Subscribe
  public void onInvalidResponse(OOBInvalidResponseEvent event) {
    TextView headerTxtView = (TextView) findViewById(R.id.txt_header_text);
    if (isSmsProtocol) {
      headerTxtView.setText(Utils.getString(R.string.p2p_oob_alert_title_wrong_code));
      ImageView warningImage = (ImageView) findViewById(R.id.img_attention);
      warningImage.setVisibility(View.VISIBLE);
    }
  }

  @Subscribe
  public void onRestartPolling(OOBRestartPollingEvent event) {
    bindPhoneText();
  }

  @Override
  public boolean isPrimaryFragment() {
    return false;
  }

  @Override
  public Dialog createDialog(int id) {
    return null;
  }
}
