/*
 * Shows one food review in detail: a header with the user, the store, a score, the text and the
 * photo inside a chosen frame, then a paged list of replies, a reply box and an emotion panel.
 * onCreate reads the review and launch options from the intent extras. It then either binds the
 * passed review at once or fetches it again through detailLoader with a progress view. Reply pages
 * come from loadComments, first in onCreate and then from onScroll near the list end. On back, the
 * review and its share data are returned as the result and may be broadcast.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.TextUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.CommentService;
import com.rentedor.vfood.api.ItemPageLoader;
import com.rentedor.vfood.api.SearchBridge;
import com.rentedor.vfood.api.SearchLoader;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.CommentEntity;
import com.rentedor.vfood.entity.SharedItem;
import com.rentedor.vfood.widget.EmotionView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CommentDetailActivity extends Activity implements OnScrollListener, LoadCallback {

	/**
	 * Extra keys and broadcast actions. onCreate reads the entity, position, type and like extras
	 * under these keys; onKeyDown writes the entity and share extras and picks a broadcast action
	 * from them.
	 */
	public static String commentEntityKey = "commentEntity";// 评论实体
	public static String sharedEntityKey = "mysharedEntity";// 分享实体
	public static String commentPositionKey = "comment_position";// 评论位置
	public static String intentTypeKey = "intent_type";// 启动类型
	public static String commentTypeKey = "commentType";// 评论类型
	public static String isLikeKey = "is_like";// 评论点赞
	public static String commentBroadcast = "comment_broadcast";// 广播名称
	public static String commentLikeBroadcast = "comment_like_broadcast";// 广播名称
	public static String commentDeleteBroadcast = "comment_delete_broadcast";// 删除的广播名称
	public static String sharedBroadcast = "shared_broadcast";// 分享的广播名称

	/**
	 * Replaced in onCreate by the serialized extra; its comment id becomes commentId, and
	 * bindCommentData copies its fields into the fields below.
	 */
	CommentEntity commentEntity = new CommentEntity();// 评论值对象
	/**
	 * Filled by bindCommentData from the bound fields and returned in the result bundle on back;
	 * its store name decides whether a broadcast is sent.
	 */
	SharedItem sharedEntity = new SharedItem();// 分享对象
	String commentId;// 评论id
	String storeId = "";// 餐厅Id
	String storeName = "";// 餐厅名
	String storeAddress = "";// 餐厅地址
	/**
	 * Stays "0" when the store's average price is null.
	 */
	String storeAvgPrice = "0";// 餐厅人均价格
	String mediaUrl = "";// 媒体URL
	String userPicUrl = "";// 用户头像URL
	String userNick = "";// 用户昵称
	String userId = "";// 用户id
	/**
	 * Holds the review's score string and is copied into the share entity as its status.
	 */
	String commentStatus = "0";// 评论状态
	String commentContent = "";// 内容
	int favCount = 0;// 点赞数
	
	TextView commentCountView;
	String commentTime = "0";// 评论时间
	/**
	 * Only overwritten when the entity's timestamp is non-zero, so an earlier value survives a
	 * rebind with timestamp 0.
	 */
	long commentTimeMillis = 0;
	boolean isVertical;
	boolean isLiked;
	/**
	 * Read from the extras, false when absent; on back it chooses commentLikeBroadcast over
	 * commentBroadcast.
	 */
	boolean isLikeFlag = false;// 点赞标志
	/**
	 * onScroll stops requesting pages once the adapter holds this many items; while it is 0 no
	 * extra page is requested by scrolling.
	 */
	int totalCount;// 评论总数
	/**
	 * onScroll sets 0 before asking for a page and skips requests while the value is 0 or 2.
	 */
	int loadState = 1;// 加载状态,0为正在加载
	private int pageSize = 10;// 每页条数

	// 表情部分
	com.rentedor.vfood.support.EmojiManager emotionHelper = null;
	/**
	 * Set by showCommentList; once true, onScroll no longer hides or shows the simple title bar.
	 */
	private boolean headerHidden;

	EmotionView emotionView;
	ImageView faceImage;

	String pendingText = "";// 等待输入
	/**
	 * Defaults to -1, but Bundle.getInt returns 0 when the position extra is missing, so any
	 * extras bundle overwrites it.
	 */
	int commentPosition = -1;// 当前评论位置

	ConfirmDialog imageHelper;
	/* service */
	ItemPageLoader commentService;
	SearchLoader brandService;
	CommentService storeService;
	private SearchBridge detailLoader;

	/* UI */
	CommentListAdapter commentAdapter;
	/**
	 * Image loader with its own callback object, released in onDestroy.
	 */
	ImageLoader dbEventListener;
	/**
	 * Image loader that reports back to this activity's onSuccess and onFailure, released in
	 * onDestroy.
	 */
	ImageLoader eventListener;
	List<MapEntity> commentList;

	LinearLayout.LayoutParams imageLayoutParams;// 特效布局
	/**
	 * Receives messages 0, 1 and 2 after bindCommentData, and 1 or 2 from onSuccess for the user
	 * and brand images.
	 */
	Handler uiHandler = new CommentDetailHandler(this);
	/**
	 * Created by showInputDelayed and cancelled when back finishes the activity.
	 */
	Timer focusTimer;
	private String intentType;
	private String commentType;

	/* bitmap */
	Bitmap defaultBitmap75;
	Bitmap verticalDefaultBitmap;
	Bitmap horizontalDefaultBitmap;

	// 组建
	EditText sayEdit;
	TextView loadingView;

	private TextView titleView;
	TextView avgPriceView;
	LinearLayout avgPriceLayout;
	LinearLayout starLayout;
	TextView distanceView;
	TextView brandNameView;
	ImageButton likeButton;
	TextView contentView;
	TextView favCountView;
	TextView simpleCommentCountView;
	TextView commentTimeView;
	ListView commentListView;
	LinearLayout loadingFooter;
	RatingBar scoreBar;
	private LinearLayout headerLayout;
	ImageView brandPicView;
	ImageView userPicView;
	TextView userNameView;

	private FrameLayout imageLayout;// 图片对象
	private LinearLayout progressBarLayout;// 进度条布局
	private LinearLayout dataLayout;
	private RelativeLayout simpleTitleLayout;// 简单标题布局
	private LinearLayout deleteLayout;// 删除布局
	private LinearLayout frameContainer;// 相框容器
	private LinearLayout imageContainer; // 图片容器
	private ImageButton leftButton;
	private ImageButton rightButton;
	Button sendButton;
	private LayoutInflater inflater;

	static void hideProgress(CommentDetailActivity activity) {
		activity.setProgressVisible(false);
	}

	/**
	 * Reloads the first page of replies, passing true as the cacheResult flag to the list
	 * callback.
	 */
	static void refreshComments(CommentDetailActivity activity) {
		activity.loadComments(1, true);
	}

	/**
	 * 发表成功后重新加载：清空输入框，重新获取点评详情（其回调隐藏进度条）和第一页评论
	 */
	final void reloadComments() {
		// Hides the keyboard and clears the typed reply first, then re-queries the review detail
		// and finally reloads page one of the replies.
		hideKeyboard(this, true);
		detailLoader.queryByName(new CommentDetailCallback(this), UserSession.getGuid(), commentId);
		refreshComments(this);
	}

	/**
	 * 填充评论数据
	 */
	final void bindCommentData() {
		// Each source value is copied only when non-null, so a missing part keeps the field's
		// default or its value from an earlier bind.
		if (commentEntity.getStore() != null) {
			if (commentEntity.getStore().getPhone() != null) {
				storeName = commentEntity.getStore().getPhone();
			}
			if (commentEntity.getStore().getAvgPrice() == null) {
				storeAvgPrice = "0";
			} else {
				storeAvgPrice = commentEntity.getStore().getAvgPrice();
			}
			if (commentEntity.getStore().getId() != null) {
				storeId = commentEntity.getStore().getId();
			}
			storeAddress = commentEntity.getStore().getAddress();
		}
		// 用户基础信息
		if (commentEntity.getUser() != null) {
			if (commentEntity.getUser().getId() != null) {
				userId = commentEntity.getUser().getId();
			}
			if (commentEntity.getUser().getPicUrl() != null) {
				userPicUrl = commentEntity.getUser().getPicUrl();
			}
			if (commentEntity.getUser().getNick() != null) {
				userNick = commentEntity.getUser().getNick();
			}
		}
		
		if (commentEntity.getMedia() != null) {
			mediaUrl = commentEntity.getMediaUrl();
		} else {
			mediaUrl = "";
		}
		if (commentEntity.getScore() != null) {
			commentStatus = commentEntity.getScore();
		}
		if (commentEntity.getContent() != null) {
			commentContent = commentEntity.getContent();
		}
		if (commentEntity.getFavCount() != null) {
			// Integer.valueOf throws NumberFormatException if the fav count string is not a
			// decimal integer.
			favCount = Integer.valueOf(commentEntity.getFavCount());
		}
		if (commentEntity.getTimestamp() != 0) {
			commentTimeMillis = commentEntity.getTimestamp();
		}
		if (commentEntity.getCommentTime() != null) {
			commentTime = commentEntity.getCommentTime();
		}
		isLiked = commentEntity.isLiked();

		/* 加载图片进行配置 */
		// 根据屏幕宽度计算布局
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Refreshes the metrics from the default display so the photo area can span the full
		// screen width.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int imgWidth = screenWidth;
		// Orientation "v" gives width*4/3, any other value gives width*3/4 in integer math; for
		// example a width of 1080 gives 1440 for vertical and 810 for horizontal.
		int imgHeight = 0;
		// 得到图片高宽
		if ("v".equals(commentEntity.getOrientation())) {
			// 绘制纵向图片
			imgHeight = imgWidth * 4 / 3;
			isVertical = true;
		} else {
			// 绘制横向图片
			imgHeight = imgWidth * 3 / 4;
			isVertical = false;
		}
		// 设置特效布局的长高
		imageLayoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
		imageLayout.setLayoutParams(imageLayoutParams);

		// mediaUrl is "" when the entity has no media, and the photo area is then removed from the
		// layout.
		if (mediaUrl.equals("")) {
			imageLayout.setVisibility(View.GONE);
		} else {
			imageLayout.setVisibility(View.VISIBLE);
		}

		/*************************** 配置分享数据 ****************************/
		sharedEntity.setCommentId(commentId);
		// Mirrors the bound review into the share entity, so bindCommentData must finish before
		// the back key returns it.
		sharedEntity.setStoreId(storeId); // 餐厅ID
		sharedEntity.setContent(commentContent);
		sharedEntity.setStatus(commentStatus);
		sharedEntity.setStoreName(storeName); // 餐厅名称
		sharedEntity.setMediaUrl(mediaUrl); // 媒体对象
		sharedEntity.setOrientation(commentEntity.getOrientation());
		// Overwritten below by commentTimeMillis; the later setTime call is the one kept.
		sharedEntity.setTime(String.valueOf(commentEntity.getTimestamp())); // 评论时间
		sharedEntity.setFavCount(String.valueOf(favCount)); // 点赞个数
		sharedEntity.setCommentTime(commentTime); // 评论时间
		sharedEntity.setTime(String.valueOf(commentTimeMillis));// 评论时间
		sharedEntity.setFrameType(commentEntity.getFrameType()); // 相框类型
		sharedEntity.setStoreAddress(storeAddress); // 餐厅地址
		sharedEntity.setSpot(commentEntity.getSpot());
		sharedEntity.setFilter(commentEntity.getFilter());
		sharedEntity.setSource(commentEntity.getSource());
		sharedEntity.setDish(commentEntity.getDish());
		sharedEntity.setSpec(commentEntity.getSpec());

		// 设置相框
		String frameType = commentEntity.getFrameType(); // 获取相框类型
		// Local copies let frame type 3 change the displayed store name without touching the field
		// or the share entity.
		boolean isVertical_ = isVertical;
		String storeName_ = storeName;
		String storeAddress_ = storeAddress;
		// Clears earlier frames so that a rebind after reloadComments does not stack a second
		// frame over the photo.
		frameContainer.removeAllViews(); // 先移除以有子视图，再添加相框
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		View rootView = null;
		// Frame types "1" to "5" each choose a vertical or horizontal layout and their own
		// padding. For example, "3" with a vertical photo inflates frame_3_v, pads the image by 1
		// on every side and shows the store name with full-width brackets.
		if ("1".equals(frameType)) { // 如果为1
			if (isVertical_) { // 如果是纵向
				rootView = inflater.inflate(R.layout.frame_1_v, null); // 获取相框
			} else {
				rootView = inflater.inflate(R.layout.frame_1_h, null); // 获取相框
			}

			imageContainer.setPadding(4, 3, 4, 5);
		} else if ("2".equals(frameType)) { // 如果为2
			if (isVertical_) { // 如果是纵向
				rootView = inflater.inflate(R.layout.frame_2_v, null); // 获取相框
			} else { // 如果是横向
				rootView = inflater.inflate(R.layout.frame_2_h, null); // 获取相框
			}
			imageContainer.setPadding(2, 1, 2, 3);
		} else if ("3".equals(frameType)) { // 如果为3
			if (isVertical_) { // 如果是纵向
				rootView = inflater.inflate(R.layout.frame_3_v, null); // 获取相框
			} else { // 如果是横向
				rootView = inflater.inflate(R.layout.frame_3_h, null); // 获取相框
			}
			imageContainer.setPadding(1, 1, 1, 1);
			storeName_ = TextUtil.toFullwidthBrackets(storeName_);
		} else if ("4".equals(frameType)) { // 如果为4
			if (isVertical_) { // 如果是纵向
				rootView = inflater.inflate(R.layout.frame_4_v, null); // 获取相框
			} else { // 如果是横向
				rootView = inflater.inflate(R.layout.frame_4_h, null); // 获取相框
			}
			imageContainer.setPadding(2, 1, 2, 3);
		} else if ("5".equals(frameType)) { // 如果为5
			if (isVertical_) { // 如果是纵向
				rootView = inflater.inflate(R.layout.frame_5_v, null); // 获取相框
			} else { // 如果是横向
				rootView = inflater.inflate(R.layout.frame_5_h, null); // 获取相框
			}
			imageContainer.setPadding(5, 4, 5, 6);
		} else {
			// Any other frame type, null included, pads the image, posts the same three messages
			// and returns early, so no store text is filled in.
			rootView = inflater.inflate(R.layout.frame_0, null); // 获取相框
			imageContainer.setPadding(2, 1, 2, 3);
			uiHandler.sendEmptyMessage(0);
			uiHandler.sendEmptyMessage(1);
			uiHandler.sendEmptyMessage(2);
			return;
		}
		// 赋值相框里的文字内容
		TextView storeAddressView = (TextView) rootView.findViewById(R.id.txt_store_address);
		TextView storeNameView = (TextView) rootView.findViewById(R.id.txt_store_name);
		storeNameView.setText(storeName_);
		storeAddressView.setText(storeAddress_);
		frameContainer.addView(rootView, layoutParams); // 将相框放入图片之上
		// Posted after the frame is in place, in the same order as in the early-return case.
		uiHandler.sendEmptyMessage(0);
		uiHandler.sendEmptyMessage(1);
		uiHandler.sendEmptyMessage(2);
	}

	/**
	 * 加载评论内容
	 */
	final void loadComments(int page, boolean cacheResult) {

		// cacheResult is passed on to the callback: true from refreshComments, false from onCreate
		// and onScroll.
		CommentListCallback callback = new CommentListCallback(this, cacheResult);
		detailLoader.queryPaged(callback, commentId, page, pageSize);
	}

	/**
	 * 在光标处插入文字
	 */
	static void insertAtCursor(EditText editText, String text) {
		// Inserts at the selection start; the field needs a cursor, since a start of -1 is out of
		// range for Editable.insert.
		editText.getText().insert(editText.getSelectionStart(), text);
	}

	/**
	 * 设置进度条可见性
	 * 
	 * @param visible
	 */
	void setProgressVisible(boolean visible) {
		// The progress view and the content replace each other: showing one hides the header and
		// the data layout, and hiding it shows them again.
		if (visible) {
			progressBarLayout.setVisibility(View.VISIBLE);
			headerLayout.setVisibility(View.GONE);
			dataLayout.setVisibility(View.GONE);
		} else {
			progressBarLayout.setVisibility(View.GONE);
			headerLayout.setVisibility(View.VISIBLE);
			dataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 发送分享广播
	 */
	static void sendSharedBroadcast(CommentDetailActivity activity) {
		// Sends the shared action without extras.
		Intent intent = new Intent();
		intent.setAction(sharedBroadcast);
		activity.sendBroadcast(intent);
	}

	/**
	 * 跳转到登录页
	 */
	static void startLogin(CommentDetailActivity activity) {
		// Starts the login screen with the application context.
		activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
	}

	/**
	 * 显示输入面板
	 */
	final void showInputDelayed() {
		// Focuses the reply box at once, but leaves the keyboard hidden through the soft input
		// mode; KeyboardToggleTask runs after 1000 ms on the Timer thread.
		sayEdit.requestFocus(); // 获取焦点
		// 输入法软键盘弹出model
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		focusTimer = new Timer();
		focusTimer.schedule(new KeyboardToggleTask(this), 1000);
	}

	/**
	 * 隐藏软键盘
	 */
	static void hideKeyboard(CommentDetailActivity activity, boolean clearText) {
		// Refocuses the reply box, optionally clears it, then hides the keyboard using that box's
		// window token.
		activity.sayEdit.requestFocus();
		if (clearText) {
			activity.sayEdit.setText("");
		}
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(activity.sayEdit.getWindowToken(), 0);
	}

	/**
	 * 显示评论列表
	 */
	final void showCommentList() {
		// Switches to list-only mode. The header is removed from the list and hidden, the simple
		// title stays visible because onScroll stops toggling it, and the list moves to the first
		// row after any remaining headers.
		headerHidden = true;
		titleView.setText("评论列表");
		simpleTitleLayout.setVisibility(View.VISIBLE);
		commentListView.removeHeaderView(headerLayout);
		headerLayout.setVisibility(View.GONE);
		// 列表定位到头部之后，隐藏头部
		commentListView.setSelection(commentListView.getHeaderViewsCount());
	}

	@Override
	public final void onSuccess(ImageRequest imageDownloadedInfo) {
		// Image requests are tagged by URL: "header_user" posts message 1 and "header_brand" posts
		// message 2; other URLs are ignored.
		String url = imageDownloadedInfo.getUrl();
		if (!TextUtils.isEmpty(url)) {
			if (url.equals("header_user")) {
				uiHandler.sendEmptyMessage(1);
			} else if (url.equals("header_brand")) {
				uiHandler.sendEmptyMessage(2);
			}
		}
	}

	@Override
	public final void onFailure(ImageRequest fim) {
		// Only a failed brand image shows the failure text; other failures change nothing.
		String url = fim.getUrl();
		if (!TextUtils.isEmpty(url)) {
			if (url.equals("header_brand")) {
				loadingView.setText("加载失败");
			}
		}
	}

	/**
	 * 产生在创建Activity时
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resize the window for the keyboard but keep it hidden when the activity opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.comment_detail);

		// 获取传输数据
		Bundle extras = getIntent().getExtras();
		// Missing type strings become "", and a missing like flag is false under
		// Bundle.getBoolean.
		if (extras != null) {
			commentPosition = extras.getInt(commentPositionKey); // 获取评论位置
			commentEntity = (CommentEntity) extras.getSerializable(commentEntityKey);
			if (extras.getString(commentTypeKey) != null) {
				commentType = extras.getString(commentTypeKey); // 获取评论状态类型
			} else {
				commentType = "";
			}
			if (extras.getString(intentTypeKey) != null) {
				intentType = extras.getString(intentTypeKey); // 获取启动状态类型
			} else {
				intentType = "";
			}

			isLikeFlag = extras.getBoolean(isLikeKey);
		}
		// 初始化变量
		imageHelper = new ConfirmDialog(this);
		commentService = new ItemPageLoader();
		detailLoader = new SearchBridge();
		brandService = new SearchLoader();
		storeService = new CommentService();

		// Both loaders must exist before any image request and are released in onDestroy.
		dbEventListener = new ImageLoader(new ImageLoadCallback2(this), 3);
		eventListener = new ImageLoader(this, 1);

		/* 初始化评论列表 */
		commentListView = (ListView) findViewById(R.id.lst_comment);
		commentAdapter = new CommentListAdapter(this);
		commentList = new ArrayList();
		// Header and footer are added before setAdapter below, which older ListView versions
		// require.
		loadingFooter = (LinearLayout) getLayoutInflater().inflate(R.layout.loading_add_data, null);
		headerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.comment_detail_header, null);
		commentListView.addHeaderView(headerLayout);
		commentListView.addFooterView(loadingFooter);
		leftButton = (ImageButton) findViewById(R.id.comm_btn_left);
		rightButton = (ImageButton) findViewById(R.id.comm_btn_right);
		rightButton.setVisibility(View.GONE);
		sendButton = (Button) findViewById(R.id.btn_send_comment);
		// 标题
		titleView = (TextView) findViewById(R.id.comm_txt_title);
		titleView.setVisibility(View.VISIBLE);
		// A failure to load the button images is logged and the buttons keep their defaults.
		try {
			rightButton.setBackgroundResource(R.drawable.btn_finish_bg);
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setBackgroundResource(R.drawable.btn_back_bg);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		deleteLayout = (LinearLayout) headerLayout.findViewById(R.id.lay_delete);

		// 餐厅名称
		brandNameView = (TextView) headerLayout.findViewById(R.id.txt_brand_name);
		distanceView = (TextView) headerLayout.findViewById(R.id.txt_distance);
		brandPicView = (ImageView) headerLayout.findViewById(R.id.img_brand_pic);
		loadingView = (TextView) headerLayout.findViewById(R.id.comment_detail_img_loading);

		// 用户
		userPicView = (ImageView) headerLayout.findViewById(R.id.img_user_pic);
		userNameView = (TextView) headerLayout.findViewById(R.id.txt_user_name);
		// 打分
		scoreBar = (RatingBar) headerLayout.findViewById(R.id.ratingBarScore);

		// 评论
		contentView = (TextView) headerLayout.findViewById(R.id.txt_comment_content);
		favCountView = (TextView) headerLayout.findViewById(R.id.txt_fav_count);
		commentCountView = (TextView) headerLayout.findViewById(R.id.txt_comment_count);
		commentTimeView = (TextView) headerLayout.findViewById(R.id.txt_comment_time);
		// 添加图片
		imageLayout = (FrameLayout) headerLayout.findViewById(R.id.layout_img);
		/* 获取特效对象 */
		sayEdit = (EditText) findViewById(R.id.edt_say);
		simpleTitleLayout = (RelativeLayout) findViewById(R.id.layout_comments_simple_title);
		simpleCommentCountView = (TextView) findViewById(R.id.txt_simple_comment_count);
		// 点赞图片按钮
		likeButton = (ImageButton) headerLayout.findViewById(R.id.btn_like);
		progressBarLayout = (LinearLayout) findViewById(R.id.progress_bar_layout);

		dataLayout = (LinearLayout) findViewById(R.id.lay_data);

		frameContainer = (LinearLayout) headerLayout.findViewById(R.id.commet_frame_container); // 获取相框容器
		imageContainer = (LinearLayout) headerLayout.findViewById(R.id.comment_img_container);
		inflater = this.getLayoutInflater();

		// 设置默认图片
		try {
			// If decoding runs out of memory, the default bitmaps stay null, which onDestroy
			// checks before recycling.
			defaultBitmap75 = BitmapFactory.decodeResource(getResources(), R.drawable.default_img_75_75);
			verticalDefaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_def_img_vertical);
			horizontalDefaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_def_img_horizontal);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		// Every detail and reply query below uses this id, so it must be set before them.
		commentId = commentEntity.getCommentId(); // 评论ID

		// 加载评论列表
		commentListView.setAdapter(commentAdapter);
		commentListView.setOnScrollListener(this);
		// avg price
		avgPriceLayout = (LinearLayout) headerLayout.findViewById(R.id.layout_avgprice);
		avgPriceView = (TextView) headerLayout.findViewById(R.id.tv_avgprice);
		// 餐厅星级布局
		starLayout = (LinearLayout) headerLayout.findViewById(R.id.lay_star);

		// 表情加载
		emotionHelper = com.rentedor.vfood.support.EmojiManager.getInstance();
		emotionView = (EmotionView) findViewById(R.id.emotion_view);
		faceImage = (ImageView) findViewById(R.id.img_face);

		/* 判断跳转，后台加载 */
		if (intentType.equals("0")) { // 如果为0（列表）
			// Intent type "0" binds the passed review without a request. Other types fetch it
			// again, and "2" also shows the delete option. Without a network, the header and the
			// list are removed and a toast is shown.
			bindCommentData();
		} else {
			if (intentType.equals("2")) { // 如果为2
				deleteLayout.setVisibility(View.VISIBLE);
			} else {
				deleteLayout.setVisibility(View.GONE);
			}
			if (SystemUtil.isNetworkAvailable()) { // 如果网络可用
				setProgressVisible(true); // 显示进度条
				detailLoader.queryByName(new CommentDetailCallback(this), UserSession.getGuid(), commentId);
			} else {
				commentListView.removeHeaderView(headerLayout);
				headerLayout.setVisibility(View.GONE);
				commentListView.setVisibility(View.GONE);
				ToastUtil.showShort(getString(R.string.comm_no_internet));
			}
		}
		// 显示评论列表
		if (commentType.equals("1")) { // 如果评论类型为1
			// Comment type "1" opens the reply box and list-only mode, "2" gives list-only mode,
			// and any other value keeps the full header.
			showInputDelayed(); // 显示输入评论文本框
			showCommentList(); // 显示评论列表
		} else if (commentType.equals("2")) { // 如果评论类型为2
			showCommentList();
		} else {
			titleView.setText("点评详情");
		}

		// The first reply page is requested in every launch mode, even when the review itself
		// could not be fetched.
		loadComments(1, false);
		// The back button stays hidden although a click listener is attached to it next.
		leftButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(new SubmitResultClickListener(this));
		// 发送评论按钮点击事件
		sendButton.setOnClickListener(new SubmitCommentClickListener(this));
		sayEdit.setOnClickListener(new HideFacePanelClickListener(this));
		// 点赞按钮点击事件
		likeButton.setOnClickListener(new LikeClickListener2(this));
		// 获取赞的列表
		favCountView.setOnClickListener(new LikeListClickListener(this));
		// 店点击跳转
		headerLayout.findViewById(R.id.lay_brand_name).setOnClickListener(new StoreClickListener2(this));
		// 分享按钮
		userPicView.setOnClickListener(new ShareClickListener(this));
		// 删除按钮
		deleteLayout.setOnClickListener(new DeleteClickListener(this));
		// 放大图片
		brandPicView.setOnClickListener(new ImageClickListener(this));
		// 列表条目点击事件
		commentListView.setOnItemClickListener(new CommentItemClickListener(this));
		// 表情选择事件
		emotionView.setFaceSelectListener(new FaceSelectListener(this));
		faceImage.setOnClickListener(new FaceToggleClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases both image loaders, takes the footer off the list and recycles each default
		// bitmap that was decoded and is not yet recycled.
		dbEventListener.release();
		eventListener.release();

		commentListView.removeFooterView(loadingFooter);
		loadingFooter.setVisibility(View.GONE);
		if (defaultBitmap75 != null && !defaultBitmap75.isRecycled()) {
			defaultBitmap75.recycle();
		}
		if (horizontalDefaultBitmap != null && !horizontalDefaultBitmap.isRecycled()) {
			horizontalDefaultBitmap.recycle();
		}
		if (verticalDefaultBitmap != null && !verticalDefaultBitmap.isRecycled()) {
			verticalDefaultBitmap.recycle();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press only closes an open emotion panel and is consumed. Otherwise the
		// review and share data become the result, and a broadcast is sent only when the share
		// entity has a store name. The activity then finishes with a slide-out and cancels the
		// keyboard timer.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (emotionView.getVisibility() == View.VISIBLE) {
				emotionView.setVisibility(View.GONE);
				faceImage.setBackgroundResource(R.drawable.img_face_bg);
				sayEdit.requestFocus();
				return true;
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable(commentEntityKey, commentEntity);
			bundle.putSerializable(sharedEntityKey, sharedEntity);
			intent.putExtras(bundle);
			// 判断Action，发送广播
			if (!TextUtils.isEmpty(sharedEntity.getStoreName())) {
				if (isLikeFlag) { // 如果有赞
					intent.setAction(commentLikeBroadcast); // 有赞的广播
				} else {
					intent.setAction(commentBroadcast); // 目前调用的评论广播
				}
				sendBroadcast(intent);
			}
			// 设置返回到上一次activity
			setResult(Activity.RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			if (focusTimer != null) {
				focusTimer.cancel();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int visibleItemIndex, int visibleItemCount, int totalItemCount) {
		// 移动到第一行的时候
		if (!headerHidden) {
			if (visibleItemIndex == 0) {
				simpleTitleLayout.setVisibility(View.GONE);
			} else {
				simpleTitleLayout.setVisibility(View.VISIBLE);
			}
		}

		// 是否可以继续下拉
		if (commentAdapter.getCount() >= totalCount) {
			return;
		}

		// Near the end, with no request pending, a new request is marked and the footer added. The
		// next page is count/pageSize+1: 20 items gives page 3, and 25 items also gives page 3.
		if ((visibleItemIndex + visibleItemCount >= totalItemCount) && (loadState != 0) && (loadState != 2)) {
			loadState = 0;
			// 添加底部空行
			commentListView.addFooterView(loadingFooter);
			loadComments(commentAdapter.getCount() / pageSize + 1, false);
		}
	}

	/**
	 * Required by OnScrollListener; scroll state changes are not used.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
