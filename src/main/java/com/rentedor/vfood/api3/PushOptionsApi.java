/*
 * Reads and saves a user's message push settings through MessageStateApi, mapping between its data
 * object and UserPushOptionsEntity. Loading reports JSON errors as CodedException, while saving
 * reports them as a false result.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.MessageStateApi;
import com.rentedor.vfood.entity.UserPushOptionsEntity;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushOptionsApi extends BaseApi {
    private MessageStateApi request = new MessageStateApi();

    /**
     * Each of comment, follow, friend, like, mention and notice is read as an int and stored as
     * its decimal string, e.g. 1 becomes "1". A null data object returns an entity with nothing
     * set.
     */
    public final UserPushOptionsEntity getPushOptions(final String str) throws CodedException {
        MessageStateApi msaMessageStateApi = request;
        String str2 = getBodyOrThrow(MessageStateApi.getMessageState(str));
        Logger.debug(str2);
        UserPushOptionsEntity upoeUserPushOptions = new UserPushOptionsEntity();
        try {
            JSONObject jsonObject = parseResponse(str2);
            if (!jsonObject.isNull("data")) {
                JSONObject jobData = jsonObject.getJSONObject("data");
                upoeUserPushOptions.setComment(String.valueOf(jobData.getInt("comment")));
                upoeUserPushOptions.setFollow(String.valueOf(jobData.getInt("follow")));
                upoeUserPushOptions.setFriend(String.valueOf(jobData.getInt("friend")));
                upoeUserPushOptions.setLike(String.valueOf(jobData.getInt("like")));
                upoeUserPushOptions.setMention(String.valueOf(jobData.getInt("mention")));
                upoeUserPushOptions.setNotice(String.valueOf(jobData.getInt("notice")));
            }
        } catch (JSONException e) {
            throw new CodedException(e);
        }
        return upoeUserPushOptions;
    }

    /**
     * Returns data.rs from the response. It stays false when data is null or the JSON cannot be
     * read, because JSONException is caught here; HTTP failures still throw.
     */
    public final boolean savePushOptions(final UserPushOptionsEntity upoeUserPushOptions) throws CodedException {
        MessageStateApi msaMessageStateApi = request;
        String str = getBodyOrThrow(MessageStateApi.setMessageState(upoeUserPushOptions));
        Logger.debug(str);
        boolean aflag = false;
        try {
            JSONObject jsonObject = parseResponse(str);
            if (!jsonObject.isNull("data")) {
                aflag = jsonObject.getJSONObject("data").getBoolean("rs");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return aflag;
    }

}
