/*
 * Shows short-lived, non-interactive markers in a panel window over the current activity. The
 * activity comes from ActivityTracker at construction and is replaced whenever the tracker reports
 * a new one; release stops listening and clears it. showMarker inflates a container, puts a
 * blurred rounded MarkerView at the marker position and adds the container to the activity's
 * window manager. Four 500 ms animation steps follow, after which the container is removed. Every
 * method and the removal callback lock the overlay, so the activity cannot change while a marker
 * is being added.
 */
package com.ralderel.sdk.module.cobrowsing.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ralderel.sdk.core.LayoutResources;
import com.ralderel.sdk.core.ResourceIds;
import com.ralderel.sdk.core.internal.state.Color2;
import com.ralderel.sdk.core.internal.utils.ActivityCallback;
import com.ralderel.sdk.core.internal.utils.ActivityTracker;
import com.ralderel.sdk.core.internal.utils.ActivityTrackerProvider;
import com.ralderel.sdk.module.cobrowsing.internal.markers.Marker;

public class MarkerOverlay implements ActivityCallback {
	/**
	 * Null when the tracker had no current activity or after release; showMarker then does
	 * nothing.
	 */
	private Activity activity;

	MarkerOverlay() {
		ActivityTracker activityTracker = ActivityTrackerProvider.get();
		activity = activityTracker.getCurrentActivity();
		activityTracker.addActivityListener(this);
	}

	@Override
	public synchronized void onActivityAvailable(Activity anActivity) {
		activity = anActivity;
	}

	/**
	 * After release, activity is null, so showMarker does nothing; ending animations still remove
	 * their container.
	 */
	synchronized void release() {
		ActivityTracker activityTracker = ActivityTrackerProvider.get();
		activityTracker.removeActivityListener(this);
		activity = null;
	}

	/**
	 * Adds a non interactive marker on top of any other activity
	 */
	@SuppressLint("WrongThread")
	synchronized void showMarker(Marker marker) {
		if (activity == null) {
			return;
		}

		// Create layout
		@SuppressLint("InflateParams")
		final RelativeLayout container = (RelativeLayout) LayoutInflater.from(activity)
			.inflate(LayoutResources.marker_overlay_container, null);

		// Add marker overlay
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
			PixelFormat.TRANSLUCENT
		);
		// From API 28 the panel also extends into short-edge display cutouts, so marker offsets
		// start from the true screen edge.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
		// The panel window is not focusable or touchable, so input passes to the app underneath.
		final MarkerView markerView = new MarkerView(container.getContext(), marker.isPoint(), marker.getWidth(), marker.getHeight(), marker.getColor());
		int x;
		int y;
		// Point markers are centred on the position: position (200, 300) with a 60 by 60 view
		// gives margins (170, 270); other markers put their top-left corner at the position.
		if (marker.isPoint()) {
			x = marker.getPosX() - markerView.getMarkerWidth() / 2;
			y = marker.getPosY() - markerView.getMarkerHeight() / 2;
		} else {
			x = marker.getPosX();
			y = marker.getPosY();
		}
		// The view is added first so RelativeLayout gives it default RelativeLayout.LayoutParams,
		// which the next line casts and edits.
		container.addView(markerView);
		RelativeLayout.LayoutParams markerLayoutParams = (RelativeLayout.LayoutParams) markerView.getLayoutParams();
		markerLayoutParams.width = markerView.getMarkerWidth();
		markerLayoutParams.height = markerView.getMarkerHeight();
		markerLayoutParams.setMargins(x, y, 0, 0);
		// The window manager is captured here so the end callback still removes the container
		// after the activity field changes.
		final WindowManager windowManager = activity.getWindowManager();
		windowManager.addView(container, params);

		// Starting at 0.8 scale and fully transparent, the marker pulses to 1.2/0.6, 1/0.5 and
		// 1.2/0.6, then fades out, taking 2000 ms in total.
		markerView.setScaleX(0.8f);
		markerView.setScaleY(0.8f);
		markerView.setAlpha(0f);

