/*
 * Fetches message-centre data for the current user with GET requests. The requests go through this
 * instance's own DefaultHttpGetClient, not through BaseApi's static helpers. Every method reads
 * guid from UserSession at call time, so callers pass only paging values. The methods are instance
 * methods and need a MessageApi object. getHistoryNotices takes int paging, while the other list
 * methods take strings.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.DefaultHttpGetClient;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.vfood.api3.UserSession;

import java.util.HashMap;

/**
 * 消息中心相关数据
 * 
 */
public final class MessageApi extends BaseApi {
	/**
	 * A new client is created with each MessageApi, so instances never share one. All five
	 * requests go through this field.
	 */
	private DefaultHttpGetClient httpClient = new DefaultHttpGetClient();

	/**
	 * 获取总未读消息数
	 */
	public HttpResult getUnreadCount() throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        // Only guid is sent. The client's HttpResult is returned as is.
        params.put("guid", UserSession.getGuid());

        return httpClient.get("http://food.weibo.com/mobileClientV1/message.unReadCount", params);
	}
	
	/**
	 * 历史消息
	 */
    public HttpResult getHistoryNotices(int page, int size) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", UserSession.getGuid());
        // The ints are converted with String.valueOf, so page 2 and size 20 are sent as "2" and
        // "20".
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));

        return httpClient.get("http://food.weibo.com/mobileClientV1/notice.getHisNoticeList", params);
    }

    /**
	 * 未读消息详细信息
	 */
	public HttpResult getUnreadMessages(String page, String size) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", UserSession.getGuid());
        // Unlike getHistoryNotices, these string values pass through unchanged and are not checked
        // for null or empty.
        params.put("page", page);
        params.put("size", size);

        return httpClient.get("http://food.weibo.com/mobileClientV1/message.getUnreadMessageList", params);
	}

    /**
     * 全部消息详细信息
     */
    public HttpResult getMessages(String page, String size) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", UserSession.getGuid());
        params.put("page", page);
        params.put("size", size);

        return httpClient.get("http://food.weibo.com/mobileClientV1/message.getMessageList", params);
    }

    /**
     * 评论通知
     */
    public HttpResult getCommentsFromWeibo(String page, String size) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", UserSession.getGuid());
        params.put("page", page);
        params.put("size", size);

        return httpClient.get("http://food.weibo.com/mobileClientV1/message.commentsFromWeibo", params);
    }
}
