/*
 * Caches the image view of a recycled emotion row so getView skips lookups.
 */
package com.rentedor.vfood.widget;

import android.widget.ImageView;

final class EmotionViewHolder {
      EmotionViewHolder(EmotionAdapter emotionAdapter) {
            this.adapter = emotionAdapter;
      }

      private final EmotionAdapter adapter;
      ImageView image;
}
