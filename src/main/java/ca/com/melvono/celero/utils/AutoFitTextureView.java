package ca.com.melvono.celero.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

/**
 * A {@link TextureView} that can be adjusted to a specified aspect ratio.
 */
public class AutoFitTextureView extends TextureView {

    /**
     * Width for an aspect ratio.
     */
    private int mRatioWidth = 0;

    /**
     * Height for an aspect ratio.
     */
    private int mRatioHeight = 0;

    // ============================================================================================
    // CONSTRUCTOR
    // ============================================================================================

    /**
     * Constructor
     */
    public AutoFitTextureView(Context context) {

        // Chains to the three-argument constructor with no attributes and default style 0.
        this(context, null);

    }

    /**
     * Constructor
     */
    public AutoFitTextureView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);

    }

    /**
     * Constructor
     */
    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

    }

    // ============================================================================================
    // METHODS
    // ============================================================================================

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that is,
     * calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    public void setAspectRatio(int width, int height) {

        // Check input
        if (width < 0 || height < 0) {

            // Throw Exception
            throw new IllegalArgumentException("Size cannot be negative.");

        }

        // Set ratio
        mRatioWidth = width;
        // A 0 in either value clears the ratio, and onMeasure then uses the full spec size.
        // Negatives are rejected above.
        mRatioHeight = height;

        // Request layout
        requestLayout();

    }

    // ============================================================================================
    // OVERRIDDEN METHODS
    // ============================================================================================

    /**
     * Overridable method to handle the on measure event.
     *
     * @param widthMeasureSpec  The measurements about the width
     * @param heightMeasureSpec The measurements about the height
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Call the parent on Measure
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Get the size fro the measure spec
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Only the sizes are read; the measure mode is ignored.
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // Check ratio values
        if (mRatioWidth == 0 || mRatioHeight == 0) {

            // Set measured dimensions and return
            setMeasuredDimension(width, height);
            // Without a ratio, the spec size is used as is. Otherwise the result fits inside width
            // x height and keeps the ratio. With 4:3 and 1080x1920, 1920*4/3 = 2560 exceeds 1080,
            // so the result is 1080 x 1080*3/4 = 810. Integer division truncates, and the products
            // are int, so very large ratio values overflow.
            return;

        }

        // Check dimensions
        if (width < height * mRatioWidth / mRatioHeight) {

            // Set measured dimensions
            setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);

        } else {

            // Set measured dimensions
            setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);

        }

    }

}
