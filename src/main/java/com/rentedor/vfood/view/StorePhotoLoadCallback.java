/*
 * Receives one page of store photos for the detail activity and appends it to the photos already
 * shown before refreshing the pager; on error it shows the failure. Both paths clear the
 * activity's loading flag and hide the loading view.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.vfood.entity.PagedList;

import java.util.ArrayList;

final class StorePhotoLoadCallback extends SimpleCallback
{
	final StorePhotoDetailActivity activity;

	StorePhotoLoadCallback(final StorePhotoDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(final FrameworkException exception)
	{
		exception.printStackTrace();

		activity.loading = false;
		activity.loadingView.setVisibility(View.INVISIBLE);

		StorePhotoDetailActivity.showResponse(activity, exception);
	}

	@Override
	public void onResult(final Object object)
	{
		PagedList photoPage = (PagedList) object;

		activity.loading = false;

		final ArrayList list = photoPage.getList();
		// Pages are appended, not replaced, and totalCount takes the page's reported total rather
		// than the list size.
		activity.photos.addAll(list);
		activity.totalCount = photoPage.getTotalCount();
		activity.pagerAdapter.notifyDataSetChanged();
		activity.loadingView.setVisibility(View.INVISIBLE);
	}
}
