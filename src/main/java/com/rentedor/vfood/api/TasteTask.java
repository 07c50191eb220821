/*
 * Job that returns the CodeNameEntity from the static ShareInfoRequest.getShareInfo for the first
 * string. The ShareInfoRequest instance created before the call is not kept.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.ShareInfoRequest;
import com.rentedor.vfood.entity.CodeNameEntity;

final class TasteTask implements Job {

    final TasteLoader loader;

    TasteTask(TasteLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(final Object... params) throws CodedException {
        String[] items = (String[]) params;
        new ShareInfoRequest();
        CodeNameEntity result = ShareInfoRequest.getShareInfo(items[0]);
        return result;
    }
}
