/*
 * Holds typed references to every view of the crypto trade dashboard layout, so callers reach them
 * as fields instead of repeated id lookups. A caller gets an instance either from inflate, which
 * builds the layout from R.layout.view_crypto_trade_dashboard and then binds it, or from bind on a
 * view tree it already holds. bind looks up each child id in a fixed order and, when all are
 * found, passes them with the root to the constructor. The first id not found aborts with a
 * NullPointerException naming it. Every field is final, so a binding stays tied to one view tree
 * for its lifetime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.core.ui.widgets.Button;
import com.banking.core.ui.widgets.IconMessageView;
import com.banking.nydig.R;

public final class CryptoTradeDashboardBinding implements ViewBinding {
  /**
   * The layout root, a scroll container; getRoot returns this same object, and every other field
   * is a descendant of it located by bind.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView balanceDisclaimer;

  @NonNull
  public final TextView bitcoinPrice;

  @NonNull
  public final ImageView bitcoinPriceInfoIcon;

  @NonNull
  public final TextView bitcoinTradeTitle;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final ConstraintLayout currentPriceContainer;

  @NonNull
  public final TextView fiDisclaimer;

  /**
   * The three guidelines are ConstraintLayout positioning aids that draw nothing, yet bind still
   * treats each as required and fails if one is absent.
   */
  @NonNull
  public final Guideline guidelineHorizontalCenter;

  @NonNull
  public final Guideline guidelineHorizontalLeft;

  @NonNull
  public final Guideline guidelineHorizontalRight;

  /**
   * A Spinner, so it shows one selected entry at a time rather than a scrolling list of rows.
   */
  @NonNull
  public final Spinner historyList;

  @NonNull
  public final LinearLayout historyPriceVariationContainer;

  @NonNull
  public final RelativeLayout learnMoreContainer;

  @NonNull
  public final ImageView learnMoreImage;

  @NonNull
  public final TextView learnMoreText;

  @NonNull
  public final TextView priceVariation;

  @NonNull
  public final ImageView priceVariationSign;

  @NonNull
  public final ImageView refreshBitcoinPriceButton;

  @NonNull
  public final Button sellButton;

  @NonNull
  public final IconMessageView warningMessageView;

  public CryptoTradeDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView balanceDisclaimer, @NonNull TextView bitcoinPrice,
      @NonNull ImageView bitcoinPriceInfoIcon, @NonNull TextView bitcoinTradeTitle,
      @NonNull Button buyButton, @NonNull ConstraintLayout currentPriceContainer,
      @NonNull TextView fiDisclaimer, @NonNull Guideline guidelineHorizontalCenter,
      @NonNull Guideline guidelineHorizontalLeft, @NonNull Guideline guidelineHorizontalRight,
      @NonNull Spinner historyList, @NonNull LinearLayout historyPriceVariationContainer,
      @NonNull RelativeLayout learnMoreContainer, @NonNull ImageView learnMoreImage,
      @NonNull TextView learnMoreText, @NonNull TextView priceVariation,
      @NonNull ImageView priceVariationSign, @NonNull ImageView refreshBitcoinPriceButton,
      @NonNull Button sellButton, @NonNull IconMessageView warningMessageView) {
    this.rootView = rootView;
    this.balanceDisclaimer = balanceDisclaimer;
    this.bitcoinPrice = bitcoinPrice;
    this.bitcoinPriceInfoIcon = bitcoinPriceInfoIcon;
    this.bitcoinTradeTitle = bitcoinTradeTitle;
    this.buyButton = buyButton;
    this.currentPriceContainer = currentPriceContainer;
    this.fiDisclaimer = fiDisclaimer;
    this.guidelineHorizontalCenter = guidelineHorizontalCenter;
    this.guidelineHorizontalLeft = guidelineHorizontalLeft;
    this.guidelineHorizontalRight = guidelineHorizontalRight;
    this.historyList = historyList;
    this.historyPriceVariationContainer = historyPriceVariationContainer;
    this.learnMoreContainer = learnMoreContainer;
    this.learnMoreImage = learnMoreImage;
    this.learnMoreText = learnMoreText;
    this.priceVariation = priceVariation;
    this.priceVariationSign = priceVariationSign;
    this.refreshBitcoinPriceButton = refreshBitcoinPriceButton;
    this.sellButton = sellButton;
    this.warningMessageView = warningMessageView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CryptoTradeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while parent still supplies layout
    // parameters for the root; attaching happens just below only when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_crypto_trade_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree goes through the same lookups as any other, so a layout lacking one of the
    // ids fails here too.
    return bind(root);
  }

  @NonNull
  public static CryptoTradeDashboardBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names exactly the view that was
    // missing.
    int id;
    // Leaving this block means the child view with the current id was not found.
    missingId: {
      // Lookups run in a fixed order and stop at the first null: if both bitcoin_price and
      // sell_button were absent, id would hold R.id.bitcoin_price and only that name would be
      // reported.
      id = R.id.balance_disclaimer;
      // ViewBindings.findChildViewById searches the root's descendants for the id and returns null
      // instead of throwing when nothing matches, which each null check below relies on.
      TextView balanceDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (balanceDisclaimer == null) {
        break missingId;
      }

      id = R.id.bitcoin_price;
      TextView bitcoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (bitcoinPrice == null) {
        break missingId;
      }

      id = R.id.bitcoin_price_info_icon;
      ImageView bitcoinPriceInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (bitcoinPriceInfoIcon == null) {
        break missingId;
      }

      id = R.id.bitcoin_trade_title;
      TextView bitcoinTradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (bitcoinTradeTitle == null) {
        break missingId;
      }

      id = R.id.buy_button;
      // The generic lookup takes its target type from the variable, so a view with this id but of
      // another type fails with a ClassCastException rather than reaching the null check.
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.current_price_container;
      ConstraintLayout currentPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceContainer == null) {
        break missingId;
      }

      id = R.id.fi_disclaimer;
      TextView fiDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (fiDisclaimer == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_center;
      Guideline guidelineHorizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalCenter == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_left;
      Guideline guidelineHorizontalLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalLeft == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_right;
      Guideline guidelineHorizontalRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalRight == null) {
        break missingId;
      }

      id = R.id.history_list;
      Spinner historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_price_variation_container;
      LinearLayout historyPriceVariationContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyPriceVariationContainer == null) {
        break missingId;
      }

      id = R.id.learn_more_container;
      RelativeLayout learnMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreContainer == null) {
        break missingId;
      }

      id = R.id.learn_more_image;
      ImageView learnMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreImage == null) {
        break missingId;
      }

      id = R.id.learn_more_text;
      TextView learnMoreText = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreText == null) {
        break missingId;
      }

      id = R.id.price_variation;
      TextView priceVariation = ViewBindings.findChildViewById(rootView, id);
      if (priceVariation == null) {
        break missingId;
      }

      id = R.id.price_variation_sign;
      ImageView priceVariationSign = ViewBindings.findChildViewById(rootView, id);
      if (priceVariationSign == null) {
        break missingId;
      }

      id = R.id.refresh_bitcoin_price_button;
      ImageView refreshBitcoinPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshBitcoinPriceButton == null) {
        break missingId;
      }

      id = R.id.sell_button;
      Button sellButton = ViewBindings.findChildViewById(rootView, id);
      if (sellButton == null) {
        break missingId;
      }

      id = R.id.warning_message_view;
      IconMessageView warningMessageView = ViewBindings.findChildViewById(rootView, id);
      if (warningMessageView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast requires the root to be a
      // NestedScrollView and throws ClassCastException otherwise.
      return new CryptoTradeDashboardBinding((NestedScrollView) rootView, balanceDisclaimer,
          bitcoinPrice, bitcoinPriceInfoIcon, bitcoinTradeTitle, buyButton,
          currentPriceContainer, fiDisclaimer, guidelineHorizontalCenter, guidelineHorizontalLeft,
          guidelineHorizontalRight, historyList, historyPriceVariationContainer,
          learnMoreContainer, learnMoreImage, learnMoreText, priceVariation, priceVariationSign,
          refreshBitcoinPriceButton, sellButton, warningMessageView);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message is readable; getResourceName itself throws Resources.NotFoundException for an
    // unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
