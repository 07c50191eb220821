/*
 * Opens a date dialog on click, starting from the activity's stored birth year, zero-based month
 * and day, and hands the picked date to BirthdayDateSetListener.
 */
package com.rentedor.vfood.view;

import android.app.DatePickerDialog;
import android.view.View;

final class BirthdayPickClickListener implements View.OnClickListener
{
	BirthdayPickClickListener(final UserInfoPerfectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		new DatePickerDialog(BirthdayPickClickListener.this.activity.context, new BirthdayDateSetListener(this), activity.birthYear, activity.birthMonth,
				activity.birthDay).show();
	}

	final UserInfoPerfectActivity activity;
}
