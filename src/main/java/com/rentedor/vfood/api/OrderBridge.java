/*
 * Order-facing entry points that pass the caller's Object array unchanged to one of five actions,
 * each of which reads slots by index and calls the shared CouponListApi. Argument order must match
 * the receiving action's run.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.Job;
import com.rentedor.framework.task.TaskRunner;

public final class OrderBridge extends TaskRunner {
	/**
	 * Created once per bridge and reached by every action as bridge.orderApi.
	 */
	com.rentedor.vfood.api3.CouponListApi orderApi = new com.rentedor.vfood.api3.CouponListApi();
	
	public final void listOrders(Callback callback, Object[] args) {
		final int taskKey = 3;
		final Job action = new OrderListAction(this);
		execute(taskKey, callback, action, args);
	}
	
	public final void countOrders(Callback callback, Object[] args) {
		final int taskKey = 3;
		final Job action = new OrderCountAction(this);
		execute(taskKey, callback, action, args);
	}
	
	public final void filterOrders(Callback callback, Object[] args) {
		final int taskKey = 2;
		final Job action = new OrderFilterAction(this);
		execute(taskKey, callback, action, args);
	}

	/**
	 * Arguments go to OrderDetailAction as city name, guid, page size and order-by-distance flag.
	 */
	public final void orderDetail(Callback callback, Object[] args) {
		final int taskKey = 4;
		final Job action = new OrderDetailAction(this);
		execute(taskKey, callback, action, args);
	}
	
	public final void changeStatus(Callback callback, Object[] args) {
		final int taskKey = 5;
		final Job action = new OrderStatusAction(this);
		execute(taskKey, callback, action, args);
	}
}
