/*
 * Keeps three kinds of things to hide in captured frames: screen-space private areas, view ids
 * looked up in the current page, and specific View objects. It can paint covers over them on a
 * bitmap or tell whether a screen point falls under any of them. Regions and id matches get a
 * rounded badge with the icon centred, and View objects get a rounded box with a centred text
 * label. The sets are ConcurrentHashMaps, so iterating them while entries are added does not
 * throw. Fill, stroke and text paints are configured through chained setters before drawing.
 */
package com.ralderel.sdk.module.cobrowsing.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewParent;

import com.ralderel.sdk.module.cobrowsing.PrivateArea;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class OverlayRenderer {
	private final Bitmap icon;
	/**
	 * Each map stores key equal to value and serves as a set, so adding the same entry twice keeps
	 * one.
	 */
	private final Map<Integer, Integer> viewIds;
	private final Map<PrivateArea, PrivateArea> regions;
	private final Map<View, View> views;
	/**
	 * drawViews also falls back to this text when the label is set to null.
	 */
	private String label = "Cobrowsing";
	private int backgroundColor = Color.WHITE;
	private int strokeColor = Color.RED;
	private final Paint fillPaint = new Paint();
	private final Paint strokePaint = new Paint();
	private final Paint textPaint = new Paint();

	public OverlayRenderer(Bitmap icon) {
		this.icon = icon;
		viewIds = new ConcurrentHashMap<>();
		regions = new ConcurrentHashMap<>();
		views = new ConcurrentHashMap<>();
	}

	/**
	 * True when view is ancestor, when ancestor is view's root view, or when ancestor is anywhere
	 * in view's parent chain. Either one null gives false.
	 */
	private static boolean isDescendantOf(View view, View ancestor) {
		if (view == null || ancestor == null) {
			return false;
		}
		if (view == ancestor) {
			// the view is the parent itself
			return true;
		}
		// the parent is the root view of the view
		if (view.getRootView() == ancestor) {
			return true;
		}
		ViewParent viewParent = view.getParent();

		while (viewParent != null) {
			if (viewParent == ancestor) {
				return true;
			}
			viewParent = viewParent.getParent();
		}
		return false;
	}

	private boolean isInRegion(int x, int y) {
		for (Map.Entry<PrivateArea, PrivateArea> entry : regions.entrySet()) {
			// Rect.contains includes the left and top edges but excludes the right and bottom, so
			// an area at x 10 with width 100 covers x 10 to 109.
			Rect rect = new Rect(entry.getValue().getX(), entry.getValue().getY(), entry.getValue().getX() + entry.getValue().getWidth(), entry.getValue().getY() + entry.getValue().getHeight());
			if (rect.contains(x, y)) {
				return true;
			}
		}
		return false;
	}

	private boolean isInViewIds(View page, int x, int y) {
		if (page == null) {
			return false;
		}
		Rect bounds = new Rect();
		for (Integer viewId : viewIds.keySet()) {
			View view = page.findViewById(viewId);
			if (view == null || view.getVisibility() != View.VISIBLE) {
				continue;
			}
			// getGlobalVisibleRect returns false for a fully clipped view, which then covers
			// nothing.
			final boolean areTouchedCoordinatesAboveViewId = view.getGlobalVisibleRect(bounds) && bounds.contains(x, y);
			if (areTouchedCoordinatesAboveViewId) {
				return true;
			}
		}
		return false;
	}

	private boolean isInViews(View page, int x, int y) {
		Rect bounds = new Rect();
		for (View view : views.keySet()) {
			// Views that are hidden, detached, under a non-View parent or under a hidden parent
			// are skipped, as are views outside the page on the next check.
			if (view == null || view.getVisibility() != View.VISIBLE || view.getParent() == null || !(view.getParent() instanceof View) || ((View) view.getParent()).getVisibility() != View.VISIBLE) {
				continue;
			}
			if (!isDescendantOf(view, page)) {
				continue;
			}
			final boolean areTouchedCoordinatesAboveViewId = view.getGlobalVisibleRect(bounds) && bounds.contains(x, y);
			if (areTouchedCoordinatesAboveViewId) {
				return true;
			}
		}
		return false;
	}

	public void addRegion(PrivateArea privateArea) {
		regions.put(privateArea, privateArea);
	}

	public void addViewId(int viewId) {
		viewIds.put(viewId, viewId);
	}

	public void addView(View view) {
		views.put(view, view);
	}

	public Set<Integer> getViewIds() {
		return viewIds.keySet();
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	/**
	 * Regions need no page, so a null page still matches regions while the two view checks return
	 * false.
	 */
	public boolean isCovered(View page, int x, int y) {
		return isInRegion(x, y)
			|| isInViewIds(page, x, y)
			|| isInViews(page, x, y);
	}

	public void drawBadge(int[] location, Rect rect, Canvas canvas) {
		// The rect keeps its size and moves its top-left to location, so (10, 10, 60, 40) with
		// location (100, 200) becomes (100, 200, 150, 230); the caller's rect is changed.
		rect.offset(location[0] - rect.left, location[1] - rect.top);

		final RectF bound = new RectF(rect);
		fillPaint.setColor(backgroundColor);
		canvas.drawRoundRect(bound, 15f, 15f, fillPaint);
		// Draw centered icon
		canvas.drawBitmap(icon,
			rect.left + rect.width() / 2f - icon.getWidth() / 2f,
			rect.top + rect.height() / 2f - icon.getHeight() / 2f,
			null);
		// The stroke is drawn after the fill and icon, so the outline stays on top.
		strokePaint.setColor(strokeColor);
		canvas.drawRoundRect(bound, 15f, 15f, strokePaint);
	}

	public void drawRegions(Bitmap bitmap) {
		if (regions.isEmpty()) {
			return;
		}
		for (PrivateArea privateArea : regions.keySet()) {
			int[] positionInScreen = new int[] {
				privateArea.getX(),
				privateArea.getY()
			};
			final Rect rect = new Rect(
				privateArea.getX(),
				privateArea.getY(),
				privateArea.getX() + privateArea.getWidth(),
				privateArea.getY() + privateArea.getHeight()
			);
			// Location equals the rect's own corner, so the badge is drawn at the area's
			// coordinates unchanged.
			drawBadge(positionInScreen, rect, new Canvas(bitmap));
		}
	}

	/**
	 * Moves a visible rect from window to screen coordinates. The rect may be clipped, so it is
	 * shifted only by the window's offset on screen and keeps covering the visible part of the view.
	 */
	private static void offsetByWindow(View view, Rect rect) {
		final int[] positionInScreen = new int[2];
		final int[] positionInWindow = new int[2];
		view.getLocationOnScreen(positionInScreen);
		view.getLocationInWindow(positionInWindow);
		// With the window at screen (0, 80) and a view at window (20, 30) and screen (20, 110),
		// the rect shifts by (0, 80).
		rect.offset(positionInScreen[0] - positionInWindow[0], positionInScreen[1] - positionInWindow[1]);
	}

	public void drawViewIds(View curPage, Bitmap bitmap) {
		if (viewIds.isEmpty()) {
			return;
		}
		final Rect clearRect = new Rect();
		for (Integer viewId : viewIds.keySet()) {
			// curPage is dereferenced without a null check, so it must not be null here.
			final View view = curPage.findViewById(viewId);
			if (view == null
				|| view.getVisibility() != View.VISIBLE
				|| !view.getGlobalVisibleRect(clearRect)) {
				continue;
			}

			offsetByWindow(view, clearRect);
			// The badge's location is the rect's own corner, so the shifted rect is used as is;
			// clearRect is refilled for each view.
			drawBadge(new int[] {clearRect.left, clearRect.top}, clearRect, new Canvas(bitmap));
		}
	}

	public void drawViews(View curPage, Bitmap bitmap) {
		if (views.isEmpty()) {
			return;
		}
		final Rect clearRect = new Rect();
		// One canvas serves every view, and the shared paints take their colours again on each
		// pass.
		final Canvas canvas = new Canvas(bitmap);
		for (View view : views.keySet()) {
			if (view == null || view.getVisibility() != View.VISIBLE || view.getParent() == null || !(view.getParent() instanceof View) || ((View) view.getParent()).getVisibility() != View.VISIBLE) {
				continue;
			}
			if (!isDescendantOf(view, curPage)) {
				continue;
			}
			if (!view.getGlobalVisibleRect(clearRect)) {
				continue;
			}
			offsetByWindow(view, clearRect);

			final RectF bound = new RectF(clearRect);
			fillPaint.setColor(backgroundColor);
			canvas.drawRoundRect(bound, 15f, 15f, fillPaint);
			// Draw centered text
			canvas.drawText(label == null ? "Cobrowsing" : label,
				clearRect.left + clearRect.width() / 2f,
				clearRect.top + clearRect.height() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f,
				textPaint);
			strokePaint.setColor(strokeColor);
			canvas.drawRoundRect(bound, 15f, 15f, strokePaint);
		}
	}

	public OverlayRenderer setStrokeStyle(Paint.Style style) {
		// The stroke width is fixed at 5 px whenever a stroke style is set.
		strokePaint.setStyle(style);
		strokePaint.setStrokeWidth(5);
		return this;
	}

	public OverlayRenderer setLabel(String label) {
		this.label = label;
		return this;
	}

	public OverlayRenderer setFillStyle(Paint.Style style) {
		fillPaint.setStyle(style);
		return this;
	}

	public OverlayRenderer setBackgroundColor(int color) {
		backgroundColor = color;
		return this;
	}

	public OverlayRenderer setStrokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public OverlayRenderer setTextAlign(Paint.Align align) {
		textPaint.setTextAlign(align);
		return this;
	}

	public OverlayRenderer setTextSize(float sizePx) {
		textPaint.setTextSize(sizePx);
		return this;
	}

	public OverlayRenderer setTypeface(Typeface typeface) {
		textPaint.setTypeface(typeface);
		return this;
	}
}
