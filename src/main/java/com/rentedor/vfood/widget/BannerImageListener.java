/*
 * Image-load callback for the banner: a success stores the bitmap, and both outcomes report the
 * URL's load state back to the banner.
 */
package com.rentedor.vfood.widget;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;

final class BannerImageListener implements LoadCallback {
      BannerImageListener(BannerView banner) {
            this.banner = banner;
      }

      private final BannerView banner;

      @Override
      public final void onSuccess(ImageRequest imageRequest) {
            // The bitmap is stored before the state update, so the banner already holds it when
            // told of the success.
            banner.loadedBitmaps.add(imageRequest.getBitmap());
            BannerView.updateLoadState(banner, imageRequest.getUrl(), true);
      }

      @Override
      public final void onFailure(ImageRequest imageRequest) {
            BannerView.updateLoadState(banner, imageRequest.getUrl(), false);
      }
}
