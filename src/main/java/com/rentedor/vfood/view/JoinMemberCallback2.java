/*
 * Handles the reply to the join-member request for the user-info activity. On error it logs the
 * exception, brings back the submit button in place of the progress indicator and shows the error.
 * On a non-null result it broadcasts a refresh for the card list, shows the reply's message and
 * closes the activity with RESULT_OK.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;

final class JoinMemberCallback2 extends SimpleCallback
{
	JoinMemberCallback2(final UserInfoPerfectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(final FrameworkException exception)
	{
		// 显示对话框
		exception.printStackTrace();

		activity.loadingProgress.setVisibility(View.INVISIBLE);
		activity.okButton.setVisibility(View.VISIBLE);

		activity.dialogHelper.showException(exception);
	}

	@Override
	public void onResult(final Object object)
	{
		MapEntity entity = (MapEntity) object;

		// A null result changes nothing, so the progress indicator stays as it was.
		if (entity != null)
		{
			// 通知卡包刷新数据
			Intent notToCardIndex = new Intent(CardIndexNewActivity.newMemberMyCardAction);
			activity.sendBroadcast(notToCardIndex);

			// The message is the entity's entry 1, logged and then shown.
			Logger.d(entity.getString(1));
			activity.dialogHelper.showMessage(entity.getString(Integer.valueOf(1)));
			activity.loadingProgress.setVisibility(View.INVISIBLE);
			activity.okButton.setVisibility(View.VISIBLE);

			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	final UserInfoPerfectActivity activity;
}
