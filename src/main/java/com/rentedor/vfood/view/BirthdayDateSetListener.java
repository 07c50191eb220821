/*
 * Takes the birthday picked in the date dialog, clamps any part that lies past the activity's
 * calendar, stores it in the activity's birth year, month and day fields and shows it on the birth
 * button. Each clamped part also shows a message.
 */
package com.rentedor.vfood.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener
{
	BirthdayDateSetListener(final BirthdayPickClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth)
	{
		// The checks run year, then month, then day, and each later check reads the field already
		// stored. So a year past the calendar's is clamped to it, which then also forces the month
		// and day checks.
		if (year > this.parent.activity.calendar.get(Calendar.YEAR))
		{
			this.parent.activity.birthYear = this.parent.activity.calendar.get(Calendar.YEAR);
			this.parent.activity.dialogHelper.showMessage("当前年不能大于今年");
		}
		else
			this.parent.activity.birthYear = year;

		// Month indexes are zero-based like Calendar.MONTH. Picking index 5 while the calendar
		// holds index 2 stores 2.
		if (this.parent.activity.birthYear == this.parent.activity.calendar.get(Calendar.YEAR))
		{
			if (monthOfYear > this.parent.activity.calendar.get(Calendar.MONTH))
			{
				this.parent.activity.birthMonth = this.parent.activity.calendar.get(Calendar.MONTH);
				this.parent.activity.dialogHelper.showMessage("当前月不能大于今月");
			}
			else
				this.parent.activity.birthMonth = monthOfYear;
		}
		else
			this.parent.activity.birthMonth = monthOfYear;

		if (this.parent.activity.birthYear == this.parent.activity.calendar.get(Calendar.YEAR) && this.parent.activity.birthMonth == this.parent.activity.calendar.get(Calendar.MONTH))
		{
			if (dayOfMonth > this.parent.activity.calendar.get(Calendar.DAY_OF_MONTH))
			{
				this.parent.activity.birthDay = this.parent.activity.calendar.get(Calendar.DAY_OF_MONTH);
				this.parent.activity.dialogHelper.showMessage("当前日不能大于今日");
			}
			else
				this.parent.activity.birthDay = dayOfMonth;
		}
		else
			this.parent.activity.birthDay = dayOfMonth;

		// The month is shown plus one and no part is zero-padded, so month index 4 and day 7
		// appear as 5 and 7.
		this.parent.activity.birthButton.setText(new StringBuilder(String.valueOf(this.parent.activity.birthYear)).append("-").append(this.parent.activity.birthMonth + 1).append("-").append(this.parent.activity.birthDay)
				.toString());
	}

	final BirthdayPickClickListener parent;
}
