/*
 * Finishes a follow request started from a recommended-person row. On a true result the person at
 * the activity's pending index page is marked as followed, page is reset to -1 and the list is
 * redrawn. Both the result and the error path clear activity.finished so a new follow tap is
 * accepted, and an error also resets page, redraws and shows a toast.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.RecommendPerson;

/**
 * 关注的callback 
 */
final class AttentionCallback extends SimpleCallback {
	
	/** 所持有的activity */
	final RecommendPersonActivity activity;

	/** 
	 * 构造函数 
	 * @param activity
	 *            activity 
	 */
	private AttentionCallback(RecommendPersonActivity activity) {
		this.activity = activity;
	}

	/** 供包内其他类使用的构造函数 */
	AttentionCallback(RecommendPersonActivity activity, byte unused) {
		// The byte argument is ignored; this constructor only forwards to the private one.
		this(activity);
	}
	
	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public final void onResult(Object object) {
		// The cast expects the service to deliver a Boolean success flag.
		boolean result = (Boolean) object;
		if (result){
			((RecommendPerson)activity.personList.get(activity.page)).setAttended(true);
			activity.page = -1;
			activity.adapter.notifyDataSetChanged();
		}
		activity.finished = false;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public final void onError(FrameworkException error) {
		error.printStackTrace();
		activity.page = -1;
		activity.adapter.notifyDataSetChanged();
		activity.finished = false;
		activity.toaster.showError(error);
	}

}
