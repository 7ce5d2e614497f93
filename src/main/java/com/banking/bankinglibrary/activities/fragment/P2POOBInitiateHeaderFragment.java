/*
 * Shows the header of a person-to-person payment verification: the recipient's name, the formatted
 * contact token and the payment amount. On first creation the values come from the launching
 * intent, and after recreation from saved state under the same keys. Either way bindHeaderViews
 * fills the header once the values are set.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.BaseFragment;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactTokenTypeEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PMoney;

import com.banking.bankinglibrary.p2p.P2PHelper;
import com.banking.bankinglibrary.utils.Utils;

public class P2POOBInitiateHeaderFragment extends BaseFragment {
  public P2PMoney paymentAmount;

  public String contactToken;

  public String contactName;

  public P2PContactTokenTypeEnum contactTokenType;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.p2p_oob_header_layout, null);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (savedInstanceState == null) {
      Intent intent = getIntent();
      contactName = intent.getStringExtra("p2p_contact_name_key");
      contactToken = intent.getStringExtra("p2p_contact_token_key");
      // The token type is stored as its string value and converted back with fromValue.
      // onSaveInstanceState writes value(), so the saved form round-trips.
      contactTokenType = P2PContactTokenTypeEnum.fromValue(intent.getStringExtra("p2p_contact_type_key"));
      paymentAmount = (P2PMoney) intent.getSerializableExtra("p2p_amount_entry_key");
    } else {
      contactName = savedInstanceState.getString("p2p_contact_name_key");
      contactToken = savedInstanceState.getString("p2p_contact_token_key");
      contactTokenType = P2PContactTokenTypeEnum.fromValue(savedInstanceState.getString("p2p_contact_type_key"));
      paymentAmount = (P2PMoney) savedInstanceState.getSerializable("p2p_amount_entry_key");
    }
    bindHeaderViews(contactName, contactToken, contactTokenType, paymentAmount);
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putString("p2p_contact_name_key", contactName);
    savedInstanceState.putString("p2p_contact_token_key", contactToken);
    // Calls value() on contactTokenType, so the type must have been resolved by onActivityCreated
    // before state is saved.
    savedInstanceState.putString("p2p_contact_type_key", contactTokenType.value());
    savedInstanceState.putSerializable("p2p_amount_entry_key", paymentAmount);
  }

  /**
   * Each view is looked up and skipped if absent, so a layout without one of them still binds the
   * rest. The token is formatted according to its type. The amount's string form goes through
   * formatCurrency.
   */
  public final void bindHeaderViews(String contactName, String contactToken, P2PContactTokenTypeEnum tokenType, P2PMoney amount) {
    TextView nameTextView = (TextView) findViewById(R.id.txt_header_contact_name);
    if (nameTextView != null) {
      nameTextView.setText(contactName);
    }
    TextView contactTextView = (TextView) findViewById(R.id.txt_header_contact_token);
    if (contactTextView != null) {
      contactTextView.setText(P2PHelper.formatToken(contactToken, tokenType));
    }
    TextView amountTextView = (TextView) findViewById(R.id.txt_header_payment);
    if (amountTextView != null) {
      amountTextView.setText(Utils.formatCurrency(amount.getAmount().toString()));
    }
  }

  /**
   * Returns false for every instance, so this header is never reported as the primary fragment.
   */
  @Override
  public boolean isPrimaryFragment() {
    return false;
  }

  /**
   * This header opens no dialogs, so every id yields null.
   */
  @Override
  public Dialog createDialog(int id) {
    return null;
  }
}
