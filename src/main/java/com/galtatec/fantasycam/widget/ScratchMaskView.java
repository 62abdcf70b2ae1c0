/*
 * Shows a base image scaled to cover the view and lets the user paint translucent strokes over it
 * onto a separate transparent mask bitmap. Touch events build a path that is drawn live in onDraw
 * and committed to the mask when the finger lifts, and each committed stroke is also kept in a
 * list so undo can clear the mask and replay the rest. The mask can then be read back directly,
 * used to cut the painted area out of the base image, or flattened onto it. setImage must run
 * after the view has a size and before any painting, because it creates the mask and the canvas
 * that touch handling and overlays draw into.
 */
package com.galtatec.fantasycam.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ScratchMaskView extends View {

    private Path currentPath;

    private Paint brushPaint;

    /**
     * Committed strokes in drawing order; redrawStrokes replays them in this order, and each holds
     * its own copy of the path and paint, so later brush changes do not alter it.
     */
    private List<Stroke> strokes = new ArrayList<>();
    private List<Stroke> undoneStrokes = new ArrayList<>();

    private Bitmap baseImage; // 底图
    private Bitmap maskBitmap; // 涂抹痕迹
    private Canvas maskCanvas;


    public ScratchMaskView(Context context) {
        super(context);
        initBrush();
    }

    public ScratchMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBrush();
    }

    /**
     * Default brush is a 60-pixel stroke with round joins and caps, in green at alpha 128, so the
     * base image stays visible under painted areas.
     */
    private void initBrush() {
        currentPath = new Path();
        brushPaint = new Paint();
        brushPaint.setAntiAlias(true);
        brushPaint.setDither(true);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeWidth(60);
        brushPaint.setColor(Color.argb(128, 0, 128, 0)); // 半透明绿色
    }

    /**
     * Rebuilds the mask from nothing by clearing it and replaying the remaining strokes, so
     * removing one stroke is correct even where strokes overlap; anything drawn by setMaskOverlay
     * is not in the list and is not replayed.
     */
    private void redrawStrokes() {
        maskBitmap.eraseColor(Color.TRANSPARENT);
        for (Stroke stroke : strokes) {
            maskCanvas.drawPath(stroke.path, stroke.paint);
        }
        invalidate();
    }




    /**
     * Scales uniformly so the image fills the whole view, centring it and cropping the overflow;
     * the cross-multiplication compares aspect ratios without dividing, e.g. a 2000x1000 source in
     * a 1000x1000 view gives 2,000,000 > 1,000,000, scale 1.0 and dx = (1000 - 2000) * 0.5 = -500,
     * trimming 500 pixels from each side.
     */
    private Bitmap scaleBitmapCover(Bitmap src, int viewWidth, int viewHeight) {
        Matrix matrix = new Matrix();

        float scale;
        float dx = 0, dy = 0;

        if (src.getWidth() * viewHeight > viewWidth * src.getHeight()) {
            // src太宽，按高度缩放
            scale = (float) viewHeight / src.getHeight();
            dx = (viewWidth - src.getWidth() * scale) * 0.5f;
        } else {
            // src太高，按宽度缩放
            scale = (float) viewWidth / src.getWidth();
            dy = (viewHeight - src.getHeight() * scale) * 0.5f;
        }

        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));

        // The result is exactly the view's size, so it lines up pixel for pixel with the mask and
        // can be drawn at the origin.
        Bitmap scaledBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(src, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));

        return scaledBitmap;
    }



    // 清空涂抹内容
    public void clearAll() {
        strokes.clear();
        undoneStrokes.clear();
        if (maskBitmap != null) {
            maskBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    // 获取涂抹区域对应的原图部分，返回一个新的 Bitmap（仅保留涂抹区域的图像）
    public Bitmap getSmearedRegionFromBaseImage() {
        // The pixel loop reads both bitmaps with the base image's dimensions, which only works
        // because setImage creates both at the view's size.
        if (baseImage == null || maskBitmap == null) return null;

        // 创建一个与原图大小相同的新位图
        Bitmap result = Bitmap.createBitmap(baseImage.getWidth(), baseImage.getHeight(), Bitmap.Config.ARGB_8888);
        int width = baseImage.getWidth();
        int height = baseImage.getHeight();

        // 读取原图和Mask的像素数组
        int[] baseImagePixels = new int[width * height];
        int[] maskPixels = new int[width * height];
        baseImage.getPixels(baseImagePixels, 0, width, 0, 0, width, height);
        maskBitmap.getPixels(maskPixels, 0, width, 0, 0, width, height);

        // 创建结果像素数组
        int[] resultPixels = new int[width * height];

        // 遍历像素数组，复制涂抹区域的像素
        for (int i = 0; i < baseImagePixels.length; i++) {
            // 如果Mask像素有颜色，则将原图像素复制到结果中
            if (Color.alpha(maskPixels[i]) > 0) {
                // Any mask pixel with alpha above zero counts as painted, including faint
                // anti-aliased stroke edges; the copied pixel keeps the base image's own alpha,
                // not the mask's.
                resultPixels[i] = baseImagePixels[i];  // 复制原图像素
            } else {
                resultPixels[i] = Color.TRANSPARENT;  // 未涂抹部分透明
            }
        }

        // 设置结果位图的像素
        result.setPixels(resultPixels, 0, width, 0, 0, width, height);
        return result;
    }

    //获取mask图层
    public Bitmap getMaskBitmap(){
        return maskBitmap;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (baseImage != null) {
            canvas.drawBitmap(baseImage, 0, 0, null);
        }
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
        // The stroke still in progress is drawn straight onto the screen; it reaches the mask only
        // on ACTION_UP.
        canvas.drawPath(currentPath, brushPaint);
    }




    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before setImage has created the mask canvas leaves the gesture
        // unconsumed.
        if (maskCanvas == null) return false;
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                currentPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // 保存当前路径
                maskCanvas.drawPath(currentPath, brushPaint);

                // Copies are needed because currentPath is reset just below and brushPaint can be
                // changed by the setters.
                Path savedPath = new Path(currentPath);
                Paint savedPaint = new Paint(brushPaint);
                strokes.add(new Stroke(savedPath, savedPaint));

                // 清空撤销栈
                undoneStrokes.clear();

                // 重置currentPath
                currentPath.reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is thrown away without being committed to the mask.
                currentPath.reset();
                break;
        }
        invalidate();
        return true;
    }

    public void setBrushColor(int color) {
        brushPaint.setColor(color);
    }

    public void setBrushSize(float size) {
        brushPaint.setStrokeWidth(size);
    }

    public void setImage(Bitmap bitmap) {
        // Uses the current view size, so this must be called after layout; a zero width or height
        // makes Bitmap.createBitmap throw IllegalArgumentException.
        baseImage = scaleBitmapCover(bitmap, getWidth(), getHeight());
        maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        invalidate();
    }

    /**
     * Needs setImage to have run first so maskCanvas exists; the overlay is drawn at the origin on
     * top of existing strokes and is not recorded as a stroke.
     */
    public void setMaskOverlay(Bitmap overlay) {
        // 直接画（叠加在当前maskBitmap上）
        maskCanvas.drawBitmap(overlay, 0, 0, null);
        invalidate();
    }

    /**
     * Produces a flattened copy in which the translucent mask is blended over the base image,
     * matching what onDraw shows minus any stroke in progress.
     */
    public Bitmap getComposited() {
        if (baseImage == null || maskBitmap == null) return null;
        Bitmap merged = Bitmap.createBitmap(baseImage.getWidth(), baseImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(baseImage, 0, 0, null);
        canvas.drawBitmap(maskBitmap, 0, 0, null);
        return merged;
    }
    public static class Stroke {
        public Path path;
        public Paint paint;
        public Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * Moves the newest stroke onto the undone list and rebuilds the mask from the strokes that
     * remain; it does nothing when there are no strokes.
     */
    public void undo() {
        if (!strokes.isEmpty()) {
            Stroke lastStroke = strokes.remove(strokes.size() - 1);
            undoneStrokes.add(lastStroke);
            redrawStrokes();
        }
    }
}
