/*
 * Loads a restaurant company's page data and two paged lists from CompanyApi, mapping the JSON
 * onto generic entity classes. The static getShopDetail builds its own CompanyApi and returns one
 * ContainerEntity. That container holds the company, its stores, a first coupon page, a first menu
 * page and an empty share list with its total and system time. The share list is then filled page
 * by page through getWeiboPosts, and nearby stores come from getStores; these two instance methods
 * share the ShopApi field. Every JSON failure becomes a CodedException, and a required key missing
 * from a reply aborts the whole call.
 */
package com.rentedor.vfood.api3;

import java.util.ArrayList;
import java.util.List;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CompanyApi;
import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.entity.ContactEntity;
import com.rentedor.vfood.entity.ContainerEntity;
import com.rentedor.vfood.entity.ExtendedEntity;
import com.rentedor.vfood.entity.MenuItem2;
import com.rentedor.vfood.entity.PagedList;
import com.rentedor.vfood.entity.ResultEntity;
import com.rentedor.vfood.entity.ShopDetailEntity;
import com.rentedor.vfood.entity.TreeNode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看店铺详情（包括基本店铺信息、红包列表、点菜列表、分享列表）
 */
public final class ShopApi2 extends BaseApi {
	/**
	 * One CompanyApi per ShopApi2 instance, used by the two instance methods; the static
	 * getShopDetail cannot reach it and makes its own.
	 */
	private CompanyApi ShopApi = new CompanyApi();

