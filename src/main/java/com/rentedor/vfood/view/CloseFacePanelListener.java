/*
 * Hides the emoji panel of ReplyCommentActivity and puts the face icon back on its toggle button,
 * undoing the open branch of FaceButtonClickListener.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.R;

final class CloseFacePanelListener implements View.OnClickListener {

	final ReplyCommentActivity activity;
	
	CloseFacePanelListener(ReplyCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.emotionLayout.setVisibility(View.GONE);
		activity.faceButton.setBackgroundResource(R.drawable.img_face_bg);
	}

}
