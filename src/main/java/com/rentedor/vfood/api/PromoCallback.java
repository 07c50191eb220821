/*
 * Job that parses the first parameter's text as the page and returns loadCachedTimeline for it, so
 * {"1", "20"} reads page 1.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Job;

final class PromoCallback implements Job {
	final PromoBridge owner;

	PromoCallback(PromoBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args) {
		Object[] a = (Object[]) args;

		int page = Integer.valueOf(a[0].toString()).intValue();
		// 第二个参数只做格式校验，不参与读取
		Integer.valueOf(a[1].toString()).intValue();
		return owner.service.loadCachedTimeline(page);
	}

}