	public static ContainerEntity getShopDetail(String access_token, String companyID, String lat, String lng) throws CodedException {
		ContainerEntity container = new ContainerEntity();
		CompanyApi shopApi = new CompanyApi();
		HttpResult res = shopApi.getCompanyInfo(access_token, companyID, lat, lng);
		String resStr = getBodyOrThrow(res);
		
		Logger.log(resStr);
		try {
			JSONObject json = parseResponse(resStr);
			JSONObject data = json.getJSONObject("data");
			
			// Company fields go into AddressEntity slots as they stand: name in province,
			// profile_image_url in city, weibo_id in country.
			AddressEntity address = new AddressEntity();
			String key = data.getString("name");
			address.setProvince(key);
			
			key = data.getString("profile_image_url");
			address.setCity(key);
			
			key = data.getString("weibo_id");
			address.setCountry(key);
			
			container.setAddress(address);
			
			// store is a required array; an empty one yields an empty item list rather than an
			// error.
			JSONArray array0 = data.getJSONArray("store");

			int len = array0.length();
			

			ArrayList<ShopDetailEntity> items = new ArrayList<ShopDetailEntity>();
			ShopDetailEntity store;
			JSONObject obj0;
			for (int i = 0; i < len; i++) {
				obj0 = array0.getJSONObject(i);

				// Each store maps id to name, name to phone, address to city and phone to
				// district, while map_x and map_y are each optional and set token and link
				// independently.
				store = new ShopDetailEntity();
				key = obj0.getString("id");
				store.setName(key);
				
				key = obj0.getString("name");
				store.setPhone(key);
				
				key = obj0.getString("address");
				store.setCity(key);

				key = obj0.getString("phone");
				store.setDistrict(key);
				
				if (!obj0.isNull("map_x")) {
					key = obj0.getString("map_x");
					store.setToken(key);
				}
				
				if (!obj0.isNull("map_y")) {
					key = obj0.getString("map_y");
					store.setLink(key);
				}

				items.add(store);
			}

			container.setItems(items);
			
			PagedList primary = new PagedList();
			JSONObject PrimaryJSON = data.getJSONObject("coupon");
			
			// total arrives as a string and must hold a decimal integer. Otherwise
			// Integer.parseInt throws NumberFormatException, which is not a JSONException and so
			// propagates as is rather than as a CodedException.
			int val = Integer.parseInt(PrimaryJSON.getString("total"));
			primary.setTotal(val);
			
			JSONArray array1 = PrimaryJSON.getJSONArray("result");
			int len1 = array1.length();
			
			ArrayList<ResultEntity> items1 = new ArrayList<ResultEntity>();
			ResultEntity ShopCouponItem;
			JSONObject obj1;
			for (int i = 0; i < len1; i++) {
				obj1 = array1.getJSONObject(i);
				
				// Every coupon key below is required, and the ResultEntity slots take them as
				// mapped, for example conditions into code and coupon_partake_end into status.
				ShopCouponItem = new ResultEntity();
				key = obj1.getString("coupon_id");
				ShopCouponItem.setId(key);
				
				key = obj1.getString("coupon_type_id");
				ShopCouponItem.setType(key);
				
				key = obj1.getString("conditions");
				ShopCouponItem.setCode(key);
				
				key = obj1.getString("coupon_name");
				ShopCouponItem.setLabel(key);

				key = obj1.getString("vice_name");
				ShopCouponItem.setTitle(key);
				
				key = obj1.getString("weibo_id");
				ShopCouponItem.setSubtitle(key);

				key = obj1.getString("company_name");
				ShopCouponItem.setImage(key);
				
				key = obj1.getString("mobile_img_small");
				ShopCouponItem.setRemark(key);
				
				key = obj1.getString("mobile_img_big");
				ShopCouponItem.setPrice(key);
				
				key = obj1.getString("coupon_activity_start");
				ShopCouponItem.setDate(key);
				
				key = obj1.getString("coupon_activity_end");
				ShopCouponItem.setTime(key);
				
				key = obj1.getString("coupon_partake_start");
				ShopCouponItem.setLocation(key);
				
				key = obj1.getString("coupon_partake_end");
				ShopCouponItem.setStatus(key);
				
				key = obj1.getString("hmUserPartByNow");
				ShopCouponItem.setCount(key);
				
				key = obj1.getString("hmUserPartOnlyToday");
				ShopCouponItem.setTag(key);

				items1.add(ShopCouponItem);
			}

			primary.setItems(items1);
			container.setPrimary(primary);

			PagedList secondary = new PagedList();
			// The menu block has the same shape as coupon: a string total plus a result array
			// whose fields are all required.
			JSONObject SecondaryJSON = data.getJSONObject("foodmenu");
			
			int val1 = Integer.parseInt(SecondaryJSON.getString("total"));
			secondary.setTotal(val1);
			
			JSONArray array2 = SecondaryJSON.getJSONArray("result");
			int len2 = array2.length();
			
			ArrayList<MenuItem2> items2 = new ArrayList<MenuItem2>();
			MenuItem2 MenuItemEntity;
			JSONObject obj2;
			for (int i = 0; i < len2; i++) {
				obj2 = array2.getJSONObject(i);
				
				MenuItemEntity = new MenuItem2();
				key = obj2.getString("menu_id");
				MenuItemEntity.setId(key);
				
				key = obj2.getString("name");
				MenuItemEntity.setName(key);
				
				key = obj2.getString("pic_url_small");
				MenuItemEntity.setPicSmall(key);
				
				key = obj2.getString("pic_url");
				MenuItemEntity.setPic(key);
				
				key = obj2.getString("price");
				MenuItemEntity.setPrice(key);
				
				items2.add(MenuItemEntity);
			}
			
			secondary.setItems(items2);
			container.setSecondary(secondary);

			ExtendedEntity extended = new ExtendedEntity();
			JSONObject ExtendedJSON = data.getJSONObject("sharecomment");
			
			int val2 = Integer.parseInt(ExtendedJSON.getString("total"));
			extended.setTotal(val2);
			
			// system_time defaults to "0" when it is null or absent, so the title is always set.
			if (!ExtendedJSON.isNull("system_time")) {
				key = ExtendedJSON.getString("system_time");
				extended.setTitle(key);
			} else {
				extended.setTitle("0");
			}
			
			// the share list itself is loaded page by page, only its presence is checked here
			ExtendedJSON.getJSONArray("result");
			
			ArrayList<TreeNode> items3 = new ArrayList<TreeNode>();
			extended.setItems(items3);
			container.setExtended(extended);
		} catch (JSONException e) {
			throw new CodedException(e);
		}

		return container;
	}
	
