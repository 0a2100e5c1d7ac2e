/*
 * Draws a divider below each list row except the adapter's last item. getItemOffsets reserves the
 * drawable's intrinsic height under every other row, and onDraw paints the drawable into that gap
 * across the list's padded width. Both use isLastRow, so the reserved gaps and the drawn lines
 * stay in step.
 */
package com.evmeza.cool.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable as a line between the rows of a vertical list, as tall as the drawable's
 * intrinsic height. The last row gets none.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerItemDecoration(Context context, @DrawableRes int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isLastRow(view, parent, state)) {
            // Reserving the space here keeps each line from overlapping the next row; with a 2px
            // drawable, every row but the last is pushed 2px down.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line runs from the left padding to the width minus the right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!isLastRow(child, parent, state)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts below the child's bottom margin, inside the gap that
                // getItemOffsets reserved.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
                mDivider.draw(canvas);
            }
        }
    }

    private boolean isLastRow(View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the adapter position with the item count minus one, so with 5 items only
        // position 4 counts as last.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
