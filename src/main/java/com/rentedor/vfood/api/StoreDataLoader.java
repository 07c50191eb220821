/*
 * Wraps a CardApi, kept in the store field, and queues four jobs under keys 1 to 4, one for each
 * method.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.CardApi;

public final class StoreDataLoader extends TaskRunner {

    CardApi store;

    public StoreDataLoader() {
        store = new CardApi();
    }

    public final void loadDefault(Callback callback) {
        // StoreDefaultTask ignores its arguments, so only a placeholder array holding null is
        // passed.
        execute(4, callback, new StoreDefaultTask(this), new Void[]{null});
    }

    /**
     * The items hold an id and two numbers as strings, and StoreQueryTask parses the numbers.
     */
    public final void query(Callback wc, String[] items) {
        execute(1, wc, new StoreQueryTask(this), (Object[]) items);
    }

    public final void loadCards(Callback wc, String[] items) {
        execute(3, wc, new StoreCardsTask(this), (Object[]) items);
    }

    public final void loadCachedCardsPage(Callback wc, String[] items) {
        execute(2, wc, new StoreCachedCardsTask(this), (Object[]) items);
    }
}
