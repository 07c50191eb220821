/*
 * Job for TypedLoader.loadAll that ignores its arguments and returns the boolean from clearCache
 * on the loader's FriendApi.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Job;

final class TypedAllTask implements Job {

    final TypedLoader loader;

    TypedAllTask(TypedLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) {
        boolean result = loader.service.clearCache();
        return result;
    }

}
