/*
 * Reports height changes by posting a LinearSizeRunnable carrying the old and new heights to a
 * Handler created with the view. The runnable then runs on a later turn of that thread's message
 * queue, outside the current layout pass; setSizeChangeListener stores the listener it can read.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout在大小设置改变时能做出相应的处理
 */
public class ReSizeLinearLayout extends LinearLayout {

    private Handler handler = new Handler();
    OnStateChangeListener sizeChangeListener = null;

    public final void setSizeChangeListener(OnStateChangeListener mSizeChangeListener) {
        this.sizeChangeListener = mSizeChangeListener;
    }

    public ReSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        handler.post(new LinearSizeRunnable(this, oldh, h));
    }
}
