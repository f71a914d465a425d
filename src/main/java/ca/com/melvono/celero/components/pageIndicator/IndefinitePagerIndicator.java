/*
 * setItemCount, onPageSelected and onPageScrolled update the count, the selected dot and the drag
 * offset, then redraw. onMeasure sizes the view from the count. onDraw paints the plain dots, then
 * the larger dot at selectedItem plus scrollOffset. Positions are taken modulo the count, so the
 * huge positions of an endless pager still map to a dot.
 */
package ca.com.melvono.celero.components.pageIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import ca.com.melvono.celero.R;

/**
 * Row of dots under a pager: one dot per page, the current one larger and in the primary colour.
 * The owner feeds it the page count and the pager's page changes.
 */
public class IndefinitePagerIndicator extends View {

    /**
     * Sizes in dp, multiplied by density when used.
     */
    private static final float DOT_RADIUS_DP = 3f;
    private static final float SELECTED_DOT_RADIUS_DP = 4.5f;
    private static final float DOT_SPACING_DP = 14f;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, read once at construction.
     */
    private final float density;

    private int itemCount;
    private int selectedItem;
    /**
     * Fraction of the way from the selected dot to the next one during a drag, from 0 to 1.
     */
    private float scrollOffset;

    public IndefinitePagerIndicator(Context context) {
        this(context, null);
    }

    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndefinitePagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        dotPaint.setColor(ContextCompat.getColor(context, R.color.product_light_grey));
        selectedDotPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setItemCount(int itemCount) {
        // Negative counts become 0. A selection past the new end moves to the last dot, or to 0
        // when empty. Layout is requested because the width depends on the count.
        this.itemCount = Math.max(0, itemCount);
        if (selectedItem >= this.itemCount) {
            selectedItem = Math.max(0, this.itemCount - 1);
        }
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        // Example: 3 pages and pager position 7 select dot 1.
        selectedItem = itemCount > 0 ? position % itemCount : 0;
        scrollOffset = 0f;
        invalidate();
    }

    /**
     * Moves the highlight along with the pager while it is being dragged.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (itemCount == 0) {
            return;
        }
        selectedItem = position % itemCount;
        // On the last dot the offset is dropped, so the highlight does not slide past the end of
        // the row; it jumps to dot 0 when the position wraps.
        scrollOffset = selectedItem == itemCount - 1 ? 0f : positionOffset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is one spacing per dot plus padding; height is the selected dot's diameter plus
        // padding. Example at density 2 with 4 dots and no padding: 4*14*2 = 112 px wide and
        // 2*4.5*2 = 18 px high.
        int desiredWidth = (int) (itemCount * DOT_SPACING_DP * density) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) (2 * SELECTED_DOT_RADIUS_DP * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount == 0) {
            return;
        }
        float spacing = DOT_SPACING_DP * density;
        // Centres the row: the first and last dot centres are (count-1) spacings apart. Example:
        // width 112, 4 dots and spacing 28 give startX = (112-84)/2 = 14.
        float startX = (getWidth() - (itemCount - 1) * spacing) / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < itemCount; i++) {
            canvas.drawCircle(startX + i * spacing, centerY, DOT_RADIUS_DP * density, dotPaint);
        }
        // Drawn after the plain dots so it covers one of them; an offset of 0.5 puts it halfway
        // between two dots.
        float selectedX = startX + (selectedItem + scrollOffset) * spacing;
        canvas.drawCircle(selectedX, centerY, SELECTED_DOT_RADIUS_DP * density, selectedDotPaint);
    }
}
