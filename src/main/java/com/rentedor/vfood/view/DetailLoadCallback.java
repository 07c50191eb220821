/*
 * Receives the merchant and detail entities for one detail page, stores them in the fragment's
 * pageData, copies merchant indexes 7 and 8 into the coupon, reports the page to its listener and
 * binds the views.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.MyApplication;

final class DetailLoadCallback extends SimpleCallback {
	
	final CouponDetailFragment owner;
	
	DetailLoadCallback(CouponDetailFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onError(FrameworkException e) {
		e.printStackTrace();
		CouponDetailActivityNew activity = (CouponDetailActivityNew) owner.getActivity();
		// Only the page whose position matches the activity's index shows the error dialog, so
		// failures on other pages stay silent; a fragment with no activity shows nothing.
		if (activity != null && owner.position == activity.index) {
			new ConfirmDialog(MyApplication.getContext()).showError(e);
		}
	}
	
	@Override
	public final void onResult(Object result) {
		MapEntity[] entitys = (MapEntity[]) result;
		owner.pageData.merchant = entitys[0];
		owner.pageData.detail = entitys[1];
		String sortOne = owner.pageData.merchant.getString(7);
		String sortTwo = owner.pageData.merchant.getString(8);
		owner.pageData.coupon.put(7, sortOne);
		owner.pageData.coupon.put(8, sortTwo);
		owner.pageDataListener.onPageDataReady(owner.position, owner.pageData);
		if (!owner.isDetached()) {
			owner.bindDetail();
		}
	}
}
