/*
 * Fetches a member card through CardRelevanceApi.addRelevanceByCard with four caller-supplied
 * strings and maps the response's data object onto a new MemberCard. Error bodies go through
 * parseDataResponse, so their message is read from data.error. HTTP and JSON failures surface as
 * CodedException.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CardRelevanceApi;
import com.rentedor.vfood.entity.MemberCard;

import org.json.JSONException;
import org.json.JSONObject;

public final class CompanyApi2 extends BaseApi {
    private CardRelevanceApi request = null;

    public CompanyApi2() {
        request = new CardRelevanceApi();
    }

    public final MemberCard getCompanyInfo(final String str, final String str2, final String str3, final String str4) throws CodedException {
        MemberCard memberCard = new MemberCard();
        CardRelevanceApi ccrCardRelation = request;
        HttpResult re = CardRelevanceApi.addRelevanceByCard(str, str2, str3, str4);

        // Called only for its failure check; the body is read again on the next line.
        getBodyOrThrow(re);
        String str5 = re.getBody();
        Logger.debug(str5);
        try {
            JSONObject jsonObject = parseDataResponse(str5);
            JSONObject jobData = jsonObject.getJSONObject("data");
            // These four fields are required: any missing or mistyped one aborts the parse with a
            // CodedException and no card is returned.
            memberCard.setCompanyWeiboId(jobData.getString("company_weibo_id"));
            memberCard.setUserJoin(jobData.getInt("user_join"));
            memberCard.setName(jobData.getString("name"));
            memberCard.setProfileImageUrl(jobData.getString("profile_image_url"));
            // Cards built here always get type 2.
            memberCard.setType(2);

            // Optional fields are set only when present and not JSON null, so absent ones keep the
            // MemberCard's own defaults.
            if (!jobData.isNull("cuisineName")) {
                memberCard.setCuisineName(jobData.getString("cuisineName"));
            }
            if (!jobData.isNull("integral")) {
                memberCard.setIntegral(jobData.getString("integral"));
            }
            if (!jobData.isNull("coupon")) {
                memberCard.setCoupon(jobData.getString("coupon"));
            }
            if (!jobData.isNull("cash")) {
                memberCard.setCash(jobData.getString("cash"));
            }
            if (!jobData.isNull("beginDate")) {
                memberCard.setBeginDate(jobData.getString("beginDate"));
            }
            if (!jobData.isNull("endDate")) {
                memberCard.setEndDate(jobData.getString("endDate"));
            }
        } catch (JSONException e) {
            throw new CodedException(e);
        }
        return memberCard;
    }
}
