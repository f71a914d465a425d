/*
 * Converts between dp and pixels with the display metrics of the given context, and turns images
 * into Base64 PNG text and back. The methods are static and share no state. Decoding reads Android
 * Base64 with default flags, and encoding writes a single line without breaks, which that decoder
 * also accepts.
 */
package ca.com.melvono.celero.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.TypedValue;

import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;

/**
 * Conversions between screen units, and between images and their Base64 text.
 */
public class UnitConverterClass {

    /**
     * Private so the class is only used through its static methods.
     */
    private UnitConverterClass() {
    }

    public static int convertDpToPx(float dp, Context context) {
        // applyDimension multiplies by the screen density and rounding gives the nearest pixel,
        // e.g. 10dp at density 2.625 is 26.25, giving 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static float convertPxToDp(int px, FragmentActivity activity) {
        // Inverse of the dp conversion but without rounding, e.g. 26px at density 2.625 gives
        // about 9.9dp.
        return px / activity.getResources().getDisplayMetrics().density;
    }

    /**
     * @return the decoded image, or null for empty or invalid text
     */
    public static Bitmap base64toBitmap(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, caught below; valid
            // Base64 that is not an image makes decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The drawable as PNG in Base64, or null without a drawable (or one without a size).
     */
    public static String drawableToBase64(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A drawable reporting a width or height of 0 or less cannot size a bitmap.
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                return null;
            }
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds must cover the whole canvas, or draw paints nothing or only a part.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }
}
