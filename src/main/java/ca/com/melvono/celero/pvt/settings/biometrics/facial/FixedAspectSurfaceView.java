/*
 * Sizes a SurfaceView to a fixed width-to-height ratio while fitting inside the space its parent
 * offers. setAspectRatio stores the ratio and requests a layout, which runs onMeasure. Until both
 * sides of the ratio are positive, onMeasure takes the full offered size. A static helper
 * separately adjusts the vertical margins of a preview view.
 */
package ca.com.melvono.celero.pvt.settings.biometrics.facial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class FixedAspectSurfaceView extends SurfaceView {

    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public FixedAspectSurfaceView(Context context) {
        this(context, null);
    }

    public FixedAspectSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedAspectSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // When the preview is taller than its parent, negative margins center it vertically.
    public static void setPreviewTopBottomMargins(int previewWidth, SurfaceView previewView) {
        // Reads the parent's height, which is 0 before layout, so this should run after the parent
        // has been laid out. The layout params must be margin params, or the cast fails.
        ViewParent container = previewView.getParent();
        if (container instanceof View) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) previewView.getLayoutParams();
            int parentHeight = ((View) container).getHeight();
            // A parent height of 1920 with a preview width of 2400 gives -240, applied to both top
            // and bottom margins; a zero or positive result leaves the margins unchanged.
            int margin = (parentHeight - previewWidth) / 2;
            if (margin < 0) {
                margins.topMargin = margin;
                margins.bottomMargin = margin;
                previewView.setLayoutParams(margins);
                previewView.requestLayout();
            }
        }
    }

    /**
     * With no ratio set this is 0/0 in float, which gives NaN, so check hasValidAspectRatio first.
     */
    public float getAspectRatio() {
        return (float) mRatioWidth / (float) mRatioHeight;
    }

    public boolean hasValidAspectRatio() {
        return mRatioWidth > 0 && mRatioHeight > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (!hasValidAspectRatio()) {
            setMeasuredDimension(widthSize, heightSize);
            return;
        }

        // Integer division truncates. With a 3:4 ratio and a 1080x1920 spec, 1920*3/4=1440 exceeds
        // 1080, so the width is kept and the height becomes 1080*4/3=1440.
        if (widthSize < heightSize * mRatioWidth / mRatioHeight) {
            setMeasuredDimension(widthSize, widthSize * mRatioHeight / mRatioWidth);
        } else {
            setMeasuredDimension(heightSize * mRatioWidth / mRatioHeight, heightSize);
        }
    }

    /**
     * Zero is accepted and counts as no ratio, which puts onMeasure back to the full size.
     */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }

}
