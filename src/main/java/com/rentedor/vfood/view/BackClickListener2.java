/*
 * Closes the store photo screen on click and plays the push-right enter and exit animations; the
 * transition call comes after finish so that it applies to this exit.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.R;

final class BackClickListener2 implements View.OnClickListener {
    final StorePhotoActivity activity;

    BackClickListener2(StorePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
