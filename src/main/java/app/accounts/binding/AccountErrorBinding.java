/*
 * Binds the account error layout, whose root is an IconMessageView with no separate children; bind
 * returns a binding holding that one view twice, as root and rootAlias.
 */
package app.accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.banking.R;
import com.banking.core.ui.widgets.IconMessageView;

public final class AccountErrorBinding implements ViewBinding {
  public final IconMessageView root;

  public final IconMessageView rootAlias;

  public AccountErrorBinding(IconMessageView root, IconMessageView rootAlias) {
    this.root = root;
    this.rootAlias = rootAlias;
  }

  @Override
  public IconMessageView getRoot() {
    return root;
  }

  public static AccountErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountErrorBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the inflated or supplied root is not an IconMessageView.
    IconMessageView root = (IconMessageView) rootView;
    return new AccountErrorBinding(root, root);
  }
}
