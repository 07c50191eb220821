/*
 * Job that calls sharePostCardTmp on the bridge's PostCardApi and returns its Boolean after
 * converting ten arguments.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.Job;

final class SharePhotosTmpAction implements Job {
	
	final PhotoBridge bridge;
	
	SharePhotosTmpAction(PhotoBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws FrameworkException {
		return runSharePhotosTmp((Object[]) args);
	}
	
	private Boolean runSharePhotosTmp(Object... args) throws FrameworkException {
		try {
			// Uses SharePhotosAction's layout, with a float at 5, a boolean at 6 and ints at 8 and
			// 9.
			return bridge.photoApi.sharePostCardTmp(
					args[0].toString(),
					args[1].toString(),
					args[2].toString(),
					args[3].toString(),
					args[4].toString(),
					Float.valueOf(args[5].toString()),
					Boolean.valueOf(args[6].toString()),
					args[7].toString(),
					Integer.valueOf(args[8].toString()),
					Integer.valueOf(args[9].toString()));
		} catch (NumberFormatException e) {
			// The failure is logged before wrapping, so the parse failure reaches callers as
			// FrameworkException.
			e.printStackTrace();
			throw new FrameworkException(e);
		}
	}
}
