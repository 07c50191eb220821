/*
 * Sends a reply request through CommentReplyApi.replyToWeibo with the token, target id, text and
 * image, and reports the boolean rs field found under data in the response.
 */
package com.rentedor.vfood.api3;

import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CommentReplyApi;

/**
 * 
 * 关注数据接口
 *
 * 
 */
public final class FriendshipApi extends BaseApi {

    private CommentReplyApi friendshipRequests = new CommentReplyApi();

    public final boolean checkFriendship(String accessToken, String id, String content, String imageBitmap)
            throws CodedException {
        boolean result = false;

        HttpResult httpResult = friendshipRequests.replyToWeibo(accessToken, id, content, imageBitmap);

        // Process remote result
        getBodyOrThrow(httpResult);
        String body = httpResult.getBody();

        Logger.log(body);

        try {
            JSONObject root = parseResponse(body);
            JSONObject data = root.getJSONObject("data");
            // A missing data object or rs field, or an rs that cannot be read as a boolean,
            // becomes a CodedException rather than a false result.
            result = data.getBoolean("rs");
        } catch (JSONException e) {
            throw new CodedException(e);
        }
        return result;
    }

}
