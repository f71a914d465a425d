/*
 * Draws a divider from a caller-given drawable resource below each visible RecyclerView child,
 * from the parent's left padding to its full width.
 */
package ca.com.melvono.celero.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleDividerItemDecorationCustomDrawable extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public SimpleDividerItemDecorationCustomDrawable(Context context, int divider) {
        // divider is a drawable resource id, and it is resolved once here.
        mDivider = context.getResources().getDrawable(divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The right edge ignores the right padding. Example: left padding 24 and width 1080 give
        // bounds from 24 to 1080.
        int right = parent.getWidth();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Placed at the child's bottom plus its bottom margin, with the drawable's intrinsic
            // height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
