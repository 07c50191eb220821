/*
 * Queues a TasteTask for one id under the string key "taste_china".
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;

public final class TasteLoader extends TaskRunner {
    public final void loadTaste(String vid, Callback callback) {
        execute("taste_china", callback, new TasteTask(this), new String[]{vid});
    }
}