		ObjectAnimator scaleUp = ObjectAnimator.ofPropertyValuesHolder(
			markerView,
			PropertyValuesHolder.ofFloat("scaleX", 1.2f),
			PropertyValuesHolder.ofFloat("scaleY", 1.2f),
			PropertyValuesHolder.ofFloat("alpha", 0.6f)
		).setDuration(500);

		ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(
			markerView,
			PropertyValuesHolder.ofFloat("scaleX", 1f),
			PropertyValuesHolder.ofFloat("scaleY", 1f),
			PropertyValuesHolder.ofFloat("alpha", 0.5f)
		).setDuration(500);

		ObjectAnimator scaleUpAgain = ObjectAnimator.ofPropertyValuesHolder(
			markerView,
			PropertyValuesHolder.ofFloat("scaleX", 1.2f),
			PropertyValuesHolder.ofFloat("scaleY", 1.2f),
			PropertyValuesHolder.ofFloat("alpha", 0.6f)
		).setDuration(500);

		ObjectAnimator vanish = ObjectAnimator.ofPropertyValuesHolder(
			markerView,
			PropertyValuesHolder.ofFloat("scaleX", 1f),
			PropertyValuesHolder.ofFloat("scaleY", 1f),
			PropertyValuesHolder.ofFloat("alpha", 0f)
		).setDuration(500);

		AnimatorSet cleanupSet = new AnimatorSet();
		cleanupSet.addListener(new AnimatorListenerAdapter() {
			@SuppressLint("WrongThread")
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				synchronized (MarkerOverlay.this) {
					// A null window token means the container is already detached, so removeView
					// is skipped.
					if (container.getWindowToken() != null) {
						windowManager.removeView(container);
					}
				}
			}
		});
		cleanupSet.playSequentially(scaleUp, scaleDown, scaleUpAgain, vanish);
		cleanupSet.start();
	}

	/**
	 * Draws a filled, blurred rounded rectangle whose size is the marker size plus an 8 dp inset;
	 * the blur radius is half the inset, and the shape is inset by half on each side so the blur
	 * stays inside the view.
	 */
	private static class MarkerView extends View {
		private final int width;
		private final int height;
		private final RectF bounds;
		private final int inset;
		private final Paint paint;
		private final boolean rounded;

		public MarkerView(Context context, boolean rounded, int width, int height, Color2 color) {
			super(context);
			this.rounded = rounded;
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			// With density 2 the inset is 16 px, so a 40 by 20 marker gives a 56 by 36 view,
			// bounds (8, 8, 48, 28) and an 8 px blur.
			inset = (int) toPixels(displayMetrics);
			this.width = width + inset;
			this.height = height + inset;

			paint = new Paint();
			paint.setColor(color.toInt());
			paint.setStyle(Paint.Style.FILL);
			paint.setMaskFilter(new BlurMaskFilter(inset / (float) 2, BlurMaskFilter.Blur.NORMAL));
			bounds = new RectF(inset / (float) 2, inset / (float) 2, this.width - inset / (float) 2, this.height - inset / (float) 2);
			setId(ResourceIds.marker_overlay);
		}

		private static float toPixels(DisplayMetrics displayMetrics) {
			return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics);
		}

		public int getMarkerHeight() {
			return this.height;
		}

		public int getMarkerWidth() {
			return width;
		}

		@Override
		protected void onDraw(final Canvas markerCanvas) {
			// Rounded markers use half the view size as corner radii, making the shape an ellipse;
			// others use the inset as the radius.
			markerCanvas.drawRoundRect(bounds, rounded ? width / (float) 2 : inset, rounded ? height / (float) 2 : inset, paint);
		}

		@Override
		protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
			// Asks for the marker size; the parent's measure spec can still limit it.
			int markerWidth = resolveSizeAndState(this.width, widthMeasureSpec, 1);
			int markerHeight = resolveSizeAndState(this.height, heightMeasureSpec, 1);
			setMeasuredDimension(markerWidth, markerHeight);
		}
	}
}
