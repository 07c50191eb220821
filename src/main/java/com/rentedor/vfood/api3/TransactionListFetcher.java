/*
 * Loads the current user's card transactions between two dates through CardDealInfoApi and turns
 * each entry into a CountEntity inside a PagedList. The user is the guid held in UserSession, so
 * the session must be filled before this call. Only the top-level "data" array and "total" are
 * required. A JSON error, there or in a field, is rethrown as CodedException.
 */
package com.rentedor.vfood.api3;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CardDealInfoApi;
import com.rentedor.vfood.entity.CountEntity;
import com.rentedor.vfood.entity.PagedList;

public final class TransactionListFetcher extends BaseApi {
    private CardDealInfoApi request;

    public TransactionListFetcher() {
        this.request = new CardDealInfoApi();
    }
    
    public final PagedList fetchTransactions(String startDate, String endDate, String type) throws CodedException {
        PagedList pagedList = new PagedList();
        List<CountEntity> dataList = new ArrayList<CountEntity>();
        pagedList.setItems(dataList);
        
        String userId = UserSession.getGuid();

        String body = getBodyOrThrow(CardDealInfoApi.getDealInfo(userId, startDate, endDate, type));
        Logger.info(body);
        
        try {
            JSONObject root = parseResponse(body);
            JSONArray list = root.getJSONArray("data");
            // Total is required even though every per-entry field is optional.
            pagedList.setTotal(root.getInt("total"));
            
            for (int i = 0; i < list.length(); i++) {
                JSONObject json = list.getJSONObject(i);
                CountEntity countEntity = new CountEntity();

                // transCode goes into title, codeName into url and consumeTime into image; absent
                // or null keys leave the CountEntity's defaults.
                if (!json.isNull("transCode")) {
                    countEntity.setTitle(json.getString("transCode"));
                }

                // 店名
                if (!json.isNull("merchantName")) {
                    countEntity.setSubtitle(json.getString("merchantName"));
                }

                // Unlike the other fields, flag is tested with has rather than isNull, so a key
                // that holds JSON null still reaches getInt, which throws and fails the whole
                // call.
                if (json.has("flag")) {
                    countEntity.setCount(json.getInt("flag"));
                }

                if (!json.isNull("codeName")) {
                    countEntity.setUrl(json.getString("codeName"));
                }

                if (!json.isNull("consumeTime")) {
                    countEntity.setImage(json.getString("consumeTime"));
                }

                // 交易金额
                if (!json.isNull("amount")) {
                    countEntity.setIcon(json.getString("amount"));
                }

                // 余额
                if (!json.isNull("balance")) {
                    countEntity.setTag(json.getString("balance"));
                }

                // 城市id
                if (!json.isNull("cityId")) {
                    countEntity.setDate(json.getString("cityId"));
                }

                // 店铺id
                if (!json.isNull("storeId")) {
                    countEntity.setNote(json.getString("storeId"));
                }

                dataList.add(countEntity);
            }
        }
        catch (JSONException e) {
            throw new CodedException(e);
        }
        
        return pagedList;
    }
}
