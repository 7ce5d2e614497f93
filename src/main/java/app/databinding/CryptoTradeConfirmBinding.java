/*
 * Binds the activity_crypto_trade_confirm layout to one object of typed fields: text views, two
 * buttons, guidelines, a barrier, a progress bar and two included sub-layouts. Either inflate
 * overload builds the tree and passes its root to bind, or bind can be called on an existing tree.
 * bind resolves each required id in a fixed order and wraps the included toolbar and bottom
 * navigation in their own bindings. It throws on the first id it cannot find. All fields are final
 * and set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.accounts.binding.BottomNavBinding;
import com.banking.core.ui.widgets.Button;
import com.banking.nydig.R;

public final class CryptoTradeConfirmBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns it, and container holds the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amountError;

  @NonNull
  public final TextView amountInBtc;

  /**
   * Nested binding over the included bottom navigation view, not the view itself.
   */
  @NonNull
  public final BottomNavBinding bottomNav;

  @NonNull
  public final Barrier buttonsBarrier;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by looking up a child
   * id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView disclosure;

  @NonNull
  public final ConstraintLayout disclosureContainer;

  /**
   * guidelineEnd and guidelineStart are ConstraintLayout Guidelines, which position other views
   * and draw nothing.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView quoteText;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final ConstraintLayout reviewDetailsContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final ProgressBar statusIndicator;

  /**
   * Nested ToolbarBinding built from the view with id toolbar_layout; its own bind checks
   * crypto_toolbar and toolbar_title.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvInfoBtcPrice;

  @NonNull
  public final TextView tvInfoFee;

  @NonNull
  public final TextView tvInfoPaymentMethod;

  @NonNull
  public final TextView tvInfoPurchaseAmount;

  @NonNull
  public final TextView tvInfoTotal;

  @NonNull
  public final TextView tvItemBtcPrice;

  @NonNull
  public final TextView tvItemFee;

  @NonNull
  public final TextView tvItemPaymentMethod;

  @NonNull
  public final TextView tvItemPurchaseOrSellAmount;

  @NonNull
  public final TextView tvItemTotal;

  @NonNull
  public final View whiteBackground;

  /**
   * Stores the views as given and runs no checks, so the non-null guarantees come from bind, which
   * calls this only after every lookup has succeeded.
   */
  public CryptoTradeConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountError,
      @NonNull TextView amountInBtc, @NonNull BottomNavBinding bottomNav,
      @NonNull Barrier buttonsBarrier, @NonNull ConstraintLayout container,
      @NonNull Button confirmButton, @NonNull TextView disclosure,
      @NonNull ConstraintLayout disclosureContainer, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView quoteText, @NonNull Button refreshButton,
      @NonNull ConstraintLayout reviewDetailsContainer, @NonNull View separator,
      @NonNull ProgressBar statusIndicator, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvInfoBtcPrice, @NonNull TextView tvInfoFee,
      @NonNull TextView tvInfoPaymentMethod, @NonNull TextView tvInfoPurchaseAmount,
      @NonNull TextView tvInfoTotal, @NonNull TextView tvItemBtcPrice, @NonNull TextView tvItemFee,
      @NonNull TextView tvItemPaymentMethod, @NonNull TextView tvItemPurchaseOrSellAmount,
      @NonNull TextView tvItemTotal, @NonNull View whiteBackground) {
    this.rootView = rootView;
    this.amountError = amountError;
    this.amountInBtc = amountInBtc;
    this.bottomNav = bottomNav;
    this.buttonsBarrier = buttonsBarrier;
    this.container = container;
    this.confirmButton = confirmButton;
    this.disclosure = disclosure;
    this.disclosureContainer = disclosureContainer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.quoteText = quoteText;
    this.refreshButton = refreshButton;
    this.reviewDetailsContainer = reviewDetailsContainer;
    this.separator = separator;
    this.statusIndicator = statusIndicator;
    this.toolbar = toolbar;
    this.tvInfoBtcPrice = tvInfoBtcPrice;
    this.tvInfoFee = tvInfoFee;
    this.tvInfoPaymentMethod = tvInfoPaymentMethod;
    this.tvInfoPurchaseAmount = tvInfoPurchaseAmount;
    this.tvInfoTotal = tvInfoTotal;
    this.tvItemBtcPrice = tvItemBtcPrice;
    this.tvItemFee = tvItemFee;
    this.tvItemPaymentMethod = tvItemPaymentMethod;
    this.tvItemPurchaseOrSellAmount = tvItemPurchaseOrSellAmount;
    this.tvItemTotal = tvItemTotal;
    this.whiteBackground = whiteBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CryptoTradeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates with no parent and without attaching, so the root gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CryptoTradeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout root itself; any
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_crypto_trade_confirm, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CryptoTradeConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    // Because checks run in this order, if amount_error and quote_text are both missing, only
    // amount_error is reported.
    missingId: {
      id = R.id.amount_error;
      TextView amountError = ViewBindings.findChildViewById(rootView, id);
      if (amountError == null) {
        break missingId;
      }

      id = R.id.amount_in_btc;
      TextView amountInBtc = ViewBindings.findChildViewById(rootView, id);
      if (amountInBtc == null) {
        break missingId;
      }

      id = R.id.bottom_nav_include;
      // Found as a plain View because it is the root of an included layout; its children are
      // handled by BottomNavBinding.bind on the next line.
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // If BottomNavBinding.bind throws, none of the later ids are checked.
      BottomNavBinding bindingBottomNav = BottomNavBinding.bind(bottomNav);

      id = R.id.buttons_barrier;
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      // No lookup and no id assignment: container is the root itself, so it can never be reported
      // missing, and the cast fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.confirm_button;
      // Button here is the core.ui.widgets class, not android.widget.Button; the lookup's generic
      // result is cast to this declared type, so a view with this id of another type fails with
      // ClassCastException.
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.disclosure;
      TextView disclosure = ViewBindings.findChildViewById(rootView, id);
      if (disclosure == null) {
        break missingId;
      }

      id = R.id.disclosure_container;
      ConstraintLayout disclosureContainer = ViewBindings.findChildViewById(rootView, id);
      if (disclosureContainer == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.quote_text;
      TextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.review_details_container;
      ConstraintLayout reviewDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailsContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      ProgressBar statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View and passed to ToolbarBinding.bind, which casts it to AppBarLayout;
      // a missing crypto_toolbar or toolbar_title inside it throws from there with that id.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding bindingToolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_info_btc_price;
      TextView tvInfoBtcPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBtcPrice == null) {
        break missingId;
      }

      id = R.id.tv_info_fee;
      TextView tvInfoFee = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoFee == null) {
        break missingId;
      }

      id = R.id.tv_info_payment_method;
      TextView tvInfoPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_info_purchase_amount;
      TextView tvInfoPurchaseAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPurchaseAmount == null) {
        break missingId;
      }

      id = R.id.tv_info_total;
      TextView tvInfoTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTotal == null) {
        break missingId;
      }

      id = R.id.tv_item_btc_price;
      TextView tvItemBtcPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBtcPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_fee;
      TextView tvItemFee = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFee == null) {
        break missingId;
      }

      id = R.id.tv_item_payment_method;
      TextView tvItemPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_item_purchase_or_sell_amount;
      TextView tvItemPurchaseOrSellAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPurchaseOrSellAmount == null) {
        break missingId;
      }

      id = R.id.tv_item_total;
      TextView tvItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTotal == null) {
        break missingId;
      }

      id = R.id.white_background;
      // Last check; reaching the constructor call means every required id under the root resolved.
      View whiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (whiteBackground == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; the first argument and
      // container are the same root object.
      return new CryptoTradeConfirmBinding((ConstraintLayout) rootView, amountError, amountInBtc,
          bindingBottomNav, buttonsBarrier, container, confirmButton, disclosure,
          disclosureContainer, guidelineEnd, guidelineStart, quoteText, refreshButton,
          reviewDetailsContainer, separator, statusIndicator, bindingToolbar, tvInfoBtcPrice,
          tvInfoFee, tvInfoPaymentMethod, tvInfoPurchaseAmount, tvInfoTotal, tvItemBtcPrice,
          tvItemFee, tvItemPaymentMethod, tvItemPurchaseOrSellAmount, tvItemTotal, whiteBackground);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view ends here, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
