/*
 * Repeatedly captures the current activity's window and serves each frame as JPEG tiles. On the UI
 * thread, the view is drawn, overlaid and scaled. A background task then hashes the frame, stores
 * it in the tile cache, throttles and schedules the next capture, so the loop runs until the state
 * is PAUSED or STOPPED. takeTiles blocks on the tile cache monitor and hands out each new image
 * first at low quality, then at high quality once the same image is captured again. State changes
 * lock this object, the cache hand-off locks tileCache, and an ERROR API-state broadcast stops
 * capturing.
 */
package com.ralderel.sdk.module.cobrowsing.internal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralderel.sdk.core.DrawableRes;
import com.ralderel.sdk.core.RalderelCoreApi;
import com.ralderel.sdk.core.internal.state.ApiState;
import com.ralderel.sdk.core.internal.model.Tile;
import com.ralderel.sdk.core.internal.utils.ActivityTracker;
import com.ralderel.sdk.core.internal.utils.ActivityTrackerProvider;
import com.ralderel.sdk.core.internal.utils.DisplayUtils;
import com.ralderel.sdk.core.internal.utils.IntPair;
import com.ralderel.sdk.core.internal.utils.Logger;
import com.ralderel.sdk.module.cobrowsing.PrivateArea;
import com.ralderel.sdk.module.cobrowsing.capture.CaptureState;
import com.ralderel.sdk.module.cobrowsing.capture.Capturer;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Capturer for Android screens using {@link ActivityTracker} for detecting the active
 * {@link Activity}. Views attached using {@link #attachView(View)} are rendered into the
 * screenshot, which is returned as tiles.
 */
@SuppressWarnings({"unused", "PMD.GodClass"})
public class ScreenCapturer extends BroadcastReceiver implements Capturer {

    private static final String TAG = ScreenCapturer.class.getSimpleName();
    private static final String performanceTag = TAG + "#Performance";
    private final Context context;
    private final TileCache tileCache;
    private final ActivityTracker activityTracker;
    // lowResScale and highResScale reach createTile, where they set the JPEG quality as 100 ×
    // value, so 0.8 gives 80. The pixel size of a frame comes from getScale instead.
    private float lowResScale = 0.0f;
    private float highResScale = 0.8f;
    private OverlayRenderer painter;
    private IntPair screenSize;
    private IntPair captureSize;
    // Upper bound for the loop rate; throttleFrameRate sleeps whenever a frame came sooner than
    // 1000 / maxFps ms after the previous one.
    private double maxFps = 5;
    // Wall-clock time in ms of the last frame, set at construction and again after each throttle
    // sleep.
    private long lastFrameTime;
    private boolean tilingEnabled = true;
    private int tileSize = 128;
    // Changed only inside methods that are synchronized on this object.
    private CaptureState state = CaptureState.STOPPED;

    protected ScreenCapturer(Context context) {
        this.context = context;
        this.tileCache = new TileCache();
        // Seeds the throttle so that the first frame's elapsed time is measured from construction.
        this.lastFrameTime = new Date().getTime();
        this.activityTracker = ActivityTrackerProvider.get();
        initPainter();
    }

    private static String md5Hex(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            return new BigInteger(1, md.digest()).toString(16);
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalStateException("Could not retrieve MD5 algorithm, which should always be present", e);
        }
    }

    private static void log(String message) {
        boolean debugEnabled = RalderelCoreApi.debug;
    }

    // Measures the gap since the previous frame and sleeps off the rest of the 1000 / maxFps
    // budget. For example, maxFps 5 allows 200 ms, so a frame arriving after 50 ms (20 fps) sleeps
    // 150 ms.
    private void throttleFrameRate() {
        long now = new Date().getTime();
        long elapsedTime = now - lastFrameTime;
        lastFrameTime = now;
        // An elapsed time of 0 gives infinite fps, which triggers a sleep for the full budget.
        double fps = 1000d / elapsedTime;
        log("FPS: " + fps + "; TimeElapsed: " + elapsedTime + "; MaxFPS: " + maxFps);
        if (fps > maxFps) {
            long timeToSleep = (long) (1000d / maxFps - elapsedTime);
            log("Sleeping because capturing is too fast." + " TimeToSleep: " + timeToSleep + "ms;");
            try {
                Thread.sleep(timeToSleep);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that sleep cleared, then carries on with the next
                // frame.
                Thread.currentThread().interrupt();
                Logger.warnWithThrowable(TAG, "Sleeping has been interrupted", e);
            }
            // Restarting the clock after sleeping keeps the sleep from being counted in the next
            // frame's elapsed time.
            lastFrameTime = new Date().getTime();
        }
    }

    // Also wakes any takeTiles callers waiting on the cache, so they re-check the state and return
    // empty tiles once stopped.
    private void resetCache() {
        synchronized (tileCache) {
            tileCache.clear();
            tileCache.notifyAll();
        }
    }

    private Tile createTile(Bitmap tileImage, float scale, String id, int x, int y, int width, int height) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality is 100 × scale, truncated, so 0.8 gives 80 and 0.0 gives 0. The resulting JPEG
        // bytes are sent as Base64 and hashed with MD5.
        tileImage.compress(Bitmap.CompressFormat.JPEG, (int) (100f * scale), baos);
        byte[] imageData = baos.toByteArray();
        String data = Base64.encodeToString(imageData, Base64.NO_WRAP);
        String hash = md5Hex(imageData);
        return new Tile(id, data, x, y, width, height, hash, 0);
    }

    // Loads the watermark drawable and configures the renderer's paint styles, centered default
    // typeface and text size 50. A RuntimeException there is logged and construction continues.
    private void initPainter() {
        float textSize = 50;
        try {
            Bitmap watermark = BitmapFactory.decodeResource(context.getResources(), DrawableRes.private_selected);
            painter = new OverlayRenderer(watermark)
                    .setFillStyle(Paint.Style.FILL)
                    .setStrokeStyle(Paint.Style.STROKE)
                    .setTextAlign(Paint.Align.CENTER)
                    .setTypeface(Typeface.DEFAULT)
                    .setTextSize(textSize);
        } catch (RuntimeException e) {
            Logger.warnWithThrowable(TAG, "UI related stuff is not available during testing. If you experience this log output NOT while executing tests, there went something terrible wrong!", e);
        }
    }

    // Called on the UI thread from captureActivity, then hashes and caches on an AsyncTask. The
    // background step always throttles and schedules the next capture, even when the screenshot
    // was null.
    private void processScreenshot(@Nullable Bitmap screenshot) {
        new AsyncTask<Bitmap, Void, Void>() {
            @Override
            protected Void doInBackground(Bitmap... params) {
                if (params.length < 1 || params[0] == null) {
                    Logger.error(TAG, "Could not capture a screenshot!");
                } else {
                    Bitmap screenshot = params[0];
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // This encoding is only hashed to detect whether the screen changed; tiles are
                    // encoded separately in createTile.
                    screenshot.compress(Bitmap.CompressFormat.JPEG, 0, baos);
                    String hash = md5Hex(baos.toByteArray());
                    updateCache(screenshot, hash);
                }
                // Throttling runs here on the background thread, so the sleep does not block the
                // UI thread.
                throttleFrameRate();
                scheduleCapture();
                return null;
            }
        }.execute(screenshot);
    }

    private void captureActivity(Activity activity) {
        captureInto(activity, this::processScreenshot);
    }

    /**
     * Schedules a capture of the current activity on the main thread, unless capturing is
     * stopped or paused. Pauses the capturing if there is no active activity.
     */
    @SuppressLint("StaticFieldLeak")
    private void scheduleCapture() {
        synchronized (this) {
            // A stopped loop clears the cache here. This is how stop() called while RUNNING gets
            // its cache reset and wakes waiting takeTiles callers.
            if (this.state == CaptureState.STOPPED) {
                resetCache();
                return;
            } else if (this.state == CaptureState.PAUSED) {
                return;
            }
            final Activity activity = activityTracker.getCurrentActivity();
            // Only resume() restarts the loop after this, because start() ignores a PAUSED
            // capturer.
            if (activity == null) {
                Logger.warn(TAG, "There is no active activity! Pausing the capturing!");
                pause();
                return;
            }

            // Must be called on main thread.
            activity.runOnUiThread(() -> captureActivity(activity));
        }
    }

    // Cuts the image row by row. Tiles that do not touch the right or bottom edge are tileSize + 1
    // pixels, overlapping the next tile by one, and edge tiles take the remainder. For example,
    // width 300 with size 128 gives x = 0, 128, 256 with widths 129, 129, 44. Ids are 1-based in
    // row-major order.
    private Tile[] splitIntoTiles(final Bitmap image,
                                 float scale,
                                 int tileSize,
                                 int width,
                                 int height,
                                 int numTilesX,
                                 int numTilesY) {
        List<Tile> tiles = new ArrayList<>();
        for (int row = 0; row < numTilesY; row++) {
            for (int col = 0; col < numTilesX; col++) {

                int left = col * tileSize;
                int top = row * tileSize;

                int scaledWith = left + tileSize < width ? tileSize + 1 : tileSize - (left + tileSize - width);
                int scaledHeight = top + tileSize < height ? tileSize + 1 : tileSize - (top + tileSize - height);

                // createBitmap cannot cut a non-positive size, so the rest of this row is skipped.
                if (scaledWith <= 0 || scaledHeight <= 0) {
                    break;
                }

                Bitmap tile = Bitmap.createBitmap(image, left, top, scaledWith, scaledHeight);
                tiles.add(createTile(tile, scale, "tile-" + (row * numTilesX + col + 1), left, top,
                        scaledWith, scaledHeight));
            }
        }
        return tiles.toArray(new Tile[0]);
    }

    private Tile[] createTiles(final Bitmap bitmap, float scale) {
        Tile[] result;
        // With tiling off, the whole bitmap becomes a single tile with id tile-1 at 0,0.
        if (!tilingEnabled) {
            result = new Tile[]{createTile(bitmap, scale, "tile-1", 0, 0, bitmap.getWidth(), bitmap.getHeight())};
        } else {
            int tileSize = this.tileSize;
            int screenshotWidth = bitmap.getWidth();
            int screenshotHeight = bitmap.getHeight();

            // Number of tiles in a row and a column
            int numTilesX = screenshotWidth / tileSize + 1;
            int numTilesY = screenshotHeight / tileSize + 1;

            // Specific support if screenshot length / width is a multiple of the tile size.
            // Cuts off the numTiles by one to avoid capturing invisible areas and invalid tiles.
            if (screenshotWidth % tileSize == 0) {
                // For example, width 256 with size 128 goes from 3 columns to 2, ending exactly at
                // the edge.
                numTilesX--;
            }
            if (screenshotHeight % tileSize == 0) {
                numTilesY--;
            }
            result = splitIntoTiles(bitmap, scale, tileSize, screenshotWidth, screenshotHeight, numTilesX, numTilesY);
        }
        return result;
    }

    // Renders the decor root view through its drawing cache, overlays and scales it via
    // applyPainter, then turns the cache off again. It returns null when there is no activity, no
    // root view or no cache.
    private Bitmap drawActivity(Activity activity) {
        synchronized (this) {
            if (activity == null) {
                return null;
            }

            final View rootView = activity.getWindow().getDecorView().getRootView();
            if (rootView == null) {
                return null;
            }

            rootView.setDrawingCacheEnabled(true);
            Bitmap screenshot = null;
            Bitmap rootViewCache = rootView.getDrawingCache();
            if (rootViewCache != null) {
                screenshot = applyPainter(rootView, rootViewCache);
            }
            rootView.setDrawingCacheEnabled(false);
            return screenshot;
        }
    }

    // A changed hash stores low-quality tiles and clears the high-quality ones. A following frame
    // with the same hash builds the high-quality tiles from that frame. Otherwise nothing changes
    // and waiters are not woken, so high-quality tiles appear only when the next cached frame
    // matches the one that set the low-quality tiles.
    private void updateCache(Bitmap screenshot, String hash) {
        synchronized (tileCache) {
            if (!hash.equals(tileCache.lastHash)) {
                log("New image --> set low res data and reset high res data");
                tileCache.lastHash = hash;
                tileCache.lowResReady = false;
                tileCache.lowResTiles = createTiles(screenshot, lowResScale);
                tileCache.highResTiles = null;
                tileCache.highResReady = false;
            } else if (tileCache.highResTiles == null) {
                log("Providing high res image");
                tileCache.highResTiles = createTiles(screenshot, highResScale);
            } else {
                return;
            }
            tileCache.notifyAll();
        }
    }

    // The ready flags mean a set was already handed out: one caller gets each image's low-quality
    // tiles, a later caller gets its high-quality tiles, and further callers wait. After any
    // wake-up the lock is released and takeTiles runs again, so a stop or a new image is
    // re-checked from the start.
    private Tile[] awaitTiles() throws InterruptedException {
        synchronized (tileCache) {
            if (!tileCache.lowResReady) {
                // Case 1: Low res is not ready and already provided -> Provide it
                if (tileCache.lowResTiles != null) {
                    log("Request gets low res tile images");
                    tileCache.lowResReady = true;
                    return tileCache.lowResTiles;
                }
                // Case 2: Get blocked till new low res is provided
                log("Request waiting for low res image being captured");
                tileCache.wait();
            } else if (!tileCache.highResReady) {
                // Case 3.1: High res is not ready and already provided -> Provide it
                if (tileCache.highResTiles != null) {
                    log("Request gets high res tile images");
                    tileCache.highResReady = true;
                    return tileCache.highResTiles;
                }
                // Case 3.2: Get blocked till high res in provided
                log("Request waiting for high res image being captured");
                tileCache.wait();
            } else {
                // Case 3: Wait until new image arrives and get low res
                log("Request waiting for new image being captured. Already got low and high res");
                tileCache.wait();
            }
        }
        return takeTiles();
    }

    // Draws view ids, regions and attached views onto the screenshot in that order, then returns
    // it scaled by getScale.
    public Bitmap applyPainter(final View rootView,
                        final Bitmap screenshot) {
        painter.drawViewIds(rootView, screenshot);
        painter.drawRegions(screenshot);
        painter.drawViews(rootView, screenshot);

        return scaleBitmap(screenshot);
    }

    protected Bitmap scaleBitmap(Bitmap image) {
        // Apply scale on the bitmap
        Matrix scaleMatrix = new Matrix();
        float scale = getScale();
        scaleMatrix.postScale(scale, scale);
        // Filtering is on for the resize; for example, scale 0.5 turns 1080×1920 into 540×960.
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), scaleMatrix, true);
    }

    // Protected, so it can be overridden. This version draws synchronously and passes the bitmap,
    // which may be null, to the callback.
    protected void captureInto(Activity activity, ValueCallback<Bitmap> callback){
        Bitmap screenshot = drawActivity(activity);
        callback.onReceiveValue(screenshot);
    }

    // Takes the smaller of the width and height ratios so the result fits both bounds. For
    // example, screen 1080×1920 and capture 540×1280 give min(0.5, 0.667) = 0.5; it is 1 while
    // either size is unknown.
    @Override
    public float getScale() {
        if (captureSize == null || screenSize == null) {
            return 1f;
        }
        return Math.min((float) captureSize.getFirst() / screenSize.getFirst(), (float) captureSize.getSecond() / screenSize.getSecond());
    }

    // Only a STOPPED capturer starts. The state must be RUNNING before scheduleCapture, which
    // would otherwise reset the cache and return. The receiver registered here is removed again in
    // stop().
    @Override
    public synchronized void start() {
        if (this.state != CaptureState.STOPPED) {
            return;
        }
        this.screenSize = DisplayUtils.getCachedSize();
        if (this.captureSize == null) {
            // Defaults the capture size to the full screen, which gives scale 1.
            this.captureSize = screenSize.copy();
        }
        this.state = CaptureState.RUNNING;
        scheduleCapture();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralderel.internal.event.RalderelApiStateChange");
        LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter);
    }

    @Override
    public int getOverlayColor() {
        return painter.getBackgroundColor();
    }

    @Override
    public IntPair getCaptureSize() {
        // Falls back to the cached display size when neither start nor setCaptureSize has set one.
        if (captureSize == null) {
            captureSize = DisplayUtils.getCachedSize().copy();
        }
        return captureSize.copy();
    }

    @Override
    public void setWatermark(final String watermark) {
        painter.setLabel(watermark);
    }

    @Override
    public synchronized void stop() {
        // A RUNNING loop resets the cache on its next scheduleCapture. So only a paused capturer,
        // whose loop has already ended, is reset here.
        if (this.state == CaptureState.STOPPED) {
            return;
        }
        CaptureState oldState = this.state;
        this.state = CaptureState.STOPPED;
        if (oldState == CaptureState.PAUSED) {
            resetCache();
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public float getLowResScale() {
        return this.lowResScale;
    }

    @Override
    public int getBorderWidth() {
        return painter.getStrokeColor();
    }

    @Override
    public synchronized void pause() {
        // Pausing only flips the state; the capture loop sees PAUSED on its next step and ends
        // without touching the cache.
        if (this.state != CaptureState.RUNNING) {
            return;
        }
        this.state = CaptureState.PAUSED;
    }

    @Override
    public double getMaxFps() {
        return maxFps;
    }

    @Override
    public int getTileSize() {
        return tileSize;
    }

    @Override
    public OverlayRenderer getPainter() {
        return painter;
    }

    @Override
    public Tile[] takeTiles() {
        // The stop check holds this object's lock, but waiting happens on tileCache, so start and
        // stop are not blocked by a waiting caller.
        synchronized (this) {
            if (this.state == CaptureState.STOPPED) {
                return new Tile[0];
            }
        }
        try {
            return awaitTiles();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Logger.warn(TAG, "Callback waiting for capturing state was interrupted! Returning empty tiles!");
            return new Tile[0];
        }
    }

    @Override
    public void setScaleRange(float lowResScale, float highResScale) {
        // Clamps low into [0, 1] and high into [low, 1], so (0.5, 0.3) becomes (0.5, 0.5).
        this.lowResScale = Math.min(Math.max(lowResScale, 0.0f), 1.0f);
        this.highResScale = Math.min(Math.max(highResScale, this.lowResScale), 1.0f);
    }

    @Override
    public boolean isTilingEnabled() {
        return tilingEnabled;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null && intent.getAction().equals("com.ralderel.internal.event.RalderelApiStateChange")) {
            // An unrecognised state name leaves ERROR in place, so it stops capturing too.
            ApiState newState = ApiState.ERROR;
            try {
                newState = ApiState.valueOf(intent.getStringExtra("newState"));
            } catch (IllegalArgumentException exc) {
                Logger.error(TAG, "Invalid api state change received!", " Error: ", exc.getMessage());
            }
            if (newState == ApiState.ERROR) {
                this.stop();
            }
        }
    }

    @Override
    public synchronized void setBorderWidth(int stroke) {
        painter.addViewId(stroke);
    }

    @Override
    public float getHighResScale() {
        return this.highResScale;
    }

    @Override
    public void setMaxFps(final double fps) {
        // The 0.1 floor keeps 1000 / maxFps finite, at most 10000 ms per frame.
        this.maxFps = Math.max(0.1, fps);
    }

    @Override
    public synchronized void attachView(final View view) {
        painter.addView(view);
    }

    @Override
    public void setCaptureSize(IntPair size) {
        // Clamps each side to the screen, so screen 1080×1920 and request 2000×1000 give
        // 1080×1000; an existing pair is updated in place.
        if (screenSize == null) {
            screenSize = DisplayUtils.getCachedSize();
        }
        int width = Math.min(screenSize.getFirst(), size.getFirst());
        int height = Math.min(screenSize.getSecond(), size.getSecond());
        if (captureSize == null) {
            captureSize = new IntPair(width, height);
        } else {
            captureSize.setFirst(width);
            captureSize.setSecond(height);
        }
    }

    @Override
    public void setTilingEnabled(boolean enabled) {
        this.tilingEnabled = enabled;
    }

    @Override
    public void setOffset(final int overlayColor, final int watermarkColor) {
        painter.setBackgroundColor(overlayColor);
        painter.setStrokeColor(watermarkColor);
    }

    @Override
    public CaptureState getState() {
        return this.state;
    }

    @Override
    public synchronized void resume() {
        // Only a paused capturer resumes, and it needs a fresh scheduleCapture because the old
        // loop ended.
        if (this.state != CaptureState.PAUSED) {
            return;
        }
        this.state = CaptureState.RUNNING;
        scheduleCapture();
    }

    @Override
    public void setTileSize(int size) {
        // Sizes below 10 become 10, so 4 gives 10.
        tileSize = Math.max(size, 10);
    }

    @Override
    public void setPrivateArea(final PrivateArea area) {
        painter.addRegion(area);
    }

    // Shared between the capture loop and takeTiles callers. Every access in this class holds its
    // monitor, which also carries the wait/notifyAll hand-off.
    private static class TileCache {
        String lastHash = "";
        Tile[] lowResTiles = null;
        boolean lowResReady = false;
        Tile[] highResTiles = null;
        boolean highResReady = false;

        void clear() {
            lastHash = "";
            lowResTiles = null;
            lowResReady = false;
            highResTiles = null;
            highResReady = false;
        }
    }
}
