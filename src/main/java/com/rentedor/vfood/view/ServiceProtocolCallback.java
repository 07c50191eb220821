/*
 * Shows the outcome of loading the service protocol text. On success the loading layout is hidden
 * and the returned string fills the content view; on failure only the progress bar is hidden and
 * the prompt changes to a fixed message.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

final class ServiceProtocolCallback extends SimpleCallback
{
    final ServiceProtocolActivity activity;

    ServiceProtocolCallback(ServiceProtocolActivity serviceprotocolactivity)
    {
        activity = serviceprotocolactivity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the one above.
     */
    ServiceProtocolCallback(ServiceProtocolActivity serviceprotocolactivity, byte byte0)
    {
        this(serviceprotocolactivity);
    }

    @Override
    public final void onError(FrameworkException frameworkexception)
    {
        activity.loadingProgressBar.setVisibility(8);
        activity.loadingPrompt.setText("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
    }

    @Override
    public final void onResult(Object obj)
    {
        String s = (String)obj;
        activity.loadingLayout.setVisibility(8);
        activity.contentText.setText(s);
    }
}
