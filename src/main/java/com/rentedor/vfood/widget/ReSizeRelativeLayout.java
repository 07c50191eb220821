/*
 * Like the linear variant, it posts a RelativeSizeRunnable with the old and new heights to its
 * Handler on every size change. The runnable runs later from the message queue instead of inside
 * layout; sizeChangeListener holds the listener set through setSizeChangeListener.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ReSizeRelativeLayout extends RelativeLayout {
    private Handler handler = new Handler();
    OnStateChangeListener sizeChangeListener = null;

    public ReSizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setSizeChangeListener(OnStateChangeListener mSizeChangeListener) {
        this.sizeChangeListener = mSizeChangeListener;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        handler.post(new RelativeSizeRunnable(this, oldh, h));
    }
}
