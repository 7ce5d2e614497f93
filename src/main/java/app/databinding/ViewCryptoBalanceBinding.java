/*
 * Binds the view_crypto_balance layout to typed fields: a RelativeLayout root with a header
 * container, bitcoin and USD balance text views, two icons and a title. inflate builds the tree
 * and hands its root to bind. bind resolves the six ids in order and either returns the holder or
 * throws NullPointerException naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.nydig.R;

public final class ViewCryptoBalanceBinding implements ViewBinding {
  /**
   * A RelativeLayout, so callers of getRoot get that type; bind casts the supplied root to it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A child ConstraintLayout found by id, not the root.
   */
  @NonNull
  public final ConstraintLayout balanceHeader;

  @NonNull
  public final TextView bitcoinBalanceTextview;

  @NonNull
  public final ImageView bitcoinIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView portfolioBalanceTitle;

  @NonNull
  public final TextView usdBalanceTextview;

  public ViewCryptoBalanceBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout balanceHeader, @NonNull TextView bitcoinBalanceTextview,
      @NonNull ImageView bitcoinIcon, @NonNull ImageView infoIcon,
      @NonNull TextView portfolioBalanceTitle, @NonNull TextView usdBalanceTextview) {
    this.rootView = rootView;
    this.balanceHeader = balanceHeader;
    this.bitcoinBalanceTextview = bitcoinBalanceTextview;
    this.bitcoinIcon = bitcoinIcon;
    this.infoIcon = infoIcon;
    this.portfolioBalanceTitle = portfolioBalanceTitle;
    this.usdBalanceTextview = usdBalanceTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCryptoBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the attach step below is the only place the root joins parent; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_crypto_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCryptoBalanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // id holds the lookup in progress, so a break carries the failing id to the message built
    // after this block.
    missingId: {
      id = R.id.balance_header;
      ConstraintLayout balanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (balanceHeader == null) {
        break missingId;
      }

      id = R.id.bitcoin_balance_textview;
      TextView bitcoinBalanceTextview = ViewBindings.findChildViewById(rootView, id);
      if (bitcoinBalanceTextview == null) {
        break missingId;
      }

      id = R.id.bitcoin_icon;
      ImageView bitcoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (bitcoinIcon == null) {
        break missingId;
      }

      // Both icons are typed ImageView; a view with this id of another type fails with
      // ClassCastException at the assignment rather than taking the missing-id path.
      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.portfolio_balance_title;
      TextView portfolioBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (portfolioBalanceTitle == null) {
        break missingId;
      }

      id = R.id.usd_balance_textview;
      TextView usdBalanceTextview = ViewBindings.findChildViewById(rootView, id);
      if (usdBalanceTextview == null) {
        break missingId;
      }

      // Reached only when all six ids resolve; the RelativeLayout cast is the last check.
      return new ViewCryptoBalanceBinding((RelativeLayout) rootView, balanceHeader,
          bitcoinBalanceTextview, bitcoinIcon, infoIcon, portfolioBalanceTitle, usdBalanceTextview);
    }
    // Converts the failed numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
