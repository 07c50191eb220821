/*
 * Handles the reply to the e-card membership registration. Errors and a null card bring back the
 * submit button and show a message. A card shows a congratulation naming the brand and closes the
 * activity with RESULT_OK. What happens before the close depends on joinMemberAccessType.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.vfood.entity.MemberCard;

final class RegisterECardCallback extends SimpleCallback
{
	RegisterECardCallback(final UserInfoPerfectActivity activity)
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
		// The result must be a MemberCard or null; any other type fails this cast.
		MemberCard memberCard = (MemberCard) object;

		if (memberCard != null)
		{
			// 统计:加入电子会员
			com.a.a.a_2.a(activity, "RegisterECardMember");

			// 提示信息
			activity.dialogHelper.showMessage("恭喜您！成功加入了" + activity.merchantInfo.getBrandName() + "的会员！");
			activity.loadingProgress.setVisibility(View.INVISIBLE);
			activity.okButton.setVisibility(View.VISIBLE);

			// Access type 0 tells the card list to refresh and opens the card detail screen with
			// the new card, the access type and the position index. Any other value only
			// broadcasts "ecard_join_state_changed".
			if (activity.joinMemberAccessType == 0)
			{
				// 通知卡包刷新数据
				Intent notToCardIndex = new Intent(CardIndexNewActivity.newMemberCardAction);
				activity.sendBroadcast(notToCardIndex);

				// 跳转会员卡详情
				Intent intent = new Intent(activity.context, MemberCardDetailActivity.class);
				intent.putExtra("join_member_access_type", activity.joinMemberAccessType);
				intent.putExtra("merchant_info", memberCard);
				intent.putExtra("position_index", activity.positionIndex);
				activity.startActivity(intent);

				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
			else
			{
				// 发送广播告知
				Intent intent = new Intent("ecard_join_state_changed");
				activity.sendBroadcast(intent);

				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		}
		else
		{
			// On a null card the activity stays open so the user can submit again.
			activity.dialogHelper.showMessage("加入会员失败，请重新加入！");
			activity.loadingProgress.setVisibility(View.INVISIBLE);
			activity.okButton.setVisibility(View.VISIBLE);
		}
	}

	final UserInfoPerfectActivity activity;
}
