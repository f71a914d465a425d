package ca.com.melvono.celero.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that draws its bitmap scaled to the view size and with rounded corners.
 */
public class RoundedCornersImageView extends AppCompatImageView {

    public RoundedCornersImageView(Context context) {
        super(context);
    }

    public RoundedCornersImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RoundedCornersImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only BitmapDrawable content is supported; any other drawable type fails this cast.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        if (drawable == null) {
            return; // Checking for nulls
        }

        // Bitmap creation with a zero width or height throws IllegalArgumentException, so drawing
        // is skipped until the view is laid out.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bitmap = drawable.getBitmap();

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        Bitmap roundBitmap = null;

        // Scales to the exact view size, so the aspect ratio is not kept. A bitmap that already
        // matches is used as is, with no extra copy.
        if (w != bitmap.getWidth() || h != bitmap.getHeight()) {
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        // Radius 5 is in dp and all four corners are rounded.
        roundBitmap = getRoundedCornerBitmap(getContext(), bitmap, 5, w, h, false, false, false, false);
        canvas.drawBitmap(roundBitmap, 0, 0, null);

    }

    /**
     * This will give the shape of the corners of the image view.
     *
     * @return The bitmap with its corners shaped.
     */
    public static Bitmap getRoundedCornerBitmap(Context context, Bitmap input, int pixels, int w, int h, boolean squareTL, boolean squareTR, boolean squareBL, boolean squareBR) {

        // The mask is drawn into a new w x h bitmap, and the result is returned in it.
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Converts the dp radius to pixels, e.g. pixels 5 at density 2.0 gives a 10 px corner
        // radius.
        final float densityMultiplier = context.getResources().getDisplayMetrics().density;

        // Only the opaque alpha of this colour matters; SRC_IN keeps the image wherever the mask
        // is opaque, so the RGB part never shows.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, w, h);
        final RectF rectF = new RectF(rect);

        //make sure that our rounded corner is scaled appropriately
        final float roundPx = pixels * densityMultiplier;

        paint.setAntiAlias(true);
        // Clears to transparent so the area outside the rounded rectangle drops the image.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);

        //draw the rounded corner
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // draw rectangles over the corners we want to be square
        if (squareTL) {
            // Filling a quarter squares that corner; integer division, e.g. w 101 gives 50.
            canvas.drawRect(0, 0, w / 2, h / 2, paint);
        }
        if (squareTR) {
            canvas.drawRect(w / 2, 0, w, h / 2, paint);
        }
        if (squareBL) {
            canvas.drawRect(0, h / 2, w / 2, h, paint);
        }
        if (squareBR) {
            canvas.drawRect(w / 2, h / 2, w, h, paint);
        }

        // SRC_IN keeps input pixels only where the mask drawn above is opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawn unscaled at 0,0, so input should already be w x h; anything larger is cropped.
        canvas.drawBitmap(input, 0, 0, paint);

        return output;
    }

}
