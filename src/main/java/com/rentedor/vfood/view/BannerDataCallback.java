/*
 * Stores the follow tab's banner list on the fragment as a new BannerEntity titled with the
 * category id given at construction, keeping at most five entries, then shows them in the
 * fragment's banner view. On error only the stack trace is printed, so the fragment's banner stays
 * null and resetState asks again.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.entity.BannerEntity;

import java.util.ArrayList;

final class BannerDataCallback extends SimpleCallback {

    final HomeFollowFragment fragment;

    private String categoryId;

    public BannerDataCallback(HomeFollowFragment f, String c) {
        super();

        fragment = f;
        categoryId = c;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(Object obj) {
        ArrayList<MapEntity> result = (ArrayList<MapEntity>) obj;
        fragment.banner = new BannerEntity();
        fragment.banner.setTitle(categoryId);

        // 最多5个
        if (result.size() > 5) {
            // Eight results, say, become a copy of entries 0 to 4.
            ArrayList<MapEntity> items = new ArrayList<MapEntity>();
            for (int i = 0; i < 5; i++) {
                items.add(result.get(i));
            }

            fragment.banner.setItems(items);
        } else {
            fragment.banner.setItems(result);
        }

        fragment.bannerView.showBanners(fragment.banner.getItems());
    }

    @Override
    public final void onError(FrameworkException exception) {
        exception.printStackTrace();
    }
}
