/*
 * Binds the account card layout, a MaterialCardView root holding six required child views that the
 * binding exposes as typed fields. bind looks up each child by id in a fixed order inside a
 * labelled block. The first lookup that comes back null breaks out, and the id still held in id is
 * turned into its resource name for the exception. inflate only builds the view tree and hands it
 * to bind.
 */
package app.accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.R;
import com.banking.accounts.ui.ActionUtilityView;
import com.banking.accounts.ui.IconTitleIconView;
import com.banking.accounts.ui.UntouchableInnerRecyclerView;
import com.banking.core.ui.widgets.IconMessageView;
import com.google.android.material.card.MaterialCardView;

public final class AccountCardViewBinding implements ViewBinding {
  public final MaterialCardView root;

  public final UntouchableInnerRecyclerView attributesList;

  public final TextView metaDataView;

  public final ActionUtilityView actionUtility;

  public final LinearLayout cardLayout;

  public final IconTitleIconView iconLabel;

  public final IconMessageView warningMessage;

  public AccountCardViewBinding(MaterialCardView root,
      UntouchableInnerRecyclerView attributesList, TextView metaDataView,
      ActionUtilityView actionUtility, LinearLayout cardLayout, IconTitleIconView iconLabel,
      IconMessageView warningMessage) {
    this.root = root;
    this.attributesList = attributesList;
    this.metaDataView = metaDataView;
    this.actionUtility = actionUtility;
    this.cardLayout = cardLayout;
    this.iconLabel = iconLabel;
    this.warningMessage = warningMessage;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  public static AccountCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountCardViewBinding bind(View rootView) {
    // Holds the id of the view looked up last, so after a break it names the missing one.
    int id;
    missingId: {
      // If the card layout child is absent, the lookups for the attributes list, metadata view and
      // action utility succeed and id is left at R.id.cardLayout. The message then ends with that
      // entry's resource name, in the package:id/cardLayout form.
      id = R.id.accountAttributesList;
      UntouchableInnerRecyclerView attributesList = ViewBindings.findChildViewById(rootView, id);
      if (attributesList == null) {
        break missingId;
      }

      id = R.id.accountMetaDataView;
      TextView metaDataView = ViewBindings.findChildViewById(rootView, id);
      if (metaDataView == null) {
        break missingId;
      }

      id = R.id.actionUtilityView;
      ActionUtilityView actionUtility = ViewBindings.findChildViewById(rootView, id);
      if (actionUtility == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.iconLabelIconView;
      IconTitleIconView iconLabel = ViewBindings.findChildViewById(rootView, id);
      if (iconLabel == null) {
        break missingId;
      }

      id = R.id.warningMessageView;
      IconMessageView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type surfaces as
      // a ClassCastException rather than a missing-id error.
      return new AccountCardViewBinding((MaterialCardView) rootView, attributesList, metaDataView,
          actionUtility, cardLayout, iconLabel, warningMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
