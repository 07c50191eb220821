/*
 * Activity screen that builds a photo share for a store. It reads its settings from saved state or
 * from intent extras, shows a cropped thumbnail from fixed temp files on the SD card, and lets the
 * user write a comment with an emotion panel and a friend-mention list. On send it checks the
 * comment length and average price, then passes a String array to PhotoBridge. photoStyle is
 * shared by the thumbnail sizing in onResume and the upload, and addMerchant picks which upload
 * call runs. processingDialog is created on send and closed through a static helper, which the
 * listener and callback classes can reach because each is built with this activity.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.a.a.a_2;
import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.task.Callback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.ImageViewerDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ItemLoader;
import com.rentedor.vfood.api.PhotoBridge;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.SettingsEntity;
import com.rentedor.vfood.support.WeifoodNavigator;
import com.rentedor.vfood.widget.CommentScrollView;
import com.rentedor.vfood.widget.CustomProgressDialog;
import com.rentedor.vfood.widget.EmotionView;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传图片，上传内容
 */
public class SharePhotosActivity
        extends Activity
        implements View.OnClickListener, LoadCallback
{

    /**
     * Bundle key used for intent extras and for saved instance state alike, so the value
     * onSaveInstanceState writes comes back under the same name in onCreate; the two keys below
     * work the same way.
     */
    private static final String KEY_ACCESS_TYPE = "KEY_ACCESS_TYPE";

    private static final String KEY_STORE_ID = "KEY_STORE_ID";

    private static final String KEY_STORE_NAME = "KEY_STORE_NAME";

    Context context;

    // store
    private String accessType;

    private String storeId;

    /**
     * Placeholder only: onCreate overwrites it from either bundle, and a missing key turns it into
     * null.
     */
    private String storeName = "示例餐厅";

    /**
     * When true, onCreate skips the score history request and the send button calls sharePhotosTmp
     * instead of sharePhotos.
     */
    private boolean addMerchant = false;

    // 剪切后的缩略图
    private ImageView cropPicView;

    /**
     * 评论
     */
    EditText commentEdit;

    RatingBar ratingBar; // 评分

    private ToggleButton weiboToggle; // 同步到微博

    // 弹出的评分窗口
    private View popView;

    private PopupWindow popupWindow;

    private RatingBar popRatingBar;

    private Button popSubmitButton;

    /**
     * Set true in onCreate and again after a request code 0 result; while true, slot 3 of the
     * upload array holds the tmp_a.jpg path, otherwise an empty string.
     */
    private boolean hasPhotos = false; // 是否上传图片

    /**
     * Always the SD card path plus /tmp_a.jpg; the file is decoded into photoBitmapA and uploaded
     * by its path.
     */
    private String photoPathA;        // 原图路径

    /**
     * Holds "v" or "h" after onCreate maps the intent value; onResume treats "h" as 80x60 dp and
     * any other value as 60x80 dp, and the value goes into upload slot 4.
     */
    private String photoStyle;        // 图片方向

    private String frameType;        // 图片边框

    /**
     * Both bitmaps come from the temp files, and onDestroy recycles them if that has not happened
     * yet.
     */
    private Bitmap photoBitmapA = null;        // 原图

    Bitmap photoBitmapB = null;        // 缩略图

    /**
     * Serves both the score history request and the share uploads; onDestroy cancels all of its
     * pending work.
     */
    private PhotoBridge storeDataLoader;

    private DisplayMetrics displayMetrics;

    ConfirmDialog toaster;

    /**
     * 标题文字控件
     */
    private TextView titleText;

    /**
     * 左边按钮
     */
    private ImageButton leftButton;

    /**
     * 右边按钮
     */
    private ImageButton rightButton;

    // 操作栏
    private FrameLayout operationLayout;

    // Bitmap图片加载工具类
    private ImageLoader friendHelperOne;

    /**
     * Built with this activity and reset in onDestroy.
     */
    ImageViewerDialog lifecycleHelper;

    // @好友键控件
    ImageView atFriendsButton;

    // 表情按钮
    ImageView faceButton;

    // 清除按钮控件
    private ImageView clearImage;

    // @好友输入框
    private EditText searchEdit;

    // 剩余可输入的字符
    TextView remainingNumberText;

    // 显示好友列表的ListView控件
    ListView atFriendsList;

    // 用户填写平均值控件
    EditText avgPriceEdit;

    // @好友进度条控件
    ProgressBar addAtProgress;

    // 评论内容控件布局
    private CommentScrollView contentScroll;

    // 评论内容布局
    private LinearLayout commentLayout;

    // 包含表情按钮，好友@按钮等全部组件底部栏布局
    LinearLayout bottomLayout;

    // 好友加载类
    ItemLoader friendListLoader;

    // 好友列表集合
    ArrayList friendsList;

    // 勾选的好友列表集合
    ArrayList selectedFriends;

    // 适配器
    FriendListAdapter2 friendAdapter;

    private RelativeLayout bigBottomLayout;

    // 显示无搜索结果布局
    LinearLayout noFriendsLayout;

    // 线程进行时的提示框
    CustomProgressDialog processingDialog;

    // 输入法管理
    InputMethodManager inputMethodManager;

    EmotionView emotionView;

    /**
     * Decoded from a 75x75 drawable; an OutOfMemoryError during decoding leaves it null, and
     * onDestroy recycles it.
     */
    Bitmap defaultBitmap = null;

    /**
     * Built with the argument 3, while friendHelperOne gets 1; onDestroy releases both.
     */
    ImageLoader friendHelperThree;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.share_photos);
        // Adjust-resize shrinks the layout above the soft keyboard so the bottom bar stays
        // reachable, and state-hidden keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        storeDataLoader = new PhotoBridge();
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);

        // Saved state wins over the intent. Here photoStyle already holds the mapped "v" or "h",
        // so no mapping runs, and the score history is not requested again.
        if (savedInstanceState != null)
        {
            accessType = savedInstanceState.getString(KEY_ACCESS_TYPE);
            storeId = savedInstanceState.getString(KEY_STORE_ID);
            addMerchant = savedInstanceState.getBoolean("add_merchant");
            storeName = savedInstanceState.getString(KEY_STORE_NAME);
            photoStyle = savedInstanceState.getString("photo_style");
            frameType = savedInstanceState.getString("frame_type");

        } else
        {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle)
            {
                accessType = bundle.getString(KEY_ACCESS_TYPE);
                storeId = bundle.getString(KEY_STORE_ID);
                storeName = bundle.getString(KEY_STORE_NAME);
                addMerchant = bundle.getBoolean("add_merchant", false);
                photoStyle = bundle.getString("KEY_PHOTO_DIRECTION");
                // Only "IDR_PORT" maps to "v"; any other direction maps to "h". For example,
                // "IDR_PORT" becomes "v", which onResume turns into a 60x80 dp thumbnail.
                if (photoStyle.equals("IDR_PORT"))
                {
                    photoStyle = "v";
                } else
                {
                    photoStyle = "h";
                }
                frameType = bundle.getString("KEY_PHOTO_FRAME");
                Log.e("capture_access_type", accessType == null ? "" : accessType);
                Log.e("storeId", storeId == null ? "" : storeId);
                Log.e("storeName", storeName == null ? "" : storeName);
                Log.e("is_add_merchant", "" + addMerchant);
                Log.e("photoStyle", photoStyle == null ? "" : photoStyle);
                Log.e("photoFrame", frameType == null ? "" : frameType);
            }
            // Reached on a fresh start even when the intent carried no extras, in which case
            // storeId is still null; the id goes out as a one-element array.
            if (!addMerchant)
            {
                String mStoreId[] = {storeId};
                storeDataLoader.historyScore(new StoreRatingCallback(this), mStoreId);
            }
        }
        context = this;
        displayMetrics = this.getResources().getDisplayMetrics();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflated with no parent, because the popup window supplies its own container.
        popView = getLayoutInflater().inflate(R.layout.pop_score, null);
        // The final true makes the popup focusable, so its rating bar and submit button take
        // input.
        popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.capture_score_anim);

        // A fully transparent ColorDrawable(0) background lets outside touches and the back key
        // dismiss the popup. On older platform versions PopupWindow handles these only when a
        // background drawable is set.
        popupWindow.setOutsideTouchable(true);
        ColorDrawable drawable = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(drawable);
        popRatingBar = (RatingBar) popView.findViewById(R.id.pop_ratingbar_score);
        popSubmitButton = (Button) popView.findViewById(R.id.pop_btn_submit);

        toaster = new ConfirmDialog(context);
        lifecycleHelper = new ImageViewerDialog(this);
        // Bitmap图片加载核心类初始化
        friendHelperOne = new ImageLoader(this, 1);
        friendHelperThree = new ImageLoader(this, 3);

        leftButton = (ImageButton) findViewById(R.id.comm_btn_left);
        leftButton.setVisibility(View.GONE);
        leftButton.setImageResource(R.drawable.btn_back_bg);

        rightButton = (ImageButton) findViewById(R.id.comm_btn_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.btn_send_bg);

        titleText = (TextView) findViewById(R.id.comm_txt_title);
        cropPicView = (ImageView) findViewById(R.id.img_crop_pic);
        commentEdit = (EditText) findViewById(R.id.edt_comment);
        weiboToggle = (ToggleButton) findViewById(R.id.toggle_btn_send_weibo);

        titleText.setText("分享");

        // Set before the temp files are checked, so it stays true even when the thumbnail cannot
        // be loaded.
        hasPhotos = true;
        try
        {
            defaultBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.default_img_75_75);
        } catch (OutOfMemoryError e)
        {
            e.printStackTrace();
        }

        photoPathA = SystemUtil.getSdCardPath() + "/tmp_a.jpg";
        File fA = new File(photoPathA);
        File fB = new File(SystemUtil.getSdCardPath() + "/tmp_b.jpg");
        // Bitmaps load only when both the full image and the crop exist; if either is missing,
        // both bitmaps stay null and the layout's default image remains.
        if (fA.exists() && fB.exists())
        {
            photoBitmapA = ConfirmDialog.loadBitmap(photoPathA);
            photoBitmapB = ConfirmDialog.loadBitmap(SystemUtil.getSdCardPath() + "/tmp_b.jpg");
            cropPicView.setImageBitmap(photoBitmapB);
        }
        noFriendsLayout = (LinearLayout) findViewById(R.id.layout_no_friends_result);

        friendsList = new ArrayList();
        selectedFriends = new ArrayList();

        friendListLoader = new ItemLoader();
        operationLayout = (FrameLayout) findViewById(R.id.operation_layout);
        atFriendsButton = (ImageView) findViewById(R.id.img_friends_at);
        addAtProgress = (ProgressBar) findViewById(R.id.add_at_psb);

        faceButton = (ImageView) findViewById(R.id.img_face);

        searchEdit = (EditText) findViewById(R.id.edt_search);

        clearImage = (ImageView) findViewById(R.id.img_clear);

        remainingNumberText = (TextView) findViewById(R.id.txt_remaining_number);

        atFriendsList = (ListView) findViewById(R.id.at_friends_list);

        avgPriceEdit = (EditText) findViewById(R.id.edt_avg_price_content);

        contentScroll = (CommentScrollView) findViewById(R.id.layout_content);

        commentLayout = (LinearLayout) findViewById(R.id.layout_comment);

        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);

        bigBottomLayout = (RelativeLayout) findViewById(R.id.layoutBigBottom);

        emotionView = (EmotionView) findViewById(R.id.emotion_view);
        // The adapter receives this activity twice, once as the activity and once through the
        // context field set above.
        friendAdapter = new FriendListAdapter2(this, context);

        atFriendsList.setAdapter(friendAdapter);

        // Fixed two-value argument array passed unchanged to the first friend list load.
        Object mParameterRequired[] = {1, 50};

        friendListLoader.loadById(new FriendListCallback4(this), mParameterRequired);

        leftButton.setOnClickListener(this);

        atFriendsButton.setOnClickListener(this);

        faceButton.setOnClickListener(this);

        rightButton.setOnClickListener(this);

        clearImage.setOnClickListener(this);

        // cropClickListener is a field initializer, so it already exists when onCreate runs;
        // onActivityResult binds it again after a new photo arrives.
        cropPicView.setOnClickListener(cropClickListener);
        popSubmitButton.setOnClickListener(this);
        // Each listener below is built with this activity, so it can reach the package-visible
        // fields and the static helpers.
        commentEdit.setOnClickListener(new FacePanelHideListener(this));

        commentEdit.addTextChangedListener(new RemainingCharWatcher(this));

        atFriendsList.setOnItemClickListener(new MentionClickListener(this));

        emotionView.setOnEmotionSelectListener(new TagSelectListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher2(this));

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pending upload and score requests are cancelled first, then the image loaders and viewer
        // are released.
        storeDataLoader.cancelAll();
        friendHelperOne.release();
        lifecycleHelper.reset();
        friendHelperThree.release();
        // Each bitmap is recycled only if it has not been already, then nulled, so a repeated
        // destroy does nothing.
        if (defaultBitmap != null && !defaultBitmap.isRecycled())
        {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }
        if (photoBitmapA != null && !photoBitmapA.isRecycled())
        {
            photoBitmapA.recycle();
            photoBitmapA = null;
        }

        if (photoBitmapB != null && !photoBitmapB.isRecycled())
        {
            photoBitmapB.recycle();
            photoBitmapB = null;
        }

        // Only the crop tmp_b.jpg is deleted; tmp_a.jpg stays on the SD card.
        File tmpCropFile = new File(SystemUtil.getSdCardPath() + "/tmp_b.jpg");
        if (tmpCropFile.exists())
        {
            tmpCropFile.delete();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // Back closes layers in order: the friend list first, then the emotion panel, then the
        // discard prompt if either text field has non-blank text; otherwise the default handling
        // runs. The method returns true so the first three cases consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (operationLayout.getVisibility() == View.VISIBLE)
            {
                searchEdit.setText("");
                this.setFriendListMode(false);
                // Leaving the list by back cancels every friend load, while the left button
                // cancels only code 1.
                friendListLoader.cancelAll();
            } else if (emotionView.getVisibility() == View.VISIBLE)
            {
                emotionView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                faceButton.setBackgroundResource(R.drawable.img_face_bg);
            } else
            {
                if (!TextUtils.isEmpty(commentEdit.getText().toString().trim()) || !TextUtils.isEmpty(avgPriceEdit.getText().toString().trim()))
                {

                    new AlertDialog.Builder(context)
                            .setTitle("注意")
                            .setMessage("分享尚未发布，是否取消？")
                            .setPositiveButton("确定",
                                    new FinishDialogListener(this))
                            .setNegativeButton("取消",
                                    new DismissDialogListener(this))
                            .create()
                            .show();
                } else
                {
                    return super.onKeyDown(keyCode, event);
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // 图片剪切
    android.view.View.OnClickListener cropClickListener = new SharePhotosButtonListener(this);;

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Recomputed on every resume so a photoStyle changed by onActivityResult takes effect. At
        // density 2.0, "h" gives 160x120 px and "v" gives 120x160 px; the int cast truncates
        // fractions.
        RelativeLayout.LayoutParams map =
                (RelativeLayout.LayoutParams) cropPicView.getLayoutParams();
        if ("h".equals(photoStyle))
        {
            map.width = (int) (80 * displayMetrics.density);
            map.height = (int) (60 * displayMetrics.density);
        } else
        {
            map.width = (int) (60 * displayMetrics.density);
            map.height = (int) (80 * displayMetrics.density);
        }

        cropPicView.setLayoutParams(map);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // In friend list mode this button only leaves the list and clears the search;
            // otherwise it closes the screen with a slide-right transition.
            case R.id.comm_btn_left:
            {
                if (operationLayout.getVisibility() == View.VISIBLE)
                {
                    searchEdit.setText("");
                    this.setFriendListMode(false);
                    friendListLoader.cancelByCode(1);

                } else
                {
                    finish();
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            }
            break;

            case R.id.comm_btn_right:
            {
                // Offline, the toast shows and nothing is gathered or sent.
                if (!SystemUtil.isNetworkAvailable())
                {
                    toaster.show(getString(R.string.comm_no_internet));
                    return;
                }

                // The keyboard is hidden before the progress dialog appears, using the send
                // button's window token.
                if (inputMethodManager.isActive())
                {
                    inputMethodManager.hideSoftInputFromWindow(rightButton.getApplicationWindowToken(), 0);
                }

                if (emotionView.getVisibility() == View.VISIBLE)
                {
                    emotionView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    faceButton.setBackgroundResource(R.drawable.img_face_bg);
                }
                // 2上传到哪个店
                // 3内容
                // 4图像
                String[] commentparams = new String[10];
                // Slot layout: 0 user guid, 1 store id, 2 comment, 3 photo path, 4 photo style, 5
                // rating, 6 toggle state, 7 frame, 8 the constant "2", 9 average price.
                commentparams[0] = UserSession.getGuid();
                commentparams[1] = storeId;

                String message = commentEdit.getText().toString().trim();

                if (hasPhotos)
                {
                    commentparams[3] = SystemUtil.getSdCardPath() + "/tmp_a.jpg";
                    a_2.a(context, "picUploadCommit");
                } else
                {
                    commentparams[3] = "";

                }
                // A null style becomes "", so slot 4 never carries null.
                if (photoStyle == null || "".equals(photoStyle))
                    photoStyle = "";

                commentparams[4] = photoStyle;

                // Comments over 120 characters stop the send before any request; 121 characters is
                // rejected and 120 passes. Unlike the popup path, an empty comment is allowed
                // here.
                if (message.length() > 120)
                {
                    toaster.show("不能超过120个字 哦！");
                    return;
                } else
                {
                    commentparams[2] = message;
                }
                // The float rating is sent as text, for example 3.5 becomes "3.5".
                commentparams[5] = String.valueOf(ratingBar.getRating());
                a_2.a(context, "photoShare");
                commentparams[6] = String.valueOf(weiboToggle.isChecked());
                if (frameType == null || "".equals(frameType))
                    frameType = "";
                commentparams[7] = frameType;
                commentparams[8] = "2";
                // A blank field sends "0". Otherwise the value must parse into 1 to 9999: "abc"
                // parses to 0 and is rejected, "10000" is rejected, and "025" is sent as "25".
                if (!TextUtils.isEmpty(avgPriceEdit.getText().toString().trim()))
                {
                    int avgPrice;
                    try
                    {
                        avgPrice = Integer.parseInt(avgPriceEdit.getText().toString().trim());
                    } catch (NumberFormatException e)
                    {
                        avgPrice = 0;
                    }
                    if (avgPrice <= 0
                            || avgPrice > 9999)
                    {
                        toaster.show("人均值只能介于1到9999之间哦");
                        return;
                    } else
                    {
                        commentparams[9] = String.valueOf(avgPrice);
                    }
                } else
                {
                    commentparams[9] = "0";
                }

                Logger.debug("commentparams[3]" + commentparams[3]);
                Logger.debug("commentparams[4]" + commentparams[4]);
                Logger.debug("commentparams[7]" + commentparams[7]);
                Logger.debug("commentparams[9]" + commentparams[9]);
                // addMerchant chooses the upload call; both receive the same ten-slot array.
                if (addMerchant)
                {
                    storeDataLoader.sharePhotosTmp(new ShareUploadCallback(this), commentparams);
                } else
                {
                    storeDataLoader.sharePhotos((Callback) new ShareCompleteCallback(this), (Object[]) commentparams);
                }
                // One dialog is created and reused until dismissProcessingDialog nulls it; a
                // back-key listener is attached each time it is shown.
                if (processingDialog == null)
                {
                    processingDialog = new CustomProgressDialog(this,
                            "处理中...");
                }

                if (processingDialog != null)
                {
                    processingDialog.setOnKeyListener(new BackKeyDialogListener(this));
                    if (processingDialog != null)
                    {
                        processingDialog.show();
                    }
                }

            }
            break;

            case R.id.img_clear:
                searchEdit.setText("");
                break;
            // The panel toggles: opening it hides the keyboard and bottom bar, slides the panel
            // down from one panel-height above over 300 ms, and shows the keyboard icon. Closing
            // it toggles the keyboard and returns focus to the comment.
            case R.id.img_face:
            {
                if (emotionView.getVisibility() == View.GONE)
                {
                    if (inputMethodManager.isActive())
                    {
                        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    bottomLayout.setVisibility(View.GONE);
                    emotionView.setVisibility(View.VISIBLE);

                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                            0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
                    animation.setDuration(300);
                    emotionView.startAnimation(animation);
                    faceButton.setBackgroundResource(R.drawable.img_keyboard_bg);
                } else
                {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    emotionView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    faceButton.setBackgroundResource(R.drawable.img_face_bg);
                    commentEdit.requestFocus();
                }
            }
            break;
            // The list is shown first, then the keyboard is hidden using the @ button's window
            // token.
            case R.id.img_friends_at:
                this.setFriendListMode(true);
                if (inputMethodManager.isActive())
                {
                    inputMethodManager.hideSoftInputFromWindow(atFriendsButton.getApplicationWindowToken(), 0);
                }
                break;

            // Builds a SettingsEntity named with the user's session id and hands it to the
            // navigator, with a slide-left transition.
            case R.id.img_portrait:
            {
                SettingsEntity setting = new SettingsEntity();
                setting.setName(UserSession.getWeiboId());
                WeifoodNavigator.launch(this, setting);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
            break;
            // The popup submit path uses stricter rules: the comment must be 10 to 120 characters,
            // so 9 is rejected and 10 passes. It sends a seven-slot array with an empty store id,
            // empty photo and style, and the popup's rating.
            case R.id.pop_btn_submit:

                String[] params = new String[7];
                params[0] = UserSession.getGuid();
                params[1] = "";

                String message1 = commentEdit.getText().toString().trim();

                if (TextUtils.isEmpty(message1))
                {
                    toaster.show("请输入内容！");
                    return;
                } else if (message1.length() < 10)
                {
                    toaster.show("至少10个字哦！");
                    return;
                } else if (message1.length() > 120)
                {
                    toaster.show("不能超过120个字 哦！");
                    return;
                } else
                {
                    params[2] = message1;
                }

                params[3] = "";
                params[4] = "";
                params[5] = String.valueOf(popRatingBar.getRating());

                params[6] = String.valueOf(weiboToggle.isChecked());

                // Only sharePhotos is called here, whatever addMerchant holds, and no progress
                // dialog is shown.
                storeDataLoader.sharePhotos((Callback) new ShareCompleteCallback(this), (Object[]) params);
                break;
        }
    }

    /**
     * Only a request whose url equals the marker "friend_list_portrait" refreshes the friend list;
     * other finished images are ignored.
     */
    @Override
    public void onSuccess(ImageRequest request)
    {
        // 将下载好的图片刷新UI界面
        if ("friend_list_portrait".equals(request.getUrl()))
        {
            friendAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Failed image loads leave the list unchanged.
     */
    @Override
    public void onFailure(ImageRequest request)
    {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 is handled. Style and frame are taken from the result as given,
        // without the "IDR_PORT" mapping, and both temp files are reloaded.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 0:
                    hasPhotos = true;
                    photoStyle = data.getStringExtra("photo_style");
                    frameType = data.getStringExtra("frame_type");
                    photoPathA = SystemUtil.getSdCardPath() + "/tmp_a.jpg";
                    Logger.debug("photoPath========" + photoPathA);
                    photoBitmapA = ConfirmDialog.loadBitmap(photoPathA);
                    photoBitmapB = ConfirmDialog.loadBitmap(SystemUtil.getSdCardPath() + "/tmp_b.jpg");
                    cropPicView.setImageBitmap(photoBitmapB);
                    cropPicView.setOnClickListener(cropClickListener);
                    break;
            }
        }
    }

    // 切换好友列表界面与分享内容界面
    private void setFriendListMode(boolean b)
    {
        if (b)
        {
            contentScroll.setVisibility(View.GONE);
            operationLayout.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
            titleText.setText("关注人列表");
        } else
        {
            contentScroll.setVisibility(View.VISIBLE);
            operationLayout.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            titleText.setText("分享");
        }
    }

    // 在光标位置插入文字
    static void insertAtCursor(EditText text, String s)
    {
        text.getText().insert(text.getSelectionStart(), s);
    }

    // 关闭处理中的提示框
    static void dismissProcessingDialog(SharePhotosActivity activity)
    {
        if (activity.processingDialog != null && activity.processingDialog.isShowing())
        {
            activity.processingDialog.dismiss();
            activity.processingDialog = null;
        }
    }

    // 关闭好友列表，回到分享内容界面
    static void closeFriendList(SharePhotosActivity activity)
    {
        activity.setFriendListMode(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Saves the six values onCreate restores. photoStyle is saved already mapped, which is why
        // the restore branch applies no mapping.
        super.onSaveInstanceState(outState);
        outState.putString(KEY_ACCESS_TYPE, accessType);
        outState.putString(KEY_STORE_ID, storeId);
        outState.putBoolean("add_merchant", addMerchant);
        outState.putString(KEY_STORE_NAME, storeName);
        outState.putString("photo_style", photoStyle);
        outState.putString("frame_type", frameType);

    }

}
