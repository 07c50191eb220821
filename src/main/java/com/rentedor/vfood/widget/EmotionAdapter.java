/*
 * Adapter that shows each entry of the owning EmotionView's emotion list as an image, reusing
 * recycled rows through EmotionViewHolder.
 */
package com.rentedor.vfood.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.KeyCountEntity;

final class EmotionAdapter extends BaseAdapter {
      EmotionAdapter(EmotionView emotionView) {
            this.emotionView = emotionView;
      }

      private final EmotionView emotionView;

      @Override
      public final int getCount() {
            return emotionView.emotions.size();
      }

      @Override
      public final Object getItem(int position) {
            // Item and id are simply the position; callers look the entry up in emotions
            // themselves, as EmotionItemClickListener does.
            return position;
      }

      @Override
      public final long getItemId(int position) {
            return position;
      }

      @Override
      public final View getView(int position, View view, ViewGroup viewgroup) {
            EmotionViewHolder holder;
            
            if (view == null) {
                  holder = new EmotionViewHolder(this);
                  // Inflated without a parent view; the holder keeps the image view for later
                  // recycling.
                  view = emotionView.inflater.inflate(R.layout.emotion_item, null);
                  holder.image = (ImageView) view.findViewById(R.id.emotion_img);
                  view.setTag(holder);
            } else {
                  holder = (EmotionViewHolder) view.getTag();
            }
            
            KeyCountEntity emotion = emotionView.emotions.get(position);
            // The entry's count value is used as a drawable resource id, so it must hold a valid
            // one.
            int resId = emotion.getCount();
            holder.image.setImageResource(resId);
            return view;
      }
}
