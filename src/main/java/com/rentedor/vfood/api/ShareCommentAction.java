/*
 * Job that calls sharePostCardWithConsume on the bridge's PostCardApi, converting eleven arguments
 * to the expected types.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.Job;

final class ShareCommentAction implements Job {

	final PhotoBridge bridge;
	
	ShareCommentAction(PhotoBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws FrameworkException {
		return runShareComment((Object[]) args);
	}
	
	private Void runShareComment(Object... args) throws FrameworkException {
		try {
			// Slot 5 parses as float, slots 8 and 10 as int, and slot 6 as boolean;
			// Boolean.valueOf never throws and yields true only for "true" in any case, so "yes"
			// becomes false.
			bridge.photoApi.sharePostCardWithConsume(
					args[0].toString(),
					args[1].toString(),
					args[2].toString(),
					args[3].toString(),
					args[4].toString(),
					Float.valueOf(args[5].toString()),
					Boolean.valueOf(args[6].toString()),
					args[7].toString(),
					Integer.valueOf(args[8].toString()),
					args[9].toString(),
					Integer.valueOf(args[10].toString()));
		} catch (NumberFormatException e) {
			// A NumberFormatException ends up as FrameworkException; on success the job returns
			// null.
			e.printStackTrace();
			throw new FrameworkException(e);
		}
		
		return null;
	}
}
