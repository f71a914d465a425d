// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only, not served by Maven Central):
// a pie chart that draws one slice per entry of its data set, sized by the entry's share of the
// total, in the data set's colours, with a hole, a centre text, the values, the description and
// the legend. animateXY grows the slices in; with touch enabled a tap highlights a slice and, with
// rotation enabled, a drag turns the pie.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends View {

    private static final String NO_DATA_TEXT = "No chart data available.";

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private ChartData<IPieDataSet> data;
    private Legend legend = new Legend();
    private Description description = new Description();
    private CharSequence centerText = "";
    private boolean drawEntryLabels = true;
    private boolean rotationEnabled = true;
    private boolean touchEnabled = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private int holeColor = Color.WHITE;
    private float rotationAngle = 270f;
    private Highlight[] highlights;

    private float phaseX = 1f;
    private float phaseY = 1f;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;

    private float downX;
    private float downY;
    private float lastTouchAngle;
    private boolean dragging;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setCenterText(CharSequence text) {
        centerText = text != null ? text : "";
    }

    /**
     * Whether the entries' labels are drawn on the slices. The entries of this stand-in carry no
     * labels, so nothing is drawn either way.
     */
    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Older name of setDrawEntryLabels. */
    public void setDrawSliceText(boolean enabled) {
        setDrawEntryLabels(enabled);
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Radius of the hole in the middle, in percent of the pie's radius; 0 for no hole. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Radius of the half-transparent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setData(ChartData<IPieDataSet> data) {
        this.data = data;
        highlights = null;
        invalidate();
    }

    /** Highlights the given slices; null or empty removes every highlight. */
    public void highlightValues(Highlight[] highs) {
        highlights = highs != null && highs.length > 0 ? highs : null;
        invalidate();
    }

    /** Grows the slices in: their sweep over durationMillisX, and their size over durationMillisY. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        animatorX = restart(animatorX, durationMillisX, true);
        animatorY = restart(animatorY, durationMillisY, false);
    }

    private ValueAnimator restart(ValueAnimator old, int duration, final boolean x) {
        if (old != null) {
            old.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (x) {
                phaseX = value;
            } else {
                phaseY = value;
            }
            invalidate();
        });
        if (x) {
            phaseX = 0f;
        } else {
            phaseY = 0f;
        }
        animator.start();
        return animator;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private IPieDataSet dataSet() {
        return data == null || data.getDataSets().isEmpty() ? null : data.getDataSets().get(0);
    }

    private float total(IPieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        return total;
    }

    private boolean isHighlighted(int index) {
        if (highlights == null) {
            return false;
        }
        for (Highlight h : highlights) {
            if (h != null && h.getEntryIndex() == index) {
                return true;
            }
        }
        return false;
    }

    private float legendHeight() {
        return legend.isEnabled() && dataSet() != null ? dp(20) : 0f;
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight()) / 2f;
    }

    private float radius(IPieDataSet set) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight();
        float shift = set != null ? dp(set.getSelectionShift()) : 0f;
        return Math.max(0f, Math.min(width, height) / 2f - shift);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        IPieDataSet set = dataSet();
        float cx = centerX();
        float cy = centerY();
        if (set == null || set.getEntryCount() == 0 || total(set) == 0f) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float radius = radius(set) * phaseY;
        float total = total(set);
        float gapDegrees = radius > 0f ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;

        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * phaseX;
            if (sweep > 0f) {
                float gap = set.getEntryCount() > 1 && sweep > gapDegrees ? gapDegrees : 0f;
                float dx = 0f;
                float dy = 0f;
                if (isHighlighted(i)) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    float shift = dp(set.getSelectionShift());
                    dx = (float) Math.cos(mid) * shift;
                    dy = (float) Math.sin(mid) * shift;
                }
                oval.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
                slicePaint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, slicePaint);
            }
            angle += sweep;
        }

        if (holeRadiusPercent > 0f) {
            holePaint.setColor(holeColor);
            if (transparentCircleRadiusPercent > holeRadiusPercent) {
                holePaint.setAlpha(100);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, holePaint);
            }
            holePaint.setAlpha(Color.alpha(holeColor));
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, holePaint);
        }

        if (set.isDrawValuesEnabled()) {
            textPaint.setColor(data.getValueTextColor());
            textPaint.setTextSize(dp(data.getValueTextSize()));
            float textRadius = holeRadiusPercent > 0f
                    ? radius * (1f + holeRadiusPercent / 100f) / 2f : radius * 0.7f;
            angle = rotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float value = set.getEntryForIndex(i).getValue();
                float sweep = Math.abs(value) / total * 360f * phaseX;
                double mid = Math.toRadians(angle + sweep / 2f);
                float tx = cx + (float) Math.cos(mid) * textRadius;
                float ty = cy + (float) Math.sin(mid) * textRadius - (textPaint.ascent() + textPaint.descent()) / 2f;
                canvas.drawText(data.formatValue(value), tx, ty, textPaint);
                angle += sweep;
            }
        }

        if (!TextUtils.isEmpty(centerText)) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(12));
            canvas.drawText(centerText.toString(), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }

        if (description != null && !description.getText().isEmpty()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(8));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5),
                    getHeight() - getPaddingBottom() - legendHeight() - dp(5), textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        if (legend.isEnabled()) {
            drawLegend(canvas, set);
        }
    }

    private void drawLegend(Canvas canvas, IPieDataSet set) {
        float box = dp(8);
        float x = getPaddingLeft() + dp(5);
        float baseline = getHeight() - getPaddingBottom() - dp(6);
        for (int i = 0; i < set.getEntryCount(); i++) {
            slicePaint.setColor(set.getColor(i));
            canvas.drawRect(x, baseline - box, x + box, baseline, slicePaint);
            x += box + dp(4);
        }
        if (!TextUtils.isEmpty(set.getLabel())) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(11));
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(set.getLabel(), x + dp(2), baseline, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    private float touchAngle(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - centerY(), x - centerX()));
        return (float) (angle < 0 ? angle + 360 : angle);
    }

    /** The index of the slice under the point, or -1. */
    private int sliceAt(float x, float y) {
        IPieDataSet set = dataSet();
        if (set == null || set.getEntryCount() == 0 || total(set) == 0f) {
            return -1;
        }
        float distance = (float) Math.hypot(x - centerX(), y - centerY());
        float radius = radius(set);
        if (distance > radius || distance < radius * holeRadiusPercent / 100f) {
            return -1;
        }
        float angle = ((touchAngle(x, y) - rotationAngle) % 360f + 360f) % 360f;
        float total = total(set);
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (angle < start) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || dataSet() == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastTouchAngle = touchAngle(x, y);
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    if (rotationEnabled) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging && rotationEnabled) {
                    float angle = touchAngle(x, y);
                    rotationAngle = (rotationAngle + angle - lastTouchAngle + 360f) % 360f;
                    lastTouchAngle = angle;
                    invalidate();
                }
                return true;
            // A dragged pie stops as soon as the finger lifts in this stub, whereas MPAndroidChart
            // by default lets a dragged pie keep turning after release and slow down gradually.
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    int index = sliceAt(x, y);
                    highlightValues(index < 0 || isHighlighted(index) ? null : new Highlight[]{new Highlight(index)});
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorX != null) {
            animatorX.cancel();
        }
        if (animatorY != null) {
            animatorY.cancel();
        }
        phaseX = 1f;
        phaseY = 1f;
        super.onDetachedFromWindow();
    }
}
