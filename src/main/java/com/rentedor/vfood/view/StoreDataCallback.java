/*
 * Receives the outcome of a store-page request for BrandWeiboMoreStoreActivity. On success, it
 * clears the loading state and footer, advances pageIndex, appends the page's stores, records the
 * total and refreshes the adapter. On error, it clears the loading state and footer and reports
 * the error through the activity.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.PagedList;

/**
 * <p>
 * 更多门店回调函数
 * 
 */
final class StoreDataCallback extends SimpleCallback {
	final BrandWeiboMoreStoreActivity activity;

	private StoreDataCallback(BrandWeiboMoreStoreActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this only forwards to the private constructor.
	 */
	StoreDataCallback(BrandWeiboMoreStoreActivity activity, byte marker) {
		this(activity);
	}

	/**
	 * 消息处理
	 * 
	 * @param clazz
	 *            传入对象
	 */
	@Override
	public final void onResult(Object clazz) {
		// A result that is not a PagedList throws ClassCastException. pageIndex advances only on
		// this path, so after an error the next load asks for the same page.
		PagedList result = (PagedList) clazz;
		// 停止加载
		BrandWeiboMoreStoreActivity.clearLoading(activity);
		// 更新FOOTER
		BrandWeiboMoreStoreActivity.resetFooter(activity);
		// 增加页码
		activity.pageIndex++;
		// 记录门店
		activity.stores.addAll(result.getItems());
		activity.totalStores = result.getTotal();
		// 删除FOOTER
		activity.storeListView.removeFooterView(activity.footerView);
		// If the list is still empty after appending, there are no stores, so the list is hidden.
		if (activity.stores.isEmpty()) {
			activity.hideStoreList();
		}
		activity.storeAdapter.notifyDataSetChanged();
	}

	/**
	 * 异常处理
	 * 
	 * @param e
	 *            异常对象
	 */
	@Override
	public final void onError(FrameworkException e) {
		BrandWeiboMoreStoreActivity.clearLoading(activity);
		BrandWeiboMoreStoreActivity.resetFooter(activity);
		activity.stores.isEmpty();
		e.printStackTrace();
		BrandWeiboMoreStoreActivity.showError(this.activity, e);
	}

}
