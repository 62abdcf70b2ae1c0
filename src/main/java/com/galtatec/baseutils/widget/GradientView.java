/*
 * Draws a button-like view: a horizontal linear gradient from startColor to endColor fills either
 * a four-corner custom path or a uniformly rounded rectangle, followed by an optional left bitmap,
 * the main text and an optional right-aligned sub-text. The constructor reads the XML attributes
 * and measures text bounds with the shared paint. onMeasure turns those bounds, the image size and
 * the paddings into the width and height fields that onDraw relies on. When the press effect is
 * on, onTouchEvent backs up the normal colors, swaps in the press colors and restores them on
 * release, on cancel or shortly after movement. Setters update fields, remeasure text where sizes
 * change, and request layout or a redraw.
 */
package com.galtatec.baseutils.widget;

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

import com.galtatec.baseutils.R;
import com.galtatec.baseutils.utils.DimenUtils;

public class GradientView extends View {

    Context context;
    /**
     * Set only in onMeasure and read by onDraw for the gradient line, the shape and the text
     * baselines.
     */
    int width, height;
    int strokeColor, strokeSize, startColor, centerColor, endColor, cornerRadius;
    /**
     * The backup fields hold the normal colors saved on ACTION_DOWN so the press colors can be
     * undone; the press fields hold the colors shown while pressed.
     */
    int backupStrokeColor, backupStartColor, backupEndColor, backupContentColor, pressTextColor,
            pressStartColor, pressEndColor;
    /**
     * One paint is shared by all drawing and text measuring, so any code that changes its text
     * size sets it back to textSize afterwards.
     */
    Paint paint;
    boolean showPressEffect = false;
    /**
     * Runs restoreColorsRunnable; it is created on the thread that constructs the view.
     */
    Handler handler = new Handler();
    Bitmap image;
    int imageWidth, imageHeight;
    String text;
    int textSize;
    int contentColor;
    /**
     * Main text bounds at textSize, kept current by the constructor and setText and read by
     * onMeasure.
     */
    Rect textBounds;
    String subText;
    int subTextColor;
    int subTextSize;
    int subTextMarginRight;
    /**
     * Sub-text bounds at subTextSize; they are empty when there is no sub-text.
     */
    Rect subTextBounds;
    /**
     * 0 draws the main text left-aligned after the image; any other value centers it on the view
     * width.
     */
    int contentGravity;
    int contentMarginLeft;

    /**
     * Puts the normal colors back from the backup fields; it runs delayed after movement or
     * directly on cancel.
     */
    Runnable restoreColorsRunnable = new Runnable() {
        @Override
        public void run() {
            strokeColor = backupStrokeColor;
            startColor = backupStartColor;
            endColor = backupEndColor;
            contentColor = backupContentColor;
            invalidate();
        }
    };
    /**
     * Per-corner radii in pixels; if any of them is nonzero, onDraw uses them instead of
     * cornerRadius.
     */
    int leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius;

