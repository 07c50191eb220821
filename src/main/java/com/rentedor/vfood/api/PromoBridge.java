/*
 * Loads timelines through one TimelineApi. loadPromo reads a cached page via PromoCallback, and
 * loadPromoRange fetches by two integers via PromoRangeCallback; both pass id 1 to execute.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.TimelineApi;

public final class PromoBridge extends TaskRunner{
	public PromoBridge() {
		if (service == null) {
			service = new TimelineApi();
		}
	}
	TimelineApi service;
	  public final void loadPromo(Callback callback, Object[] param)
	    {
	        execute(1, callback, new PromoCallback(this), param);
	    }

	    public final void loadPromoRange(Callback callback, Object[] param)
	    {
	        execute(1, callback, new PromoRangeCallback(this), param);
	    }
}
