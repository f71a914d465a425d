package ca.com.melvono.celero.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Blurred copies of a screen or picture, used as the background behind dialogs and details.
 * The picture is scaled down first and then blurred with a box blur, which is quick and looks
 * the same on every device.
 */
public class BlurBuilder {

    private static final float BITMAP_SCALE = 0.4f;
    private static final int BLUR_RADIUS = 8;

    private BlurBuilder() {
    }

    /**
     * A blurred picture of what the view shows; null for a view that was not laid out yet.
     */
    public static Bitmap blur(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return blur(view.getContext(), bitmap);
    }

    public static Bitmap blur(Context context, Bitmap image) {
        if (image == null) {
            return null;
        }
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));
        Bitmap scaled = Bitmap.createScaledBitmap(image, width, height, true).copy(Bitmap.Config.ARGB_8888, true);

        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        boxBlurHorizontal(pixels, buffer, width, height, BLUR_RADIUS);
        boxBlurVertical(buffer, pixels, width, height, BLUR_RADIUS);
        scaled.setPixels(pixels, 0, width, 0, 0, width, height);
        return scaled;
    }

    private static void boxBlurHorizontal(int[] in, int[] out, int width, int height, int radius) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[y * width + x] = average(in, y * width, 1, Math.max(0, x - radius), Math.min(width - 1, x + radius));
            }
        }
    }

    private static void boxBlurVertical(int[] in, int[] out, int width, int height, int radius) {
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                out[y * width + x] = average(in, x, width, Math.max(0, y - radius), Math.min(height - 1, y + radius));
            }
        }
    }

    /**
     * Average colour of the pixels offset + i * step for i from first to last.
     */
    private static int average(int[] pixels, int offset, int step, int first, int last) {
        int a = 0, r = 0, g = 0, b = 0;
        int count = last - first + 1;
        for (int i = first; i <= last; i++) {
            int color = pixels[offset + i * step];
            a += (color >>> 24) & 0xff;
            r += (color >> 16) & 0xff;
            g += (color >> 8) & 0xff;
            b += color & 0xff;
        }
        return ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
    }
}
