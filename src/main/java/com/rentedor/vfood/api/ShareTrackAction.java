/*
 * Job that submits guid, session and an event result through a new ActionApi and always returns
 * null.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.ActionApi;

final class ShareTrackAction implements Job {
	final ShareBridge bridge;
	
	ShareTrackAction(ShareBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		final String[] params = (String[]) args;
		final String guid = params[0];
		final String session = params[1];
		// ShareBridge.shareTrack fixes this at "0"; the event code only shapes its task key.
		final String eventResult = params[2];
		
		ActionApi actionApi = new ActionApi();
		actionApi.submitAction(guid, session, eventResult);
		return null;
	}
}
