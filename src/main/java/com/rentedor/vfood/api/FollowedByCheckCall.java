/*
 * Job for DataService.deleteItems that returns UserInfoApi.isFollowedBy for the text of the first
 * argument; a null first element throws NullPointerException.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class FollowedByCheckCall implements Job {
    final DataService owner;

    FollowedByCheckCall(DataService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... items) throws CodedException {
        return owner.store.isFollowedBy(items[0].toString());
    }
}
