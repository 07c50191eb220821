/*
 * Forwards the emotion entry at a clicked position to the owning view's select listener.
 */
package com.rentedor.vfood.widget;

import android.view.View;
import android.widget.AdapterView;

import com.rentedor.vfood.entity.KeyCountEntity;

final class EmotionItemClickListener implements AdapterView.OnItemClickListener {
      EmotionItemClickListener(EmotionView emotionView) {
            this.emotionView = emotionView;
      }

      private final EmotionView emotionView;

      @Override
      public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
            // With no listener set, clicks are ignored and the list is not read.
            if (emotionView.selectListener != null) {
                  KeyCountEntity emotion = emotionView.emotions.get(position);
                  emotionView.selectListener.onEmotionSelected(emotion);
            }
      }
}
