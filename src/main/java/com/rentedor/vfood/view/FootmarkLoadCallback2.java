/*
 * Hides MyFootmarkActivity's progress bar and progress layout when a load finishes, whatever the
 * outcome. On error a ConfirmDialog first shows the exception.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.ui.ConfirmDialog;

final class FootmarkLoadCallback2 extends SimpleCallback {
	final MyFootmarkActivity footmarkActivity;

	FootmarkLoadCallback2(MyFootmarkActivity footmarkActivity) {
		this.footmarkActivity = footmarkActivity;
	}

	@Override
	public void onError(FrameworkException ex) {
		new ConfirmDialog(footmarkActivity).showError(ex);
		footmarkActivity.progressBar.setVisibility(View.GONE);
		footmarkActivity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public void onResult(Object result) {
		// Success only clears the loading indicators; the result object is not read.
		footmarkActivity.progressBar.setVisibility(View.GONE);
		footmarkActivity.progressLayout.setVisibility(View.GONE);
	}
}
