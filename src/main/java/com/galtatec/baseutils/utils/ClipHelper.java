/*
 * Adds shapes (regular polygon, rounded rectangle, circle) to a Path the caller supplies, and
 * rasterises a path into a new bitmap. Callers build the path first, then pass it with a Paint to
 * renderPathToBitmap.
 */
package com.galtatec.baseutils.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class ClipHelper {
    private static final String TAG = "ClipHelper";

    public static void drawClipLayer(Canvas canvas, Path clipPath, float strokeWidth, int width, int height) {
    }

    /**
     * 角度（度）的 cos
     */
    static float cosDeg(int degress) {
        // Converts degrees to radians before the call, so cosDeg(60) is about 0.5.
        return (float) Math.cos(degress * Math.PI / 180);
    }

    /**
     * 角度（度）的 sin
     */
    static float sinDeg(int degress) {
        return (float) Math.sin(degress * Math.PI / 180);
    }

    /**
     *
     * @param path      多边形路径
     * @param rect      外接矩形
     * @param count     多边形的边
     * @param corner    多边形绕中心的旋转角度
     */
    public static void addRegularPolygon(Path path, RectF rect, int count, float corner) {
        // The radius comes from the rectangle's width only, so on a non-square rect the vertices
        // can fall outside the top or bottom edge.
        float r = (rect.right - rect.left) / 2;

        float cx = (rect.right + rect.left) / 2;
        float cy = (rect.top + rect.bottom) / 2;

        for (int i = 0; i < count; i++) {

            // Vertex i sits at (2i/count - 0.5)·π radians, and the -0.5π start puts vertex 0
            // straight above the centre in y-down coordinates. For count 4 the angles are -90°,
            // 0°, 90° and 180°: top, right, bottom, left.
            float angle = (float) ((2.0F / count * i - 0.5) * Math.PI);

            float pointX = (float) (r * Math.cos(angle)) + cx;
            float pointY = (float) (r * Math.sin(angle)) + cy;

            if (i == 0) {
                path.moveTo(pointX, pointY);
            } else {
                path.lineTo(pointX, pointY);
            }
        }
        path.close();
        Matrix matrix = new Matrix();
        // The rotation is applied afterwards around the centre. transform acts on the whole path,
        // so contours already in the path rotate too.
        matrix.postRotate(corner, cx, cy);
        path.transform(matrix);
    }

    public static void addRoundRectPath(Path path, RectF rect, float radius) {
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    public static void addCirclePath(Path path, int width, int height){
        float cx = width / 2f;
        float cy = height / 2f;
        // Taking the smaller half-size keeps the circle inside the bounds: 200×100 gives centre
        // (100, 50) and radius 50.
        float radius = Math.min(cx, cy);
        path.addCircle(cx, cy, radius, Path.Direction.CW);
    }

    /**
     * 将路径绘制到新建的 bitmap 上
     * @param path
     * @param paint
     * @param width
     * @param height
     * @return
     */
    public static Bitmap renderPathToBitmap(Path path, Paint paint, int width, int height){
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(result);
        c.drawPath(path, paint);
        return result;
    }
}
