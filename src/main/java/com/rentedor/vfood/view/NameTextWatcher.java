/*
 * Warns through the activity's dialog helper whenever, after an edit, the name is longer than 15
 * characters.
 */
package com.rentedor.vfood.view;

import android.text.Editable;
import android.text.TextWatcher;

final class NameTextWatcher implements TextWatcher
{
	NameTextWatcher(final UserInfoPerfectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable s)
	{
		// The text is not cut back, so each further edit while the name is over the limit, such as
		// going from 16 to 17 characters, shows the message again.
		if (s.length() > 15)
			this.activity.dialogHelper.showMessage("姓名不能超过15个字哦");
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
	}

	final UserInfoPerfectActivity activity;
}
