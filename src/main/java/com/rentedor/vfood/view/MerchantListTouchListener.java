/*
 * Clears the activity's loading flag on each ACTION_DOWN on the merchant list. It returns false so
 * the list still handles the touch for scrolling and clicks.
 */
package com.rentedor.vfood.view;

import android.view.MotionEvent;
import android.view.View;

final class MerchantListTouchListener
    implements android.view.View.OnTouchListener
{
    final SelectMerchantActivity activity;

    MerchantListTouchListener(SelectMerchantActivity selectmerchantactivity)
    {
        activity = selectmerchantactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == 0)
            activity.loading = false;
        return false;
    }
}
