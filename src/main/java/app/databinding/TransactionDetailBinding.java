/*
 * Binds the activity_transaction_detail layout to one object of typed fields. These include two
 * included sub-layouts wrapped in their own bindings (bottom navigation and a detail view), the
 * toolbar binding, an error message view, two buttons, a scroll container, an icon, a title and
 * disclosure text. Either inflate overload builds the tree and passes it to bind. bind resolves
 * ids in a fixed order, delegates each include to its nested bind, and throws on the first missing
 * id. container and rootView end up as the same root object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.accounts.binding.BottomNavBinding;
import com.banking.core.ui.widgets.Button;
import com.banking.core.ui.widgets.IconMessageView;
import com.banking.nydig.R;

public final class TransactionDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavBinding bottomNav;

  /**
   * Nested binding produced by DetailViewBinding.bind from the view with id detail_view, so the
   * detail view's children are reached through this object.
   */
  @NonNull
  public final DetailViewBinding detailView;

  @NonNull
  public final IconMessageView errorMessageView;

  @NonNull
  public final Button goToAccounts;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final NestedScrollView mainContent;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final Button tradeMore;

  /**
   * Refers to the root itself; bind casts the root rather than searching for an id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView transactionIcon;

  @NonNull
  public final TextView transactionTitle;

  @NonNull
  public final TextView tvDisclosure;

  @NonNull
  public final View whiteBackground;

  /**
   * Assigns only; bind checks that each argument was found before calling this.
   */
  public TransactionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavBinding bottomNav, @NonNull DetailViewBinding detailView,
      @NonNull IconMessageView errorMessageView, @NonNull Button goToAccounts,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull NestedScrollView mainContent, @NonNull ToolbarBinding toolbar,
      @NonNull Button tradeMore, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView transactionIcon, @NonNull TextView transactionTitle,
      @NonNull TextView tvDisclosure, @NonNull View whiteBackground) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.detailView = detailView;
    this.errorMessageView = errorMessageView;
    this.goToAccounts = goToAccounts;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
    this.tradeMore = tradeMore;
    this.container = container;
    this.transactionIcon = transactionIcon;
    this.transactionTitle = transactionTitle;
    this.tvDisclosure = tvDisclosure;
    this.whiteBackground = whiteBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transaction_detail, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // id tracks the lookup in progress; every break leaves it set to the id that failed, which the
    // code after the block turns into the exception message.
    missingId: {
      id = R.id.bottom_nav_include;
      // Looked up as a plain View because it is the root of an included layout;
      // BottomNavBinding.bind then binds its children.
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      BottomNavBinding bindingBottomNav = BottomNavBinding.bind(bottomNav);

      id = R.id.detail_view;
      View detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }
      // Nested binds run in line with the other lookups, so if one throws, ids later in the order,
      // such as error_message_view, are never checked.
      DetailViewBinding bindingDetailView = DetailViewBinding.bind(detailView);

      id = R.id.error_message_view;
      IconMessageView errorMessageView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageView == null) {
        break missingId;
      }

      id = R.id.go_to_accounts;
      Button goToAccounts = ViewBindings.findChildViewById(rootView, id);
      if (goToAccounts == null) {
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

      id = R.id.main_content;
      NestedScrollView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Same toolbar_layout id as the other screen bindings; ToolbarBinding.bind requires it to be
      // an AppBarLayout containing crypto_toolbar and toolbar_title.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding bindingToolbar = ToolbarBinding.bind(toolbar);

      id = R.id.trade_more;
      Button tradeMore = ViewBindings.findChildViewById(rootView, id);
      if (tradeMore == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it never sets id and cannot be the reported
      // missing view; a root of another type fails the cast with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.transaction_icon;
      AppCompatImageView transactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (transactionIcon == null) {
        break missingId;
      }

      id = R.id.transaction_title;
      TextView transactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionTitle == null) {
        break missingId;
      }

      id = R.id.tv_disclosure;
      TextView tvDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclosure == null) {
        break missingId;
      }

      id = R.id.white_background;
      View whiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (whiteBackground == null) {
        break missingId;
      }

      // Reached only when all thirteen looked-up ids resolved; the root is cast again here for the
      // rootView argument.
      return new TransactionDetailBinding((ConstraintLayout) rootView, bindingBottomNav,
          bindingDetailView, errorMessageView, goToAccounts, guidelineEnd, guidelineStart,
          mainContent, bindingToolbar, tradeMore, container, transactionIcon, transactionTitle,
          tvDisclosure, whiteBackground);
    }
    // getResourceName converts the numeric id to its full resource name; for example, an absent
    // trade_more button yields a name ending in id/trade_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
