/*
 * Task runner that submits UserPhotoCall under the key "user_photo"; for example, page 3 yields
 * {user_id, lat, "3", "21"}.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;

public class UserPhotoService extends TaskRunner {
    public void getUserPhoto(String user_id, String lat, int page, Callback callback) {
        execute("user_photo", callback, new UserPhotoCall(this),
                new String[] {user_id, lat, String.valueOf(page), String.valueOf(21)});
    }
}
