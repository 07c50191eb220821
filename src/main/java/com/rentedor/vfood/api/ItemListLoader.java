/*
 * Queues an ItemListTask under key 1, appending the page number and a fixed page size of 10, all
 * as strings.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;

public final class ItemListLoader extends TaskRunner {

    public final void loadItems(String vid, String cat, String keyword, int page, Callback callback) {
        execute(1, callback, new ItemListTask(this),
                new String[]{vid, cat, keyword, String.valueOf(page), String.valueOf(10)});
    }
}
