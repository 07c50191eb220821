/*
 * Callable base that holds the argument array a subclass's call() reads.
 */
package com.rentedor.framework.util.cellinfo;

import java.util.concurrent.Callable;

abstract class BaseCallable implements Callable {
    Object[] params;

    private BaseCallable() {
    }

    BaseCallable(byte b) {
        this();
    }
}
