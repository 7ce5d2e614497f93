/*
 * Separates list rows with the drawable. getItemOffsets leaves a gap of the drawable's intrinsic
 * height below each row except the adapter's last row. onDraw paints the drawable into that gap,
 * across the list's width inside its padding. Both methods use the same position test, so the
 * space and the drawing stay matched. If the drawable cannot be loaded, both do nothing.
 */
package com.banking.bankinglibrary.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** Draws the drawable as a divider under each row of a list but the last. */
public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public RecyclerDividerDecoration(Context context, int drawableId) {
        divider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // With 3 items, positions 0 and 1 get the gap and position 2 does not. A row that reports
        // NO_POSITION (-1) counts as before the last row, so it keeps its gap.
        if (divider != null && parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // The divider spans the padded content width, not the full view width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            // The divider starts at the child's bottom edge, which is where the offset gap begins.
            int top = child.getBottom();
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
