/*
 * Task runner around one LinkListApi; loadSingle wraps its string in a one-element array and
 * submits SingleArgCall under int tag 1.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.LinkListApi;

public final class SingleArgService extends TaskRunner {
    LinkListApi store;

    public SingleArgService() {
        super();
        this.store = new LinkListApi();
    }

    public final void loadSingle(Callback callback, String singleItem) {
        execute(1, callback, new SingleArgCall(this), new String[] {singleItem});
    }
}
