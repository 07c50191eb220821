/*
 * Callback a banner notifies when it is clicked.
 */
package com.rentedor.vfood.widget;

public interface BannerActionListener {
      void onBannerClicked();
}
