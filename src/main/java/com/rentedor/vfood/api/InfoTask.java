/*
 * Job that returns the string ResultApi.queryResult gives for the first argument. queryResult is
 * static, so the ResultApi instance built first is discarded.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.ResultApi;

final class InfoTask implements Job {

    final InfoLoader loader;

    InfoTask(InfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(final Object... params) throws CodedException {
        String[] items = (String[]) params;
        new ResultApi();
        String result = ResultApi.queryResult(items[0]);
        return result;
    }
}
