/*
 * Binds a group header row, a ConstraintLayout holding a divider, an icon, an item count and a
 * label. Only bind is offered, so the header view must already exist, inflated or included
 * elsewhere. bind checks the four children in order, throws for the first one missing, and only
 * then casts the root.
 */
package app.accounts.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.banking.R;

public final class GroupHeaderBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final View divider;

  public final ImageView groupIcon;

  public final TextView groupItemsCount;

  public final TextView groupLabel;

  public final ConstraintLayout rootAlias;

  public GroupHeaderBinding(ConstraintLayout root, View divider, ImageView groupIcon,
      TextView groupItemsCount, TextView groupLabel, ConstraintLayout rootAlias) {
    this.root = root;
    this.divider = divider;
    this.groupIcon = groupIcon;
    this.groupItemsCount = groupItemsCount;
    this.groupLabel = groupLabel;
    this.rootAlias = rootAlias;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static GroupHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so the error path after the block can name whichever
      // child broke out. For example, a header without groupItemsCount reports that id after
      // divider and groupIcon were found.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.groupIcon;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.groupItemsCount;
      TextView groupItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (groupItemsCount == null) {
        break missingId;
      }

      id = R.id.groupLabel;
      TextView groupLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupLabel == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      // The same ConstraintLayout is passed as first and last argument, filling both root and
      // rootAlias.
      return new GroupHeaderBinding(root, divider, groupIcon, groupItemsCount, groupLabel, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