	/**
	 * 分页加载微博帖子
	 * @param userId
	 * @param offset  第几页
	 * @param limit	 每页的数量
	 */

	public final PagedList getWeiboPosts(String userId, int offset, int limit) throws CodedException{
		// offset and limit pass straight to getShareComments, and this method does not check their
		// range.
		HttpResult res = ShopApi.getShareComments(userId, offset, limit);
		String resStr = getBodyOrThrow(res);
		Logger.log(resStr);
		// An ExtendedEntity is returned as the PagedList; when the reply has no data, this method
		// sets none of its items, total or title.
		ExtendedEntity shareComment = new ExtendedEntity();
		ArrayList<TreeNode> items = new ArrayList<TreeNode>();
		try {
			JSONObject json = parseResponse(resStr);
			if (!json.isNull("data")) {
				JSONObject data = json.getJSONObject("data");
				JSONArray result = data.getJSONArray("result");
				JSONObject obj;
				String key;
				for (int i = 0; i < result.length(); i++) {
					obj = result.getJSONObject(i);
					TreeNode shopWeiboEntity = new TreeNode();
					ContactEntity contact = new ContactEntity();
					
					key = obj.getString("mid");
					contact.setName(key);
					
					key = obj.getString("created_at");
					contact.setPhone(key);
					
					key = obj.getString("text");
					contact.setEmail(key);
					
					key = obj.getString("source");
					contact.setZip(key);
					
					// Picture keys are checked with has rather than isNull, so each setter runs
					// whenever the key is present; thumbnail, middle and original pictures go to
					// fax, mobile and address.
					if (obj.has("thumbnail_pic")) {
						key = obj.getString("thumbnail_pic");
						contact.setFax(key);
					} 
					
					if (obj.has("bmiddle_pic")) {
						key = obj.getString("bmiddle_pic");
						contact.setMobile(key);
					}

					if (obj.has("original_pic")) {
						key = obj.getString("original_pic");
						contact.setAddress(key);
					}

					shopWeiboEntity.setContact(contact);
					
					// user is required on every post and fills province with name and city with
					// profile_image_url.
					JSONObject user = obj.getJSONObject("user");

					AddressEntity address = new AddressEntity();
					key = user.getString("name");
					address.setProvince(key);
					
					key = user.getString("profile_image_url");
					address.setCity(key);
					
					shopWeiboEntity.setAddress(address);
					
					// A retweet becomes a child TreeNode built the same way, but all of its keys
					// are optional, so a partial retweet still yields a child; the child's address
					// is set only when user is present.
					if (obj.has("retweeted_status")) {
						JSONObject retweeted = obj.getJSONObject("retweeted_status");
						TreeNode retweeted_status = new TreeNode();
						ContactEntity rcontact = new ContactEntity();
						if (retweeted.has("mid")) {
							key = retweeted.getString("mid");
							rcontact.setName(key);
						}
						
						if (retweeted.has("created_at")) {
							key = retweeted.getString("created_at");
							rcontact.setPhone(key);
						}
						
						if (retweeted.has("text")) {
							key = retweeted.getString("text");
							rcontact.setEmail(key);
						}
						
						if (retweeted.has("source")) {
							key = retweeted.getString("source");
							rcontact.setZip(key);
						}
						
						if (retweeted.has("thumbnail_pic")) {
							key = retweeted.getString("thumbnail_pic");
							rcontact.setFax(key);
						} 
						
						if (retweeted.has("bmiddle_pic")) {
							key = retweeted.getString("bmiddle_pic");
							rcontact.setMobile(key);
						}

						if (retweeted.has("original_pic")) {
							key = retweeted.getString("original_pic");
							rcontact.setAddress(key);
						}
						
						retweeted_status.setContact(rcontact);
						
						if (retweeted.has("user")) {
							JSONObject rUser = retweeted.getJSONObject("user");
							AddressEntity rAddress = new AddressEntity();
							if (rUser.has("name")) {
								key = rUser.getString("name");
								rAddress.setProvince(key);
							} 
							
							if (rUser.has("profile_image_url")) {
								key = rUser.getString("profile_image_url");
								rAddress.setCity(key);
							} 

							retweeted_status.setAddress(rAddress);
						}
						
						shopWeiboEntity.setChild(retweeted_status);
					}

					items.add(shopWeiboEntity);
				}

				// total and system_time are required whenever data is present, even if result is
				// empty.
				int val;
				val = data.getInt("total");
				shareComment.setTotal(val);
				
				key = data.getString("system_time");
				shareComment.setTitle(key);
				
				shareComment.setItems(items);
			}
		} catch (JSONException e) {
			throw new CodedException(e);
		}

		return shareComment;
	}
	
	
	/**
	 * 根据经纬度获得就近的餐厅。
	 * 
	 * @param access_token
	 * @param latitude
	 * @param longitude
	 * @param offset  第几页
	 * @param limit	每页的数量
	 * @throws CodedException
	 */

