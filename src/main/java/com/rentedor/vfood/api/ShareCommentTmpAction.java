/*
 * Job that calls sharePostCardTmpWithConsume on the bridge's PostCardApi and returns its Boolean,
 * converting eleven arguments first.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.Job;

final class ShareCommentTmpAction implements Job {

	final PhotoBridge bridge;
	
	ShareCommentTmpAction(PhotoBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws FrameworkException {
		return runShareCommentTmp((Object[]) args);
	}
	
	private Boolean runShareCommentTmp(Object... args) throws FrameworkException {
		try {
			// Same slot layout as ShareCommentAction, with a float at 5, a boolean at 6 and ints
			// at 8 and 10; a null slot throws NullPointerException, which the catch below does not
			// handle.
			return bridge.photoApi.sharePostCardTmpWithConsume(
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
			// The failure is logged, then wrapped, so callers see a FrameworkException.
			e.printStackTrace();
			throw new FrameworkException(e);
		}
	}
}
