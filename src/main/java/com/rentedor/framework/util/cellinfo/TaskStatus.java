/*
 * Lifecycle of a UserTask: waiting, executing, or done after onPostExecute.
 */
package com.rentedor.framework.util.cellinfo;

public enum TaskStatus {
    PENDING,
    RUNNING,
    FINISHED
}
