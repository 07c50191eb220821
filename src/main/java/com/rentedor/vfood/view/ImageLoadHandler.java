/*
 * Loads the image for ImgFullScreenActivity on the main thread when a message with what == 0
 * arrives. It first looks in the loader's cache and shows a cached bitmap at once, hiding the
 * placeholder and loading views. On a miss it queues a download sized to the screen and shows an
 * orientation-specific default bitmap in the meantime. It reads and changes the activity's widgets
 * and fields, so the activity must have set them up before it posts the message.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rentedor.framework.cache.ImageRequest;

final class ImageLoadHandler extends Handler
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final ImgFullScreenActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    ImageLoadHandler(final ImgFullScreenActivity outer)
    {
        this.outer = outer;
    }

    // -------------------------------------------------------- Handler methods -----------------------------------------------------

    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        // Only message 0 does anything; every other value falls through to the default case.
        switch (msg.what)
        {
            case 0 :
            {
                Bitmap image = this.outer.imageLoader.getCached(this.outer.imageUrl);
                // On a cache hit the placeholder and spinner are hidden and the real image is
                // shown, so no request is queued.
                if (image != null)
                {
                    this.outer.picView.setVisibility(View.GONE);
                    this.outer.loadingView.setVisibility(View.GONE);
                    this.outer.imageWidget.setImageBitmap(image);
                }
                else
                {
                    // The request is limited by height for vertical images and by width otherwise.
                    // On a 1080×1920 screen a vertical image is requested at 1920 and a horizontal
                    // one at 1080.
                    if (this.outer.vertical)
                    {
                        this.outer.imageLoader.submit(new ImageRequest("header_brand", this.outer.imageUrl, this.outer.imageParams.height));
                        // The placeholder shows a default bitmap matching the orientation until
                        // the loader delivers the downloaded image.
                        this.outer.picView.setImageBitmap(this.outer.defaultVerticalBitmap);
                    }
                    else
                    {
                        this.outer.imageLoader.submit(new ImageRequest("header_brand", this.outer.imageUrl, this.outer.imageParams.width));
                        this.outer.picView.setImageBitmap(this.outer.defaultHorizontalBitmap);
                    }
                }
                break;
            }

            default :
            {
                break;
            }
        }
    }
}
