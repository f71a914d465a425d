/*
 * Draws a divider drawable under each visible child of a RecyclerView, on top of the item views.
 * The divider spans the parent's width minus the margins, and its height is the drawable's
 * intrinsic height. No item offsets are added, so the divider overlaps whatever lies directly
 * below each child.
 */
package android.obledor.com.uicomponents.divider;

import android.content.Context;
import android.obledor.com.uicomponents.DrawableResources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private boolean skipLastDivider = false;
    private float leftMargin = 0f;
    private float rightMargin = 0f;

    public ListDividerDecoration(Context context) {
        divider = context.getResources().getDrawable(DrawableResources.shape_generic_list_divider);
    }
    public ListDividerDecoration(Context context, float leftMargin) {
        divider = context.getResources().getDrawable(DrawableResources.shape_generic_list_divider);
        this.leftMargin = leftMargin;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Margins are rounded to whole pixels, for example a leftMargin of 16.6f starts the
        // divider at x = 17.
        int dividerLeft = leftMargin != 0f ? Math.round(leftMargin) : 0;
        int dividerRight = rightMargin != 0f ? parent.getWidth() - Math.round(rightMargin) : parent.getWidth();

        int childCount = parent.getChildCount();

        // Lowering the count stops the loop one child early, so the last visible child gets no
        // divider.
        if (skipLastDivider)
            childCount--;

        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // For example, a child bottom of 200, a bottom margin of 8 and an intrinsic height of
            // 2 give bounds from y = 208 to y = 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(dividerLeft, top, dividerRight, bottom);
            divider.draw(canvas);
        }

    }

}
