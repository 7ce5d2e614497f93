/*
 * Sets up ItemTouchHelper for two kinds of list. When built with the transfer adapter and a
 * listener, it allows a swipe toward START only on recipient rows. It marks the swiped item and
 * hands it to the listener, and the listener may take over the drawing of the row. When built with
 * another adapter, no row can swipe, and drags are passed to that adapter if it is a
 * SortingAdapter. Vertical drag is offered only while dragging is on. Swiping and dragging both
 * start off until their setters are called.
 */
package com.banking.bankinglibrary.components;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import accountlist.TransferAccountsAdapter;
import listitems.TransferListItem;

/**
 * Touch handling of the transfer sheets: recipients (type 1 rows) can be swiped away; rows are
 * dragged only when dragging is on.
 */
public class SortingItemCallback extends ItemTouchHelper.Callback {

    public interface Listener {
        void onRecipientSwiped(TransferListItem recipient);

        /**
         * Returns true to let ItemTouchHelper's default drawing run after the listener's own.
         */
        boolean onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive);
    }

    private final TransferAccountsAdapter adapter;
    private final Listener listener;
    private boolean swipeEnabled;
    private boolean dragEnabled;

    public SortingItemCallback(TransferAccountsAdapter adapter, Listener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    /** Rows of another list (the scheduled transfers): dragged when dragging is on, never swiped. */
    public SortingItemCallback(RecyclerView.Adapter<?> otherAdapter) {
        this(null, null);
        this.otherAdapter = otherAdapter;
    }

    /** The list of another kind whose rows are dragged (the quick balance accounts). */
    private RecyclerView.Adapter<?> otherAdapter;

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // This is NO_POSITION (-1) while a row is being removed or is not bound. In that case no
        // item is looked up and the row gets no swipe flag.
        int position = viewHolder.getBindingAdapterPosition();
        TransferListItem item = adapter != null && position >= 0 ? adapter.getItem(position) : null;
        int swipe = item != null && item.getType() == TransferListItem.TYPE_RECIPIENT ? ItemTouchHelper.START : 0;
        int drag = dragEnabled ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        // makeMovementFlags takes the drag flags first and the swipe flags second.
        return makeMovementFlags(drag, swipe);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Only the second constructor sets otherAdapter, so a callback built with the transfer
        // adapter never moves rows and returns false.
        if (otherAdapter instanceof app.accountlist.SortingAdapter) {
            ((app.accountlist.SortingAdapter) otherAdapter).moveItem(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
            // True tells ItemTouchHelper that the move took place, so it keeps following the
            // dragged row at its new position.
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        TransferListItem item = adapter.getItem(viewHolder.getBindingAdapterPosition());
        // The item is marked before the listener runs, so the listener already sees it as swiped.
        item.setSwiped(true);
        listener.onRecipientSwiped(item);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Without a listener, the default translation of the row is always drawn.
        if (listener == null || listener.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
