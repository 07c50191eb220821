/*
 * Posts a reply to a comment through BaseApi's postUnchecked, so replyToWeibo declares no
 * CodedException.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 回复微博评论
 * 
 */
public final class CommentReplyApi extends BaseApi {
    public static HttpResult replyToWeibo(String guid, String cId, String weiboId, String comment) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", guid);
        // The keys are spelled cID and weiboID, which differ in case from the Java parameter
        // names.
        params.put("cID", cId);
        params.put("weiboID", weiboId);
        params.put("comment", comment);

        return postUnchecked("http://food.weibo.com/mobileClientV1/message.replyToWeibo", params);
    }
}
