package com.rentedor.vfood.view;

import android.content.DialogInterface;

/**
 * Dialog button that saves and shares the footmark map, whichever button index it is attached to.
 */
final class FootmarkClearClickListener implements DialogInterface.OnClickListener {
	final MyFootmarkActivity footmarkActivity;

	FootmarkClearClickListener(MyFootmarkActivity footmarkActivity) {
		this.footmarkActivity = footmarkActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyFootmarkActivity.shareFootmark(footmarkActivity);
	}
}