	public final PagedList getStores(String access_token, String latitude,
			String longitude, int offset, int limit) throws CodedException {
		HttpResult res = ShopApi.getCompanyStores(access_token,
				latitude, longitude, offset, limit);
		String resStr = getBodyOrThrow(res);
		Logger.log(resStr);

		PagedList pagedList = new PagedList();

		// Stores are appended to the list returned by getItems, so that list must already exist on
		// a new PagedList.
		List<ShopDetailEntity> list = pagedList.getItems();

		try {
			JSONObject json = parseResponse(resStr);
			if (!json.isNull("data")) {
				JSONArray array0 = json.getJSONArray("data");
				int len = array0.length();

				JSONObject obj0;
				String key;
				ShopDetailEntity info;
				for (int i = 0; i < len; i++) {
					obj0 = array0.getJSONObject(i);
					info = new ShopDetailEntity();
					key = obj0.getString("id");
					info.setName(key);
					key = obj0.getString("name");
					info.setPhone(key);
					key = obj0.getString("address");
					info.setCity(key);
					key = obj0.getString("phone");
					info.setDistrict(key);
					if (!obj0.isNull("map_x")) {
						key = obj0.getString("map_x");
						info.setToken(key);
					}
					if (!obj0.isNull("map_y")) {
						key = obj0.getString("map_y");
						info.setLink(key);
					}
					if (!obj0.isNull("distance")) {
						// Distance is truncated to whole metres; from 1000 up it is divided by 10
						// and shown in km with up to two decimals, dropping them when round.
						// Examples: 1234.7 becomes 1234, then 123, then "1.23km"; 2000 gives 200
						// and "2km"; 1005 gives 100 and "1km". Below 1000 it shows metres, such as
						// "500m", and zero or negative gives an empty string.
						int distance = (int) obj0.getDouble("distance");
						if (distance <= 0) {
							info.setStreet("");
						} else if (distance >= 1000) {
							distance = distance / 10;
							String curDisStr;
							if (distance % 100==0) {
								curDisStr = String.valueOf(distance/100);
							}
							else {
								curDisStr = String.valueOf(distance/100.0);
							}
							info.setStreet(curDisStr+"km");
						} else {
							info.setStreet(distance + "m");
						}
					}
					list.add(info);
				}
			}
			// total is read from the top level, not from data, and is required even when data is
			// null.
			int total = json.getInt("total");
			pagedList.setTotal(total);
		} catch (JSONException e) {
			throw new CodedException(e);
		}
		return pagedList;

	}
	
}
