/*
 * Builds one ARGB bitmap of an activity by drawing each collected window view into it in list
 * order, so later windows paint over earlier ones. Surfaces that View.draw leaves empty
 * (GLSurfaceView, SurfaceView, TextureView) are then read separately and composited in, and
 * finally the overlay renderer adds badges, regions and views. Control passes through callbacks
 * rather than return values: captureActivity, drawOverlayChain, drawOverlay, drawUndrawableViews,
 * drawViewsFrom and drawView each continue the chain from the previous step's callback, which lets
 * the PixelCopy step finish later on the main looper. The same bitmap is threaded through every
 * step, and drawGlSurface blocks its caller until the GL thread has read the pixels.
 */
package com.ralderel.sdk.module.advancedscreencapturer.internal.overlay

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ValueCallback
import androidx.annotation.RequiresApi
import com.ralderel.sdk.core.ResourceIds
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.module.advancedscreencapturer.internal.ViewLocation
import com.ralderel.sdk.module.advancedscreencapturer.internal.windows.ViewLocationCollector
import com.ralderel.sdk.module.advancedscreencapturer.internal.log.CaptureLogger
import com.ralderel.sdk.module.cobrowsing.internal.OverlayRenderer
import java.nio.IntBuffer
import java.util.concurrent.CountDownLatch
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL10

/**
 * Renders all views to a single Bitmap.
 */
object ViewRenderer {

    /**
     * Render all views of the activity to a bitmap.
     */
    fun captureActivity(
        overlayContainer: OverlayRenderer,
        activity: Activity?,
        captureDoneCallback: ValueCallback<Bitmap?>
    ) {
        // A null activity throws instead of reaching the callback, unlike a bitmap creation
        // failure.
        if (activity == null) {
            throw IllegalArgumentException("Parameter activity cannot be null.")
        }
        // The order of this list decides the paint order of the windows.
        val visibleViews: List<ViewLocation> = ViewLocationCollector.getViewLocations(activity)

        val bitmap: Bitmap
        val decorView = activity.getWindow().getDecorView()
        try {
            // Bitmap.createBitmap throws IllegalArgumentException when the decor view's width or
            // height is zero, for example before layout.
            bitmap = Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.ARGB_8888)
        } catch (e: IllegalArgumentException) {
            // The caller is still answered, with null, so it does not wait forever.
            captureDoneCallback.onReceiveValue(null)
            Logger.warn(
                ViewRenderer::class.java.simpleName,
                "Failed to create Bitmap",
                " error: " + e.message
            )
            return
        }

