/*
 * Shows a list of friends to pick from. onCreate builds the title bar, a search box and a list
 * backed by AtFriendsAdapter, then starts friendsLoader with AtFriendsCallback handling the reply.
 * friends and selectedFriends are package-visible lists that the adapter and the listener and
 * watcher classes, each given this activity, can reach. The activity is also the image load
 * callback: each successful load refreshes the adapter, and failures are ignored.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ItemLoader;

import java.util.ArrayList;

public class AtFriendsActivity extends Activity implements LoadCallback {

	int pageSize;
	private Context context;
	private TextView titleText;
	private ImageButton leftButton;
	private ImageButton rightButton;
	
	private ListView friendsList;
	AtFriendsAdapter adapter;
	
	EditText searchEdit;
	ProgressBar loadingBar;
	private ItemLoader friendsLoader;
	/**
	 * A placeholder image decoded once per activity; onDestroy recycles it and sets it to null, so
	 * nothing may draw it afterwards.
	 */
	Bitmap defaultBitmap;
	private ImageView clearImage;
	
	ConfirmDialog imageLoader;
	
	ArrayList friends;
	ArrayList selectedFriends;
	
	ImageLoader listLoader;
	
	@Override
	public final void onSuccess(ImageRequest imageRequest) {
		// Redraws every visible row rather than only the row whose image arrived.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailure(ImageRequest imageRequest) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_friends);
		context = this;
		
		imageLoader = new ConfirmDialog(context);
		
		friends = new ArrayList();
		selectedFriends = new ArrayList();
		friendsLoader = new ItemLoader();
		listLoader = new ImageLoader(this, 3);
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_img_75_75);
		
		loadingBar = (ProgressBar)findViewById(R.id.probar_loading_friends);
		
		leftButton = (ImageButton)findViewById(R.id.comm_btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setImageResource(R.drawable.btn_back_bg);
		
		rightButton = (ImageButton)findViewById(R.id.comm_btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageResource(R.drawable.btn_finish_bg);
		
		titleText= (TextView)findViewById(R.id.comm_txt_title);
		titleText.setText("选择好友");
		
		searchEdit = (EditText)findViewById(R.id.edt_search);
		
		clearImage = (ImageView)findViewById(R.id.img_clear);
		
		friendsList = (ListView)findViewById(R.id.at_friends_list);
		adapter = new AtFriendsAdapter(this, context);
		friendsList.setAdapter(adapter);
		
		// Two request arguments, 1 then 50, passed to loadById with AtFriendsCallback receiving
		// the result.
		Object[] params = new Object[2];
		
		params[0] = 1;
		params[1] = 50;
		
		friendsLoader.loadById(new AtFriendsCallback(this), params);
		
		leftButton.setOnClickListener(new AtFriendsCloseClickListener(this));
		
		rightButton.setOnClickListener(new AtFriendsOkClickListener(this));
		
		clearImage.setOnClickListener(new AtFriendsClearClickListener(this));
		
		friendsList.setOnItemClickListener(new AtFriendsItemClickListener(this));
		
		searchEdit.addTextChangedListener(new AtFriendsTextWatcher(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The null and isRecycled checks keep a second call from recycling an already cleared
		// bitmap.
		if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
			defaultBitmap.recycle();//释放掉
			defaultBitmap = null;
		}
		
		// Releases the image loader and cancels pending friend requests, so no callback arrives
		// after the activity is gone.
		listLoader.release();
		
		friendsLoader.cancelAll();
		loadingBar.setVisibility(View.GONE);
	}
	
}
