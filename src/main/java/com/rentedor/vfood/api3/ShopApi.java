/*
 * Store search client that combines StoreSearchApi queries with two local stores: ContactDao holds
 * CompanyInfo records and SearchHistoryDao holds search timestamps. The region and cuisine lookups
 * return lists and swallow JSON errors, yielding partial or empty lists. The three store searches
 * instead return a two-slot array of a MapEntity list plus the total string, and rethrow JSON
 * errors as CodedException. Across those searches each integer key maps to the same JSON field: 1
 * id, 2 name, 3 cuisine, 4 average, 5 distance, 6 score, 7 company_weibo_id, 8 address.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.StoreSearchApi;
import com.rentedor.vfood.db.schema.ContactDao;
import com.rentedor.vfood.db.schema.SearchHistoryDao;
import com.rentedor.vfood.entity.CompanyInfo;
import com.rentedor.vfood.entity.FilteredListEntity;
import com.rentedor.vfood.entity.FlagPairEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShopApi extends BaseApi {
	private StoreSearchApi service = new StoreSearchApi();
	/**
	 * Shared instances: saveTimestamp writes to cache, and saveStore and loadStore use storage.
	 */
	private SearchHistoryDao cache = SearchHistoryDao.getInstance();
	private ContactDao storage = ContactDao.getInstance();

	/**
	 * Builds one FilteredListEntity per region, with title set to the id and subtitle to the name.
	 * When level2 exists, its items start with an entry that reuses the parent id under the
	 * subtitle "全部" plus the parent name, followed by one entry per child. A parent with id 10 and
	 * two children therefore gets three items, the first titled 10. Without level2, items stays
	 * empty.
	 */
	public final ArrayList fetchCategories(String paramString1, String paramString2) throws CodedException {
		HttpResult body = StoreSearchApi.getRegionByKeyword(paramString1, paramString2);
		getBodyOrThrow(body);
		String result = body.getBody();
		ArrayList list = new ArrayList();
		try {
			JSONArray jsonArray = parseResponse(result).getJSONArray("data");
			int num = jsonArray.length();
			for (int i = 0; i < num; i++) {
				FilteredListEntity group = new FilteredListEntity();
				ArrayList items = new ArrayList();
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				String k = jsonObject1.getString("id");
				String str0 = jsonObject1.getString("name");
				group.setTitle(k);
				group.setSubtitle(str0);
				if (!jsonObject1.isNull("level2")) {
					JSONArray array = jsonObject1.getJSONArray("level2");
					int count = array.length();
					FilteredListEntity item = new FilteredListEntity();
					item.setTitle(k);
					item.setSubtitle("全部" + str0);
					items.add(item);
					for (int z = 0; z < count; z++) {
						FilteredListEntity item1 = new FilteredListEntity();
						JSONObject jsonObject2 = array.getJSONObject(z);
						String id = jsonObject2.getString("id");
						String name = jsonObject2.getString("name");
						item1.setTitle(id);
						item1.setSubtitle(name);
						items.add(item1);
					}
				}
				group.setItems(items);
				list.add(group);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return list;
	}

	/**
	 * Database errors are printed only, so callers cannot tell whether the save happened.
	 */
	public final void saveStore(CompanyInfo paramFoodEntity) {
		try {
            storage.saveContact(paramFoodEntity);
		} catch (DatabaseException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Stores paramString with the current epoch milliseconds as a decimal string. Unlike the other
	 * cache helpers, this one lets DatabaseException reach the caller.
	 */
	public final void saveTimestamp(String paramString) throws DatabaseException {
		cache.saveHistory(paramString, String.valueOf(System.currentTimeMillis()));
	}

	/**
	 * Coordinate search. Slot [0] is filled before parsing, so it is never null in a returned
	 * array. Slot [1] holds total as a String.
	 */
	public final Object[] fetchShops(String paramString2, String paramString3, String paramString4, String paramString5)
			throws CodedException {
		HttpResult body = StoreSearchApi.searchStoreByCoordinate(paramString2, paramString3, paramString4, paramString5);
		getBodyOrThrow(body);
		Object[] arrayOfObject = new Object[2];
		String json = body.getBody();
		Logger.info(json);
		ArrayList list = new ArrayList();
		arrayOfObject[0] = list;
		try {
			JSONObject jsonObject = parseResponse(json);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			arrayOfObject[1] = jsonObject.getString("total");
			int num = jsonArray.length();
			for (int i = 0; i < num; i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				MapEntity mapEntity = new MapEntity();
				mapEntity.put(Integer.valueOf(1), Integer.valueOf(jsonObject2.getInt("id")));
				mapEntity.put(Integer.valueOf(7), jsonObject2.getString("company_weibo_id"));
				mapEntity.put(Integer.valueOf(2), jsonObject2.getString("name"));
				mapEntity.put(Integer.valueOf(3), jsonObject2.getString("cuisine"));
				// optIntField receives default 0 for average and -1 for distance. Every other
				// field is required, and a missing one fails the whole call.
				mapEntity.put(Integer.valueOf(4), Integer.valueOf(optIntField(jsonObject2, "average", 0)));
				mapEntity.put(Integer.valueOf(5), Integer.valueOf(optIntField(jsonObject2, "distance", -1)));
				mapEntity.put(Integer.valueOf(6), jsonObject2.getString("score"));
				mapEntity.put(Integer.valueOf(8), jsonObject2.getString("address"));
				list.add(mapEntity);
			}
		} catch (JSONException jsonException) {
			throw new CodedException(jsonException);
		}

		return arrayOfObject;
	}

	/**
	 * Cuisine lookup that turns each entry into a FlagPairEntity, with the id as title and the
	 * name as summary. On a JSON error it returns the entries parsed before the failure.
	 */
	public final ArrayList fetchStores(String paramString1, String paramString2) throws CodedException {
		HttpResult body = StoreSearchApi.getCuisineByKeyword(paramString1, paramString2);
		getBodyOrThrow(body);
		String json = body.getBody();
		ArrayList list = new ArrayList();
		try {
			JSONArray jsonArray = parseResponse(json).getJSONArray("data");
			int num = jsonArray.length();
			for (int i = 0; i < num; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				FlagPairEntity flagPairEntity = new FlagPairEntity();
				flagPairEntity.setTitle(jsonObject.getString("id"));
				flagPairEntity.setSummary(jsonObject.getString("name"));
				list.add(flagPairEntity);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return list;
	}

	/**
	 * Same as fetchShops but searches by city, and its entries have no key 8 (address).
	 */
	public final Object[] fetchShopPage(String paramString2, String paramString3, String paramString4, String paramString5)
			throws CodedException {
		HttpResult body = StoreSearchApi.searchStoreByCity(paramString2, paramString3, paramString4, paramString5);
		getBodyOrThrow(body);
		Object[] arrayOfObject = new Object[2];
		String json = body.getBody();
		Logger.info(json);
		ArrayList list = new ArrayList();
		arrayOfObject[0] = list;
		try {
			JSONObject jsonObject = parseResponse(json);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			arrayOfObject[1] = jsonObject.getString("total");
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				MapEntity mapEntity = new MapEntity();
				mapEntity.put(Integer.valueOf(1), Integer.valueOf(jsonObject2.getInt("id")));
				mapEntity.put(Integer.valueOf(7), jsonObject2.getString("company_weibo_id"));
				mapEntity.put(Integer.valueOf(2), jsonObject2.getString("name"));
				mapEntity.put(Integer.valueOf(3), jsonObject2.getString("cuisine"));
				mapEntity.put(Integer.valueOf(4), Integer.valueOf(optIntField(jsonObject2, "average", 0)));
				mapEntity.put(Integer.valueOf(5), Integer.valueOf(optIntField(jsonObject2, "distance", -1)));
				mapEntity.put(Integer.valueOf(6), jsonObject2.getString("score"));
				list.add(mapEntity);
			}
		} catch (JSONException jsonException) {
			throw new CodedException(jsonException);
		}
		return arrayOfObject;
	}

	/**
	 * Keyword search whose entries carry only keys 1, 2 and 8: id, name and address.
	 */
	public final Object[] fetchShopSummaries(String paramString2, String paramString3, String paramString4, String paramString5)
			throws CodedException {
		HttpResult body = StoreSearchApi.searchStoreByKeyword(paramString2, paramString3, paramString4, paramString5);
		getBodyOrThrow(body);
		Object[] arrayOfObject = new Object[2];
		String json = body.getBody();
		Logger.info(json);
		ArrayList list = new ArrayList();
		arrayOfObject[0] = list;
		try {
			JSONObject jsonObject = parseResponse(json);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			arrayOfObject[1] = jsonObject.getString("total");
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				MapEntity mapEntity = new MapEntity();
				mapEntity.put(Integer.valueOf(1), Integer.valueOf(jsonObject2.getInt("id")));
				mapEntity.put(Integer.valueOf(2), jsonObject2.getString("name"));
				mapEntity.put(Integer.valueOf(8), jsonObject2.getString("address"));
				list.add(mapEntity);
			}
		} catch (JSONException jsonException) {
			throw new CodedException(jsonException);
		}
		return arrayOfObject;
	}

	/**
	 * Returns null if findByName throws DatabaseException; otherwise it returns whatever
	 * findByName returns.
	 */
	public final CompanyInfo loadStore(String paramString) {
        CompanyInfo localCompanyInfo = null;
		try {
            localCompanyInfo = storage.findByName(paramString);
		} catch (DatabaseException ex) {
			ex.printStackTrace();
		}
		return localCompanyInfo;
	}
}
