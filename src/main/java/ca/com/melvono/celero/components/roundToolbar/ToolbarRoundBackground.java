/*
 * Custom image view that paints a white path over a gradient background. The path runs from the
 * top-left corner down to toolbarSize, dips through two cubic Bézier curves to a point at the
 * horizontal centre at depth height, rises back to toolbarSize at the right edge and closes along
 * the bottom at initialHeight. The path and paint are built only once onSizeChanged supplies a
 * width. setYChange moves the dip within toolbarSize..initialHeight and redraws.
 */
package ca.com.melvono.celero.components.roundToolbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ca.com.melvono.celero.R;

public class ToolbarRoundBackground extends AppCompatImageView {

    /**
     * Resource ID of a dimension, not a size; the constructor resolves it to pixels into
     * toolbarSize.
     */
    public static final int TOOLBAR_SIZE = R.dimen.general_margin_55;
    /**
     * Sentinel for setYChange: passing it resets the dip to the full initialHeight whatever the
     * current height.
     */
    public static final int MAX_DEFAULT_TOOLBAR_SIZE = -10000;

    private Paint mPaint;
    private Path mPath;
    private Point mFirstCurveStartPoint = new Point();
    private Point mFirstCurveEndPoint = new Point();
    private Point mFirstCurveControlPoint1 = new Point();
    private Point mFirstCurveControlPoint2 = new Point();
    private Point mSecondCurveStartPoint = new Point();
    private Point mSecondCurveEndPoint = new Point();
    private Point mSecondCurveControlPoint1 = new Point();
    private Point mSecondCurveControlPoint2 = new Point();

    /**
     * width and initialHeight come from onSizeChanged; height is the dip depth, zero until
     * setYChange first runs; previousYChange keeps the last change so init can replay it.
     */
    private int width;
    private int height;
    private int initialHeight;
    private int toolbarSize;
    private int previousYChange;
    private int curveRadius;

