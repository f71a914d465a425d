// Stand-in for SimpleCropView (com.isseiaoki:simplecropview, not served by Maven Central): an
// ImageView that shows a bitmap fitted to the view with a crop frame over it. The frame keeps the
// chosen shape (a circle, or a rectangle of the custom ratio), can be dragged inside the image and
// resized from its corners, and getCroppedBitmap returns the part of the bitmap under it.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /**
     * Only these two of SimpleCropView's crop modes exist in this stub; the library also offers
     * fixed ratios, a square, a free frame and fitting the image.
     */
    public enum CropMode {
        /** A rectangle of the ratio given to setCustomRatio. */
        CUSTOM,
        /** A circle; the cropped bitmap is transparent outside it. */
        CIRCLE
    }

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The frame and the shown image, in view coordinates. */
    private final RectF frame = new RectF();
    private final RectF imageRect = new RectF();

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.CUSTOM;
    private int ratioX = 1;
    private int ratioY = 1;
    private float minFrameSizePx;

    private boolean frameReady;
    private int touchCorner = -1;
    private boolean touchMove;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        overlayPaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        minFrameSizePx = 50 * getResources().getDisplayMetrics().density;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    /** The width-to-height ratio of the frame in CUSTOM mode. */
    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return;
        }
        // Unlike SimpleCropView, where setCustomRatio also switches the crop mode to CUSTOM and
        // animates the frame to the new ratio, this stub leaves the current mode in place, so a
        // circle frame stays a circle until CUSTOM is set, and the frame snaps to the new size on
        // the next draw.
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        resetFrame();
    }

    public void setMinFrameSizeInDp(int minDp) {
        minFrameSizePx = minDp * getResources().getDisplayMetrics().density;
        resetFrame();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    /** The part of the shown bitmap under the frame, at the bitmap's own resolution; null without a bitmap. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        layoutFrameIfNeeded();
        RectF src = new RectF(frame);
        src.offset(-getPaddingLeft(), -getPaddingTop());
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        toBitmap.mapRect(src);
        int left = clamp(Math.round(src.left), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round(src.top), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(src.width()), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(src.height()), 1, bitmap.getHeight() - top);
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (cropMode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return circle;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private float ratio() {
        return cropMode == CropMode.CIRCLE ? 1f : (float) ratioX / ratioY;
    }

    private void resetFrame() {
        frameReady = false;
        invalidate();
    }

    /** Places the largest frame of the mode's ratio that fits the image, centred on it. */
    private void layoutFrameIfNeeded() {
        if (frameReady || bitmap == null || getWidth() == 0) {
            return;
        }
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        float ratio = ratio();
        float width = imageRect.width();
        float height = width / ratio;
        if (height > imageRect.height()) {
            height = imageRect.height();
            width = height * ratio;
        }
        frame.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
        frameReady = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutFrameIfNeeded();
        if (!frameReady) {
            return;
        }
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        if (cropMode == CropMode.CIRCLE) {
            outside.addOval(frame, Path.Direction.CW);
        } else {
            outside.addRect(frame, Path.Direction.CW);
        }
        canvas.drawPath(outside, overlayPaint);
        // Only the frame's outline is drawn in this stub, with no corner handles or guide lines,
        // which SimpleCropView draws by default.
        if (cropMode == CropMode.CIRCLE) {
            canvas.drawOval(frame, framePaint);
        } else {
            canvas.drawRect(frame, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!frameReady || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchCorner = cornerAt(x, y);
                touchMove = touchCorner < 0 && frame.contains(x, y);
                lastX = x;
                lastY = y;
                if (touchCorner >= 0 || touchMove) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (touchMove) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchCorner >= 0) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchCorner = -1;
                touchMove = false;
                return true;
            default:
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, or -1 when no corner is near. */
    private int cornerAt(float x, float y) {
        float reach = 24 * getResources().getDisplayMetrics().density;
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                {frame.right, frame.bottom}, {frame.left, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= reach && Math.abs(y - corners[i][1]) <= reach) {
                return i;
            }
        }
        return -1;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
        dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /** Moves the touched corner to (x, y), keeping the opposite corner, the ratio and the bounds. */
    private void resizeFrame(float x, float y) {
        float ratio = ratio();
        float anchorX = (touchCorner == 0 || touchCorner == 3) ? frame.right : frame.left;
        float anchorY = (touchCorner == 0 || touchCorner == 1) ? frame.bottom : frame.top;
        float maxWidth = (touchCorner == 0 || touchCorner == 3) ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxHeight = (touchCorner == 0 || touchCorner == 1) ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        float width = Math.max(Math.abs(x - anchorX), Math.abs(y - anchorY) * ratio);
        width = Math.min(width, Math.min(maxWidth, maxHeight * ratio));
        float minWidth = Math.min(Math.max(minFrameSizePx, minFrameSizePx * ratio), Math.min(maxWidth, maxHeight * ratio));
        width = Math.max(width, minWidth);
        float height = width / ratio;
        float left = (touchCorner == 0 || touchCorner == 3) ? anchorX - width : anchorX;
        float top = (touchCorner == 0 || touchCorner == 1) ? anchorY - height : anchorY;
        frame.set(left, top, left + width, top + height);
    }
}
