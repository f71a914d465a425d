/*
 * An image view that shows a gradient background or a scaled bitmap and draws over it a white path
 * of two cubic curves. The curves run from edge to edge through a low point at mid-width. Size is
 * known only from onSizeChanged, so setYChange and setToolbarBackground store their argument
 * first. init replays those stored values once the width is non-zero. setYChange moves the low
 * point in relative steps between toolbarSize and the view height, and its invalidate makes onDraw
 * rebuild the path.
 */
package ca.com.melvono.celero.newbase.components.roundToolbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ca.com.melvono.celero.R;

public class ToolbarRoundBackground extends AppCompatImageView {
    /**
     * A dimension resource id; the constructor resolves it to pixels in toolbarSize, the highest
     * the low point can rise.
     */
    public static final int TOOLBAR_SIZE = R.dimen.action_bar_size;
    /**
     * A sentinel for setYChange that resets height to initialHeight instead of being applied as a
     * step.
     */
    public static final int MAX_DEFAULT_TOOLBAR_SIZE = -10_000;
    private int toolbarSize;

    private int previousYChange;
    private Bitmap previousBitmap;
    private boolean hasBackground;
    private int curveRadius;
    private int width;
    private int height;
    /**
     * initialHeight is the view's measured height, while height is the current depth of the
     * curves' low point.
     */
    private int initialHeight;
    private Path mPath;
    private Paint mPaint;
    private Point mFirstCurveStartPoint;
    private Point mFirstCurveEndPoint;
    private Point mFirstCurveControlPoint1;
    private Point mFirstCurveControlPoint2;
    private Point mSecondCurveStartPoint;
    private Point mSecondCurveEndPoint;
    private Point mSecondCurveControlPoint1;
    private Point mSecondCurveControlPoint2;

    public ToolbarRoundBackground(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mFirstCurveStartPoint = new Point();
        this.mFirstCurveEndPoint = new Point();
        this.mFirstCurveControlPoint1 = new Point();
        this.mFirstCurveControlPoint2 = new Point();
        this.mSecondCurveStartPoint = new Point();
        this.mSecondCurveEndPoint = new Point();
        this.mSecondCurveControlPoint1 = new Point();
        this.mSecondCurveControlPoint2 = new Point();

        this.toolbarSize = getResources().getDimensionPixelSize(TOOLBAR_SIZE);
        this.hasBackground = false;

        init();
    }

