package ca.com.melvono.celero.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Helpers for the pictures the customer chooses for the app (backgrounds, favourite pictures).
 */
public class ImagePersonalizationUtils {

    /**
     * True while a personalised picture is being loaded; set by {@link BitmapLoadingListener} when
     * a load starts and cleared when it ends.
     */
    public static boolean isLoading = false;

    private ImagePersonalizationUtils() {
    }

    /**
     * The kinds of personalised picture, each saved under its own file name prefix.
     */
    public enum ImageType {
        Background("background_image_");

        private final String filename;

        ImageType(String filename) {
            this.filename = filename;
        }

        public String getFilename() {
            return filename;
        }
    }

    /**
     * Called when a picture load has ended (loaded, failed or cancelled): the next picture may be
     * loaded.
     */
    public static void executePendingImageLoader() {
        isLoading = false;
    }

    /**
     * Crops the middle square of the bitmap into a circle with a transparent outside.
     *
     * @return the round bitmap, or null when {@code bitmap} is null
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return output;
    }
}
