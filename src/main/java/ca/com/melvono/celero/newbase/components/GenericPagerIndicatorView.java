/*
 * Draws a row of round dots, one per adapter page of a bound ViewPager, and recolours them when
 * the pager reports a new selected page. setViewPager rebuilds the dots, moves the shared listener
 * from any earlier pager to the new one, and marks the starting dot.
 */
package ca.com.melvono.celero.newbase.components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.UnitConverterClass;

/**
 * Row of dots that follows a view pager: one dot per page, the current one in the primary colour.
 * Hidden when the pager has a single page.
 */
public class GenericPagerIndicatorView extends LinearLayout {

    private static final float DOT_SIZE_DP = 8f;
    private static final float DOT_MARGIN_DP = 4f;

    /**
     * With the default false, no dot is coloured until the first page selection, because
     * selectDot(-1) matches no index.
     */
    private boolean shouldShowFirst = false;

    private ViewPager boundPager;
    /**
     * One listener instance is kept so it can be removed from the old pager on rebind; otherwise
     * that pager would keep recolouring this row.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    };

    public GenericPagerIndicatorView(Context context) {
        super(context);
        init();
    }

    public GenericPagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GenericPagerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Whether the dot of the current page is marked as soon as the pager is set (otherwise only
     * after the first page change).
     */
    public void setShouldShowFirst(boolean shouldShowFirst) {
        this.shouldShowFirst = shouldShowFirst;
    }

    public void setViewPager(ViewPager viewPager) {
        if (boundPager != null) {
            boundPager.removeOnPageChangeListener(pageChangeListener);
        }
        removeAllViews();
        // The count is read only here, so a change in the adapter's page count shows no new dots
        // until setViewPager is called again.
        int count = viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        // Zero or one page hides the row and frees its layout space.
        setVisibility(count > 1 ? VISIBLE : GONE);

        // Dots are 8 dp wide with 4 dp on each side, so neighbouring dots sit 8 dp apart.
        int size = UnitConverterClass.convertDpToPx(DOT_SIZE_DP, getContext());
        int margin = UnitConverterClass.convertDpToPx(DOT_MARGIN_DP, getContext());
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        selectDot(shouldShowFirst ? viewPager.getCurrentItem() : -1);

        boundPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void selectDot(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(getContext(), i == selected ? R.color.colorPrimary : R.color.product_light_grey));
            getChildAt(i).setBackground(dot);
        }
    }
}
