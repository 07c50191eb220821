/*
 * Job that calls sharePostCard on the bridge's PostCardApi with ten converted arguments and
 * returns null on success.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.Job;

final class SharePhotosAction implements Job {
	
	final PhotoBridge bridge;
	
	SharePhotosAction(PhotoBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws FrameworkException {
		return runSharePhotos((Object[]) args);
	}
	
	private Void runSharePhotos(Object... args) throws FrameworkException {
		try {
			// Slot 5 parses as float, 6 as boolean (only "true", in any case, gives true), and 8
			// and 9 as int; unlike the comment actions there is no slot 10.
			bridge.photoApi.sharePostCard(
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
			// Parse failures are logged, then rethrown wrapped in FrameworkException.
			e.printStackTrace();
			throw new FrameworkException(e);
		}
		
		return null;
	}
}