    public ToolbarRoundBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        toolbarSize = getResources().getDimensionPixelSize(TOOLBAR_SIZE);
        init();
    }

    public boolean isInitialized() {
        return mPath != null && mPaint != null;
    }

    /**
     * Does nothing while width is 0, so the constructor's call leaves setup to onSizeChanged.
     */
    private void init() {
        if (width != 0) {
            curveRadius = width / 2;
            mPath = new Path();
            mPaint = getGradient();

            // Replays a change that setYChange stored but skipped because the view had no size
            // yet.
            if (previousYChange != 0) {
                setYChange(previousYChange);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Check if the drawable resources are initialized and if so we can draw the curved shape.
        if (isInitialized()) {
            drawCubicBezierCurve(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.initialHeight = h;
        // If we weren't initiated when this method was called, we should do it now
        if (oldw == 0 || oldh == 0) {
            init();
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Example with width 1080 and initialHeight 300: curveRadius is 540, so the curves run from x
     * 0 to x 1080 and meet at x 540. The inner control points land at 540 - 540 - 180 + 300 = 120
     * and 540 + 540 + 180 - 300 = 960, mirrored about the centre.
     */
    private void drawCubicBezierCurve(Canvas canvas) {
        int firstCurveStartPointX = width / 2 - curveRadius;
        int firstCurveStartPointY = toolbarSize;
        int secondCurveEndPointX = width / 2 + curveRadius;
        int secondCurveEndPointY = toolbarSize;

        // Set Coordinates for First Curve Start Point
        mFirstCurveStartPoint.set(firstCurveStartPointX, firstCurveStartPointY);

        // Set Coordinates for First Curve End Point
        mFirstCurveEndPoint.set(width / 2, height);

        // Set Coordinates for Second Curve Start Point
        mSecondCurveStartPoint = mFirstCurveEndPoint;

        // Set Coordinates for Second Curve End Point
        mSecondCurveEndPoint.set(secondCurveEndPointX, secondCurveEndPointY);

        // Set the Curve Control Points
        int firstCurveControlPoint1X = mFirstCurveStartPoint.x;
        int firstCurveControlPoint1Y = mFirstCurveStartPoint.y;
        int firstCurveControlPoint2X = mFirstCurveEndPoint.x - curveRadius - curveRadius / 3;
        int firstCurveControlPoint2Y = mFirstCurveEndPoint.y;
        // mSecondCurveStartPoint refers to the same Point object as mFirstCurveEndPoint, so this
        // reads the centre point at depth height.
        int secondCurveControlPoint1X = mSecondCurveStartPoint.x + curveRadius + curveRadius / 3 - initialHeight;
        int secondCurveControlPoint1Y = mSecondCurveStartPoint.y;
        int secondCurveControlPoint2X = mSecondCurveEndPoint.x;
        int secondCurveControlPoint2Y = mSecondCurveEndPoint.y;

        // Set Coordinates for the curve controls
        mFirstCurveControlPoint1.set(firstCurveControlPoint1X, firstCurveControlPoint1Y);
        mFirstCurveControlPoint2.set(firstCurveControlPoint2X + initialHeight, firstCurveControlPoint2Y);
        mSecondCurveControlPoint1.set(secondCurveControlPoint1X, secondCurveControlPoint1Y);
        mSecondCurveControlPoint2.set(secondCurveControlPoint2X, secondCurveControlPoint2Y);

        // Reset path
        mPath.reset();

        // Start drawing the path
        mPath.moveTo(0, 0);
        mPath.lineTo(mFirstCurveStartPoint.x, mFirstCurveStartPoint.y);
        mPath.cubicTo(mFirstCurveControlPoint1.x, mFirstCurveControlPoint1.y, mFirstCurveControlPoint2.x, mFirstCurveControlPoint2.y, mFirstCurveEndPoint.x, mFirstCurveEndPoint.y);
        mPath.cubicTo(mSecondCurveControlPoint1.x, mSecondCurveControlPoint1.y, mSecondCurveControlPoint2.x, mSecondCurveControlPoint2.y, mSecondCurveEndPoint.x, mSecondCurveEndPoint.y);
        // From the right end of the curve the path goes back to the top-right corner, down the
        // right side and across the bottom; close returns to the top-left start.
        mPath.lineTo(width, 0);
        mPath.lineTo(width, initialHeight);
        mPath.lineTo(0, initialHeight);
        mPath.close();

        // Draw the path
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Besides building the white fill paint, this sets the view's background to the gradient
     * drawable, so init also installs the gradient.
     */
    private Paint getGradient() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        setBackground(getResources().getDrawable(R.drawable.shape_obledor_gradient));

        return paint;
    }

    /**
     * Subtracts change from the current height and clamps the result to
     * toolbarSize..initialHeight. Example with initialHeight 300 and toolbarSize 150: from 300 a
     * change of 40 gives 260. From 260, -100 would give 360 and resets to 300. From 260, 200 would
     * give 60 and stops at 150.
     */
    public void setYChange(final int change) {
        this.previousYChange = change;
        // Without a width the bounds are unknown; the stored change is applied later by init.
        if (width == 0) {
            return;
        }
        // A zero height means no change has been applied yet, so the first call always starts from
        // the full initialHeight.
        if (height == 0 || change == MAX_DEFAULT_TOOLBAR_SIZE || height - change > initialHeight) {
            this.height = initialHeight;
        } else if (height - change > toolbarSize) {
            this.height = height - change;
        } else {
            this.height = toolbarSize;
        }
        invalidate();
    }

    /**
     * A null bitmap restores the gradient background; setImageBitmap still runs, so null also
     * clears any image shown.
     */
    public void setToolbarBackground(Bitmap bitmap) {
        if (bitmap == null) {
            setBackground(getResources().getDrawable(R.drawable.shape_obledor_gradient));
        }
        setImageBitmap(bitmap);
    }
}
