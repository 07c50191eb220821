/*
 * Closes the owning CameraActivity by calling finish when the attached view is clicked.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {

    final CameraActivity activity;

    FinishClickListener2(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
