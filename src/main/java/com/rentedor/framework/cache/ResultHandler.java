/*
 * Delivers load outcomes on the thread whose Looper was current when it was created: message 2
 * calls onSuccess and message 3 calls onFailure. Messages that arrive after release find a null
 * listener and are ignored.
 */
package com.rentedor.framework.cache;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler
{
    final ImageLoader owner;

    ResultHandler(ImageLoader loader)
    {
        this.owner = loader;
    }

    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 2:
            if (this.owner.listener != null)
                this.owner.listener.onSuccess((ImageRequest)message.obj);
            break;
        case 3:
            if (this.owner.listener != null)
                this.owner.listener.onFailure((ImageRequest)message.obj);
            break;
        }
        
    }
}
