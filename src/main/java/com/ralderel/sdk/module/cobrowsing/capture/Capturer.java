package com.ralderel.sdk.module.cobrowsing.capture;

import android.view.View;

import com.ralderel.sdk.core.internal.model.Tile;
import com.ralderel.sdk.core.internal.utils.IntPair;
import com.ralderel.sdk.module.cobrowsing.PrivateArea;
import com.ralderel.sdk.module.cobrowsing.internal.OverlayRenderer;

/**
 * API for the screen capturer. Can be used to control and configure the capture process.
 */
@SuppressWarnings("unused")
public interface Capturer {

    /**
     * Starts the capturing process and initializes required objects.
     * After calling this method request to {@link #takeTiles()} will return tiles of the captured
     * screen.
     *
     * <p>
     * If the capturer is already running or was paused using {@link #pause()}, then this method won't
     * do anything. In order to continue a paused capturing, {@link #resume()} must be called.
     *
     * <p>
     * Will collect various informations which can be modified using:
     * <ul>
     *     <li>{@link #setCaptureSize(IntPair)} - Set capturing size</li>
     *     <li>{@link #setMaxFps(double)} - Define max. capturing speed</li>
     *     <li>{@link #setOffset(int, int)} - Set overlay and watermark colors</li>
     *     <li>{@link #setBorderWidth(int)} - Set border width</li>
     * </ul>
     */
    void start();

    /**
     * Pauses the current capturing process, if it's running. In a paused state no new
     * screenshots are captured.
     *
     * <p>
     * Use {@link #resume()} to continue the capturing or {@link #stop()} to stop it.
     */
    void pause();

    /**
     * Resumes a paused capturer, if it's paused, and continues capturing.
     */
    void resume();

    /**
     * Stops the capturing process, if it's running or paused. Tile requests through
     * {@link #takeTiles()} will return no tiles.
     */
    void stop();

    /**
     * Returns the current capture state of this capturer.
     */
    CaptureState getState();

    /**
     * Returns the current capture scale of this capturer. Which is the capture size quoted to
     * the screen size. By default the full screen will be captured.
     * Length/width of captured screenshots can be determined as followed:
     * <pre>
     *    {@code
     *     // Assuming captureSize is the same as the screen size
     *     float captureFactor = capturer.getScale();
     *     int screenshotWidth = (int) (captureSize.getFirst() * captureFactor);
     *     int screenshotHeight = (int) (captureSize.getSecond() * captureFactor);
     *    }
     * </pre>
     *
     * @return Current capture scale of this capturer
     */
    float getScale();

    /**
     * Takes captured tiles of the running capturer. Tiles are captured screenshots split into
     * tiles with a size defined in {@link #getTileSize()}, if tiling is enabled. If not, only
     * one tile will be returned.
     *
     * <p>
     * Waits until a screenshot has been captured. Returns no tiles if the capturer is stopped.
     */
    Tile[] takeTiles();

    /**
     * Attach a view that should be captured as well.
     */
    void attachView(View view);

    /**
     * Sets a base text for the watermark overlay.
     */
    void setWatermark(final String watermark);

    /**
     * Sets width of borders drawn along attached views and areas.
     */
    void setBorderWidth(int width);

    /**
     * Returns current width of borders drawn along attached views and areas in pixel.
     */
    int getBorderWidth();

    /**
     * Sets the overlay color and the watermark color.
     */
    void setOffset(int overlayColor, int watermarkColor);

    /**
     * Returns color used for backgrounds of attached views and areas.
     */
    int getOverlayColor();

    /**
     * Returns the renderer used to draw overlays onto screenshots.
     */
    OverlayRenderer getPainter();

    /**
     * Sets maximum frame rate to capture.
     */
    void setMaxFps(final double fps);

    /**
     * Returns current maximum frame rate in pictures per sec.
     */
    double getMaxFps();

    /**
     * Sets block coordinates for private area of a screenshot.
     */
    void setPrivateArea(PrivateArea area);

    /**
     * Sets size of tiles used for capturing. Minimum value is 10. Default value is 128.
     */
    void setTileSize(int size);

    /**
     * Returns current tile size in pixel.
     */
    int getTileSize();

    /**
     * Sets scale range of screenshots for low resolution and high resolution captures.
     */
    void setScaleRange(float low, float high);

    /**
     * Returns current low resolution scale used for the first capture of an activities view.
     */
    float getLowResScale();

    /**
     * Returns current high resolution scale used for the second capture of an activities view.
     */
    float getHighResScale();

    /**
     * Returns current capture size.
     */
    IntPair getCaptureSize();

    /**
     * Sets capture size to given values in pixel.
     */
    void setCaptureSize(IntPair size);

    /**
     * Enables or disables tiling.
     * <b>Tiling is enabled by default.</b>
     */
    void setTilingEnabled(boolean enabled);

    /**
     * @return True if tiling is enabled, False otherwise.
     */
    boolean isTilingEnabled();
}
