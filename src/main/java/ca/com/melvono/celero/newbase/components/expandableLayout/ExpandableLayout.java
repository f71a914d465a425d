/*
 * Expanding and collapsing each start a ValueAnimator from the current fraction toward 1 or 0.
 * Each frame stores the new fraction and requests a layout. onMeasure then scales the measured
 * size along the chosen axis by that fraction and shifts the children back by the hidden amount. A
 * running animation is cancelled before a new one starts and when the view is detached, so at most
 * one animator drives the fraction.
 */
package ca.com.melvono.celero.newbase.components.expandableLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Layout that shows its content expanded or collapsed, sliding between the two either
 * horizontally or vertically. It starts collapsed.
 */
public class ExpandableLayout extends FrameLayout {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private static final int DURATION = 300;

    private int direction = VERTICAL;
    /**
     * 0 is collapsed, 1 expanded.
     */
    private float expansion = 0f;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * HORIZONTAL (0) or VERTICAL (1).
     */
    public void setDirection(int direction) {
        // Any value other than HORIZONTAL falls back to VERTICAL, so setDirection(5) gives
        // VERTICAL; requestLayout makes the next measure use the new axis.
        this.direction = direction == HORIZONTAL ? HORIZONTAL : VERTICAL;
        requestLayout();
    }

    public boolean isExpanded() {
        // True for any fraction above 0, so it stays true while a collapse is still running.
        return expansion > 0f;
    }

    public void expand() {
        animateTo(1f);
    }

    public void collapse() {
        animateTo(0f);
    }

    private void animateTo(float target) {
        if (animator != null) {
            // Cancelling first lets a new call take over mid-animation; for example, collapse() at
            // 0.6 animates from 0.6 down to 0.
            animator.cancel();
        }
        // Already at the target, for example collapse() on a collapsed layout: no animator is
        // started.
        if (expansion == target) {
            return;
        }
        // Starting from the current fraction rather than from 0 or 1 avoids a jump when the
        // direction reverses.
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.addUpdateListener(animation -> setExpansion((float) animation.getAnimatedValue()));
        animator.start();
    }

    private void setExpansion(float expansion) {
        this.expansion = expansion;
        // GONE only at exactly 0, so a fully collapsed layout takes no space; any fraction above 0
        // makes it visible again.
        setVisibility(expansion == 0f ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size = direction == HORIZONTAL ? width : height;
        // With a full height of 200 and an expansion of 0.25, this gives 50. The offset is then
        // -150, so the children move up 150 and only their bottom 50 pixels show.
        int expandedSize = Math.round(size * expansion);
        // Children are laid out at full size and slide in as the layout grows.
        float offset = expandedSize - size;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (direction == HORIZONTAL) {
                child.setTranslationX(offset);
            } else {
                child.setTranslationY(offset);
            }
        }
        if (direction == HORIZONTAL) {
            setMeasuredDimension(expandedSize, height);
        } else {
            setMeasuredDimension(width, expandedSize);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator from updating and relayouting a view that is no longer attached.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
