/*
 * Draws its image turned by rotationDegrees about the view's centre: onDraw saves the canvas,
 * rotates it, lets ImageView draw, then restores to the saved count so later drawing is unrotated.
 * setRotationDegrees requests a redraw only when the angle actually changes.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带旋转角度的ImageView
 */
public class RotateImageView extends ImageView {

    private int rotationDegrees = 0;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置旋转角度
     *
     * @param degrees 旋转角度
     */
    public final void setRotationDegrees(int degrees) {
        if (rotationDegrees != degrees) {
            rotationDegrees = degrees;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int stat = canvas.save();
        int h = getBottom() - getTop();
        float w = (getRight() - getLeft()) / 2f;
        canvas.rotate(rotationDegrees, w, h / 2f);
        super.onDraw(canvas);
        canvas.restoreToCount(stat);
    }
}
