/*
 * Callback that reports whether a state change succeeded through one boolean flag.
 */
package com.rentedor.vfood.widget;

public interface OnStateChangeListener {
      void onStateChanged(boolean isSuccess);
}
