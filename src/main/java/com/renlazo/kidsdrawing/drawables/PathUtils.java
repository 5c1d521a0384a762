package com.renlazo.kidsdrawing.drawables;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Closed outlines for the frame shapes, each placed around a given centre.
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static Path createCirclePath(int radius, Point center) {
        Path path = new Path();
        path.addCircle(center.x, center.y, radius, Path.Direction.CW);
        return path;
    }

    /**
     * Five-pointed star, first point straight up, alternating outer and inner vertices.
     */
    public static Path createStarPath(float centerX, float centerY, float outerRadius, float innerRadius) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            float radius = i % 2 == 0 ? outerRadius : innerRadius;
            double angle = Math.toRadians(-90 + i * 36);
            float x = centerX + (float) (radius * Math.cos(angle));
            float y = centerY + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    /**
     * A heart, tip down, inside the circle of the given radius around center.
     */
    public static Path createCenteredPath(int radius, Point center) {
        // Drawn on a unit circle, then scaled to the radius and moved to the centre.
        Path path = new Path();
        path.moveTo(0, 0.85f);
        path.cubicTo(-0.3f, 0.55f, -0.9f, 0.2f, -0.85f, -0.3f);
        path.cubicTo(-0.8f, -0.8f, -0.15f, -0.85f, 0, -0.4f);
        path.cubicTo(0.15f, -0.85f, 0.8f, -0.8f, 0.85f, -0.3f);
        path.cubicTo(0.9f, 0.2f, 0.3f, 0.55f, 0, 0.85f);
        path.close();
        Matrix matrix = new Matrix();
        matrix.setScale(radius, radius);
        matrix.postTranslate(center.x, center.y);
        path.transform(matrix);
        return path;
    }

    /**
     * Regular polygon with vertices at startDegrees, startDegrees + stepDegrees, ... below
     * startDegrees + 360. Angles run clockwise from the positive x axis.
     */
    public static Path createPolygonPath(PointF center, float radius, float startDegrees, float stepDegrees) {
        Path path = new Path();
        for (float degrees = startDegrees; degrees < startDegrees + 360; degrees += stepDegrees) {
            double angle = Math.toRadians(degrees);
            float x = center.x + (float) (radius * Math.cos(angle));
            float y = center.y + (float) (radius * Math.sin(angle));
            if (degrees == startDegrees) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    /**
     * A circle sector from center with diameter size, spanning startDegrees to endDegrees
     * clockwise from the positive x axis.
     */
    public static Path createShapePath(int size, int startDegrees, int endDegrees, Point center) {
        float radius = size / 2f;
        Path path = new Path();
        path.moveTo(center.x, center.y);
        path.arcTo(new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius), startDegrees, endDegrees - startDegrees);
        path.close();
        return path;
    }
}
