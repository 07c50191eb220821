/*
 * Draws a radio button whose face is built on every draw from its integer number. Each decimal
 * digit picks one of ten digit images, from the pressed set when checked and the normal set
 * otherwise, and each is passed in turn to a RadioBitmapMerger. The merger's bitmap is drawn
 * centred near the top, with the stored label drawn beneath it in a colour that depends on the
 * checked state. The setters only store values, so a change appears on the next draw. getBitmap
 * returns the image composed by the most recent onDraw.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.rentedor.vfood.R;

public class MyRadioButton extends RadioButton {

    /**
     * Static, so every instance shares the value written by whichever constructor ran last.
     */
    private static float density;

    private Bitmap bitmap;
    private Bitmap digitBitmap;
    /**
     * Decoded once per instance and indexed by digit value, so entry 7 is the image for '7'.
     */
    private Bitmap[] digitBitmaps = new Bitmap[] {
            BitmapFactory.decodeResource(getResources(), R.drawable.number0),
            BitmapFactory.decodeResource(getResources(), R.drawable.number1),
            BitmapFactory.decodeResource(getResources(), R.drawable.number2),
            BitmapFactory.decodeResource(getResources(), R.drawable.number3),
            BitmapFactory.decodeResource(getResources(), R.drawable.number4),
            BitmapFactory.decodeResource(getResources(), R.drawable.number5),
            BitmapFactory.decodeResource(getResources(), R.drawable.number6),
            BitmapFactory.decodeResource(getResources(), R.drawable.number7),
            BitmapFactory.decodeResource(getResources(), R.drawable.number8),
            BitmapFactory.decodeResource(getResources(), R.drawable.number9), };

    private Bitmap[] pressedDigitBitmaps = new Bitmap[] {
            BitmapFactory.decodeResource(getResources(), R.drawable.number_pressed_0),
            BitmapFactory.decodeResource(getResources(), R.drawable.number_pressed_1),
            BitmapFactory.decodeResource(getResources(), R.drawable.number_pressed_2),
            BitmapFactory.decodeResource(getResources(), R.drawable.number_pressed_3),
            BitmapFactory.decodeResource(getResources(), R.drawable.number_pressed_4),
            BitmapFactory.decodeResource(getResources(), R.drawable.number_pressed_5),
            BitmapFactory.decodeResource(getResources(), R.drawable.number_pressed_6),
            BitmapFactory.decodeResource(getResources(), R.drawable.number_pressed_7),
            BitmapFactory.decodeResource(getResources(), R.drawable.number_pressed_8),
            BitmapFactory.decodeResource(getResources(), R.drawable.number_pressed_9), };

    private int number;

    private String text;

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Does not invalidate; the new number shows only when the view next redraws.
     */
    public final void setNumber(int number) {
        this.number = number;
    }

    /**
     * As a String overload, this is picked over TextView's setText(CharSequence) for String
     * arguments and leaves the button's own text unchanged. It must be called before the first
     * draw that produces a bitmap, because onDraw reads text without a null check.
     */
    public final void setText(String text) {
        this.text = text;
    }

    @Override
    public boolean isChecked() {
        return super.isChecked();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each character is parsed as a digit to index the ten-entry arrays, so number is expected
        // to be non-negative. For example, 42 gives "42", which is two passes, for '4' and then
        // '2'.
        int len = String.valueOf(number).length();
        String nums = String.valueOf(number);
        // The accumulator starts with no bitmap, and each digit's merger is folded into it in
        // left-to-right order.
        RadioBitmapMerger h = new RadioBitmapMerger(this, null);
        for (int i = 0; i < len; i++) {
            String s = nums.substring(i, i + 1);
            if (isChecked()) {
                int pos = Integer.valueOf(s);
                digitBitmap = pressedDigitBitmaps[pos];
            } else {
                int pos = Integer.valueOf(s);
                digitBitmap = digitBitmaps[pos];
            }
            RadioBitmapMerger merge = new RadioBitmapMerger(this, digitBitmap);
            h.mergeWith(merge);
        }
        bitmap = h.getBitmap();
        if (null != bitmap) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            // Centres the image horizontally; a width of 100 with a 40-pixel image gives left =
            // 30. The top edge sits 6 dp down.
            int left = (getWidth() - bitmap.getWidth()) / 2;
            canvas.drawBitmap(bitmap, left, 6 * density, paint);

            if (isChecked()) {
                // 255, 131, 23, 23
                paint.setARGB(0XFF, 0X83, 0X17, 0X17);
            } else {
                // 255, 153, 154, 157
                paint.setARGB(0XFF, 0X99, 0X9a, 0X9d);
            }
            paint.setTextSize(9 * density);
            // Estimates the label width as 4 dp per byte of the default-charset encoding. For "ab"
            // at density 2 that is 2 × 4 × 2 = 16, which in a 100-pixel view gives left = 42, then
            // shifted 3 pixels further right. The baseline sits 16 dp below the image height.
            left = (int) (getWidth() - 4 * (text.getBytes().length * density)) / 2;
            canvas.drawText(text, 3 + left, bitmap.getHeight() + 16 * density, paint);
        }
    }

}
