/*
 * Click handler for a row's follow button. It does nothing while activity.finished marks a follow
 * request in flight, and only shows a toast when the network is down. Otherwise it records the row
 * position in activity.page and asks personService to update a single Weibo id, with
 * AttentionCallback clearing finished and using page afterwards.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.RecommendPerson;

/**
 * 关注监听器 
 */
final class AttentionClickListener implements View.OnClickListener {

	/** 所持有的adapter */
	final RecommendPersonAdapter adapter;
	
	/** 用户位置 */
	private final int position;
	
	/** 用户对象 */
	private final RecommendPerson item;
	
	/** 
	 * 构造函数 
	 * @param position
	 *            位置
	 * @param item
	 *            用户 
	 *
	 */
	AttentionClickListener(RecommendPersonAdapter adapter, int position, RecommendPerson item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public final void onClick(View view) {
		if (!adapter.activity.finished) {
			if (!SystemUtil.isNetworkAvailable()) {
				adapter.activity.toaster.show(adapter.activity.getString(R.string.comm_no_internet));
				return;
			}
			// page must be set before the request so AttentionCallback knows which entry in
			// personList to mark as followed.
			adapter.activity.page = position;
			//关注其他人
			String[] ids = new String[1];
			ids[0] = item.getWeiboId();
			// Set before the call, so a second tap during the request is rejected by the guard
			// above.
			adapter.activity.finished = true;
			adapter.activity.personService.updateItems(new AttentionCallback(adapter.activity, (byte) 0), ids);
			
		}
	}

}
