/*
 * Holds two request objects, a store-detail request and a review-list API, and gives each its own
 * job. loadFirst queues PrimaryTask under key 1, and loadSecond queues SecondaryTask under key 2.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.ReviewListApi;
import com.rentedor.vfood.api3.StoreDetailRequest;

public final class DualLoader extends TaskRunner {

    StoreDetailRequest primary;
    ReviewListApi secondary;

    public DualLoader() {
        primary = new StoreDetailRequest();
        secondary = new ReviewListApi();
    }

    public final void loadFirst(Callback callback, String[] params) {
        execute(1, callback, new PrimaryTask(this), (Object[]) params);
    }

    public final void loadSecond(Callback callback, String[] params) {
        execute(2, callback, new SecondaryTask(this), (Object[]) params);
    }

}
