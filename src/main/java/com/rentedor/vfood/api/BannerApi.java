/*
 * Starts a city's banner request: execute runs a BannerListCall with the city id as its only array
 * element, and that call asks the LinkListApi held in service for the links.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.LinkListApi;

/**
 * 首页广告条的异步请求
 */
public final class BannerApi extends TaskRunner {

    LinkListApi service = new LinkListApi();

    public final void requestBanner(Callback callback, String cityId) {
        // The result is LinkListApi's list of MapEntity (1 name, 2 href, 3 pic_url, 4 flag).
        execute(1, callback, new BannerListCall(this), new String[]{cityId});
    }
}
