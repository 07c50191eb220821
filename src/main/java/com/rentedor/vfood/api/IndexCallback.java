/*
 * Job that parses the first parameter's text as the page and returns loadCachedComments for it, so
 * "2" or Integer 2 both read page 2.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Job;

final class IndexCallback implements Job {
	final IndexBridge owner;

	IndexCallback(IndexBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args) {
		Object[] a = (Object[]) args;

		int page = Integer.valueOf(a[0].toString()).intValue();
		// 第二个参数只做格式校验，不参与读取
		Integer.valueOf(a[1].toString()).intValue();
		return owner.service.loadCachedComments(page);
	}
}
