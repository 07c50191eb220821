/*
 * Queues an InfoTask for one key under the string key "get_info".
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.task.TaskRunner;

public final class InfoLoader extends TaskRunner {

    public final void loadInfo(String key, SimpleCallback callback) {
        execute("get_info", callback, new InfoTask(this), new String[]{key});
    }

}