    /**
     * Decodes the bitmap and sets the size it is drawn at, which need not match the bitmap's pixel
     * size; the new image shows on the next draw pass.
     */
    public void setImageResourceAndSize(int resId, int width, int height) {
        image = BitmapFactory.decodeResource(context.getResources(), resId);
        imageWidth = width;
        imageHeight = height;
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        // The gradient runs left to right along the vertical middle, and CLAMP keeps the end
        // colors beyond the endpoints.
        Shader lg = new LinearGradient(0, height / 2, width, height / 2, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(lg);
        // Only a nonzero strokeColor switches the paint to stroke style; the shader stays set, so
        // the gradient colors the outline.
        if (strokeColor != 0) {
            paint.setStrokeJoin(Paint.Join.ROUND);    //结合处为弧线
            paint.setStyle(Paint.Style.STROKE);   //设置空心
            paint.setColor(strokeColor);
            paint.setStrokeWidth(DimenUtils.dp2px(context, strokeSize));
        }
        // Each corner is a quadratic curve with the corner point as its control, so a radius of 0
        // gives a square corner; when all four are 0, a rectangle inset 2.5 px on each side is
        // drawn with cornerRadius instead.
        if (leftBottomRadius != 0 || leftTopRadius != 0 || rightBottomRadius != 0 || rightTopRadius != 0) {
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
            // Clipping before drawing keeps the bitmap and text drawn later inside the same shape.
            canvas.clipPath(path);
            canvas.drawPath(path, paint);
        } else
            canvas.drawRoundRect(new RectF(5 / 2f, 5 / 2f, width - 5 / 2f, height - 5 / 2f), cornerRadius, cornerRadius, paint);

        if (image != null) {
            RectF imgRect = new RectF();
            // The image sits at the left padding and is centered vertically: height 100 and
            // imageHeight 24 give top 38 and bottom 62.
            imgRect.set(getPaddingLeft(), height / 2 - imageHeight / 2, getPaddingLeft() + imageWidth,
                    height / 2 + imageHeight / 2);
            canvas.drawBitmap(image, null, imgRect, paint);
        }
        // Switching to fill and dropping the shader makes the text solid contentColor; it also
        // leaves fill style in place for the next onDraw when no stroke is set.
        paint.setStyle(Paint.Style.FILL);  //设置填充
        paint.setShader(null);
        paint.setColor(contentColor);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(false);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Centers the text box vertically: with height 100, top -30 and bottom 8, the baseline is
        // (100 - 8 - 30) / 2 + 30 = 61, so the glyphs span 31 to 69.
        int baseline = (height - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        if (contentGravity == 0) {
            paint.setTextAlign(Paint.Align.LEFT);
            // Left-aligned text starts after the padding, the image width and contentMarginLeft;
            // imageWidth is 0 when there is no image.
            int textControlX = getPaddingLeft() + imageWidth + contentMarginLeft;
            canvas.drawText(text, textControlX, baseline, paint);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            float textControlX2 = (float) getWidth() / 2;
            canvas.drawText(text, textControlX2, baseline, paint);
        }
        if (!TextUtils.isEmpty(subText)) {
            paint.setColor(subTextColor);
            paint.setTextSize(subTextSize);
            Paint.FontMetricsInt fontMetricsInt1 = paint.getFontMetricsInt();
            // Uses the same centering as the main text, with the sub-text's own font metrics.
            int baseline2 = (height - fontMetricsInt1.bottom + fontMetricsInt1.top) / 2 - fontMetricsInt1.top;
            paint.setTextAlign(Paint.Align.RIGHT);
            // Right alignment anchors the end of the sub-text at the right padding minus
            // subTextMarginRight.
            float textControlX3 = (float) getWidth() - getPaddingRight() - subTextMarginRight;
            canvas.drawText(subText, textControlX3, baseline2, paint);
            // Restores the main-text settings that the setters and the next draw expect the paint
            // to hold.
            paint.setTextSize(textSize);
            paint.setColor(contentColor);
            paint.setTextAlign(Paint.Align.LEFT);
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 描述宽度
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // EXACTLY uses the given size and AT_MOST sums the content; UNSPECIFIED matches no case,
        // so width keeps its previous value, which is 0 before the first measure.
        if (widthMode == MeasureSpec.EXACTLY)
            width = widthSize;
        else {
            int imageControlWidth = imageWidth;
            int textControlWidth = textBounds.width();

            int subTextControlWidth = 0;
            if (subTextBounds != null) {
                // subTextBounds always exists after construction; with no sub-text its width is 0,
                // but the right margin is still counted.
                subTextControlWidth += subTextBounds.width() + subTextMarginRight;
            }
            switch (widthMode) {
                case MeasureSpec.AT_MOST:
                    // The sum is capped at widthSize, e.g. image 24 + text 60 + sub 30 +
                    // margin 20 + padding 10 + 10 + left margin 8 = 162.
                    width = Math.min(imageControlWidth + textControlWidth + subTextControlWidth + getPaddingLeft() + getPaddingRight() + contentMarginLeft, widthSize);
                    break;
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY)
            height = heightSize;
        else {
            int imageControlHeight = imageHeight;
            int textControlHeight = textBounds.height();

            int subTextControlHeight = 0;
            if (subTextBounds != null)
                subTextControlHeight = subTextBounds.height();
            switch (heightMode) {
                case MeasureSpec.AT_MOST:
                    // Takes the tallest of the image, the text and the sub-text, adds vertical
                    // padding, and caps the result at heightSize.
                    height = Math.min(Math.max(imageControlHeight, Math.max(textControlHeight, subTextControlHeight)) + getPaddingTop()
                            + getPaddingBottom(), heightSize);
                    break;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the press effect off, each event received triggers performClick and false is
        // returned, so the view gets no further events of a gesture after ACTION_DOWN.
        if (showPressEffect)
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (showPressEffect) {
                        // Backing up first lets UP, CANCEL or the delayed runnable bring the
                        // normal colors back; setting stroke to 0 makes the pressed state a filled
                        // gradient.
                        backupStrokeColor = strokeColor;
                        backupStartColor = startColor;
                        backupEndColor = endColor;
                        backupContentColor = contentColor;

                        strokeColor = 0;
                        startColor = pressStartColor;
                        endColor = pressEndColor;
                        contentColor = pressTextColor;
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // restore the normal colors shortly after the finger moves
                    if (showPressEffect) {
                        // Removing the callback before reposting restarts the delay, so the colors
                        // return 300 ms after the last move event.
                        handler.removeCallbacks(restoreColorsRunnable);
                        handler.postDelayed(restoreColorsRunnable, 300);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The click fires before the colors are restored, and any pending delayed
                    // restore is cancelled so it cannot run later.
                    performClick();
                    if (showPressEffect) {
                        handler.removeCallbacks(restoreColorsRunnable);
                        strokeColor = backupStrokeColor;
                        startColor = backupStartColor;
                        endColor = backupEndColor;
                        contentColor = backupContentColor;
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Drops any pending restore and restores the colors at once.
                    handler.removeCallbacks(restoreColorsRunnable);
                    restoreColorsRunnable.run();
                    break;
            }
        else
            performClick();
        // True keeps MOVE, UP and CANCEL coming for the gesture, but only when the press effect is
        // on.
        return showPressEffect;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Reads every gradientView attribute, converting the dp and sp defaults with the display
     * metrics, then measures the text bounds so onMeasure has sizes before the first layout.
     */
    public GradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.gradientView);
        if (typedArray != null) {
            strokeColor = typedArray.getColor(R.styleable.gradientView_strokeColor, 0);
            strokeSize = typedArray.getColor(R.styleable.gradientView_strokeSize, 1);
            startColor = typedArray.getColor(R.styleable.gradientView_startColor, 0);
            centerColor = typedArray.getColor(R.styleable.gradientView_centerColor, 0);
            endColor = typedArray.getColor(R.styleable.gradientView_endColor, 0);
            showPressEffect = typedArray.getBoolean(R.styleable.gradientView_isShowPress, false);
            pressTextColor = typedArray.getColor(R.styleable.gradientView_pressTextColor, 0);
            pressStartColor = typedArray.getColor(R.styleable.gradientView_pressStartColor, 0);
            pressEndColor = typedArray.getColor(R.styleable.gradientView_pressEndColor, 0);
            contentGravity = typedArray.getInteger(R.styleable.gradientView_content_gravity, 0);

            // Without an image attribute the resource id is 0; the image size is the bitmap's
            // pixel size, or 0 when decoding gives null.
            image = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(R.styleable.gradientView_image, 0));
            imageWidth = image == null ? 0 : image.getWidth();
            imageHeight = image == null ? 0 : image.getHeight();

            text = typedArray.getString(R.styleable.gradientView_contents);

            // The uniform radius defaults to 5 dp and the corner radii default to 0, which keeps
            // the uniform rounded rectangle in use.
            cornerRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_radius,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                            getResources().getDisplayMetrics()));
            leftTopRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_left_top_radius,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                            getResources().getDisplayMetrics()));
            rightTopRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_right_top_radius,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                            getResources().getDisplayMetrics()));
            rightBottomRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_right_bottom_radius,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                            getResources().getDisplayMetrics()));
            leftBottomRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_left_bottom_radius,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                            getResources().getDisplayMetrics()));
            textSize = typedArray.getDimensionPixelSize(R.styleable.gradientView_contentSize,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                            getResources().getDisplayMetrics()));
            contentMarginLeft = typedArray.getDimensionPixelSize(R.styleable.gradientView_contentMarginLeft,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                            getResources().getDisplayMetrics()));
            contentColor = typedArray.getColor(R.styleable.gradientView_contentColor, 0);

            subText = typedArray.getString(R.styleable.gradientView_subContents);
            // The sub-text color falls back to the main content color read just above.
            subTextColor = typedArray.getColor(R.styleable.gradientView_subContentColor, contentColor);
            subTextSize = typedArray.getDimensionPixelSize(R.styleable.gradientView_subContentSize,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
            subTextMarginRight = typedArray.getDimensionPixelSize(R.styleable.gradientView_subContentMarginRight,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
            typedArray.recycle();
        }

        if (image == null) {
            imageWidth = 0;
            imageHeight = 0;
        }
        paint = new Paint();
        textBounds = new Rect();
        subTextBounds = new Rect();
        // Empty rather than null, so getTextBounds and drawText work when no text was given.
        if (text == null) {
            text = "";
        }
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), textBounds);

        if (!TextUtils.isEmpty(subText)) {
            paint.setTextSize(subTextSize);
            paint.getTextBounds(subText, 0, subText.length(), subTextBounds);
        }

        // Leaves the paint at textSize after the sub-text was measured at its own size.
        paint.setTextSize(textSize);

    }

    /**
     * The same color at both gradient ends gives a solid fill, and clearing the stroke keeps fill
     * style.
     */
    public void setBgColor(int color) {
        strokeColor = 0;
        startColor = endColor = color;
        invalidate();
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
        invalidate();
    }

    /**
     * requestLayout is needed because the AT_MOST width includes this margin.
     */
    public void setContentMarginLeft(int contentMarginLeft) {
        this.contentMarginLeft = contentMarginLeft;
        requestLayout();
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        // Sets the stroke and both gradient ends to one color, which the shader then uses for the
        // outline.
        this.strokeColor = startColor = endColor = strokeColor;
        invalidate();
    }

    public void setSubText(String subText) {
        this.subText = subText;
        // Empty or null clears the bounds so onMeasure counts no sub-text width or height;
        // otherwise the bounds are measured at subTextSize.
        if (TextUtils.isEmpty(subText))
            subTextBounds.setEmpty();
        else {
            paint.setTextSize(subTextSize);
            paint.getTextBounds(subText, 0, subText.length(), subTextBounds);
            paint.setTextSize(textSize);
        }

        requestLayout();
        invalidate();
    }

    public void setSubTextColor(int subTextColor) {
        this.subTextColor = subTextColor;
        invalidate();
    }

    /**
     * Size is in pixels; the bounds are remeasured only when sub-text exists, and otherwise at the
     * next setSubText.
     */
    public void setSubTextSizePx(int subTextSize) {
        this.subTextSize = subTextSize;
        if (!TextUtils.isEmpty(subText)) {
            paint.setTextSize(this.subTextSize);
            paint.getTextBounds(subText, 0, subText.length(), subTextBounds);
            paint.setTextSize(textSize);
        }
        requestLayout();
        invalidate();
    }

    public void setText(String text) {
        // Null or empty input is ignored, so the current text cannot be cleared this way.
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            paint.setTextSize(textSize);
            paint.getTextBounds(this.text, 0, this.text.length(), textBounds);
            requestLayout();
            invalidate();
        }
    }
}
