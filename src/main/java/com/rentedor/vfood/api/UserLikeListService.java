/*
 * Task runner that submits UserLikeListCall under the fixed key "get_user_like_list" after turning
 * page into text, e.g. user "u1" and page 2 give {"u1", "2", "30"}.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;

public final class UserLikeListService extends TaskRunner {
    public final void getUserLikeList(String username, int page, Callback callback) {
        execute("get_user_like_list", callback, new UserLikeListCall(this),
                new String[] {username, String.valueOf(page), String.valueOf(30)});
    }
}
