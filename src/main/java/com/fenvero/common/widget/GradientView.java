/*
 * Draws a rounded rectangle that is either filled with a horizontal two-color gradient or outlined
 * in a stroke color, with an optional bitmap at the left padding and one line of text. The
 * constructor reads styled attributes into plain int fields, and onMeasure, onDraw and
 * onTouchEvent all work from those shared fields. The width and height fields are set in onMeasure
 * and give onDraw its drawing extent. With press feedback on, onTouchEvent saves the current
 * colors into the normal* fields on ACTION_DOWN and swaps in the press colors. They are put back
 * on ACTION_UP, or 300 ms after the last ACTION_MOVE through resetColorTask.
 */
package com.fenvero.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenvero.common.R;
import com.fenvero.common.utils.DensityUtil;

public class GradientView extends View {
    Context context;
    String text;
    Bitmap image;
    /**
     * The normal* colors are only written on a pressed ACTION_DOWN; ACTION_UP and resetColorTask
     * copy them back, so they hold whatever colors were current when the press began.
     */
    int width, height, imageWidth, imageHeight,
            leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius,
            radius, pressTextColor, pressStartColor, pressEndColor,
            strokeColor, strokeWidth, startColor, endColor, centerColor,
            normalStrokeColor, normalStartColor, normalEndColor, normalContentColor,
            textSize, contentColor, contentMarginLeft, contentGravity
            ;
    Paint paint;
    Rect tempRect;
    Rect textBounds;
    boolean showPressEffect = false;
    Handler handler = new Handler();
    /**
     * Because every ACTION_MOVE removes and re-posts this task, colors return to normal 300 ms
     * after the last move event, even while the finger is still down.
     */
    Runnable resetColorTask = new Runnable() {
        @Override
        public void run() {
            strokeColor = normalStrokeColor;
            startColor = normalStartColor;
            endColor = normalEndColor;
            contentColor = normalContentColor;
            invalidate();
        }
    };

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // When an attribute is absent the defaults apply: colors 0, uniform radius 5dp, per-corner
        // radii 0, text size 16sp, margin 0 and gravity 0.
        TypedArray ta =  context.obtainStyledAttributes(attrs, R.styleable.gradientView);
        if (ta != null) {
            strokeColor = ta.getColor(R.styleable.gradientView_strokeColor, 0);
            strokeWidth = ta.getColor(R.styleable.gradientView_strokeSize, 1);
            startColor  = ta.getColor(R.styleable.gradientView_startColor, 0);
            centerColor = ta.getColor(R.styleable.gradientView_centerColor, 0);
            endColor    = ta.getColor(R.styleable.gradientView_endColor, 0);
            showPressEffect = ta.getBoolean(R.styleable.gradientView_isShowPress, false);
            pressTextColor = ta.getColor(R.styleable.gradientView_pressTextColor, 0);
            pressStartColor = ta.getColor(R.styleable.gradientView_pressStartColor, 0);
            pressEndColor = ta.getColor(R.styleable.gradientView_pressEndColor, 0);
            contentGravity = ta.getInteger(R.styleable.gradientView_content_gravity, 0);
            image = BitmapFactory.decodeResource(getResources(),
                    ta.getResourceId(R.styleable.gradientView_image, 0));
            // A missing or undecodable image leaves the sizes at 0, so measurement and text
            // placement behave as if no image were set.
            imageWidth = image == null ? 0 : image.getWidth();
            imageHeight = image == null ? 0 : image.getHeight();
            text = ta.getString(R.styleable.gradientView_contents);
            radius = ta.getDimensionPixelSize(R.styleable.gradientView_radius,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                            , 5, getResources().getDisplayMetrics()));
            leftTopRadius = ta.getDimensionPixelSize(R.styleable.gradientView_left_top_radius,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                            , 0, getResources().getDisplayMetrics()));
            rightTopRadius = ta.getDimensionPixelSize(R.styleable.gradientView_right_top_radius,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                            , 0, getResources().getDisplayMetrics()));
            rightBottomRadius = ta.getDimensionPixelSize(R.styleable.gradientView_right_bottom_radius,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                            , 0, getResources().getDisplayMetrics()));
            leftBottomRadius = ta.getDimensionPixelSize(R.styleable.gradientView_left_bottom_radius,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                            , 0, getResources().getDisplayMetrics()));
            textSize = ta.getDimensionPixelSize(R.styleable.gradientView_contentSize,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP
                            , 16, getResources().getDisplayMetrics()));
            contentMarginLeft = ta.getDimensionPixelSize(R.styleable.gradientView_contentMarginLeft,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                            , 0, getResources().getDisplayMetrics()));
            contentColor = ta.getColor(R.styleable.gradientView_contentColor, 0);
            ta.recycle();
        }

        // This also zeroes the sizes on the path where no TypedArray was read.
        if (image == null) {
            imageWidth = 0;
            imageHeight = 0;
        }

        paint = new Paint();
        textBounds = new Rect();
        paint.setTextSize(textSize);
        // Falling back to an empty string lets getTextBounds and drawText run without null checks;
        // textBounds is measured here once and is later read by onMeasure.
        if (text == null) {
            text = "";
        }
        paint.getTextBounds(text, 0, text.length(), textBounds);
    }

    /**
     * The given width and height replace the bitmap's own size, and onDraw scales the bitmap into
     * that box. Nothing is invalidated or re-laid out here, so the change shows on the next layout
     * and draw.
     */
    public void setImageResource (int imageResource, int width, int height) {
        image = BitmapFactory.decodeResource(context.getResources(), imageResource);
        imageWidth = width;
        imageHeight = height;
    }

    public String getText () {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);

        // The gradient runs left to right along the vertical center line, and CLAMP repeats the
        // end colors past either edge.
        LinearGradient gradient = new LinearGradient(
                0,
                height / 2,
                width,
                height / 2,
                startColor,
                endColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);

        // Any nonzero strokeColor switches to outline mode: the shader is removed, so startColor
        // and endColor are not drawn, and strokeWidth goes through DensityUtil.dip2px.
        if (strokeColor != 0) {
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setShader(null);
            paint.setColor(strokeColor);
            paint.setStrokeWidth(DensityUtil.dip2px(context, strokeWidth));
        }
        // With all four corner radii at 0, the uniform radius is used on a rectangle inset 2.5 px
        // on each side. For example, width 200 and height 60 give (2.5, 2.5) to (197.5, 57.5).
        if (leftTopRadius == 0 && rightTopRadius == 0 && rightBottomRadius == 0 && leftBottomRadius == 0) {
            RectF rectF = new RectF(2.5f, 2.5f, width - 2.5f, height - 2.5f);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } else {
            // Each corner is a quadratic curve whose control point is the corner itself. clipPath
            // stays in force for the rest of onDraw, so the image and the text are also cut to
            // this shape.
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(path);
            canvas.drawPath(path, paint);
        }

        if (image != null) {

            //图片填充部分
            RectF rectF = new RectF();
            // The image is centered vertically at the left padding: height 60 and imageHeight 24
            // give top 18 and bottom 42.
            rectF.set(getPaddingLeft(), height/2-imageHeight/2,getPaddingLeft()+imageWidth, height/2+imageHeight/2);
            canvas.drawBitmap(image, null, rectF, paint);
        }

        // The shape step may have left a shader or stroke style on the shared paint, so the paint
        // is reset to a plain fill before the text is drawn.
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        paint.setColor(contentColor);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(false);
        if (contentGravity == 0) {
            paint.setTextAlign(Paint.Align.LEFT);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // The text block is centered using the font's top and bottom. For example, height 60,
            // top -19 and bottom 5 give (60 - 5 - 19) / 2 = 18, minus top, for a baseline of 37.
            int bottom = (height - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            canvas.drawText(text, getPaddingLeft() + imageWidth + contentMarginLeft, bottom, paint);
        } else {
            // Any nonzero gravity centers the text horizontally on the canvas and places the
            // baseline from ascent and descent.
            paint.setTextAlign(Paint.Align.CENTER);
            int baseline = (int) (canvas.getHeight() / 2 - (paint.descent() + paint.ascent()) / 2);
            canvas.drawText(text, canvas.getWidth() / 2, baseline, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            width = size;
        }else {
            // Width is image plus text plus horizontal padding and contentMarginLeft, capped at size
            // under AT_MOST. Under UNSPECIFIED, width keeps its previous value.
            int desired = imageWidth + textBounds.width();
            if (mode == MeasureSpec.AT_MOST){
                width = Math.min(desired + getPaddingLeft() + getPaddingRight() + contentMarginLeft, size);
            }
        }

        mode = MeasureSpec.getMode(heightMeasureSpec);
        size = MeasureSpec.getSize(heightMeasureSpec);
        if(mode == MeasureSpec.EXACTLY){
            height = size;
        } else {
            // The desired height adds the vertical padding, imageHeight and the text height. For
            // example, 8 + 8 + 24 + 20 = 60, which an AT_MOST limit of 48 cuts to 48.
            int desired = getPaddingTop() + getPaddingBottom() + imageHeight + textBounds.height();
            if(mode == MeasureSpec.AT_MOST){
                height = Math.min(desired, size);
            } else {
                height = desired;
            }
        }
        // onDraw reads these same fields as its size, not getWidth() or getHeight().
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With press feedback off, every event that reaches the view triggers performClick and
        // returns false. Returning false on ACTION_DOWN means the rest of the gesture is not
        // delivered.
        if (showPressEffect) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (showPressEffect) {
                        // Clearing strokeColor makes the pressed state draw the gradient fill with
                        // the press colors instead of an outline.
                        normalStrokeColor = strokeColor;
                        normalStartColor = startColor;
                        normalEndColor = endColor;
                        normalContentColor = contentColor;
                        strokeColor = 0;
                        startColor = pressStartColor;
                        endColor = pressEndColor;
                        contentColor = pressTextColor;

                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (showPressEffect) {
                        handler.removeCallbacks(resetColorTask);
                        handler.postDelayed(resetColorTask, 300);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The click fires on every ACTION_UP, wherever the finger was lifted.
                    performClick();
                    if (showPressEffect) {
                        // The pending delayed reset is cancelled first, so it cannot run again
                        // after the colors are restored here.
                        handler.removeCallbacks(resetColorTask);
                        strokeColor = normalStrokeColor;
                        startColor = normalStartColor;
                        endColor = normalEndColor;
                        contentColor = normalContentColor;
                        invalidate();
                    }
                    break;
            }
        } else {
            performClick();
            return false;
        }
        // Returning true keeps the following events of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Equal start and end colors give a solid fill, and clearing strokeColor selects fill mode in
     * onDraw.
     */
    public void setBgColor(int color) {
        strokeColor = 0;
        startColor = color;
        endColor = color;
        invalidate();
    }

    /**
     * This only takes effect on the next redraw, since no invalidate is requested.
     */
    public void setContentColor(int color) {
        contentColor = color;
    }

    /**
     * onMeasure and the left-aligned text position both use this margin, but no layout or redraw
     * is requested here.
     */
    public void setContentMarginLeft(int margin) {
        contentMarginLeft = margin;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    /**
     * Start and end colors are set to the same color, so if strokeColor is later cleared, the fill
     * shows that solid color.
     */
    public void setStrokeColor(int color) {
        this.strokeColor = color;
        startColor = color;
        endColor = color;
        invalidate();
    }

    public void setText(String text) {
        // Null or empty text is ignored, so the current text cannot be cleared through this
        // method. The text bounds are measured again and a layout is requested because onMeasure
        // sizes the view from textBounds.
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            paint.getTextBounds(this.text, 0, this.text.length(), textBounds);
            requestLayout();
            invalidate();
        }
    }
}
