/*
 * Shows a bitmap as a sticker that can be moved inside its parent layout, with a border and up to
 * three corner handles drawn only while it is selected. One touch listener sorts each gesture. A
 * press and lift on the close handle calls the listener's onDelete. A press on the zoom handle
 * resizes the view through its layout params, and a press on the rotate handle turns it about its
 * centre. Otherwise one finger drags by translation, while two fingers scale and rotate. Touching
 * a sticker selects it and deselects its StickerView siblings, and renderToBitmap copies the
 * scaled and rotated picture without the border or handles.
 */
package com.galtatec.fantasycam.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.galtatec.fantasycam.R;

public class StickerView extends AppCompatImageView {
    /**
     * Receives the sticker whose close handle was tapped; the view only reports this and does not
     * detach itself.
     */
    public interface OnStickerActionListener {
        void onDelete(StickerView sticker);
    }
    /**
     * Calls deselect on each StickerView child of parent, whatever keep is.
     */
    private static void clearSiblingSelection(ViewGroup parent, View keep) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View c = parent.getChildAt(i);
            if (c instanceof StickerView) ((StickerView) c).deselect();
        }}

    private float lastX, lastY, lastAngle = 0, lastScale = 0;
    private float[] points = null;
    private OnStickerActionListener stickerListener;
    private Paint borderPaint;
    private Drawable closeIcon, zoomIcon, rotateIcon;
    private boolean locked = false;
    /**
     * Pixel sizes shared by onDraw and the hit tests: half of borderStart, borderEnd and iconSize
     * set the border insets and the handle extents.
     */
    private int borderStart = 60;
    private int borderEnd = 60;
    private int iconSize = 60;
    /**
     * Set by any touch on this sticker and cleared by deselect; it gates the border drawing and
     * all three handle hit tests.
     */
    private boolean selected = false;
    private int borderColor = Color.parseColor("#BD8DFF"); // 默认紫色边框
    private int borderWidth = 8;
    private boolean showIcons = false;
    /**
     * Centre of the zoom handle as recorded by onDraw; it stays at zero until a selected draw, so
     * before that isInZoomArea tests a square around the origin.
     */
    private float iconX, iconY; // 动态生成
    private float pendingX = 0,pendingY = 0;
    private boolean dirty = false;


    public StickerView(Context c, Bitmap bmp) {
        super(c);
        init(c);
        setStickerBitmap(bmp);
    }

    public StickerView(Context c) {
        super(c);
        init(c);
    }

    public StickerView(Context c, AttributeSet attrs) {
        super(c, attrs);
        init(c);
    }
    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, in -180..180: pointer 0 at (100,0)
     * and pointer 1 at (0,0) give 0, and swapped they give 180. The event needs at least two
     * pointers.
     */
    private float angleOf(MotionEvent e) {
        double dx = e.getX(0) - e.getX(1);
        double dy = e.getY(0) - e.getY(1);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
    /**
     * Copies borderColor and borderWidth into the paint now, so later changes to those fields do
     * not reach the border.
     */
    private void init(Context c) {
        closeIcon = ContextCompat.getDrawable(c, R.mipmap.ic_edit_close);
        zoomIcon = ContextCompat.getDrawable(c, R.mipmap.ic_edit_zoom);
        rotateIcon = ContextCompat.getDrawable(c, R.mipmap.ic_edit_rotation);
        setOnTouchListener(touchListener);

            borderPaint = new Paint();
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setAntiAlias(true);
        setClickable(true);
        setFocusable(true);
    }
    /**
     * Only clears the flag and asks for a redraw, which drops the border and handles on the next
     * onDraw.
     */
    public void deselect() { selected = false; invalidate(); }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attaching sticker replaces the parent's click listener, and every one installs the
        // same clearing action; setting it also makes the parent clickable.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.setOnClickListener(v -> clearSiblingSelection(parent, v));
        }
    }

    /**
     * Gesture state lives in these fields, which shadow the outer lastAngle and lastScale. downX
     * and downY hold raw screen points for handle gestures but finger-minus-translation offsets
     * for dragging.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        float downX, downY;
        float lastAngle = 0, lastScale = 0;
        float startRotation;
        float startWidth, startHeight;
        boolean resizing = false;
        boolean rotating = false;
        boolean closePressed = false;
        // Set when one of several fingers lifts, so the next single-finger move re-anchors on the
        // remaining finger and does not jump.
        boolean rebaseDrag = false;
        // Zero means no pinch baseline yet.
        float startSpan = 0;
        float startScale = 1f;
        @Override
        public boolean onTouch(View v, MotionEvent m) {
            // The close test runs before selection changes, and isInCloseArea needs selected, so
            // on an unselected sticker the first tap only selects.
            if (m.getActionMasked() == MotionEvent.ACTION_DOWN)
                closePressed = isInCloseArea(m.getX(), m.getY());
            /* ① 点一下就选中 */
            if (!selected) {
                // Runs for any event while unselected, not only a press, and leaves this the only
                // StickerView sibling marked selected.
                ViewGroup p = (ViewGroup) getParent();
                if (p != null) {
                    for (int i = 0; i < p.getChildCount(); i++) {
                        View sv = p.getChildAt(i);
                        if (sv instanceof StickerView && sv != StickerView.this)
                            ((StickerView) sv).deselect();
                    }
                }
                selected = true;
                invalidate();
            }
            // getAction() includes pointer index bits, so this only matches the final pointer
            // lifting. A lift over the close area, after a press there on the shown icon, deletes
            // and returns before the resize and rotate flags are reset.
            if (m.getAction() == MotionEvent.ACTION_UP) {
                if (closePressed && isInCloseArea(m.getX(), m.getY())) {
                    if (stickerListener != null) stickerListener.onDelete(StickerView.this);
                    return true;
                }
                resizing = false;
                rotating = false;
            }
            // Zoom is tested before rotate. Either handle records its start point and returns, so
            // the drag code below never sees that press.
            if(m.getAction() == MotionEvent.ACTION_DOWN) {
                if (isInZoomArea(m.getX(), m.getY())) {
                    resizing = true;
                    downX = m.getRawX();
                    downY = m.getRawY();
                    startWidth = getWidth();
                    startHeight = getHeight();
                    return true;
                } else if (isInRotateArea(m.getX(), m.getY())) {
                    rotating = true;
                    downX = m.getRawX();
                    downY = m.getRawY();
                    startRotation = getRotation();
                    return true;
                }
            }
            // While a handle gesture is active every event is consumed here, so drag and pinch
            // stay off until the final lift clears the flags.
            if (resizing) {
                if (m.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = m.getRawX() - downX;
                    float dy = m.getRawY() - downY;
                    float newW = startWidth + dx;
                    float newH = startHeight + dy;
                    // Keeps the starting aspect ratio, and the axis that moved more drives the
                    // size: starting at 200x100 (ratio 2), dx 40 and dy 10 give width 240, then
                    // height 240/2 = 120.
                    float ratio = startWidth / startHeight;
                    if (Math.abs(dx) > Math.abs(dy)) {
                        newH = newW / ratio;
                    } else {
                        newW = newH * ratio;
                    }
                    // Each side is capped at the parent's size and floored at 1 pixel, separately
                    // and after the ratio step.
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        newW = Math.min(newW, parent.getWidth());
                        newH = Math.min(newH, parent.getHeight());
                    }
                    newW = Math.max(newW, 1);
                    newH = Math.max(newH, 1);
                    // The params are cast to FrameLayout's. Setting them triggers a new layout,
                    // which changes getWidth for the next onDraw and hit tests.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                    lp.width = (int) newW;
                    lp.height = (int) newH;
                    setLayoutParams(lp);
                }
                return true;
            } else if (rotating) {
                if (m.getAction() == MotionEvent.ACTION_MOVE) {
                    // Centre on screen is the parent's screen position, plus this view's getX/getY
                    // (translation included), plus half its size.
                    int[] loc = new int[2];
                    ((View) getParent()).getLocationOnScreen(loc);
                    float cx = loc[0] + getX() + getWidth() / 2f;
                    float cy = loc[1] + getY() + getHeight() / 2f;
                    // Adds the finger's turn about the centre since the press: pressing right of
                    // the centre (0 degrees) and moving directly below it (90, since y points
                    // down) adds 90.
                    float startAng = (float) Math.toDegrees(Math.atan2(downY - cy, downX - cx));
                    float nowAng = (float) Math.toDegrees(Math.atan2(m.getRawY() - cy, m.getRawX() - cx));
                    setRotation(startRotation + (nowAng - startAng));
                }
                return true;
            }
            switch (m.getActionMasked()) {
                /* ---------- 单指按下：记录偏移 ---------- */
                case MotionEvent.ACTION_DOWN:
                    // Keeps the grip point. With translation 50, a press at raw x 300 gives downX
                    // 250, and moving to 320 sets translation 70.
                    downX = m.getRawX() - getTranslationX();
                    downY = m.getRawY() - getTranslationY();
                    rebaseDrag = false;
                    return true;
                /* ---------- 单指移动：拖动 ---------- */
                /* ---------- 双指移动：缩放+旋转 ---------- */
                case MotionEvent.ACTION_MOVE:
                    if (m.getPointerCount() == 1) {
                        if (rebaseDrag) {
                            downX = m.getRawX() - getTranslationX();
                            downY = m.getRawY() - getTranslationY();
                            rebaseDrag = false;
                        }
                        float dx = m.getRawX() - downX;
                        float dy = m.getRawY() - downY;
                        setTranslationX(dx);
                        setTranslationY(dy);
                    } else if (m.getPointerCount() == 2) {
                        float dx = m.getX(1) - m.getX(0);
                        float dy = m.getY(1) - m.getY(0);
                        float span = (float) Math.sqrt(dx * dx + dy * dy);
                        // The first two-finger move only records the baseline span, scale and
                        // angle, and applies nothing.
                        if (startSpan == 0) {
                            startSpan = span;
                            startScale = getScaleX();
                            lastAngle = angleOf(m);
                            break;
                        }
                        // Scale is relative to the baseline: startScale 1 with span going from 100
                        // to 150 gives 1.5.
                        float ratio = span / startSpan;
                        // 限制不出父容器
                        ViewGroup p = (ViewGroup) getParent();
                        if (p != null) {
                            // maxScale is the factor at which the unscaled view fills the parent
                            // in its tighter dimension; a 200x200 view in a 1000x800 parent gives
                            // 4. Capping ratio at maxScale/startScale keeps the scale at most
                            // that.
                            float maxScale = Math.min((float) p.getWidth() / getWidth(),
                                    (float) p.getHeight() / getHeight());
                            ratio = Math.min(ratio, maxScale / startScale);
                        }
                        setScaleX(startScale * ratio);
                        setScaleY(startScale * ratio);
                        // 旋转
                        float nowAngle = angleOf(m);
                        // Rotation adds the change since the previous move. A pointer angle
                        // wrapping past ±180 gives a delta near 360, which leaves the same
                        // orientation.
                        float angleDelta = nowAngle - lastAngle;
                        setRotation(getRotation() + angleDelta);
                        lastAngle = nowAngle;
                    }
                    break;
                /* ---------- 抬起或少指 ---------- */
                case MotionEvent.ACTION_POINTER_UP:
                    // Clearing the baseline makes a later pinch measure afresh, and rebaseDrag
                    // re-anchors a following one-finger drag.
                    startSpan = 0; // 进入单指拖动
                    rebaseDrag = true;
                    break;
            }
            return true;
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected) {
            int half = borderStart / 2;
            int half2 = borderEnd / 2;
            int offset = iconSize / 2;     // 只在视觉上偏出去一半

            // The border is inset by half of borderStart on the left, half of iconSize on top and
            // half of borderEnd on the right and bottom; with the defaults of 60 that is 30 px
            // each side.
            float startX = half;
            float startY = offset;
            float endX   = getWidth() - half2;
            float endY   = getHeight() - half2;
            canvas.drawRect(startX, startY, endX, endY, borderPaint);

            // 绘制图标
            if (closeIcon != null) {
                // With the defaults, the close handle covers 0..60 on both axes at the top-left
                // corner.
                Drawable d = closeIcon;
                canvas.save();
                int left = (int) (startX - half);
                int top = (int) (startY - half);
                int right = (int) (startX + half);
                int bottom = (int) (startX + offset);
                d.setBounds(left, top, right, bottom);
                d.draw(canvas);
                canvas.restore();
            }
            if (rotateIcon != null) {
                Drawable d = rotateIcon;
                canvas.save();
                // The rotate handle is centred on the border's top-right corner, so half of it
                // lies outside the view.
                int left = (int) (endX - offset);
                int top = (int) (startY - offset);
                int right = (int) (endX + offset);
                int bottom = (int) (startY + offset);
                d.setBounds(left, top, right, bottom);
                d.draw(canvas);
                canvas.restore();
            }
            if (zoomIcon != null) {
                canvas.save();
                // Saves the handle centre for isInZoomArea, so that hit test follows the size as
                // last drawn.
                iconX = endX;
                iconY = endY;
                Drawable d = zoomIcon;
                int left = (int) (endX - half2);
                int top = (int) (endY - half2);
                int right = (int) (endX + half2);
                int bottom = (int) (endY + half2);
                d.setBounds(left, top, right, bottom);
                zoomIcon.draw(canvas);
                canvas.restore();
            }
        }
    }
    public boolean isInCloseArea(float x, float y) {
        // Local coordinates: a square of side borderStart at the view's top-left.
        return selected && x < borderStart && y < borderStart;
    }
    public boolean isInZoomArea(float x, float y) {
        // A square of side borderEnd centred on the last drawn zoom handle.
        return selected && x >= iconX - borderEnd / 2f && x <= iconX + borderEnd / 2f
                && y >= iconY - borderEnd / 2f && y <= iconY + borderEnd / 2f;
    }
    public boolean isInRotateArea(float x, float y) {
        // A square of side iconSize in the view's top-right corner.
        float rx = getWidth() - iconSize;
        float ry = 0;
        return selected && x >= rx && x <= rx + iconSize && y >= ry && y <= ry + iconSize;
    }

    public void setOnStickerActionListener(OnStickerActionListener l) {
        this.stickerListener = l;
    }
    public void setStickerBitmap(Bitmap bmp) {
        setImageBitmap(bmp);
    }
    /**
     * 实时把当前 View 的状态渲染成 Bitmap
     * 坐标系已经包含旋转、缩放，但去掉了关闭/缩放/旋转图标
     */
    public Bitmap renderToBitmap() {
        // The output size is the layout size times the scale factors; the bitmap is not enlarged
        // for rotation.
        if (getDrawable() == null) return null;

        // 目标 Bitmap 尺寸 = 缩放后的实际竖直/水平像素
        int w = getWidth();
        int h = getHeight();
        float sx = getScaleX();
        float sy = getScaleY();
        int targetW = (int) (w * sx);
        int targetH = (int) (h * sy);

        // A view not yet laid out, or scaled below one pixel, gives a zero side, which
        // createBitmap rejects.
        Bitmap out = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);

        // 平移到新 Bitmap 中心
        canvas.save();
        // Canvas steps act on drawn points in reverse order. A drawable point passes through the
        // image matrix, is shifted so the view centre is at the origin, then is scaled, rotated
        // and moved to the bitmap centre.
        canvas.translate(targetW / 2f, targetH / 2f);

        // 应用旋转
        canvas.rotate(getRotation());

        // 应用缩放
        canvas.scale(sx, sy);

        // 把原图画到负坐标系，中点对齐原点
        canvas.translate(-w / 2f, -h / 2f);
        canvas.concat(getImageMatrix());
        getDrawable().draw(canvas);
        canvas.restore();

        return out;
    }
    public void setSize(int w, int h) {
        // Fresh FrameLayout params replace the old ones, so any earlier margins or gravity are
        // lost.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        setLayoutParams(lp);
    }
}
