/*
 * Static helpers shared by the api3 classes for turning an HTTP result into a JSON object.
 * getBodyOrThrow rejects a failed HTTP result first. Then parseResponse or parseDataResponse
 * checks the server's success flag and raises an ApiException when it is false. optIntField reads
 * an optional integer with a fallback.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/******************************************
 * 此类处理通用工具逻辑
 *
 ******************************************/
public class BaseApi {

    /**
     * Returns the fallback when the key is absent, JSON null or not convertible to int, or when
     * jsonObj is null, because every exception is swallowed.
     */
    protected static int optIntField(JSONObject jsonObj, String key, int optional){
        try {
            if (!jsonObj.isNull(key)){
                optional = jsonObj.getInt(key);
            }
        } catch (Exception e) {
        }
        return optional;
    }

    /**
     * A failed result becomes a CodedException carrying the HTTP status code; otherwise the body
     * is returned.
     */
    protected static String getBodyOrThrow(HttpResult hr) throws CodedException{
        if (!hr.isSuccess()){
            Logger.debug("statusCode = " + hr.getStatusCode());
            throw new CodedException(hr.getStatusCode());
        }
        else
            return hr.getBody();
    }

    protected static JSONObject parseResponse(String reponseStr) throws ApiException, JSONException{
        JSONObject json = new JSONObject(reponseStr);

        // A missing or non-boolean success field throws JSONException to the caller instead of an
        // ApiException.
        if (json.getBoolean("success")){
            return json;
        }
        else {
            // If "error" is missing, the lookup fails before "error_code" is read; if only
            // "error_code" is missing, error is reset to null. Either way both values are null,
            // e.g. {"success":false,"error":"x"} yields ApiException(null, null).
            String error = null;
            String errorCode = null;
            try {
                error = json.getString("error");
                errorCode = json.getString("error_code");
            } catch (JSONException e) {
                e.printStackTrace();
                error = null;
            }
            throw new ApiException(errorCode, error);
        }

    }

    protected static JSONObject parseDataResponse(String reponseStr) throws ApiException, JSONException{
        JSONObject json = new JSONObject(reponseStr);

        if (json.getBoolean("success")){
            return json;
        }
        else {
            String error = null;
            String errorCode = null;
            try {
                // Same as parseResponse except the message comes from data.error, so a missing
                // data object also leaves both values null.
                error = json.getJSONObject("data").getString("error");
                errorCode = json.getString("error_code");
            } catch (JSONException e) {
                e.printStackTrace();
                error = null;
            }
            throw new ApiException(errorCode, error);
        }

    }
}
