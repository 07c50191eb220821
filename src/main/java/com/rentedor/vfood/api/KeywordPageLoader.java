/*
 * Queues a KeywordPageTask under key 1, sending the id, keyword, page and a fixed page size of 50
 * as strings.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;

public final class KeywordPageLoader extends TaskRunner {

    public final void loadPage(String vid, String keyword, int page, Callback callback) {
        execute(1, callback, new KeywordPageTask(this),
                new String[]{vid, keyword, String.valueOf(page), String.valueOf(50)});
    }

}
