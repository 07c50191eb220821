/*
 * The single callback has no arguments, so an implementer learns only that the close has finished,
 * not how it happened.
 */
package com.rentedor.vfood.widget;

/**
 * Told by SimpleScrollMenuView once its side menu has closed, animated or at once.
 */
public interface ActionListener {
      void onClosed();
}
