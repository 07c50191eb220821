/*
 * Loads a store's detail page in one request and splits the data object into a StoreDetail. That
 * holds a ShopDetailEntity plus four PagedLists for friends, coupons, albums and comments. Each
 * section is read from a sub-object with a result array and a total string, and that total is
 * stored on the shop entity, not on the list. Values go into the setters the code names, which
 * often differ from the JSON keys, so readers must follow the mappings here. Any missing required
 * key aborts the whole parse with CodedException.
 */
package com.rentedor.vfood.api3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.StoreInfoApi;
import com.rentedor.vfood.entity.ExtraInfoEntity;
import com.rentedor.vfood.entity.PagedList;
import com.rentedor.vfood.entity.Photo;
import com.rentedor.vfood.entity.ProductEntity;
import com.rentedor.vfood.entity.ResultEntity;
import com.rentedor.vfood.entity.ShopDetailEntity;
import com.rentedor.vfood.entity.StoreDetail;

/**
 * 请求与检查http请求的结果，解析json
 *
 */
public final class StoreDetailRequest extends BaseApi {
	/**
	 * Created once per instance and reused by every getStoreDetail call.
	 */
	private StoreInfoApi getStoreDetail = null;
	
	// -------------------------------------------------------
	
	public StoreDetailRequest() {
		getStoreDetail = new StoreInfoApi();
	}
	
	// -------------------------------------------------------
	
