/*
 * Looks up followers: submit packs the user id, fan count and two access tokens in that order and
 * runs SubmitCallback, which calls getFollowers on this bridge's FollowerListRequest.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.FollowerListRequest;

public final class SubmitBridge extends TaskRunner {

	FollowerListRequest service = null;

	public SubmitBridge() {
		// service is null when this body runs, so one request object is made per bridge.
		if (service == null) {
			service = new FollowerListRequest();
		}
	}

	public final void submit(Callback callback, String userId,
			String currentFanCount, String facebookAccessToken,
			String sinaAccessToken) {
		execute(createdTimes, callback, new SubmitCallback(this), new String[] {
				userId, currentFanCount, facebookAccessToken, sinaAccessToken});
	}

	private final int createdTimes = 1;
}
