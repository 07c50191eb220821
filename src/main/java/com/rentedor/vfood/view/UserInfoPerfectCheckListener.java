/*
 * Enables the submit button only while the button this listener watches is checked, and disables
 * it as soon as that button is unchecked.
 */
package com.rentedor.vfood.view;

import android.widget.CompoundButton;

final class UserInfoPerfectCheckListener implements CompoundButton.OnCheckedChangeListener
{
	UserInfoPerfectCheckListener(final UserInfoPerfectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
	{
		if (isChecked)
			activity.okButton.setEnabled(true);
		else
			activity.okButton.setEnabled(false);
	}

	final UserInfoPerfectActivity activity;
}
