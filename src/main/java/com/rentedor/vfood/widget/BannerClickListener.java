/*
 * Click handler that lets the banner handle the click first, then notifies the optional action
 * listener.
 */
package com.rentedor.vfood.widget;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {
      BannerClickListener(BannerView banner) {
            this.banner = banner;
      }
      
      private final BannerView banner;

      @Override
      public final void onClick(View v) {
            banner.handleClick();
            // With no listener set, only the banner's own handling runs.
            if (banner.actionListener != null) {
                  banner.actionListener.onBannerClicked();
            }
      }
}
