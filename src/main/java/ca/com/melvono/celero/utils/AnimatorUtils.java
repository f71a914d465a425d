/*
 * Static animation helpers for views: a scale that stays applied after it ends, a height change
 * driven by a ValueAnimator, and two attention effects from the YoYo library that differ only in
 * technique. The two duration constants are shared: the short one times height changes and the
 * default one times the YoYo effects.
 */
package ca.com.melvono.celero.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Animation helper class
 */

public class AnimatorUtils {

    public static final int ANIMATION_SHORT_DURATION = 500;
    public static final int ANIMATION_DEFAULT_DURATION = 1000;

    //================================================================================
    // Scale Animation
    //================================================================================

    public static void scaleView(View v, float startScale, float endScale) {

        // The pivot is the horizontal centre and the bottom edge, so the view grows or shrinks
        // toward its base; for example, 1.0f to 0.5f halves it toward the bottom middle.
        Animation anim = new ScaleAnimation(
                startScale, endScale, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 1.0f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        v.startAnimation(anim);
    }

    public static void animExpand(final int start, final int end, final View animView) {
        ValueAnimator anim = ValueAnimator.ofInt(start, end);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the interpolated integer into the layout height and sets the
                // params again so the view is laid out anew; a start of 0 and an end of 300 grows
                // the view from nothing to 300 pixels over 500 ms.
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = animView.getLayoutParams();
                layoutParams.height = val;
                animView.setLayoutParams(layoutParams);
            }
        });
        anim.setDuration(ANIMATION_SHORT_DURATION);
        anim.start();
    }

    public static void warningAnimation(View v) {
        YoYo.with(Techniques.Tada)
                .duration(ANIMATION_DEFAULT_DURATION)
                .playOn(v);
    }

    public static void errorAnimation(View v) {
        YoYo.with(Techniques.Shake)
                .duration(ANIMATION_DEFAULT_DURATION)
                .playOn(v);
    }
}
