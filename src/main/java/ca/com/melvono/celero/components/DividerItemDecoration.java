/*
 * Draws the list divider drawable below each visible RecyclerView child, inset on both sides by
 * the margin dimension.
 */
package ca.com.melvono.celero.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    /**
     * Kept so that the margin is read from resources on every draw.
     */
    private Context context;

    public DividerItemDecoration(Context context) {
        mDivider = context.getResources().getDrawable(R.drawable.shape_generic_list_divider);
        this.context = context;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = (int) context.getResources().getDimension(R.dimen.margin);
        // Example: parent width 1080 and margin 16 give left 16 and right 1064.
        int right = parent.getWidth() - (int) context.getResources().getDimension(R.dimen.margin);
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts at the child's bottom plus its bottom margin; its height is the
            // drawable's intrinsic height. Because this is onDrawOver, it is painted on top of the
            // children.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
