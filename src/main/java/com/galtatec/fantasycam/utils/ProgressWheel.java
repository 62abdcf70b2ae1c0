/*
 * Draws a loading spinner. The constructor turns density-based defaults into pixels, lets XML
 * attributes override them, then sets up both paints. onMeasure asks for the circle's diameter
 * plus the thicker stroke and the padding. onSizeChanged fits the circle's bounds into the
 * laid-out area. onDraw draws the rim, then, when indeterminate, an arc whose angle and length
 * come from the time elapsed since construction, and schedules the next frame while the view is
 * visible. Because each frame is computed from the clock, a dropped frame doesn't slow the motion.
 */
package com.galtatec.fantasycam.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.galtatec.fantasycam.R;

/**
 * Circular loading wheel: a rim circle with an arc that turns at spinSpeed degrees per second and
 * whose length swings between short and long once per barSpinCycleTime. With
 * matProg_progressIndeterminate false only the rim is drawn. Sizes are in pixels.
 */
public class ProgressWheel extends View {
    /**
     * ARGB values: the bar is partly transparent black, and the rim is fully transparent by
     * default.
     */
    private int barColor = 0xAA000000;
    private int rimColor = 0x00FFFFFF;
    private int barWidth;
    private int rimWidth;
    private int circleRadius;
    private boolean fillRadius;
    /**
     * Degrees per second; 230 is about 0.64 of a turn each second.
     */
    private float spinSpeed = 230f;
    /**
     * Milliseconds for one half of the swing. A full short-long-short cycle takes twice this, 920
     * ms by default.
     */
    private int barSpinCycleTime = 460;
    private boolean indeterminate = true;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    /**
     * The animation's time origin; every frame's angle and length are derived from the time since
     * this moment.
     */
    private final long startTime = SystemClock.uptimeMillis();

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Turns dp into pixels. At density 3, 4 dp becomes 12 px and 28 dp becomes 84 px.
        barWidth = (int) (4 * density);
        rimWidth = (int) (4 * density);
        circleRadius = (int) (28 * density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
            barColor = a.getColor(R.styleable.ProgressWheel_matProg_barColor, barColor);
            rimColor = a.getColor(R.styleable.ProgressWheel_matProg_rimColor, rimColor);
            barWidth = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_barWidth, barWidth);
            rimWidth = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_rimWidth, rimWidth);
            circleRadius = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_circleRadius, circleRadius);
            fillRadius = a.getBoolean(R.styleable.ProgressWheel_matProg_fillRadius, fillRadius);
            // The XML value is in turns per second and is multiplied by 360 to get degrees. The
            // default is passed in divided by 360, so a missing attribute still gives 230. A value
            // of 0.5 gives 180 degrees per second.
            spinSpeed = a.getFloat(R.styleable.ProgressWheel_matProg_spinSpeed, spinSpeed / 360f) * 360f;
            barSpinCycleTime = a.getInt(R.styleable.ProgressWheel_matProg_barSpinCycleTime, barSpinCycleTime);
            indeterminate = a.getBoolean(R.styleable.ProgressWheel_matProg_progressIndeterminate, indeterminate);
            a.recycle();
        }
        // Must run after the attributes are read, so the paints use the final colors and widths.
        updatePaints();
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        updatePaints();
        // The bounds depend on the stroke width, so they are recomputed here. No new layout is
        // requested, so the measured size stays as it was.
        updateBounds(getWidth(), getHeight());
        invalidate();
    }

    private void updatePaints() {
        barPaint.setColor(barColor);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        rimPaint.setColor(rimColor);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With radius 84 and widths of 12, this asks for 180 px plus padding; resolveSize lets the
        // parent's limits shrink it.
        int size = circleRadius * 2 + Math.max(barWidth, rimWidth);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds(w, h);
    }

    private void updateBounds(int w, int h) {
        // Strokes are centred on the path, so the circle is inset by half the thicker stroke to
        // keep it inside the content area.
        float stroke = Math.max(barWidth, rimWidth) / 2f;
        float available = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f - stroke;
        // A 200x180 view with no padding and a stroke of 6 leaves 90 - 6 = 84. With fillRadius the
        // circle uses all of it; otherwise it is capped at circleRadius.
        float radius = fillRadius ? available : Math.min(circleRadius, available);
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        circleBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
        // Without the indeterminate flag, no frame is scheduled, so the view draws once and stays
        // still.
        if (!indeterminate) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // At 230 degrees per second, 2000 ms gives 460, which wraps to 100 degrees.
        float start = (elapsed * spinSpeed / 1000f) % 360f;
        // The phase runs from 0 to 2π over twice barSpinCycleTime. With 460, an elapsed 460 ms
        // gives π.
        double phase = 2 * Math.PI * (elapsed % (barSpinCycleTime * 2L)) / (barSpinCycleTime * 2.0);
        // The sweep goes from 16 degrees at phase 0 to 16 + 254 = 270 at phase π, then back,
        // following the cosine.
        float sweep = 16f + (254f * (float) (1 - Math.cos(phase)) / 2f);
        canvas.drawArc(circleBounds, start, sweep, false, barPaint);
        // Schedules the next frame only while the view is VISIBLE, so a hidden wheel stops
        // redrawing itself.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
