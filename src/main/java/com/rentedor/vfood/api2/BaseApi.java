/*
 * Static helpers shared by every Api class here: each call creates a fresh client, passes the URL
 * and parameter map through unchanged, and returns the client's HttpResult to the caller.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.DefaultHttpGetClient;
import com.rentedor.framework.http.DefaultHttpPostClient;
import com.rentedor.framework.http.HttpGetClient;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public class BaseApi {

    protected static HttpResult get(String url, HashMap paramMap)
            throws CodedException {
        HttpGetClient client = new HttpGetClient();
        return client.get(url, paramMap);
    }

    protected static HttpResult post(String url, HashMap paramMap)
            throws CodedException {
        DefaultHttpPostClient client = new DefaultHttpPostClient();
        return client.post(url, paramMap);
    }

    /**
     * Makes the same request as post but declares no CodedException, so callers such as
     * FeedbackApi need no try block around it.
     */
    protected static HttpResult postUnchecked(String url, HashMap paramMap) {
        DefaultHttpPostClient client = new DefaultHttpPostClient();
        return client.post(url, paramMap);
    }

}
