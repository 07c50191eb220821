/*
 * Moves the nearby merchants screen through its location states as messages arrive, writing
 * locateState and updating the location text. Message what values 1 and 2 are both handled as
 * failures in the same way. Value 3 marks address resolution in progress. Value 4 marks success,
 * clears the merchant list and loads the first page again with the screen's current area, discount
 * and friend filters. Any other value is ignored after the base handler runs.
 */
package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;

final class NearbyHandler extends Handler {
	final NearbyMerchantActivity activity;

	NearbyHandler(NearbyMerchantActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			return;
		case 1:
			// Failure sets locateState to 3. The error layout replaces the results only when no
			// merchants are loaded, so an earlier list stays visible, and its text depends on
			// whether the network is available. The list footer is removed either way.
			activity.locateState = 3;
			// 显示定位失败的提示
			this.activity.locationView.setText("定位失败，请检查定位设置");

			// 如果未加载到数据则提示加载错误
			if (this.activity.merchants.size() == 0) {
				this.activity.resultLayout.setVisibility(View.GONE);
				this.activity.errorLayout.setVisibility(View.VISIBLE);

				// 根据网络状态设置提示内容
				if (!SystemUtil.isNetworkAvailable()) {
					this.activity
							.errorText.setText(this.activity.getString(R.string.comm_no_internet));
				} else {
					this.activity.errorText.setText("定位失败，请检查定位设置");
				}
			}

			this.activity.merchantList.removeFooterView(this.activity.footerView);
			return;
		case 2:
			// Same handling as what value 1.
			activity.locateState = 3;
			// 显示定位失败的提示
			this.activity.locationView.setText("定位失败，请检查定位设置");

			// 如果未加载到数据则提示加载错误
			if (this.activity.merchants.size() == 0) {
				this.activity.resultLayout.setVisibility(View.GONE);
				this.activity.errorLayout.setVisibility(View.VISIBLE);

				// 根据网络状态设置提示内容
				if (!SystemUtil.isNetworkAvailable()) {
					this.activity
							.errorText.setText(this.activity.getString(R.string.comm_no_internet));
				} else {
					this.activity.errorText.setText("定位失败，请检查定位设置");
				}
			}

			this.activity.merchantList.removeFooterView(this.activity.footerView);
			return;
		case 3:
			activity.locateState = 1;
			activity.locationView.setText("地址解析中...");
			return;
		case 4:
			activity.locateState = 2;

			// 显示城市名称
			this.activity.locationView.setText(UserSession.getCityDetailName());

			// 清除原始数据
			this.activity.merchants.clear();
			// Notified before the reload so the old rows disappear at once.
			this.activity.adapter.notifyDataSetChanged();

			// 设置当前页为第一页
			this.activity.page = 0;

			// 设置为加载数据状态
			this.activity.errorLayout.setVisibility(View.GONE);
			// With page reset to 0, the call below requests page + 1, which is the first page.
			this.activity.resultLayout.setVisibility(View.VISIBLE);

			// 加载数据
			this.activity.loadMerchants(true, this.activity.page + 1, this.activity.areaFilter,
					this.activity.discountFlag, this.activity.friendFlag);
			return;
		}
	}
}
