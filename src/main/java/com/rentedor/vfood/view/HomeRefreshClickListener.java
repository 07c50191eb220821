package com.rentedor.vfood.view;

import android.view.View;

final class HomeRefreshClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeRefreshClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Capture button handler; all the work is in HomeActivity.showPhotoDialog.
        HomeActivity.showPhotoDialog(this.activity);
    }
}
