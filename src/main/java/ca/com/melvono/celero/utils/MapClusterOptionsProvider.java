/*
 * Builds the icon for each map marker cluster: a pin bitmap with the cluster's marker count drawn
 * in white at its centre. The constructor decodes one base bitmap per count range and prepares the
 * shared paint, text bounds and cluster options. getClusterOptions picks the base bitmap for the
 * current count, draws the number on a copy and caches the result by count, so each distinct count
 * is rendered only once until the cache evicts it.
 */
package ca.com.melvono.celero.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.collection.LruCache;

import com.androidmapsextensions.Marker;
import com.androidmapsextensions.ClusterOptions;
import com.androidmapsextensions.ClusterOptionsProvider;

import ca.com.melvono.celero.R;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.List;

public class MapClusterOptionsProvider implements  ClusterOptionsProvider {

        /**
         * Decoded into baseBitmaps, one per entry of forCounts at the same index; every entry
         * names the same pin drawable, so all count ranges start from the same image.
         */
        private static final int[] res = {
                R.drawable.map_branch_pin,
                R.drawable.map_branch_pin,
                R.drawable.map_branch_pin,
                R.drawable.map_branch_pin,
                R.drawable.map_branch_pin};

        // Exclusive upper bound of the marker count served by each base bitmap
        private static final int[] forCounts = {5, 15, 35, 50, Integer.MAX_VALUE};

        /**
         * Keyed by marker count and holding up to 128 descriptors, evicting the least recently
         * used.
         */
        private LruCache<Integer, BitmapDescriptor> cache = new LruCache<>(128);
        private Paint paint;
        private Rect bounds;
        /**
         * One instance serves every call and only its icon is replaced, so callers get the same
         * object back each time.
         */
        private ClusterOptions clusterOptions;
        private Bitmap[] baseBitmaps;
        

        public MapClusterOptionsProvider(Resources r) {
            baseBitmaps = new Bitmap[res.length];
            for (int i = 0; i < res.length; i++) {
                baseBitmaps[i] = BitmapFactory.decodeResource(r, res[i]);
            }
            bounds = new Rect();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(r.getDimension(R.dimen.branches_cluster_text_size));
            clusterOptions = new ClusterOptions().anchor(0.5f, 0.5f);
        }

        @Override
        public ClusterOptions getClusterOptions(List<Marker> markers) {
            int markersCount = markers.size();
            BitmapDescriptor icon = cache.get(markersCount);
            if (icon == null) {
                for (int n = 0; n < baseBitmaps.length; n++) {
                    Bitmap baseBitmap = baseBitmaps[n];
                    int upperBounds = forCounts[n];
                    // The first range whose bound exceeds the count wins, e.g. 12 markers skip 5
                    // and stop at index 1 (12 < 15); counts from 50 up fall to the last range.
                    if (markersCount < upperBounds) {
                        // Bitmaps decoded from resources are immutable by default, so drawing
                        // needs a mutable copy, which leaves the base bitmap clean for other
                        // counts.
                        Bitmap bitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);

                        String text = String.valueOf(markersCount);
                        paint.getTextBounds(text, 0, text.length(), bounds);
                        float x = bitmap.getWidth() / 2.0f;
                        // bounds.top is negative (height above the baseline), so subtracting it
                        // centres the glyphs: for a 60 px bitmap and text with top -20 and height
                        // 20, y = (60 - 20) / 2 + 20 = 40, so the text spans 20 to 40.
                        float y = (bitmap.getHeight() - bounds.height()) / 2.0f - bounds.top;

                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawText(text, x, y, paint);

                        icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                        cache.put(markersCount, icon);
                        break;
                    }
                }
            }
            return clusterOptions.icon(icon);
        }
    }
