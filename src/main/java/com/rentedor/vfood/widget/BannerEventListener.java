package com.rentedor.vfood.widget;

/**
 * Declares no methods of its own beyond those of BaseEventListener.
 */
public interface BannerEventListener extends BaseEventListener {
}