    /**
     * Because curveRadius is half the width, the curves start at (0, toolbarSize), meet at
     * (width/2, height) and end at (width, toolbarSize). For width 1080 and initialHeight 600,
     * curveRadius is 540. The inner control points' x values are then 540 - 720 + 600 = 420 and
     * 540 + 720 - 600 = 660.
     */
    private void drawCubicBezierCurve(Canvas canvas) {
        int firstCurveStartPointX = (width / 2) - curveRadius;
        int firstCurveStartPointY = toolbarSize;

        int firstCurveEndPointX = (width / 2);
        int firstCurveEndPointY = height;

        int secondCurveStartPointX = firstCurveEndPointX;
        int secondCurveStartPointY = firstCurveEndPointY;

        int secondCurveEndPointX = firstCurveEndPointX + curveRadius;
        int secondCurveEndPointY = toolbarSize;

        mFirstCurveStartPoint.set(firstCurveStartPointX, firstCurveStartPointY);
        mFirstCurveEndPoint.set(firstCurveEndPointX, firstCurveEndPointY);
        mSecondCurveStartPoint = mFirstCurveEndPoint;
        mSecondCurveEndPoint.set(secondCurveEndPointX, secondCurveEndPointY);

        int firstCurveControlPoint1X = firstCurveStartPointX;
        int firstCurveControlPoint1Y = firstCurveStartPointY;

        int firstCurveControlPoint2X = (firstCurveEndPointX - (curveRadius + (curveRadius / 3))) + (initialHeight);
        int firstCurveControlPoint2Y = firstCurveEndPointY;

        int secondCurveControlPoint1X = (secondCurveStartPointX + ((curveRadius) + (curveRadius / 3))) - (initialHeight);
        int secondCurveControlPoint1Y = secondCurveStartPointY;

        int secondCurveControlPoint2X = secondCurveEndPointX;
        int secondCurveControlPoint2Y = secondCurveEndPointY;

        mFirstCurveControlPoint1.set(firstCurveControlPoint1X, firstCurveControlPoint1Y);
        mFirstCurveControlPoint2.set(firstCurveControlPoint2X, firstCurveControlPoint2Y);
        mSecondCurveControlPoint1.set(secondCurveControlPoint1X, secondCurveControlPoint1Y);
        mSecondCurveControlPoint2.set(secondCurveControlPoint2X, secondCurveControlPoint2Y);

        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(mFirstCurveStartPoint.x, mFirstCurveStartPoint.y);

        mPath.cubicTo(
                mFirstCurveControlPoint1.x, mFirstCurveControlPoint1.y,
                mFirstCurveControlPoint2.x, mFirstCurveControlPoint2.y,
                mFirstCurveEndPoint.x, mFirstCurveEndPoint.y);

        mPath.cubicTo(
                mSecondCurveControlPoint1.x, mSecondCurveControlPoint1.y,
                mSecondCurveControlPoint2.x, mSecondCurveControlPoint2.y,
                mSecondCurveEndPoint.x, mSecondCurveEndPoint.y);

        mPath.lineTo(width, 0);
        mPath.lineTo(width, initialHeight);
        mPath.lineTo(0, initialHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * As a side effect, sets the view's background to the gradient drawable; returns a white fill
     * paint for the path.
     */
    private Paint getGradient() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        setBackground(getResources().getDrawable(R.drawable.shape_obledor_gradient));
        return paint;
    }

    /**
     * Does nothing while width is 0, as it always is during the constructor; onSizeChanged calls
     * it again once a size is known.
     */
    private void init() {
        if (width != 0) {
            curveRadius = width / 2;
            mPath = new Path();

            mPaint = getGradient();

            if (previousYChange != 0) {
                setYChange(previousYChange);
            }
            if (height == 0) height = initialHeight;

            if (previousBitmap != null) {
                setToolbarBackground(previousBitmap);
            }
        }
    }

    /**
     * Scales the bitmap to the view width, keeping its aspect ratio, and centers it vertically in
     * a width-by-height bitmap. For a 540x540 bitmap in a 1080x600 view, ratioX is 2 and middleZ
     * is (600 - 1080) / 2 = -240, so 240 px are cut from top and bottom. Before initialization it
     * only remembers the bitmap and returns null.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        previousBitmap = bitmap;
        if (isInitialized()) {
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            float ratioX = width / (float) bitmap.getWidth();
            float middleZ = height - (bitmap.getHeight() * ratioX);

            middleZ /= 2.0f;
            Canvas c = new Canvas(result);
            Matrix matrix = new Matrix();
            matrix.postTranslate(0, middleZ);
            // Called after postTranslate, preScale still applies the scale before the shift.
            matrix.preScale(ratioX, ratioX);

            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            c.drawBitmap(bitmap, matrix, paint);
            return result;
        }

        return null;
    }

    public boolean hasBackground() {
        return hasBackground;
    }

    public boolean isInitialized() {
        return mPath != null && mPaint != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInitialized()) drawCubicBezierCurve(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.initialHeight = h;

        // On the first real size, init creates the path and paint. Later changes recompute the
        // radius, reset the low point to the new height and rescale a remembered bitmap.
        if (oldw == 0 || oldh == 0) init();
        else if (w != 0) {
            curveRadius = w / 2;
            height = h;
            if (previousBitmap != null) setToolbarBackground(previousBitmap);
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setToolbarBackground(Bitmap bitmap) {
        if (bitmap == null) {
            hasBackground = false;
            previousBitmap = null;
            setBackground(getResources().getDrawable(R.drawable.shape_obledor_gradient));
            bitmap = null;
        } else {
            // This counts as a background even when scaling is deferred because the view is not
            // initialized; init applies the remembered bitmap later.
            hasBackground = true;
            bitmap = scaleBitmap(bitmap);
        }
        setImageBitmap(bitmap);
    }

    public void setYChange(int value) {
        previousYChange = value;
        if (width == 0) return;
        // With initialHeight 600 and toolbarSize 168, height 600 and a value of 100 give 500. A
        // further value of 400 would give 100, so height is clamped to 168. A step past
        // initialHeight, such as -500 from 168, resets to initialHeight, and so does a height of
        // 0.
        if (height != 0 && value != MAX_DEFAULT_TOOLBAR_SIZE && height - value <= initialHeight) {
            if (height - value > toolbarSize) {
                height -= value;
            } else {
                height = toolbarSize;
            }
        } else {
            height = initialHeight;
        }

        invalidate();
    }
}
