/*
 * Pairs a finished UserTask with the values posted back to ResultHandler.
 */
package com.rentedor.framework.util.cellinfo;

final class TaskResult {

    final UserTask task;
    final Object[] params;

    TaskResult(UserTask task, Object... taskParams) {
        this.task = task;
        this.params = taskParams;
    }
}
