/*
 * Handles the result of the load that fills BindCardActivity's bound-phone section. Success and
 * failure both hide the loading layout and show the content scroll. Only a non-empty result list
 * reveals the phone row, whose text is the phones joined with four spaces.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.PagedList;

import java.util.ArrayList;

final class BindCardCallback extends SimpleCallback {

	final BindCardActivity activity;
	
	BindCardCallback(BindCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(Object result) {
		PagedList list = (PagedList) result;
		
		activity.loadingLayout.setVisibility(View.GONE);
		activity.contentScroll.setVisibility(View.VISIBLE);
		// Hidden first so that an empty list leaves the phone row hidden.
		activity.bindedPhonesLayout.setVisibility(View.GONE);
		
		ArrayList phones = list.getList();		
		if (phones.size() > 0) { // 如果有绑定的手机
			activity.bindedPhonesLayout.setVisibility(View.VISIBLE);
			String phoneString = "";
			for (int i = 0; i < phones.size(); i++) {
				// Each entry is cast to String, so a list of a and b gives "a    b    ", with a
				// trailing separator.
				phoneString = phoneString + (String) phones.get(i);
				phoneString = phoneString + "    ";
			}
			activity.bindedPhonesText.setText(phoneString);
		}
	}

	@Override
	public final void onError(FrameworkException e) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.contentScroll.setVisibility(View.VISIBLE);
		activity.bindedPhonesLayout.setVisibility(View.GONE);
	}

}
