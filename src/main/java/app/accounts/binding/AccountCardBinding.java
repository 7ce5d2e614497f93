/*
 * Gives typed access to a layout whose only view is an AccountCard; inflate builds it from
 * account_card_layout, and bind casts it and stores it in both fields.
 */
package app.accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.banking.R;
import com.banking.accounts.ui.AccountCard;

public final class AccountCardBinding implements ViewBinding {
  public final AccountCard root;

  public final AccountCard rootAlias;

  public AccountCardBinding(AccountCard root, AccountCard rootAlias) {
    this.root = root;
    this.rootAlias = rootAlias;
  }

  @Override
  public AccountCard getRoot() {
    return root;
  }

  public static AccountCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountCardBinding bind(View rootView) {
    // Checked explicitly because casting null succeeds in Java and would yield a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type fails here with a ClassCastException.
    AccountCard root = (AccountCard) rootView;
    return new AccountCardBinding(root, root);
  }
}
