/*
 * Adapter that feeds banner images to a list-backed view. Each position maps onto an ad entry of
 * the shared BannerView, shows the cached bitmap for that entry's image, and attaches a click
 * listener bound to that ad.
 */
package com.rentedor.vfood.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;

final class BannerAdapter extends BaseAdapter {
      BannerAdapter(BannerView banner) {
            this.banner = banner;
      }

      final BannerView banner;

      @Override
      public final int getCount() {
            // A null or empty ad list counts as zero items.
            return ((banner.ads != null) && !(banner.ads.isEmpty())) ? banner.ads
                   .size() : 0;
      }

      @Override
      public final Object getItem(int position) {
            // Item and id are the raw position, not the ad entry.
            return position;
      }

      @Override
      public final long getItemId(int position) {
            return position;
      }

      @Override
      public final View getView(int position, View view, ViewGroup viewgroup) {
            BannerViewHolder holder;

            if (view == null) {
                  // Inflated without a parent; the holder created here is reused whenever this
                  // view is recycled.
                  view = banner.inflater.inflate(R.layout.banner_item, null);
                  holder = new BannerViewHolder(banner);
                  holder.image = (ImageView) view.findViewById(R.id.pic);
                  view.setTag(holder);
            } else {
                  holder = (BannerViewHolder) view.getTag();
            }

            // positions wrap around the ad list
            final int index = position % banner.ads.size();
            final MapEntity ad = banner.ads.get(index);
            // The string under key 3 of the entry is the image cache key.
            final String url = ad.getString(3);
            Bitmap bitmap = banner.imageCache.getCached(url);
            holder.image.setImageBitmap(bitmap);
            // A fresh listener on each bind ties the click to the ad this recycled view now shows.
            holder.image.setOnClickListener(new BannerItemClickListener(this, ad));
            return view;
      }
}
