/*
 * Packs four identifiers into a string array and hands a DetailTask to the inherited execute under
 * key 1. The task reads the FriendshipApi through the service field.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.FriendshipApi;

public final class DetailLoader extends TaskRunner {

    FriendshipApi service;

    public DetailLoader() {
        service = new FriendshipApi();
    }

    public final void loadDetail(Callback callback, String vid, String storeId, String weiboId, String authUserId) {
        execute(1, callback, new DetailTask(this), new String[]{vid, storeId, weiboId, authUserId});
    }
}
