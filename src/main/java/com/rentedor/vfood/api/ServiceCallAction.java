/*
 * Job that optionally stores a session, then loads join statistics. The save is skipped when slot
 * 2 is empty, and database failures while saving are only printed, so the stats request still
 * runs.
 */
package com.rentedor.vfood.api;

import android.text.TextUtils;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.JoinStatsApi;
import com.rentedor.vfood.api3.AccountRequest;
import com.rentedor.vfood.api3.UserSession;

final class ServiceCallAction implements Job {
	final ServiceBridge bridge;
	
	ServiceCallAction(ServiceBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws com.rentedor.framework.exception.CodedException {
		final String[] params = (String[]) args;
		final Object[] result = buildResult(params);
		return result;
	}
	
	private static Object[] buildResult(String... args) throws com.rentedor.framework.exception.CodedException {
		// 保存session
		try {
			// TextUtils.isEmpty treats null and "" alike, so either one skips the save.
			if (!TextUtils.isEmpty(args[2])) {
				AccountRequest sessionApi = new AccountRequest();
				sessionApi.saveSession(UserSession.getWeiboId(), args[2]);
			}
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		
		JoinStatsApi statsApi = new JoinStatsApi();
		// Needs at least four slots; slot 2 goes both to the session store and to loadJoinStats.
		final Object[] response = statsApi.loadJoinStats(args[0], args[1], args[2], args[3]);
		return response;
	}
}
