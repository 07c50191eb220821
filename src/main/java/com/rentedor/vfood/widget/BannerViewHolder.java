/*
 * Holds a recycled banner row's image view so rebinding skips findViewById.
 */
package com.rentedor.vfood.widget;

import android.widget.ImageView;

final class BannerViewHolder {
      
      BannerViewHolder(BannerView banner) {
            this.banner = banner;
      }

      private final BannerView banner;
      ImageView image;
}
