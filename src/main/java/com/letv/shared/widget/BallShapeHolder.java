/*
 * Keeps one ShapeDrawable together with its position, radius, color, arc and a separate Paint for
 * the code that draws it. Only setColor and setRadius reach into the drawable; the other setters
 * just store values, and replacing the drawable does not reapply the stored color or radius.
 */
package com.letv.shared.widget;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

public class BallShapeHolder {
    private ShapeDrawable shapeDrawable;
    private float arc;
    private int color;
    private float radius;
    private float x;
    private float y;
    private Paint paint;

    public BallShapeHolder(ShapeDrawable shapeDrawable) {
        this.shapeDrawable = shapeDrawable;
    }

    public float getArc() {
        return arc;
    }

    public int getColor() {
        return color;
    }

    public Paint getPaint() {
        return paint;
    }

    public float getRadius() {
        return radius;
    }

    public ShapeDrawable getShapeDrawable() {
        return shapeDrawable;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setArc(float arc) {
        this.arc = arc;
    }

    public void setColor(int color) {
        // The color goes into the drawable's own paint, so drawing uses it; the field only records
        // it for getColor, and the separate paint field is not touched.
        this.shapeDrawable.getPaint().setColor(color);
        this.color = color;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setRadius(float radius) {
        // The shape is sized to the diameter, so radius 10 gives a 20 by 20 shape; x and y are not
        // applied to the drawable here.
        this.shapeDrawable.getShape().resize(radius * 2, radius * 2);
        this.radius = radius;
    }

    public void setShapeDrawable(ShapeDrawable shapeDrawable) {
        this.shapeDrawable = shapeDrawable;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
