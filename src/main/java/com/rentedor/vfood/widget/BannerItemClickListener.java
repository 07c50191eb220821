/*
 * Opens the ad behind a tapped banner image, either through a VIEW intent for its link or in
 * WebViewActivity with the link and title passed as extras.
 */
package com.rentedor.vfood.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.vfood.view.WebViewActivity;

final class BannerItemClickListener implements View.OnClickListener {
      BannerItemClickListener(BannerAdapter bannerAdapter, MapEntity ad) {
            this.adapter = bannerAdapter;
            this.ad = ad;
      }

      private final MapEntity ad;
      final BannerAdapter adapter;

      @Override
      public final void onClick(View v) {
            com.a.a.a_2.a(adapter.banner.getContext(), "adclick");
            // type 1 opens the link outside the app, anything else in the built-in web view
            if (ad.getInt(4) == 1) {
                  String url = ad.getString(2);
                  Uri uri = Uri.parse(url);

                  Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                  // NEW_TASK lets the start succeed even when the banner's context is not an
                  // Activity.
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  adapter.banner.getContext().startActivity(intent);
            } else {
                  String url = ad.getString(2);
                  // String keys 2 and 1 of the ad give the link and the title.
                  String title = ad.getString(1);

                  // Built on the application context but started through the banner's context.
                  Intent intent = new Intent(MyApplication.getAppContext(),
                        WebViewActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  Bundle bundle = new Bundle();
                  bundle.putString("url", url);
                  bundle.putString("name", title);
                  intent.putExtras(bundle);
                  adapter.banner.getContext().startActivity(intent);
            }
      }
}
