/*
 * Job behind UserLikeListService.getUserLikeList that forwards its three strings, username, page
 * and the constant 30, to the static UserListRequest.getUserList and returns its result.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.UserListRequest;

final class UserLikeListCall implements Job {
    final UserLikeListService owner;

    UserLikeListCall(UserLikeListService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException{
        String[] strings = (String[]) args;
        // an instance is built although the call below is static
        new UserListRequest();
        return UserListRequest.getUserList(strings[0], strings[1], strings[2]);
    }
}
