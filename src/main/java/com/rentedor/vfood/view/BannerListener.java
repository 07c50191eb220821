/*
 * A banner click sets the fragment's bannerRefreshed flag, so the banner isn't shown again, and
 * dismisses the banner view.
 */
package com.rentedor.vfood.view;

final class BannerListener implements com.rentedor.vfood.widget.BannerEventListener {

    final HomeFollowFragment fragment;

    BannerListener(HomeFollowFragment f) {
        fragment = f;
    }

    @Override
    public final void onBannerClicked() {
        fragment.bannerRefreshed = true;

        fragment.bannerView.dismiss();
    }
}
