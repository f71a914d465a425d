/*
 * Builds a loading screen with a title, a message and three pulsing bubbles, styled from static
 * settings that apply only to views created after they are set. createLoadingView inflates the
 * layout, applies the colors and texts, and builds one animator set per bubble through
 * createBubbleAnimation. The bubble start delays are staggered at 0, 200 and 400 ms. The three
 * sets play together and the group restarts each time it ends, as long as the view still has a
 * parent.
 */
package com.ralderel.sdk.core.internal.ui.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.ralderel.sdk.core.LayoutResources;
import com.ralderel.sdk.core.ResourceIds;

    public class LoadingView {

    /**
     * When null, the text already in the layout is kept.
     */
    private static String loadingText;
    private static String loadingMessage;
    /**
     * Colors are read when a view is built and when its bubble animations are created, so later
     * changes do not restyle existing views.
     */
    private static int backgroundColor = Color.parseColor("#edeef1");
    private static int accentColor = Color.parseColor("#f8781a");

    /**
     * Timeline for one bubble: it starts at scale 0.9, shrinks to 0.5 from startDelay over 1000
     * ms, then regrows to 0.9 from startDelay+1500 over 1000 ms while fading to transparent. For
     * startDelay 200, it shrinks from 200 to 1200 ms and regrows from 1700 to 2700 ms.
     */
    private static AnimatorSet createBubbleAnimation(final View bubble, long startDelay) {
        bubble.setScaleX(0.9f);
        bubble.setScaleY(0.9f);
        final GradientDrawable gradientDrawable = (GradientDrawable) bubble.getBackground();
        // Same RGB as the accent color with alpha 0, so the fade changes only opacity.
        final int transparentColor = Color.argb(0, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor));

        // Covers the startDelay gap. It holds the accent color on the first run; after the
        // listener below changes it, it holds transparent, so a bubble stays hidden while waiting
        // in later cycles.
        final ObjectAnimator colorAnimator = ObjectAnimator.ofObject(gradientDrawable, "color", new ArgbEvaluator(), accentColor, accentColor).setDuration(startDelay);

        final ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(bubble,
                PropertyValuesHolder.ofFloat("scaleX", .5f),
                PropertyValuesHolder.ofFloat("scaleY", .5f)).setDuration(1000);
        // Steady on the first run. After the first end it becomes transparent to accent, so in
        // later cycles the bubble reappears while it shrinks.
        ObjectAnimator colorFadeOut = ObjectAnimator.ofObject(gradientDrawable, "color", new ArgbEvaluator(), accentColor, accentColor).setDuration(1000);
        scaleDown.setStartDelay(startDelay);
        colorFadeOut.setStartDelay(startDelay);
        scaleDown.setInterpolator(new AccelerateInterpolator());
        colorFadeOut.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator scaleUp = ObjectAnimator.ofPropertyValuesHolder(bubble,
                PropertyValuesHolder.ofFloat("scaleX", 0.9f),
                PropertyValuesHolder.ofFloat("scaleY", 0.9f)).setDuration(1000);
        ObjectAnimator colorFadeIn = ObjectAnimator.ofObject(gradientDrawable, "color", new ArgbEvaluator(), accentColor, transparentColor).setDuration(1000);
        // Has no visible effect; it stretches the set to startDelay+3000 ms, so the group cycle is
        // 3400 ms, set by the 400 ms bubble.
        ValueAnimator remain = ValueAnimator.ofInt(0).setDuration(1500);
        long startDelayUp = startDelay + 1500;
        scaleUp.setStartDelay(startDelayUp);
        colorFadeIn.setStartDelay(startDelayUp);
        remain.setStartDelay(startDelayUp);
        scaleUp.setInterpolator(new AccelerateInterpolator());
        colorFadeIn.setInterpolator(new AccelerateInterpolator());

        AnimatorSet bubbleAnimatorSet = new AnimatorSet();
        bubbleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Changing values after the first end affects only later runs. The first run
                // starts from an opaque bubble; later runs start from the transparent end state.
                colorFadeOut.setIntValues(transparentColor, accentColor);
                colorAnimator.setIntValues(transparentColor, transparentColor);
            }
        });
        // All animators start together and are sequenced only by their start delays.
        bubbleAnimatorSet.playTogether(colorAnimator, scaleDown, colorFadeOut,scaleUp,colorFadeIn,remain);
        return bubbleAnimatorSet;
    }

    public static View createLoadingView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View loadingView = inflater.inflate(LayoutResources.loading_view, null);
        loadingView.setBackgroundColor(backgroundColor);

        TextView loadingText = loadingView.findViewById(ResourceIds.loadingUiText);
        if (LoadingView.loadingText != null) {
            loadingText.setText(LoadingView.loadingText);
        }
        TextView loadingMessage = loadingView.findViewById(ResourceIds.loadingUiMessage);
        if (LoadingView.loadingMessage != null) {
            loadingMessage.setText(LoadingView.loadingMessage);
        }

        View bubble1 = loadingView.findViewById(ResourceIds.bubble1);
        GradientDrawable gradientDrawable1 = (GradientDrawable) bubble1.getBackground();
        gradientDrawable1.setColor(accentColor);
        // The stroke is 4 dp converted to pixels, for example 8 px at a density of 2.0. bubble1's
        // display metrics are reused for all three bubbles.
        gradientDrawable1.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, bubble1.getResources().getDisplayMetrics()), accentColor);

        View bubble2 = loadingView.findViewById(ResourceIds.bubble2);
        GradientDrawable gradientDrawable2 = (GradientDrawable) bubble2.getBackground();
        gradientDrawable2.setColor(accentColor);
        gradientDrawable2.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, bubble1.getResources().getDisplayMetrics()), accentColor);

        View bubble3 = loadingView.findViewById(ResourceIds.bubble3);
        GradientDrawable gradientDrawable3 = (GradientDrawable) bubble3.getBackground();
        gradientDrawable3.setColor(accentColor);
        gradientDrawable3.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, bubble1.getResources().getDisplayMetrics()), accentColor);

        final AnimatorSet animatorSetBubble1 = createBubbleAnimation(bubble1, 0);
        final AnimatorSet animatorSetBubble2 = createBubbleAnimation(bubble2, 200);
        final AnimatorSet animatorSetBubble3 = createBubbleAnimation(bubble3, 400);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorSetBubble1, animatorSetBubble2, animatorSetBubble3);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The loop continues only while the view is attached. The view is returned with no
                // parent, so it must be added within the first 3400 ms cycle or the animation
                // stops after one pass.
                if (loadingView.getParent() != null) {
                    animatorSet.start();
                }
            }
        });
        animatorSet.start();
        return loadingView;
    }

    public static int getBackgroundColor() {
        return backgroundColor;
    }

    public static int getAccentColor() {
        return accentColor;
    }

    /**
     * Takes effect for views created after this call.
     */
    public static void setBackgroundColor(int backgroundColor) {
        LoadingView.backgroundColor = backgroundColor;
    }

    public static void setAccentColor(int accentColor) {
        LoadingView.accentColor = accentColor;
    }

    public static void setLoadingMessage(String loadingMessage) {
        LoadingView.loadingMessage = loadingMessage;
    }

    public static void setLoadingText(String loadingText) {
        LoadingView.loadingText = loadingText;
    }
}
