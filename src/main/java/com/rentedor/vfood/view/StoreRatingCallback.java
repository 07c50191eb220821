/*
 * Fills the share screen's rating bar and average price field from a MapEntity, where key 0 is
 * parsed as a float rating and key 1 is the price text. A null result changes nothing.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;

final class StoreRatingCallback extends SimpleCallback {

    final SharePhotosActivity activity;

	StoreRatingCallback(SharePhotosActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onError(FrameworkException exception) {

    	exception.printStackTrace();
    	activity.toaster.showError(exception);
    }

    @Override
	public final void onResult(Object data) {

		MapEntity item = (MapEntity) data;

		if(null != item){

            activity.ratingBar.setRating(Float.valueOf(item.get(0)));

			// A value of "0" clears the field instead of showing zero; key 1 must be present,
			// because equals is called on it.
			if(item.getString(1).equals("0")){
                activity.avgPriceEdit.setText("");
			}
			else{
                activity.avgPriceEdit.setText(item.get(1));
			}
		}
    }
}
