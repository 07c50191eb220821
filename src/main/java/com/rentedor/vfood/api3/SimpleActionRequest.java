/*
 * Issues a createFriendships call for a user and a company, logs the body and parses it only so
 * that malformed JSON turns into a CodedException; the parsed result is discarded.
 */
package com.rentedor.vfood.api3;

import org.json.JSONException;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.FriendshipApi;

public final class SimpleActionRequest extends BaseApi
{
    public static void submitAction(String userId, String companyId) throws CodedException
    {
        String response = getBodyOrThrow(new FriendshipApi().createFriendships(userId, companyId));
        Logger.logResponse(response);

        try
        {
            parseResponse(response);
        }
        catch (JSONException e)
        {
            throw new CodedException(e);
        }
    }
}
