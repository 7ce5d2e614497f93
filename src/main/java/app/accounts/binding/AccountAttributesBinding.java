/*
 * Wraps a layout whose root is itself a HorizontalKeyValueTextView, so inflate and bind both yield
 * a binding whose root and rootAlias fields hold that same single view.
 */
package app.accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.banking.R;
import com.banking.accounts.ui.HorizontalKeyValueTextView;

public final class AccountAttributesBinding implements ViewBinding {
  public final HorizontalKeyValueTextView root;

  public final HorizontalKeyValueTextView rootAlias;

  public AccountAttributesBinding(
      HorizontalKeyValueTextView root,
      HorizontalKeyValueTextView rootAlias) {
    this.root = root;
    this.rootAlias = rootAlias;
  }

  @Override
  public HorizontalKeyValueTextView getRoot() {
    return root;
  }

  public static AccountAttributesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent without attaching lets the parent supply layout params; the view joins
    // the parent only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.account_attributes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountAttributesBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    HorizontalKeyValueTextView root = (HorizontalKeyValueTextView) rootView;
    return new AccountAttributesBinding(root, root);
  }
}
