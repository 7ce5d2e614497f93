/*
 * Holds typed references to every view of the crypto buy screen layout so callers avoid repeated
 * id lookups. A caller either inflates the layout through one of the inflate methods, which then
 * hand the new root to bind, or passes an existing root straight to bind. bind looks up each
 * required child by id in a fixed order and wraps the three included sub-layouts in their own
 * binding classes. It constructs the object only once all lookups succeed; the first missing id
 * aborts with an exception naming it. After construction the fields are final and are read
 * directly.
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
import com.banking.core.ui.widgets.IconMessageView;
import com.banking.nydig.R;

/**
 * Instances are immutable: every field is final and set once by the constructor, so a re-inflated
 * layout needs a new binding rather than updated fields.
 */
public final class CryptoBuyBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; bind casts the passed root to ConstraintLayout, so a
   * layout whose root is another type fails with a ClassCastException there.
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

  /**
   * Wrapper binding for the included bottom navigation layout, not the include's View itself; its
   * children are reached through this object.
   */
  @NonNull
  public final BottomNavBinding bottomNav;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root rather than looking
   * up a child by id.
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
  public final IconMessageView errorMessageView;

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
  public final TextView maxErrorItem;

  @NonNull
  public final TextView minErrorItem;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final View separator;

  /**
   * Like bottomNav, this is a nested binding built from the view with id shimmer_frame_layout.
   */
  @NonNull
  public final ShimmerBinding shimmerFrameLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountError;

  @NonNull
  public final TextView tvFrom;

  /**
   * Only stores the given references and performs no checks; bind is the path that verifies each
   * view exists before calling this.
   */
  public CryptoBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout amountContainer, @NonNull ConstraintLayout amountSection,
      @NonNull TextView availableBalance, @NonNull FrameLayout balanceContainer,
      @NonNull BottomNavBinding bottomNav, @NonNull ConstraintLayout contentRoot,
      @NonNull TextView checkingAccount, @NonNull ConstraintLayout checkingAccountSection,
      @NonNull TextView disclosure, @NonNull IconMessageView errorMessageView,
      @NonNull EditText etAmountInput, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView maxBalanceAllowedErrorItem, @NonNull TextView maxErrorItem,
      @NonNull TextView minErrorItem, @NonNull Button nextButton, @NonNull View separator,
      @NonNull ShimmerBinding shimmerFrameLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountError, @NonNull TextView tvFrom) {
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
    this.errorMessageView = errorMessageView;
    this.etAmountInput = etAmountInput;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.maxBalanceAllowedErrorItem = maxBalanceAllowedErrorItem;
    this.maxErrorItem = maxErrorItem;
    this.minErrorItem = minErrorItem;
    this.nextButton = nextButton;
    this.separator = separator;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvAmount = tvAmount;
    this.tvAmountError = tvAmountError;
    this.tvFrom = tvFrom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to generate LayoutParams
   * from, and the result is left detached.
   */
  @NonNull
  public static CryptoBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CryptoBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching LayoutParams for the root;
    // attachToRoot is always false here so that inflate returns the layout root itself instead of
    // the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_crypto_buy, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree; lookups go through ViewBindings.findChildViewById, so
   * each id must belong to a descendant of rootView.
   */
  @NonNull
  public static CryptoBuyBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping construction and falling
    // through to the exception below with id still set to the missing view. Lookups run in this
    // fixed order, so if several views are absent only the earliest one in the order is reported.
    missingId: {
      id = R.id.amount_container;
      // Returns null when no descendant has the id; a view with the id but of another type fails
      // at this assignment with a ClassCastException.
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
      // The include is fetched as a plain View because only its root is needed here;
      // BottomNavBinding.bind then resolves the children inside it.
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      BottomNavBinding bottomNavBinding = BottomNavBinding.bind(bottomNav);

      // Not looked up by id: the root itself serves as contentRoot, so this cast runs only after
      // the five lookups above have succeeded.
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

      id = R.id.error_message_view;
      IconMessageView errorMessageView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageView == null) {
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

      id = R.id.max_error_item;
      TextView maxErrorItem = ViewBindings.findChildViewById(rootView, id);
      if (maxErrorItem == null) {
        break missingId;
      }

      id = R.id.min_error_item;
      TextView minErrorItem = ViewBindings.findChildViewById(rootView, id);
      if (minErrorItem == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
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
      // Nested bindings are created as soon as their root is found, before later lookups; a later
      // missing id discards them along with the rest.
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

      id = R.id.tv_amount_error;
      TextView tvAmountError = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountError == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so every constructor argument is
      // non-null as annotated.
      return new CryptoBuyBinding((ConstraintLayout) rootView, amountContainer, amountSection,
          availableBalance, balanceContainer, bottomNavBinding, contentRoot, checkingAccount,
          checkingAccountSection, disclosure, errorMessageView, etAmountInput, guidelineBottom,
          guidelineEnd, guidelineStart, maxBalanceAllowedErrorItem, maxErrorItem, minErrorItem,
          nextButton, separator, shimmerFrameLayoutBinding, toolbarLayoutBinding, tvAmount,
          tvAmountError, tvFrom);
    }
    // Converts the numeric id into its resource name, of the form package:id/entry; for example, a
    // missing tv_from gives a message ending in :id/tv_from.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, and callers get no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
