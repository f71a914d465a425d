/*
 * Animates a RecyclerView's layout height between zero and its content height over the same 300 ms
 * in both directions. Expand measures the list, hides the empty view, starts it at zero height and
 * grows it. Collapse shrinks it from its current height and hides it. Each ends by restoring
 * WRAP_CONTENT before notifying the header callback.
 */
package ca.com.melvono.celero.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.adapters.products.ExpandableRecyclerHeaderClick;

/**
 * Opens and closes the nested product list under a header of the products screen by animating
 * its height. The empty view under the header is shown while the list is closed. When the
 * animation ends the header callback gets the header's position, so the screen can scroll to it.
 */
public class ExpandCollapseViewAnimation {

    private static final long DURATION_MS = 300L;

    private ExpandCollapseViewAnimation() {
    }

    public static void expand(final RecyclerView view, final View emptyView,
                              final ExpandableRecyclerHeaderClick headerClick, final int position) {
        // Exact parent width with an unspecified height makes the list measure its full content
        // height. If the parent is not a View, the width spec is 0.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0,
                View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        final int targetHeight = view.getMeasuredHeight();

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // Height goes to zero before the list is made visible, so the first frame does not flash
        // at full height.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);

        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> {
            // Changing the layout params alone does not trigger a new layout pass, so each frame
            // also calls requestLayout.
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Going back to WRAP_CONTENT lets the list resize when its items change later,
                // instead of keeping the pixel height measured at the start.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
                if (headerClick != null) {
                    headerClick.expand(position);
                }
            }
        });
        animator.start();
    }

    public static void collapse(final RecyclerView view, final View emptyView,
                                final ExpandableRecyclerHeaderClick headerClick, final int position) {
        // This uses the last measured height, so the list must already have been laid out. If it
        // never was, the animation runs from 0 to 0.
        final int initialHeight = view.getMeasuredHeight();

        ValueAnimator animator = ValueAnimator.ofInt(initialHeight, 0);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // The height is reset after hiding, so the list is not left at zero height if
                // other code makes it visible again.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (headerClick != null) {
                    headerClick.collapse(position);
                }
            }
        });
        animator.start();
    }
}
