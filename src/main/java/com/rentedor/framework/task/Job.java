package com.rentedor.framework.task;

import com.rentedor.framework.exception.FrameworkException;

/**
 * 异步任务的工作类
 *
 */
public interface Job {

	/**
	 * 异步任务逻辑的实现
	 * @param params 自己的逻辑需要的参数,为动态参数
	 * @return 当前异步任务的实现逻辑执行完后返回的数据
	 * @throws FrameworkException
	 */
	Object run(Object... params) throws FrameworkException;

}
