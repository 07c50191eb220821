/*
 * Handler that updates the member card screen for message codes 1 to 4 and ignores any other code.
 */
package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rentedor.vfood.api3.UserSession;

final class MemberCardsHandler2 extends Handler {

	final MemberCardsActivity activity;

	MemberCardsHandler2(MemberCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			// Codes 1 and 2 run the same steps: show the address view with the no-city text, show
			// the retry error and end the pull-down refresh.
			case 1:
				activity.addressView.setVisibility(View.VISIBLE);
				activity.addressView.setText("没有获取到所在城市的信息");
				activity.showError("没有获取到数据,下拉重新获取");
				activity.pullDownView.completeRefresh("");
				break;
			case 2:
				activity.addressView.setVisibility(View.VISIBLE);
				activity.addressView.setText("没有获取到所在城市的信息");
				activity.showError("没有获取到数据,下拉重新获取");
				activity.pullDownView.completeRefresh("");
				break;
			case 3:
				activity.addressView.setVisibility(View.GONE);
				break;
			case 4:
				// companyId is set from the session's restored GPS city before loadCards runs, so
				// the load uses that id.
				activity.companyId = UserSession.getGpsRestoreCityId();
				activity.loadCards(1, true);
				break;
		}
	}
}
