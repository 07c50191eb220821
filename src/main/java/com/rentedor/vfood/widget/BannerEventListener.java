package com.rentedor.vfood.widget;

/**
 * Declares no methods of its own beyond those of BannerActionListener.
 */
public interface BannerEventListener extends BannerActionListener {
}
