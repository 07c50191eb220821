/*
 * Photo and comment sharing entry points, each keyed by a fixed string, that wrap themselves in an
 * action and pass arguments through to the inherited execute. Every action reaches the one
 * PostCardApi held here, so all five share it.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.Job;
import com.rentedor.framework.task.TaskRunner;

public final class PhotoBridge extends TaskRunner {
	com.rentedor.vfood.api3.PostCardApi photoApi = new com.rentedor.vfood.api3.PostCardApi();
	
	public final void sharePhotos(Callback callback, Object[] args) {
		// Keys are strings here, unlike the integer keys used by most other bridges.
		final String taskKey = "share_photos";
		final Job action = new SharePhotosAction(this);
		
		execute(taskKey, callback, action, args);
	}
	
	/**
	 * HistoryScoreAction casts its arguments to String[], so this String[] signature keeps that
	 * cast valid.
	 */
	public final void historyScore(Callback callback, String[] args) {
		final String taskKey = "history_score";
		final Job action = new HistoryScoreAction(this);
		
		execute(taskKey, callback, action, args);
	}
	
	public final void sharePhotosTmp(Callback callback, Object[] args) {
		final String taskKey = "share_photos_create_tmp";
		final Job action = new SharePhotosTmpAction(this);
		
		execute(taskKey, callback, action, args);
	}
	
	public final void shareComment(Callback callback, Object[] args) {
		final String taskKey = "share_comment";
		final Job action = new ShareCommentAction(this);
		
		execute(taskKey, callback, action, args);
	}
	
	public final void shareCommentTmp(Callback callback, Object[] args) {
		final String taskKey = "share_comment_create_tmp";
		final Job action = new ShareCommentTmpAction(this);
		
		execute(taskKey, callback, action, args);
	}
}
