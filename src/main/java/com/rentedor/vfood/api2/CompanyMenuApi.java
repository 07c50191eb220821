/*
 * Posts companyId, page and size through BaseApi's post helper to fetch a merchant's recommended
 * menu list.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.vfood.api3.UserSession;

import java.util.HashMap;

/**
 * 获取商家推荐菜单列表
 * 
 */
public final class CompanyMenuApi extends BaseApi {
    /**
     * 获取商家推荐菜单列表
     */
    public static HttpResult getCompanyMenu(String companyId, String page, String size) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("companyId", companyId);
        // String.valueOf returns a non-null String unchanged. A null page becomes the text "null".
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        UserSession.getGuid();
        return post("http://food.weibo.com/mobileClientV1/foodmenu.companyMenu", params);
    }
}
