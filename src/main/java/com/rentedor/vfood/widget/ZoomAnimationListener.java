/*
 * After a zoom scale-back animation ends, refits the view's frame to the image and pulls it back
 * inside the screen.
 */
package com.rentedor.vfood.widget;

import android.view.animation.Animation;

final class ZoomAnimationListener implements Animation.AnimationListener {
      ZoomAnimationListener(ZoomImageView zoomView) {
            this.zoomView = zoomView;
      }

      private final ZoomImageView zoomView;

      @Override
      public final void onAnimationEnd(Animation animation) {
            // Fitting comes before centering so the offsets use the final size.
            zoomView.fitToImage();
            zoomView.centerImage();
      }

      @Override
      public final void onAnimationRepeat(Animation animation) {

      }

      @Override
      public final void onAnimationStart(Animation animation) {
      }
}
