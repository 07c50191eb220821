/*
 * Reads and writes a user's message-centre switches, and both methods go through BaseApi's get
 * helper. setMessageState copies the guid and six switch values out of a UserPushOptionsEntity.
 * getMessageState sends only a guid.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.vfood.entity.UserPushOptionsEntity;

import java.util.HashMap;

/**
 * 设置消息中心相关的状态值
 * 
 */
public final class MessageStateApi extends BaseApi {
	/**
	 * 设置消息中心状态值接口
	 */
	public static HttpResult setMessageState(UserPushOptionsEntity vo) throws CodedException{
		HashMap<String, String> params = new HashMap<String, String>();
		// vo must be non-null, because every getter is called on it. A null getter result goes
		// into the map as a null value.
		params.put("guid",vo.getGuid());
		params.put("notice", vo.getNotice());
		params.put("comment", vo.getComment());
		params.put("like", vo.getLike());
		params.put("mention", vo.getMention());
		params.put("follow", vo.getFollow());
		params.put("friend", vo.getFriend());
		return get("http://food.weibo.com/mobileClientV1/user200.setMessageState", params);

	}
	
	/**
	 * 获取消息中心相关的状态值
	 */
	public static HttpResult getMessageState(String guid) throws CodedException{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("guid", guid);
		return get("http://food.weibo.com/mobileClientV1/user200.getMessageState", params);
		
	}
}