        // Views with the marker_overlay id are removed before any drawing starts.
        drawOverlayChain(overlayContainer, filterOverlays(visibleViews).iterator(), bitmap, captureDoneCallback)
    }

    private fun filterOverlays(visibleViews: List<ViewLocation>): List<ViewLocation> {
        val filteredViews: MutableList<ViewLocation> = mutableListOf()
        for (viewLocation in visibleViews) {
            // Only the top-level view of each window is compared; matching descendants are not
            // removed here.
            if (viewLocation.view.id != ResourceIds.marker_overlay) {
                filteredViews.add(viewLocation)
            }
        }
        return filteredViews
    }

    private fun drawOverlayChain(
        overlayRenderer: OverlayRenderer,
        it: Iterator<ViewLocation>,
        bitmap: Bitmap,
        callback: ValueCallback<Bitmap?>
    ) {
        // With no windows left, the callback receives the bitmap; an empty list yields the blank
        // bitmap just created.
        if (!it.hasNext()) {
            callback.onReceiveValue(bitmap)
        } else {
            val next = it.next()
            // The next window is drawn only once the previous one calls back; a step that never
            // calls back stops the chain, and captureDoneCallback is never reached.
            drawOverlay(overlayRenderer, next, bitmap) { returnedBitmap ->
                drawOverlayChain(overlayRenderer, it, returnedBitmap, callback)
            }
        }
    }

    private fun drawOverlay(
        overlayRenderer: OverlayRenderer,
        viewLocation: ViewLocation,
        bitmap: Bitmap,
        callback: ValueCallback<Bitmap>
    ) {
        //Background dimming requires special handling
        val layoutParams = viewLocation.layoutParams!!
        // Both sides are masked so the test passes only when the FLAG_DIM_BEHIND bit is set.
        if ((layoutParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
            val backgroundCanvas = Canvas(bitmap)
            // A dimAmount of 0.6 gives alpha 153; the black fill covers everything already in the
            // bitmap, so only windows beneath this one are dimmed.
            val alpha = (255 * layoutParams.dimAmount).toInt()
            backgroundCanvas.drawARGB(alpha, 0, 0, 0)
        }

        val canvas = Canvas(bitmap)
        // The translation places the view at its screen position, so a window at (0, 200) draws
        // 200 pixels down.
        canvas.translate(viewLocation.screenX.toFloat(), viewLocation.screenY.toFloat())

        viewLocation.view.draw(canvas)

        // The overlay steps run only after every surface inside this window has been composited.
        drawUndrawableViews(viewLocation.view, canvas) { returnedCanvas ->
            drawPrivateViews(overlayRenderer, viewLocation.view, returnedCanvas)
            // These two calls get the untranslated bitmap, not the translated canvas.
            overlayRenderer.drawRegions(bitmap)
            overlayRenderer.drawViews(viewLocation.view, bitmap)
            callback.onReceiveValue(bitmap)
        }
    }

    /**
     * A matching child is added without searching its own children, and the root's id is checked
     * only when the root is not a ViewGroup.
     */
    private fun collectViewsByIds(
        view: View,
        ids: Set<Int>,
        result: java.util.ArrayList<View>
    ) {
        if (view !is ViewGroup) {
            if (ids.contains(view.id)) {
                result.add(view)
            }
        } else {
            val group = view
            val childCount = group.childCount
            for (i in 0..<childCount) {
                val child = group.getChildAt(i)
                if (ids.contains(child.id)) {
                    result.add(child)
                } else if (child is ViewGroup) {
                    collectViewsByIds(child, ids, result)
                }
            }
        }
    }

    private fun drawPrivateViews(
        overlayRenderer: OverlayRenderer,
        rootView: View,
        canvas: Canvas
    ) {
        // With no ids registered, the tree walk is skipped entirely.
        if (overlayRenderer.viewIds.isEmpty()) {
            return
        }
        val filtered: java.util.ArrayList<View> = ArrayList()
        collectViewsByIds(rootView, overlayRenderer.viewIds, filtered)
        for (view in filtered) {
            val viewBounds = Rect()
            // getGlobalVisibleRect overwrites this local rect with the visible part in root
            // coordinates and returns false when the view is fully clipped.
            view.getDrawingRect(viewBounds)
            val isShown = view.getGlobalVisibleRect(viewBounds)
            if (view.visibility == View.VISIBLE && isShown) {
                // The badge position is the top-left of the visible part, so a partly clipped view
                // gets its badge at the clip edge.
                val screenLocation = intArrayOf(viewBounds.left, viewBounds.top)

                // draw marker
                overlayRenderer.drawBadge(screenLocation, viewBounds, canvas)
            }
        }
    }

    private fun drawUndrawableViews(
        view: View,
        canvas: Canvas,
        callback: ValueCallback<Canvas>
    ) {
        // A root that is not a group is never itself checked for being a surface, so the callback
        // fires at once.
        if (view !is ViewGroup) {
            callback.onReceiveValue(canvas)
            return
        }

        val specialViews: MutableList<View> = java.util.ArrayList()
        collectDirectDrawViews(view, specialViews)

        val it = specialViews.iterator()
        drawViewsFrom(it, view, canvas, callback)
    }

    private fun drawViewsFrom(
        it: Iterator<View>,
        parentView: View,
        canvas: Canvas,
        callback: ValueCallback<Canvas>
    ) {
        if (!it.hasNext()) {
            callback.onReceiveValue(canvas)
        } else {
            val next = it.next()
            drawView(next, canvas) { returnedCanvas ->
                drawViewsFrom(it, parentView, returnedCanvas, callback)
            }
        }
    }

    /**
     * The search does not look inside a found surface view, and since GLSurfaceView extends
     * SurfaceView, the type checks also cover it.
     */
    private fun collectDirectDrawViews(viewGroup: ViewGroup, specialViews: MutableList<View>) {
        val childCount = viewGroup.childCount
        for (i in 0..<childCount) {
            val child = viewGroup.getChildAt(i)
            if (isDirectDrawView(child)) {
                specialViews.add(child)
            } else if (child is ViewGroup) {
                collectDirectDrawViews(child, specialViews)
            }
        }
    }

    private fun isDirectDrawView(view: View): Boolean {
        return view is GLSurfaceView || view is SurfaceView || view is TextureView
    }

    private fun drawView(view: View, canvas: Canvas, callback: ValueCallback<Canvas>) {
        // GLSurfaceView must be tested before SurfaceView because it is a subclass and would
        // otherwise take the PixelCopy path.
        if (view is GLSurfaceView) {
            drawGlSurface(view, canvas)
            callback.onReceiveValue(canvas)
        } else if (view is TextureView) {
            drawTextureView(view, canvas)
            callback.onReceiveValue(canvas)
        } else if (view is SurfaceView) {
            // PixelCopy needs API 24; below that, the SurfaceView keeps whatever View.draw
            // produced.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                copySurfacePixels(view, canvas, callback)
            } else {
                callback.onReceiveValue(canvas)
            }
        } else {
            Log.e(
                ViewRenderer::class.java.simpleName,
                "Type doesn't match required Types: GLSurfaceView, SurfaceView, TextureView. Current Type: " + view.javaClass.simpleName
            )
            callback.onReceiveValue(canvas)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private fun copySurfacePixels(
        view: SurfaceView,
        canvas: Canvas,
        callback: ValueCallback<Canvas>
    ) {
        val readBitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

        // The PixelCopy listener is posted to the main looper, so the chain resumes on the main
        // thread.
        val handler = Handler(view.context.mainLooper)

        PixelCopy.request(
            view,
            readBitmap,
            { copyResult: Int ->
                if (copyResult == PixelCopy.SUCCESS) {
                    val location = IntArray(2)
                    // The window offset is added on top of the canvas translation set in
                    // drawOverlay.
                    view.getLocationInWindow(location)

                    val paint = Paint()
                    // With DST_ATOP, inside the drawn rectangle existing canvas pixels stay on top
                    // where the surface is opaque, the surface shows through where the canvas was
                    // transparent, and canvas pixels are cleared where the surface is transparent.
                    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_ATOP))
                    canvas.drawBitmap(readBitmap, location[0].toFloat(), location[1].toFloat(), paint)
                } else {
                    Logger.warn(
                        ViewRenderer::class.java.simpleName,
                        "Failed to copyPixels from PixelCopy",
                        " Result: $copyResult"
                    )
                }
                // The callback runs on both success and failure, so the chain always continues.
                callback.onReceiveValue(canvas)
            },
            handler
        )
    }

    /**
     * Draws a GLSurfaceView to the canvas.
     *
     * The render queue is filled with a request to read the pixels from the GLSurfaceView. Those will be then copied to
     * the draw Canvas.
     *
     *
     * This method will block until the queued task is run by the GLSurfaceView.
     */
    private fun drawGlSurface(view: GLSurfaceView, canvas: Canvas) {
        CaptureLogger.INSTANCE.log("Drawing GLSurfaceView")

        // A detached view is skipped; drawView still calls back afterward.
        if (view.windowToken == null) {
            return
        }

        val location = IntArray(2)
        view.getLocationInWindow(location)

        val x1 = 0
        val y1 = 0

        val w = view.width
        val h = view.height
        // Because y1 is 0 this holds w*h ints, for example 5000 for a 100x50 view.
        val bitmapBuffer = IntArray(w * (y1 + h))
        val bitmapSource = IntArray(w * h)
        val intBuffer = IntBuffer.wrap(bitmapBuffer)
        val latch = CountDownLatch(1)

        intBuffer.position(0)

        // queueEvent runs the block on the GL thread, where this view's EGL context is current.
        view.queueEvent(Runnable {
            val egl = EGLContext.getEGL() as EGL10
            egl.eglWaitGL()
            val gl = egl.eglGetCurrentContext().gl as GL10

            // eglWaitGL and glFinish make pending GL commands complete before the read.
            gl.glFinish()

            try {
                // This fixed pause on the GL thread adds at least 200 ms to each GL capture.
                Thread.sleep(200)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }


            // glReadPixels fills rows bottom-up, and the conversion below treats each int as
            // having red in the low byte and blue in bits 16 to 23.
            gl.glReadPixels(x1, 0, w, y1 + h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer)
            latch.countDown()
        })

        try {
            // The calling thread waits here with no timeout until the GL block counts down.
            latch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        // Flip the rows vertically and swap the red and blue channels
        var pix: Int
        var pb: Int
        var pr: Int
        var pg: Int
        var pa: Int

        for (i in 0..<h) {
            for (k in 0..<w) {
                pix = bitmapBuffer[i * w + k]

                // Example: pix 0xFF332211 gives pb 0x33, pr 0x110000, pg 0xFF002200 (the mask
                // -0xff0100 keeps alpha and green) and pa 0xFF000000, which combine to 0xFF112233
                // in ARGB.
                pb = (pix shr 16) and 0xff
                pr = pix shl 16 and 0x00ff0000
                pg = pix and -0xff0100
                pa = pix and -0x1000000

                // Row i is stored at row h-i-1, so with h = 50 the first GL row becomes row 49,
                // turning GL's bottom-up order into the bitmap's top-down order.
                bitmapSource[(h - i - 1) * w + k] = pr or pb or pg or pa
            }
        }

        // Create the final bitmap using corrected pixel array
        val bmp = Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.ARGB_8888)

        val paint = Paint()
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_ATOP))
        canvas.drawBitmap(bmp, location[0].toFloat(), location[1].toFloat(), paint)
        // bmp is created only here, so it is recycled right after being drawn.
        bmp.recycle()
    }

    private fun drawTextureView(view: TextureView, canvas: Canvas) {
        CaptureLogger.INSTANCE.log("Drawing TextureView")
        // get draw offset
        val bmpOffset = IntArray(2)
        view.getLocationInWindow(bmpOffset)

        // read pixels from TextureView
        val bitmap = view.getBitmap()
        // getBitmap returns null when the TextureView's surface is not available, and then nothing
        // is drawn.
        if (bitmap != null) {

            val paint = Paint()
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_ATOP))
            canvas.drawBitmap(bitmap, bmpOffset[0].toFloat(), bmpOffset[1].toFloat(), paint)
            // The copy from getBitmap is used only for this draw and is released right after it.
            bitmap.recycle()
        }
    }
}
