/*
 * Three scroll states: stopped, moving up, or moving down.
 */
package com.rentedor.vfood.widget;

enum ScrollDirection {
      STOP, UP, DOWN}
