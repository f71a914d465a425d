/*
 * Draws a divider below each visible RecyclerView child. With margins on, the line is inset 15
 * pixels on each side. The default constructor uses the plain drawable with margins on. The flag
 * constructor picks the margin drawable and sets the insets. The Drawable constructor takes any
 * divider and keeps margins on.
 */
package ca.com.melvono.celero.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    /**
     * Defaults to true, so only the flag constructor can turn the insets off.
     */
    private boolean mMargin = true;

    public SimpleDividerItemDecoration(Context context) {
        mDivider = ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_generic_list_divider, null);
    }

    public SimpleDividerItemDecoration(Context context, boolean applyMargin) {
        mDivider = ResourcesCompat.getDrawable(context.getResources(), applyMargin ? R.drawable.shape_generic_list_divider_margin : R.drawable.shape_generic_list_divider, null);
        mMargin = applyMargin;
    }

    public SimpleDividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The insets are raw pixels, not scaled by density. Example: width 720 gives 15 to 705
        // with margins and 0 to 720 without.
        int left = mMargin ? 15 : 0;
        int right = parent.getWidth() - (mMargin ? 15 : 0);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each divider starts at the child's bottom plus its bottom margin and is the
            // drawable's intrinsic height tall.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
