/*
 * Fetches a company's card-privilege data through CardPrivilegeApi, logs and parses the body, then
 * copies string values from its "data" object into a new FieldsEntity. Each key is copied only
 * when present and not JSON null, so absent keys leave that setter uncalled.
 */
package com.rentedor.vfood.api3;

import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CardPrivilegeApi;
import com.rentedor.vfood.entity.FieldsEntity;

public final class ActivityInfoRequest extends BaseApi
{
    public static FieldsEntity getActivityInfo(String companyId) throws CodedException
    {
        String response = getBodyOrThrow(new CardPrivilegeApi().getCompanyCardPrivilege(companyId));
        Logger.logResponse(response);
        
        try
        {
            JSONObject obj = parseResponse(response);
            // A response without a "data" object makes getJSONObject throw a JSONException, which
            // the catch below rethrows as CodedException.
            JSONObject data = obj.getJSONObject("data");
            
            FieldsEntity fieldsEntity = new FieldsEntity();
            // The JSON keys do not line up with the setter names: activity goes to name, ticket to
            // phone, treasure to email, giveticket to address, backticiet to city and birthday to
            // zip, so keep this pairing when adding or renaming fields.
            if (!data.isNull("activity"))
            {
                fieldsEntity.setName(data.getString("activity"));
            }
            if (!data.isNull("ticket"))
            {
                fieldsEntity.setPhone(data.getString("ticket"));
            }
            if (!data.isNull("treasure"))
            {
                fieldsEntity.setEmail(data.getString("treasure"));
            }
            if (!data.isNull("giveticket"))
            {
                fieldsEntity.setAddress(data.getString("giveticket"));
            }
            if (!data.isNull("backticiet"))
            {
                fieldsEntity.setCity(data.getString("backticiet"));
            }
            if (!data.isNull("birthday"))
            {
                fieldsEntity.setZip(data.getString("birthday"));
            }
            return fieldsEntity;
        }
        catch (JSONException e)
        {
            throw new CodedException(e);
        }
    }
}
