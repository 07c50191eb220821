/*
 * Builds one bitmap by chaining side-by-side joins. Each mergeWith appends another merger's bitmap
 * to the right of the current one, and starts from a copy when there is no current bitmap yet.
 */
package com.rentedor.vfood.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

final class RadioBitmapMerger {
      RadioBitmapMerger(MyRadioButton button, Bitmap bitmap) {
            this.button = button;
            this.bitmap = bitmap;
      }

      private Bitmap bitmap;
      private final MyRadioButton button;

      // places bitmap2 to the right of bitmap1
      private static Bitmap mergeBitmaps(Bitmap bitmap1, Bitmap bitmap2) {  
            Bitmap newBitmap = null;  
            if (bitmap1 != null) {  
                  // The result is as tall as bitmap1; e.g. 40×30 joined with 20×50 gives 60×30,
                  // which clips the lower part of bitmap2.
                  int width = bitmap1.getWidth(), height = bitmap1.getHeight();    
                  int w = width + bitmap2.getWidth();    
                  int h = height;   
                  try {    
                        Bitmap merged = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);    
                        Canvas canvas = new Canvas(merged);    
                        canvas.drawBitmap(bitmap1, 0, 0, null);    
                        canvas.drawBitmap(bitmap2, width, 0, null);    
                        canvas.save(Canvas.ALL_SAVE_FLAG);    
                        canvas.restore();    
                        newBitmap = merged;
                  } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                  }
            }
            // A null bitmap1 also gives null.
            return newBitmap;  
      }

      public final Bitmap getBitmap() {
            return bitmap;
      }

      /**
       * Returns this so calls chain. A null current bitmap gets a mutable ARGB_8888 copy of the
       * other one, so merging starts over after a failed join.
       */
      public final RadioBitmapMerger mergeWith(RadioBitmapMerger merger) {
            if (bitmap == null) {
                  bitmap = merger.bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                  bitmap = RadioBitmapMerger.mergeBitmaps(bitmap,
                        merger.bitmap);
            }

            return this;
      }
}
