/*
 * Finishes the card-join request started by BindCardVerifyCallback. On success it notifies other
 * screens by broadcast and closes the binding activity, either opening the card detail screen
 * (accessType 0) or returning plainly with a slide animation. On failure it reports the error and
 * restores the buttons so the user can try again.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.MemberCard;

/**
 * 提交个人信息
 * 
 */
final class BindCardJoinCallback extends SimpleCallback {

	final MemberBindCardActivity activity;

	BindCardJoinCallback(MemberBindCardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		MemberCard card = (MemberCard) result;
		if(!activity.hasMemberInfo) {
			// 计算加入会员卡率
			com.a.a.a_2.a(activity, "RegisterECardMember");
		}
		// With accessType 0 the card list receives the new card through its broadcast action, and
		// the detail screen opens with the same card, access type and list position.
		if(activity.accessType == 0) {
			Intent intent = new Intent(MemberCardsActivity.broadcastAction);
			intent.putExtra(MemberCardsActivity.cardEntityKey, card);
			activity.sendBroadcast(intent);
			
			Intent detail = new Intent(activity, MemberCardDetailActivity.class);
			detail.putExtra("merchant_info", card);
			detail.putExtra("join_member_access_type", activity.accessType);
			detail.putExtra("position_index", activity.positionIndex);
			activity.startActivity(detail);
			// The result is set before finish so the caller receives RESULT_OK.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.sendBroadcast(new Intent("ecard_join_state_changed"));
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			// Called after finish so the slide animation applies to this screen's exit.
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
		activity.messageHelper.showError(e);
		// Resets both progress and button pairs, so either button becomes usable again.
		activity.doneProgress.setVisibility(View.INVISIBLE);
		activity.bindProgress.setVisibility(View.INVISIBLE);
		activity.doneButton.setVisibility(View.VISIBLE);
		activity.bindButton.setVisibility(View.VISIBLE);
	}

}
