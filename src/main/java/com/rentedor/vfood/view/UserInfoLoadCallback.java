/*
 * Fills the user-info form from the loaded profile, then on every path shows the form and hides
 * the loading layout. The birth fields always end up set, either from the profile's date or from
 * the activity's calendar, and BirthdayPickClickListener reads them when it opens the date dialog.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.vfood.entity.AddressEntity;

import java.util.Calendar;

final class UserInfoLoadCallback extends SimpleCallback
{
	UserInfoLoadCallback(final UserInfoPerfectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(final FrameworkException exception)
	{
		// On error the form still opens, with the info text shown and the birth fields taken from
		// the calendar.
		exception.printStackTrace();

		activity.birthYear = activity.calendar.get(Calendar.YEAR);
		activity.birthMonth = activity.calendar.get(Calendar.MONTH);
		activity.birthDay = activity.calendar.get(Calendar.DAY_OF_MONTH);
		activity.infoTextView.setVisibility(View.VISIBLE);
		activity.bodyLayout.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onResult(final Object object)
	{
		// 绑定数据
		AddressEntity info = (AddressEntity) object;

		if (info != null)
		{
			activity.infoTextView.setVisibility(View.GONE);

			activity.nameEdit.setText(info.getNumber());

			// "1" and "0" both check the first gender button and "2" checks the second; any other
			// value leaves both buttons as they were.
			if ("1".equals(info.getRoad()) || "0".equals(info.getRoad()))
				((RadioButton) activity.genderGroup.getChildAt(0)).setChecked(true);
			else if ("2".equals(info.getRoad()))
				((RadioButton) activity.genderGroup.getChildAt(1)).setChecked(true);

			activity.birthButton.setText(info.getZip());
			if (!TextUtils.isEmpty(info.getZip()))
			{
				// The date is read at fixed offsets as a four-digit year and a two-digit month and
				// day. For example, month "05" becomes index 4 to match Calendar, and day "07"
				// becomes 7. A shorter or non-numeric string throws here.
				activity.birthYear = Integer.valueOf(info.getZip().substring(0, 4));
				activity.birthMonth = Integer.valueOf(info.getZip().substring(5, 7)) - 1;
				activity.birthDay = Integer.valueOf(info.getZip().substring(8, 10));
			}
			else
			{
				activity.birthYear = activity.calendar.get(Calendar.YEAR);
				activity.birthMonth = activity.calendar.get(Calendar.MONTH);
				activity.birthDay = activity.calendar.get(Calendar.DAY_OF_MONTH);
			}
		}
		else
		{
			activity.infoTextView.setVisibility(View.VISIBLE);

			activity.birthYear = activity.calendar.get(Calendar.YEAR);
			activity.birthMonth = activity.calendar.get(Calendar.MONTH);
			activity.birthDay = activity.calendar.get(Calendar.DAY_OF_MONTH);
		}

		activity.bodyLayout.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.GONE);
	}

	final UserInfoPerfectActivity activity;
}
