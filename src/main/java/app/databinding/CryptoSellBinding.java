/*
 * Holds typed references to the views of the crypto sell screen layout. It mirrors the buy screen
 * binding, with sell_all_button and tv_to in place of the error message view, the min and max
 * error items, tv_amount_error and tv_from. Callers obtain it from inflate, which creates the
 * layout and hands its root to bind, or they call bind on an existing root. bind checks each
 * required id in a fixed order and throws on the first one missing. It builds the instance only
 * when every view is found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.accounts.binding.BottomNavBinding;
import com.banking.core.ui.widgets.Button;
import com.banking.nydig.R;

/**
 * All fields are final and assigned once, so the binding stays tied to the single view tree passed
 * to bind.
 */
public final class CryptoSellBinding implements ViewBinding {
  /**
   * Layout root; bind requires it to be a ConstraintLayout and casts it without a check, so
   * another root type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout amountContainer;

  @NonNull
  public final ConstraintLayout amountSection;

  @NonNull
  public final TextView availableBalance;

  @NonNull
  public final FrameLayout balanceContainer;

  @NonNull
  public final BottomNavBinding bottomNav;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of looking up an id.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final TextView checkingAccount;

  @NonNull
  public final ConstraintLayout checkingAccountSection;

  @NonNull
  public final TextView disclosure;

  @NonNull
  public final EditText etAmountInput;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView maxBalanceAllowedErrorItem;

  @NonNull
  public final Button nextButton;

  /**
   * Typed as the core widgets Button, not android.widget.Button, so the layout must use that class
   * for sell_all_button and next_button.
   */
  @NonNull
  public final Button sellAllButton;

  @NonNull
  public final View separator;

  /**
   * Nested binding wrapping the shimmer_frame_layout include, built by ShimmerBinding.bind inside
   * bind.
   */
  @NonNull
  public final ShimmerBinding shimmerFrameLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTo;

  /**
   * Assigns references without validation; use bind or inflate to get an instance in which each
   * view was found.
   */
  public CryptoSellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout amountContainer, @NonNull ConstraintLayout amountSection,
      @NonNull TextView availableBalance, @NonNull FrameLayout balanceContainer,
      @NonNull BottomNavBinding bottomNav, @NonNull ConstraintLayout contentRoot,
      @NonNull TextView checkingAccount, @NonNull ConstraintLayout checkingAccountSection,
      @NonNull TextView disclosure, @NonNull EditText etAmountInput,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView maxBalanceAllowedErrorItem,
      @NonNull Button nextButton, @NonNull Button sellAllButton, @NonNull View separator,
      @NonNull ShimmerBinding shimmerFrameLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView tvAmount, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.amountContainer = amountContainer;
    this.amountSection = amountSection;
    this.availableBalance = availableBalance;
    this.balanceContainer = balanceContainer;
    this.bottomNav = bottomNav;
    this.contentRoot = contentRoot;
    this.checkingAccount = checkingAccount;
    this.checkingAccountSection = checkingAccountSection;
    this.disclosure = disclosure;
    this.etAmountInput = etAmountInput;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.maxBalanceAllowedErrorItem = maxBalanceAllowedErrorItem;
    this.nextButton = nextButton;
    this.sellAllButton = sellAllButton;
    this.separator = separator;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvAmount = tvAmount;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are not applied and nothing is attached.
   */
  @NonNull
  public static CryptoSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CryptoSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root; attaching is done by hand below so
    // that bind still receives the root rather than parent.
    View root = inflater.inflate(R.layout.activity_crypto_sell, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only descendants of rootView; rootView itself is used directly as both rootView and
   * contentRoot.
   */
  @NonNull
  public static CryptoSellBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    // The first failed lookup breaks out with id holding that view's id; later views are never
    // checked, so only one missing id is reported even if several are absent.
    missingId: {
      id = R.id.amount_container;
      ConstraintLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.amount_section;
      ConstraintLayout amountSection = ViewBindings.findChildViewById(rootView, id);
      if (amountSection == null) {
        break missingId;
      }

      id = R.id.available_balance;
      TextView availableBalance = ViewBindings.findChildViewById(rootView, id);
      if (availableBalance == null) {
        break missingId;
      }

      id = R.id.balance_container;
      FrameLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.bottom_nav_include;
      // Included layouts are found as plain Views and handed to their own binding's bind, which
      // resolves the children inside.
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      BottomNavBinding bottomNavBinding = BottomNavBinding.bind(bottomNav);

      // Reached only after the five lookups above succeed, so a missing earlier view is reported
      // before any root type mismatch.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.checking_account;
      TextView checkingAccount = ViewBindings.findChildViewById(rootView, id);
      if (checkingAccount == null) {
        break missingId;
      }

      id = R.id.checking_account_section;
      ConstraintLayout checkingAccountSection = ViewBindings.findChildViewById(rootView, id);
      if (checkingAccountSection == null) {
        break missingId;
      }

      id = R.id.disclosure;
      TextView disclosure = ViewBindings.findChildViewById(rootView, id);
      if (disclosure == null) {
        break missingId;
      }

      id = R.id.et_amount_input;
      EditText etAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (etAmountInput == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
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

      id = R.id.max_balance_allowed_error_item;
      TextView maxBalanceAllowedErrorItem = ViewBindings.findChildViewById(rootView, id);
      if (maxBalanceAllowedErrorItem == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.sell_all_button;
      // Lookup order follows the order here, so with both next_button and sell_all_button missing,
      // the message names next_button.
      Button sellAllButton = ViewBindings.findChildViewById(rootView, id);
      if (sellAllButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.shimmer_frame_layout;
      View shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }
      ShimmerBinding shimmerFrameLayoutBinding = ShimmerBinding.bind(shimmerFrameLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayoutBinding = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // Every local is non-null at this point because each failed check left the block before
      // reaching here.
      return new CryptoSellBinding((ConstraintLayout) rootView, amountContainer, amountSection,
          availableBalance, balanceContainer, bottomNavBinding, contentRoot, checkingAccount,
          checkingAccountSection, disclosure, etAmountInput, guidelineBottom, guidelineEnd,
          guidelineStart, maxBalanceAllowedErrorItem, nextButton, sellAllButton, separator,
          shimmerFrameLayoutBinding, toolbarLayoutBinding, tvAmount, tvTo);
    }
    // getResourceName turns the int into package:id/entry text; for example, a missing tv_to ends
    // the message with :id/tv_to.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so callers never see a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
