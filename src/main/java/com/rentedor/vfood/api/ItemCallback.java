/*
 * Job that reads cached notices for the page parsed from the first parameter's text, so {"3",
 * "20"} reads page 3.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Job;

final class ItemCallback implements Job {
	final ItemBridge owner;

	ItemCallback(ItemBridge b) {
		owner = b;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final Object run(Object... args) {
		Object[] a = (Object[]) args;

		int page = Integer.valueOf(a[0].toString()).intValue();
		// 第二个参数只做格式校验，不参与读取
		Integer.valueOf(a[1].toString()).intValue();
		return owner.service.loadCachedNotices(page);
	}
}
