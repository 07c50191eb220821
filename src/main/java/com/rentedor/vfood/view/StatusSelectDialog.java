/*
 * A dialog styled with statusselectdialog; onCreate only calls the superclass, so no content view
 * is set here.
 */
package com.rentedor.vfood.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.rentedor.vfood.R;

final class StatusSelectDialog extends Dialog {

	final CouponsActivity activity;
	
	public StatusSelectDialog(CouponsActivity activity, Context context) {
		super(context, R.style.statusselectdialog);
		this.activity = activity;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
