/*
 * Job for TypedLoader.loadLatest that ignores its arguments and returns the cached friends list
 * from the loader's FriendApi.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Job;
import java.util.ArrayList;

final class TypedDefaultTask implements Job {

    final TypedLoader loader;

    TypedDefaultTask(TypedLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) {
        ArrayList result = loader.service.getCachedFriends();
        return result;
    }
}