	public final StoreDetail getStoreDetail(String typo, String obj) throws CodedException {
		StoreDetail store = new StoreDetail();
		
		String json = getBodyOrThrow(getStoreDetail.getStoreInfo(typo, obj));
		
		Logger.b(json);
		
		try {
			JSONObject data = parseResponse(json).getJSONObject("data");
			
			ShopDetailEntity shop = new ShopDetailEntity();
			// Mapping as written: id to name, name to phone, address to city, phone to district,
			// average to logo, company_weibo_id to hours, cuisine to category, map_x to token,
			// map_y to link, cityId to email.
			shop.setName(data.getString("id"));
			shop.setPhone(data.getString("name"));
			shop.setCity(data.getString("address"));
			shop.setDistrict(data.getString("phone"));
			shop.setLogo(data.getString("average"));
			shop.setHours(data.getString("company_weibo_id"));
			// score arrives as text and is parsed here, so "4.5" becomes 4.5f. A non-numeric value
			// throws NumberFormatException, which the JSONException handler below does not catch.
			shop.setRating(Float.parseFloat(data.getString("score")));
			shop.setCategory(data.getString("cuisine"));
			shop.setToken(data.getString("map_x"));
			shop.setLink(data.getString("map_y"));
			shop.setEmail(data.getString("cityId"));
			if(!data.isNull("message"))
				shop.setWebsite(data.getString("message"));
			// open records whether the haoweidao object is present; inside it, type and seq are
			// each optional and fill code and extra.
			if(data.isNull("haoweidao")){
				shop.setOpen(false);
			}else{
				shop.setOpen(true);
				if(!data.getJSONObject("haoweidao").isNull("type"))
					shop.setCode(data.getJSONObject("haoweidao").getString("type"));
				if(!data.getJSONObject("haoweidao").isNull("seq"))
					shop.setExtra(data.getJSONObject("haoweidao").getString("seq"));
			}
			store.setShopDetail(shop);
			
			JSONObject friend_obj=data.getJSONObject("friend");
			JSONArray friends=friend_obj.getJSONArray("result");
			// The friend total is kept as a string in the shop's cuisine slot; setTotal is never
			// called on bigFriends.
			shop.setCuisine(friend_obj.getString("total"));
			PagedList bigFriends = new PagedList();
			ArrayList<ExtraInfoEntity> friends_lst=new ArrayList<ExtraInfoEntity>();
			for(int i=0;i<friends.length();i++){
				JSONObject friend=friends.getJSONObject(i);
				ExtraInfoEntity fri=new ExtraInfoEntity();
				// uid, mID, create_time and avatar fill key, value, label and unit.
				fri.setKey(friend.getString("uid"));
				fri.setValue(friend.getString("mID"));
				fri.setLabel(friend.getString("create_time"));
				fri.setUnit(friend.getString("avatar"));
				friends_lst.add(fri);
			}
			bigFriends.setItems(friends_lst);
			store.setFriends(bigFriends);
			
			JSONObject coupon_obj=data.getJSONObject("coupon");
			JSONArray coupons=coupon_obj.getJSONArray("result");
			shop.setTags(coupon_obj.getString("total"));
			PagedList bigCoupons = new PagedList();
			ArrayList<ResultEntity> coupons_lst=new ArrayList<ResultEntity>();
			for(int i=0;i<coupons.length();i++){
				// Only the first two coupons are kept. With five in result the list holds two,
				// while tags still reads "5" from the coupon total.
				if(i>=2){
					break;
				}
				JSONObject coupon=coupons.getJSONObject(i);
				ResultEntity cou=new ResultEntity();
				cou.setId(coupon.getString("coupon_id"));
				cou.setLabel(coupon.getString("coupon_name"));
				cou.setTitle(coupon.getString("vice_name"));
				cou.setSubtitle(coupon.getString("weibo_id"));
				cou.setImage(coupon.getString("company_name"));
				cou.setType(coupon.getString("coupon_type_id"));
				cou.setCode(coupon.getString("conditions"));
				cou.setDate(coupon.getString("coupon_activity_start"));
				cou.setTime(coupon.getString("coupon_activity_end"));
				cou.setLocation(coupon.getString("coupon_partake_start"));
				cou.setStatus(coupon.getString("coupon_partake_end"));
				cou.setCount(coupon.getString("hmUserPartByNow"));
				cou.setTag(coupon.getString("hmUserPartOnlyToday"));
				cou.setRemark(coupon.getString("mobile_img_small"));
				cou.setPrice(coupon.getString("mobile_img_big"));
				coupons_lst.add(cou);
			}
			bigCoupons.setItems(coupons_lst);
			store.setCoupons(bigCoupons);
			
			
			JSONObject image_obj=data.getJSONObject("albumList");
			JSONArray albums=image_obj.getJSONArray("result");
			// The album total is stored in the shop's image slot.
			shop.setImage(image_obj.getString("total"));
			PagedList bigAlbums = new PagedList();
			ArrayList<Photo> albums_lst=new ArrayList<Photo>();
			for(int i=0;i<albums.length();i++){
				JSONObject album=albums.getJSONObject(i);
				Photo photo=new Photo();
				// picID is tested with has, which checks only that the key exists. Every other
				// photo field is required here, including bmiddle_pic, which the photo list
				// parsers treat as optional.
				if(album.has("picID"))
					photo.setPicId(album.getString("picID"));
				photo.setUserId(album.getString("userID"));
				photo.setStoreId(album.getString("storeID"));
				photo.setOriginalPic(album.getString("original_pic"));
				photo.setBmiddlePic(album.getString("bmiddle_pic"));
				photo.setThumbnailPic(album.getString("thumbnail_pic"));
				photo.setCreateTime(album.getString("create_time"));
				albums_lst.add(photo);
			}
			bigAlbums.setItems(albums_lst);
			store.setAlbums(bigAlbums);
			
			JSONObject comment_obj=data.getJSONObject("commentList");
			JSONArray comments=comment_obj.getJSONArray("result");
			// The comment total is stored in the shop's description slot.
			shop.setDescription(comment_obj.getString("total"));
			PagedList bigComments = new PagedList();
			ArrayList<ProductEntity> comments_lst=new ArrayList<ProductEntity>();
			for(int i=0;i<comments.length();i++){
				JSONObject comment=comments.getJSONObject(i);
				// Each comment needs a nested user object; its profile_image_url and name go to
				// the entity's name and brand.
				JSONObject user=comment.getJSONObject("user");
				ProductEntity com=new ProductEntity();
				com.setName(user.getString("profile_image_url"));
				com.setBrand(user.getString("name"));
				com.setModel(comment.getString("mID"));
				com.setCategory(comment.getString("create_time"));
				com.setDescription(comment.getString("text"));
				// Same rule as the shop score: text is parsed to float, and non-numeric input
				// throws NumberFormatException.
				com.setPrice(Float.parseFloat(comment.getString("score")));
				com.setCover(comment.getString("picID"));
				com.setThumbnail(comment.getString("original_pic"));
				com.setTags(comment.getString("comment_count"));
				com.setImage(comment.getString("like_count"));
				com.setDetail(comment.getString("from"));
				// average is the only optional comment field.
				if(!comment.isNull("average"))
					com.setCode(comment.getString("average"));
				comments_lst.add(com);
			}
			bigComments.setItems(comments_lst);
			store.setComments(bigComments);
			
		} catch (JSONException e) {
			throw new CodedException(e);
		}
		
		return store;
	}
}
