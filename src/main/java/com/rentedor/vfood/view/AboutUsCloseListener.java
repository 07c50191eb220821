/*
 * Click handler that closes the about page and plays the push-right transition instead of the
 * default exit animation.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.R;

 final class AboutUsCloseListener implements View.OnClickListener {
	final AboutUsActivity activity;

	AboutUsCloseListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
        this.activity.finish();
        // This is called right after finish so that the transition applies to this exit.
        this.activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }
}
