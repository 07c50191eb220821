/*
 * Lists the accounts a user follows; the user's weibo id comes from saved state or the launching
 * intent. onCreate picks the title by whether that id is the session user's own and decodes three
 * fallback avatars. It then creates the image loader, adapter and followings list and requests the
 * first page through followingApi with a FollowingLoadCallback. Paging, item clicks and avatar
 * delivery go to the listener and callback classes given this activity; page, totalPages, loading
 * and followings are package-visible for them. onDestroy recycles the avatars, releases the loader
 * and cancels pending requests.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.SubmitBridge;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.AddressEntity;

import java.util.ArrayList;

public class FollowingListActivity extends Activity
{
	String weiboId;
	/**页面标题**/
	private TextView title;
	/**当前页**/
	int page;
	/**总页数**/
	int totalPages;
	/**是否正在加载**/
	boolean loading;
	/**关注列表**/
	ListView listView;
	/**关注数据**/
	ArrayList<AddressEntity> followings;
	/**访问服务器接口**/
	SubmitBridge followingApi;
	/**Listview对应的adapter**/
	FollowingListAdapter adapter;
	/**footerlayout**/
	LinearLayout footerLayout;
	/**出错时显示的layout**/
	LinearLayout errorLayout ;
	/**出错时显示的text**/
	TextView errorInfo ;
	/**下载头像用**/
	ImageLoader imageLoader;
	/**默认的头像**/
	Bitmap defaultAvatar;
	/**默认的女头像**/
	Bitmap femaleAvatar;
	/**默认的男头像**/
	Bitmap maleAvatar;
	/**对话框**/
	ConfirmDialog toaster;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.following_list);
		// Saved state is read before the intent, so the id survives recreation;
		// onSaveInstanceState writes it back under the same key.
		if(savedInstanceState != null)
		{
			weiboId = savedInstanceState.getString("weibo_id");
		}
		else
		{
			Intent intent = getIntent();
			if(intent != null)
			{
				weiboId = intent.getStringExtra("weibo_id");
			}
		}
		Logger.log("weiboId:" + weiboId);
		title = (TextView)findViewById(R.id.comm_txt_title);
		errorLayout = (LinearLayout)findViewById(R.id.layoutError);
		errorInfo = (TextView)findViewById(R.id.txtErrorInfo);
		listView = (ListView)findViewById(R.id.listFollowingList);
		footerLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.loading_add_data, null);
		// An empty id, or one equal to the session's id, counts as the user's own list; a null id,
		// for example, gets the "my follows" title.
		if(!TextUtils.isEmpty(weiboId) && !weiboId.equals(UserSession.getWeiboId()))
		{
			title.setText("Ta的关注");
		}
		else
		{
			title.setText("我的关注");
		}
		listView.setOnScrollListener(new FollowingListScrollListener(this));
		listView.setOnItemClickListener(new FollowingItemClickListener(this));
		// Decoding is guarded against OutOfMemoryError; on failure the bitmaps not yet decoded
		// stay null, and onDestroy checks each for null.
		try
		{
			defaultAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.default_img_75_75);
			femaleAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.female);
			maleAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.male);

		}
		catch(OutOfMemoryError exp)
		{
			exp.printStackTrace();
		}
		imageLoader = new ImageLoader(new FollowingImageLoadCallback(this), 3);
		adapter = new FollowingListAdapter(this);
		followings = new ArrayList();
		// Added before setAdapter, as older ListView versions require; false keeps the footer from
		// being selectable.
		listView.addFooterView(footerLayout, null, false);
		listView.setAdapter(adapter);
		followingApi = new SubmitBridge();
		toaster = new ConfirmDialog(this);
		// page is still 0 here, so page + 1 asks for page 1, with 10 as the last argument.
		followingApi.submit(new FollowingLoadCallback(this), weiboId, "500", String.valueOf(page + 1), String.valueOf(10));
	}

	@Override
	protected void onDestroy()
	{
		listView.removeFooterView(footerLayout);
		footerLayout.setVisibility(8);
		// Each bitmap is recycled only if it was decoded and is not already recycled, then nulled
		// so it is not used again.
		if(defaultAvatar != null && !defaultAvatar.isRecycled())
		{
			defaultAvatar.recycle();
			defaultAvatar = null;
		}
		if(femaleAvatar != null && !femaleAvatar.isRecycled())
		{
			femaleAvatar.recycle();
			femaleAvatar = null;
		}
		if(maleAvatar != null && !maleAvatar.isRecycled())
		{
			maleAvatar.recycle();
			maleAvatar = null;
		}
		imageLoader.release();
		followingApi.cancelAll();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyevent)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, keyevent);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stored under weibo_id, the key onCreate reads back.
		outState.putString("weibo_id", weiboId);
	}
}
