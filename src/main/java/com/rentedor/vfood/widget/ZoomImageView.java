/*
 * Zooms and pans an image by changing the view's own frame rather than an image matrix: one finger
 * drags the frame, and two fingers grow or shrink it in fixed steps around their midpoint. On
 * release the frame is refitted to the bitmap's aspect ratio, its width is stepped back into
 * minScale to maxScale times baseWidth, and it is pulled back inside the screen, with animations
 * chosen by animationFlags. baseWidth is taken on the first layout after each setImageBitmap.
 * ZoomAnimationListener finishes the scale-back animation.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public final class ZoomImageView extends ImageView {
      /**
       * screenWidth and screenHeight bound the area centerImage keeps the frame in; zoom is
       * limited to 1x to 2x of baseWidth, and each pinch step changes the size by 6 percent.
       */
      public ZoomImageView(Context context, int screenWidth, int screenHeight) {
            super(context);
            this.setPadding(0, 0, 0, 0);
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            this.touchMode = 0;
            this.scaleStep = 0.06f;
            this.maxScale = 2f;
            this.minScale = 1f;
            this.baseWidth = 0;
            this.pivotXRatio = 0.5f;
            this.pivotYRatio = 0.5f;
            this.animationFlags = 3;
      }

      /**
       * Bitmap currently shown, kept so it can be recycled when replaced.
       */
      private Bitmap bitmap;

      /**
       * Frame width at the first layout after a bitmap is set; 0 means that layout has not
       * happened yet. The zoom limits are multiples of it.
       */
      private int baseWidth;
      private int screenWidth, screenHeight;
      /**
       * Pixel size of the current bitmap, used by fitToImage to hold the frame at the image's
       * aspect ratio.
       */
      private int imageWidth, imageHeight;
      private float scaleStep;
      private float maxScale, minScale;

      /**
       * Finger position within the view at ACTION_DOWN, subtracted during drags so the same point
       * of the image stays under the finger.
       */
      private int downOffsetX, downOffsetY;
      /**
       * Raw screen position from the previous touch event, the anchor for the next drag layout.
       */
      private int lastRawX, lastRawY;
      /**
       * Two-finger distance at the last zoom step and at the current move; a step fires when they
       * differ by more than 5 px.
       */
      private float pinchStartDistance, pinchDistance;
      /**
       * Share of one scale step applied on the left and top sides, which is the pinch midpoint
       * ratio times scaleStep; a midpoint at the center gives 0.5 × 0.06 = 0.03, so a step splits
       * evenly. Null until the first pinch.
       */
      private float[] pivot;
      /**
       * Pinch midpoint as a fraction of the view size, used as the pivot of the scale-back
       * animation.
       */
      private float pivotXRatio, pivotYRatio;
      // 0 = idle, 1 = dragging, 2 = pinching
      private int touchMode;
      // bit 1: animate the scale reset, bit 2: animate moving back into bounds
      private int animationFlags;
      private TranslateAnimation translateAnimation;

      /**
       * Euclidean distance between the first two pointers; the event must carry at least two.
       */
      private static float distanceBetween(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return FloatMath.sqrt(x * x + y * y);
      }

      // 3 grows the frame by one step, 4 shrinks it
      private void scaleFrame(int animationType) {
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;

            // Grow: left and top move out by pivot times size, right and bottom by the rest of the
            // step. Width 500 with pivot[0] 0.03: left moves out 15, right out (0.06 - 0.03) × 500
            // = 15, so the width becomes 530.
            if (animationType == 3) {
                  left = this.getLeft() - (int) (pivot[0] * this.getWidth());
                  top = this.getTop() - (int) (pivot[1] * this.getHeight());
                  right = this.getRight()
                        + (int) ((scaleStep - pivot[0]) * this.getWidth());
                  bottom = this.getBottom()
                        + (int) ((scaleStep - pivot[1]) * this.getHeight());
            } else if (animationType == 4) {
                  // Shrink moves the same amounts inward.
                  left = this.getLeft() + (int) (pivot[0] * this.getWidth());
                  top = this.getTop() + (int) (pivot[1] * this.getHeight());
                  right = this.getRight()
                        - (int) ((scaleStep - pivot[0]) * this.getWidth());
                  bottom = this.getBottom()
                        - (int) ((scaleStep - pivot[1]) * this.getHeight());
            }

            this.setFrame(left, top, right, bottom);
      }

      /**
       * Computes an x and y offset, applies it with layout, and, when bit 2 of animationFlags is
       * set, animates from the old spot. An axis smaller than the screen is centered; on a larger
       * one only gaps at its edges are closed.
       */
      final void centerImage() {
            int offsetX = 0;
            int offsetY = 0;
            // Example: height 400 on a 600 high screen with top 20 gives offsetY = (600 - 400) / 2
            // - 20 = 80, moving the top to 100.
            if (this.getHeight() < screenHeight) {
                  offsetY = (screenHeight - this.getHeight()) / 2 - this.getTop();
            }

            if (this.getWidth() < screenWidth) {
                  offsetX = (screenWidth - this.getWidth()) / 2 - getLeft();
            }

            // When the frame covers the screen axis, the bottom or right check runs second and
            // wins. With height 800, screen 600 and top 50, the bottom is 850, so only top > 0
            // holds and offsetY = -50.
            if (this.getHeight() >= screenHeight) {
                  if (this.getTop() > 0) {
                        offsetY = -this.getTop();
                  }
                  if (this.getBottom() < screenHeight) {
                        offsetY = screenHeight - this.getBottom();
                  }
            }

            if (this.getWidth() >= screenWidth) {
                  if (this.getLeft() > 0) {
                        offsetX = -this.getLeft();
                  }
                  if (this.getRight() < screenWidth) {
                        offsetX = screenWidth - this.getRight();
                  }
            }

            this.layout(this.getLeft() + offsetX, this.getTop() + offsetY,
                  this.getLeft() + offsetX + this.getWidth(),
                  this.getTop() + offsetY + this.getHeight());
            // The view already sits at its new place, so the animation starts at -offset, drawing
            // it at the old spot and sliding it in over 300 ms.
            if ((animationFlags & 2) != 0) {
                  translateAnimation = new TranslateAnimation(-offsetX, 0,
                        -offsetY, 0);
                  translateAnimation
                        .setInterpolator(new AccelerateInterpolator());
                  translateAnimation.setDuration(300);
                  this.startAnimation(translateAnimation);
            }
      }

      /**
       * Scales the image to fit the current frame on both axes and shrinks the frame to that size,
       * keeping left and top; needs imageWidth and imageHeight from setImageBitmap.
       */
      public final void fitToImage() {
            float tempScale = Math
                  .min((float) this.getWidth() / imageWidth,
                        (float) this.getHeight() / imageHeight);

            // One pixel is added to cover truncation. Frame 600×600 with image 400×300: ratios 1.5
            // and 2.0, the minimum is 1.5, and the frame becomes 601×451.
            int width = (int) (imageWidth * tempScale) + 1;
            int height = (int) (imageHeight * tempScale) + 1;
            int top = this.getTop();
            int left = this.getLeft();

            this.layout(left, top, left + width, top + height);
      }

      @Override
      protected final void onLayout(boolean changed, int left, int top,
            int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);

            // baseWidth is set before fitToImage and centerImage call layout, so the onLayout
            // calls that this nested layout triggers skip this block.
            if (baseWidth == 0) {
                  baseWidth = (right - left);
                  this.fitToImage();
                  // The flags are cleared so the first placement of a new bitmap is not animated,
                  // then set back to 3, turning both animations on.
                  this.animationFlags = 0;
                  this.centerImage();
                  this.animationFlags = 3;
            }
      }

      /**
       * Always returns true so this view keeps getting the whole gesture; touchMode decides what
       * ACTION_MOVE does.
       */
      @Override
      public final boolean onTouchEvent(MotionEvent event) {
            boolean flag = false;

            // Masking drops the pointer index bits, so pointer-down and pointer-up match for any
            // finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                  touchMode = 1;
                  lastRawX = (int) event.getRawX();
                  lastRawY = (int) event.getRawY();
                  // The X offset comes from getX and the Y offset from the raw Y minus the view's
                  // top; the drag layout subtracts both from raw positions.
                  downOffsetX = (int) event.getX();
                  downOffsetY = (int) event.getRawY() - this.getTop();
                  if (event.getPointerCount() == 2) {
                        pinchStartDistance = ZoomImageView
                              .distanceBetween(event);
                  }
                  break;
            case MotionEvent.ACTION_POINTER_UP:
                  // Lifting any one finger ends both dragging and pinching; the remaining finger
                  // does not drag until a new ACTION_DOWN.
                  touchMode = 0;
                  break;
            case MotionEvent.ACTION_POINTER_DOWN: {

                  float x0 = event.getX(0);
                  float y0 = event.getY(0);
                  float x1 = event.getX(1);
                  float y1 = event.getY(1);
                  // Half the gap on each axis; subtracting it from the larger coordinate gives the
                  // midpoint, e.g. x0 100 and x1 300 give 300 - 100 = 200.
                  float width = Math.abs((x1 - x0) / 2);
                  float height = Math.abs((y1 - y0) / 2);

                  float left = Math.max(x0, x1);
                  float top = Math.max(y0, y1);
                  left = left - width;
                  top = top - height;

                  float[] newPivot = new float[2];
                  newPivot[0] = left;
                  newPivot[1] = top;
                  pivot = newPivot;
                  // With a view width of 400 and a midpoint of 200, pivotXRatio is 0.5 and
                  // pivot[0] becomes 0.5 × 0.06 = 0.03.
                  pivotXRatio = pivot[0] / this.getWidth();
                  pivotYRatio = pivot[1] / this.getHeight();
                  pivot[0] = pivot[0] / this.getWidth() * scaleStep;
                  pivot[1] = pivot[1] / this.getHeight() * scaleStep;

                  // Fingers 10 px apart or closer do not start a pinch, so the mode stays at
                  // dragging from ACTION_DOWN.
                  if (ZoomImageView.distanceBetween(event) > 10) {
                        touchMode = 2;
                        pinchStartDistance = ZoomImageView.distanceBetween(event);
                  }
                  break;
            }
            case MotionEvent.ACTION_UP:
                  touchMode = 0;

                  // Refits first so the checks below compare a frame with the image's aspect
                  // ratio; originWidth and originHeight keep that size as the animation start.
                  this.fitToImage();

                  float scaleX = 1;
                  float scaleY = 1;
                  int originWidth = this.getWidth();
                  int originHeight = this.getHeight();

                  // pivot stays null until a first pinch, so after a pure drag the view is only
                  // recentered.
                  if (pivot != null) {
                        // step the frame back into the allowed zoom range
                        if (this.getWidth() > baseWidth * maxScale) {
                              // Each pass shrinks the frame by one scale step around the pinch
                              // pivot until the width is at most maxScale times baseWidth.
                              while (this.getWidth() > baseWidth * maxScale) {
                                    int left = this.getLeft()
                                          + (int) (pivot[0] * this.getWidth());
                                    int top = this.getTop()
                                          + (int) (pivot[1] * this.getHeight());
                                    int right = this.getRight()
                                          - (int) ((scaleStep - pivot[0]) * this
                                                .getWidth());
                                    int bottom = this.getBottom()
                                          - (int) ((scaleStep - pivot[1]) * this
                                                .getHeight());

                                    this.setFrame(left, top, right, bottom);
                              }

                              // Ratio of the size before clamping to the clamped size; 1000 down
                              // to 790 gives about 1.27, so the animation starts at the old
                              // apparent size.
                              scaleX = (float) originWidth / this.getWidth();
                              scaleY = (float) originHeight / this.getHeight();
                        }

                        if (this.getWidth() < baseWidth * minScale) {
                              // Grows step by step until the width reaches minScale times
                              // baseWidth; Math.max(1, ...) adds at least one pixel on the right
                              // and bottom each pass, so the loop still advances when a step
                              // rounds to zero.
                              while (this.getWidth() < baseWidth * minScale) {
                                    int left = this.getLeft()
                                          - (int) (pivot[0] * this.getWidth());
                                    int top = this.getTop()
                                          - (int) (pivot[1] * this.getHeight());
                                    int right = this.getRight()
                                          + Math.max(1, (int) ((scaleStep - pivot[0]) * this
                                                .getWidth()));
                                    int bottom = this.getBottom()
                                          + Math.max(1, (int) ((scaleStep - pivot[1]) * this
                                                .getHeight()));
                                    this.setFrame(left, top, right, bottom);
                              }

                              scaleX = (float) originWidth / this.getWidth();
                              scaleY = (float) originHeight / this.getHeight();
                        }

                        if (scaleX != 1 || scaleY != 1) {
                              // Without bit 1 the frame is refitted and recentered at once;
                              // otherwise a 300 ms scale from the old apparent size plays around
                              // the pinch midpoint, and ZoomAnimationListener refits and recenters
                              // when it ends.
                              if ((this.animationFlags & 1) == 0) {
                                    this.fitToImage();
                                    this.centerImage();
                              } else {
                                    ScaleAnimation scaleDownAnim = new ScaleAnimation(
                                          scaleX, 1, scaleY, 1,
                                          Animation.RELATIVE_TO_SELF, pivotXRatio,
                                          Animation.RELATIVE_TO_SELF, pivotYRatio);
                                    scaleDownAnim.setDuration(300);
                                    scaleDownAnim
                                          .setInterpolator(new AccelerateInterpolator());
                                    scaleDownAnim
                                          .setAnimationListener(new ZoomAnimationListener(
                                                this));
                                    this.startAnimation(scaleDownAnim);
                              }
                              // Marks that a clamp happened, so the recentering below is skipped;
                              // the branch above or the animation listener handles it.
                              flag = true;
                        }
                  }

                  if (!flag) {
                        this.centerImage();
                  }
                  break;
            case MotionEvent.ACTION_MOVE:
                  if (touchMode == 1) {
                        // Places the view so its offset point sits at the raw position recorded on
                        // the previous event; the current position is stored afterwards for the
                        // next move.
                        this.layout(lastRawX - downOffsetX, lastRawY
                              - downOffsetY, lastRawX + this.getWidth()
                              - downOffsetX, lastRawY - downOffsetY
                              + this.getHeight());

                        lastRawX = (int) event.getRawX();
                        lastRawY = (int) event.getRawY();
                  } else if (touchMode == 2) {
                        if (ZoomImageView.distanceBetween(event) > 10) {
                              pinchDistance = ZoomImageView.distanceBetween(event);
                              float diff = pinchDistance - pinchStartDistance;
                              // A change beyond 5 px triggers exactly one 6 percent step, however
                              // large the change is; the baseline then resets, so continued
                              // spreading fires further steps.
                              if (diff != 0 && Math.abs(diff) > 5) {
                                    if (diff > 0) {
                                          this.scaleFrame(3);
                                    } else {
                                          this.scaleFrame(4);
                                    }

                                    pinchStartDistance = pinchDistance;
                              }
                        }
                  }
                  break;
            default:
                  break;
            }

            return true;
      }

      @Override
      public final void setImageBitmap(Bitmap bitmap) {
            // Resetting baseWidth makes the next onLayout measure, fit and center afresh for this
            // bitmap.
            baseWidth = 0;
            // The new bitmap goes to the ImageView before the old one is recycled, so the view no
            // longer draws a recycled bitmap.
            super.setImageBitmap(bitmap);

            this.imageWidth = bitmap.getWidth();
            this.imageHeight = bitmap.getHeight();

            // The bitmap held until now is recycled here, so callers must not use it after passing
            // a new one.
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                  this.bitmap.recycle();
            }

            this.bitmap = bitmap;
      }
}
