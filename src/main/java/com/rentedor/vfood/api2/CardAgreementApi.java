/*
 * Posts a single companyId through BaseApi's post helper to fetch the agreement a merchant signed,
 * and returns the HttpResult unchanged.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 获取商家签订的协议
 * 
 */
public final class CardAgreementApi extends BaseApi {
    public static HttpResult getAgreement(String companyId) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("companyId", companyId);

        return post("http://food.weibo.com/mobileClientV1/card.agreement", params);
    }
}
