/*
 * Sends a feedback entry of type, content and contact through a FeedbackApi created with the
 * instance; nothing is returned and no result is checked.
 */
package com.rentedor.vfood.api3;

import com.rentedor.vfood.api2.FeedbackApi;

public final class PostRequest extends BaseApi
{
    private FeedbackApi reviewService = new FeedbackApi();
    
    public PostRequest()
    {
        
    }
    
    public final void submitReview(String type, String content, String contact)
    {
        reviewService.sendFeedback(type, content, contact);
    }
}
