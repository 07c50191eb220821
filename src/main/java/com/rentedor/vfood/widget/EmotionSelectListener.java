/*
 * Callback that receives the emotion entry the user picked.
 */
package com.rentedor.vfood.widget;

import com.rentedor.vfood.entity.KeyCountEntity;

public interface EmotionSelectListener {
      void onEmotionSelected(KeyCountEntity emotion);
}
