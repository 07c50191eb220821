/*
 * Activity for writing a store review: a star rating, a comment of up to 120 characters, an
 * optional average price and an optional photo read from two temp files on the SD card. It also
 * has a panel for mentioning followed friends and an emotion picker. onCreate takes its parameters
 * from the saved state or the launching intent, then starts the friend-list load. onActivityResult
 * loads a captured photo, and the send button validates the input, packs it into an 11-slot String
 * array and hands it to PhotoBridge. onKeyDown closes the open panels one layer at a time, and
 * onDestroy cancels requests, recycles bitmaps and deletes the temp files.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tracking.agent.EventTracker;
import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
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
 * 店铺点评
 * 
 */
public class ShareCommentActivity extends Activity implements View.OnClickListener,LoadCallback {

    /**
     * Sent as slot 1 of the submit parameters and as the only parameter of the history-score
     * request; it is restored from the saved state so it survives recreation.
     */
    String storeId;
    private Context context;
    private DisplayMetrics displayMetrics;
    private PhotoBridge commentSubmitter;
    InputMethodManager inputMethodManager;

    CustomProgressDialog progressDialog;
    ConfirmDialog toaster;
    ImageViewerDialog bitmapLoader;

    private ImageButton leftButton;
    private ImageButton rightButton;
    private TextView titleText;
    private ImageView cropPicView;
    EditText commentEdit;
    private ToggleButton sendWeiboToggle;

    private ImageLoader avatarLoader;
    FriendListAdapter friendsAdapter;
    Bitmap defaultBitmap = null;
    /**
     * Decoded from tmp_a.jpg and only recycled in onDestroy; the file path, not this bitmap, is
     * what gets submitted.
     */
    private Bitmap photoBitmapA = null;
    /**
     * Decoded from tmp_b.jpg; this is the thumbnail shown in cropPicView.
     */
    Bitmap photoBitmapB = null;

    private String accessType;
    String storeName = "";
    private String photoPath;
    private String photoDir;
    private String frameType;
    /**
     * Put into slot 9 of the submit parameters only when accessType is "2"; otherwise that slot is
     * sent as "".
     */
    private String consumeId = "";// 本地使用 消费账单id
    /**
     * Chooses the submit call: shareCommentTmp when true, shareComment when false.
     */
    private boolean addMerchant = false;

    /**
     * Set on cropPicView in onCreate; onActivityResult replaces it with previewClickListener once
     * a photo has been captured.
     */
    View.OnClickListener cropClickListener = new SharePhotoClickListener2(this);// 截图点击
    View.OnClickListener previewClickListener = new ShareClickListener4(this);// 查看大图
    /**
     * Set only in onActivityResult and never saved; while false, slot 3 of the submit parameters
     * is "" even if leftover temp images are on screen.
     */
    private boolean photoTaken = false;

    private CommentScrollView contentScrollView;

    private FrameLayout operationLayout;
    ImageView friendsAtButton, faceButton;
    EmotionView emotionView;
    RatingBar ratingBar;
    LinearLayout bottomLayout;

    EditText avgPriceEdit;

    ProgressBar addAtProgressBar;
    private EditText searchEdit;
    private ImageView clearImage;
    LinearLayout noFriendsLayout;
    TextView remainingNumberView;
    ListView atFriendsList;

    ArrayList friendItems;
    ArrayList<String> friendIds;
    ItemLoader atFriendsManager;
    ImageLoader friendsLoader;
    private RelativeLayout bigBottomLayout;
    private LinearLayout commentLayout;

    // 在光标处插入文字
    static void insertAtCursor(EditText editText, String text) {
        // Inserts at the selection start, so a selected range is kept and the text goes in front
        // of it rather than replacing it.
        editText.getText().insert(editText.getSelectionStart(), text);
    }

    // 关闭处理中的进度框
    void dismissProgressDialog() {
        // Clearing the field makes the next send build a new dialog, because the send branch only
        // creates one when the field is null.
        if( progressDialog != null && progressDialog.isShowing() ) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * onClick and onKeyDown treat a visible operationLayout as "friend panel open", so both views
     * must always be switched together. The send button is hidden while the panel is open, which
     * keeps a submit from starting from the friend list.
     */
    void showFriendsPanel(boolean on) {
        if( on ) {
            contentScrollView.setVisibility(View.GONE);
            operationLayout.setVisibility(View.VISIBLE);

            rightButton.setVisibility(View.GONE);
            titleText.setText("关注人列表");
        } else {
            contentScrollView.setVisibility(View.VISIBLE);
            operationLayout.setVisibility(View.GONE);

            rightButton.setVisibility(View.VISIBLE);
            titleText.setText("点评");
        }
    }

    @Override
    public final void onSuccess(ImageRequest request) {
        // Only image loads tagged with this URL refresh the friend list; all other completed
        // requests are ignored, and failures do nothing.
        if( "friend_list_portrait".equals(request.getUrl()) ) {
            friendsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFailure(ImageRequest request) {
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 with RESULT_OK is handled, and data must be non-null because extras
        // are read from it directly.
        if( RESULT_OK == resultCode ) {
            if( 0 == requestCode ) {
                photoTaken = true;
                photoDir = data.getStringExtra("KEY_PHOTO_DIC");
                frameType = data.getStringExtra("frame_type");
                // The capture screen is expected to have written both tmp_a.jpg (the image that
                // gets uploaded) and tmp_b.jpg (the thumbnail); BitmapFactory returns null for a
                // missing file, which leaves the view empty.
                photoPath = SystemUtil.getSdCardPath() + "/tmp_a.jpg";// 产生图片的本地路径

                Logger.log("photoPath========" + photoPath);
                String photoPath2 = SystemUtil.getSdCardPath() + "/tmp_b.jpg";
                photoBitmapA = BitmapFactory.decodeFile(photoPath);
                photoBitmapB = BitmapFactory.decodeFile(photoPath2);

                cropPicView.setImageBitmap(photoBitmapB);
                // After a capture, tapping the thumbnail opens the large preview instead of the
                // crop action.
                cropPicView.setOnClickListener(previewClickListener);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch( v.getId() ) {
        case R.id.comm_btn_left:
            // While the friend panel is open, the title back button closes it, clears the search
            // text and cancels the pending friend request with code 1. Otherwise it finishes with
            // a slide-right animation.
            if( operationLayout.getVisibility() == View.VISIBLE ) {
                searchEdit.setText("");
                showFriendsPanel(false);
                atFriendsManager.cancelByCode(1);
            } else {
                finish();
                overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
            }
            break;
        case R.id.comm_btn_right: {
            // The network check runs before any validation, so an offline user gets no message
            // about empty text.
            if( !SystemUtil.isNetworkAvailable() ) {
                toaster.showMessage(getString(R.string.comm_no_internet));
                return;
            }

            if( inputMethodManager.isActive() ) {
                inputMethodManager.hideSoftInputFromWindow(rightButton.getApplicationWindowToken(),0);
            }

            if( emotionView.getVisibility() == View.VISIBLE ) {
                emotionView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                faceButton.setBackgroundResource(R.drawable.img_face_bg);
            }

            // Slot layout: 0 user guid, 1 store id, 2 trimmed text, 3 photo path, 4 photo
            // direction, 5 rating, 6 weibo flag, 7 frame type, 8 fixed "1", 9 consume id, 10
            // average price. PhotoBridge reads them by position, so the order must not change.
            String[] sendParams = new String[11];
            sendParams[0] = UserSession.getGuid();
            sendParams[1] = storeId;

            String ct = commentEdit.getText().toString().trim();

            if( photoTaken ) {
                sendParams[3] = SystemUtil.getSdCardPath() + "/tmp_a.jpg";
                EventTracker.trackEvent(context,"picUploadCommit");
            } else {
                sendParams[3] = "";
            }

            // A null direction is turned into "" so slot 4 is never null.
            if( null == photoDir || "".equals(photoDir) ) {
                photoDir = "";
            }

            sendParams[4] = photoDir;

            // Length is counted after trimming, so "  abc  " counts as 3, and 121 characters is
            // rejected while 120 passes.
            if( TextUtils.isEmpty(ct) ) {
                toaster.showMessage("对不起，您还没有输入点评文字，请输入");
                return;
            } else if( ct.length() > 120 ) {
                toaster.showMessage("不能超过120个字 哦！");
                return;
            } else {
                sendParams[2] = ct;
            }

            // getRating returns a float, so 3.5 stars is sent as "3.5" and 4 stars as "4.0".
            sendParams[5] = String.valueOf(ratingBar.getRating());

            EventTracker.trackEvent(context,"rankCommit");

            EventTracker.trackEvent(context,"commentCommit");

            // Sent as the text "true" or "false".
            sendParams[6] = String.valueOf(sendWeiboToggle.isChecked());

            if( null == frameType || "".equals(frameType) ) {
                frameType = "";
            }

            sendParams[7] = frameType;
            sendParams[8] = "1";

            // accessType must be non-null here; it only comes from the intent extras or the saved
            // state.
            if( accessType.equals("2") ) {
                sendParams[9] = consumeId;
            } else {
                sendParams[9] = "";
            }

            // A blank average price is sent as "0". Otherwise it must be 1 to 9999 (text that is no
            // number counts as 0), and it is re-serialized through Integer, so "0050" is sent as "50".
            if( !TextUtils.isEmpty(avgPriceEdit.getText().toString().trim()) ) {
                int avgPrice;
                try {
                    avgPrice = Integer.parseInt(avgPriceEdit.getText().toString().trim());
                } catch (NumberFormatException e) {
                    avgPrice = 0;
                }
                if( avgPrice <= 0 || avgPrice > 9999 ) {
                    toaster.showMessage("人均值只能介于1到9999之间哦");
                    return;
                } else {
                    sendParams[10] = String.valueOf(avgPrice);
                }
            } else {
                sendParams[10] = "0";
            }

            Logger.d("commentparams[3]" + sendParams[3]);
            Logger.d("commentparams[4]" + sendParams[4]);
            Logger.d("commentparams[7]" + sendParams[7]);
            Logger.d("commentparams[9]" + sendParams[9]);
            Logger.d("commentparams[10]" + sendParams[10]);

            // The callback object is created before the dialog is shown, so a callback that runs
            // very quickly could find no dialog to close.
            if( addMerchant ) {
                commentSubmitter.shareCommentTmp(new ShareResultCallback(this),sendParams);
            } else {
                commentSubmitter.shareComment(new CommentResultCallback(this),sendParams);
            }

            // A dialog still held from an earlier send is reused, and the back-key listener is
            // attached again each time.
            if( progressDialog == null ) {
                progressDialog = new CustomProgressDialog(ShareCommentActivity.this,"处理中...");
            }

            if( progressDialog != null ) {
                progressDialog.setOnKeyListener(new BackKeyListener(this));
            }
            if( progressDialog != null ) {
                progressDialog.show();
            }
        }
        break;
        case R.id.img_friends_at:
            // Switches to the friend panel first and then hides the keyboard, using this button's
            // window token.
            showFriendsPanel(true);
            if( inputMethodManager.isActive() ) {
                inputMethodManager.hideSoftInputFromWindow(friendsAtButton.getApplicationWindowToken(),0);
            }
            break;
        case R.id.img_face:
            // Opening the picker hides the keyboard and the bottom bar. The picker then slides
            // down from one of its own heights above its place (-1 to 0 relative to itself) over
            // 300 ms, and the button switches to a keyboard icon.
            if( emotionView.getVisibility() == View.GONE ) {
                if( inputMethodManager.isActive() ) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
                }
                bottomLayout.setVisibility(View.GONE);
                emotionView.setVisibility(View.VISIBLE);
                TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,0,TranslateAnimation.RELATIVE_TO_SELF,0,TranslateAnimation.RELATIVE_TO_SELF,-1,TranslateAnimation.RELATIVE_TO_SELF,0);
                translateAnimation.setDuration(300);
                emotionView.startAnimation(translateAnimation);
                faceButton.setBackgroundResource(R.drawable.img_keyboard_bg);
            } else {
                // Closing the picker toggles the keyboard back, restores the bottom bar and
                // focuses the comment box so typing resumes there.
                inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);

                emotionView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                faceButton.setBackgroundResource(R.drawable.img_face_bg);
                commentEdit.requestFocus();
            }
            break;
        case R.id.img_portrait:
            SettingsEntity userData = new SettingsEntity();
            // Opens the current user's page by putting the user's weibo id into the entity's name
            // field.
            userData.setName(UserSession.getWeiboId());
            WeifoodNavigator.launch(this,userData);
            overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
            break;
        case R.id.img_clear:
            searchEdit.setText("");
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode shrinks the layout when the keyboard is up, and the hidden state keeps the
        // keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.share_comment);

        commentSubmitter = new PhotoBridge();
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);

        // On recreation the fields come from the bundle written by onSaveInstanceState, and the
        // history-score request is skipped, so it is only sent on a fresh start.
        if( null != savedInstanceState ) {
            accessType = savedInstanceState.getString("KEY_ACCESS_TYPE");
            storeId = savedInstanceState.getString("KEY_STORE_ID");
            addMerchant = savedInstanceState.getBoolean("add_merchant");
            storeName = savedInstanceState.getString("KEY_STORE_NAME");
            photoDir = savedInstanceState.getString("KEY_PHOTO_DIC");
            frameType = savedInstanceState.getString("frame_type");
            consumeId = savedInstanceState.getString("consumeId");
        } else {
            // Without extras, the fields keep their defaults and the history-score request still
            // goes out with a null store id.
            if( null != getIntent().getExtras() ) {
                accessType = getIntent().getExtras().getString("KEY_ACCESS_TYPE");
                storeId = getIntent().getExtras().getString("KEY_STORE_ID");
                addMerchant = getIntent().getBooleanExtra("add_merchant",false);

                storeName = getIntent().getExtras().getString("KEY_STORE_NAME");
                photoDir = getIntent().getExtras().getString("KEY_PHOTO_DIC");
                frameType = getIntent().getExtras().getString("frame_type");
                consumeId = getIntent().getExtras().getString("consumeId");
            }

            String[] sendParams = new String[1];
            sendParams[0] = storeId;
            commentSubmitter.historyScore(new CommentRatingCallback(this),sendParams);
        }

        context = this;
        displayMetrics = getResources().getDisplayMetrics();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        toaster = new ConfirmDialog(context);
        bitmapLoader = new ImageViewerDialog(this);

        avatarLoader = new ImageLoader(this,1);
        friendsLoader = new ImageLoader(this,3);

        leftButton = (ImageButton) findViewById(R.id.comm_btn_left);
        leftButton.setVisibility(View.GONE);
        leftButton.setImageResource(R.drawable.btn_back_bg);
        rightButton = (ImageButton) findViewById(R.id.comm_btn_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.btn_send_bg);
        titleText = (TextView) findViewById(R.id.comm_txt_title);
        titleText.setText("点评");
        cropPicView = (ImageView) findViewById(R.id.img_crop_pic);
        commentEdit = (EditText) findViewById(R.id.edt_comment);
        sendWeiboToggle = (ToggleButton) findViewById(R.id.toggle_btn_send_weibo);

        try {
            // If decoding runs out of memory, defaultBitmap stays null, and onDestroy's null check
            // covers that case.
            defaultBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.default_img_75_75);
        } catch( OutOfMemoryError e ) {
            e.printStackTrace();
        }

        photoPath = SystemUtil.getSdCardPath() + "/tmp_a.jpg";
        File photoA = new File(photoPath);
        File photoB = new File(SystemUtil.getSdCardPath() + "/tmp_b.jpg");

        // Both files must exist to show a thumbnail. Such files can remain from an earlier
        // capture; photoTaken stays false, so they are shown but not uploaded.
        if( photoA.exists() && photoB.exists() ) {
            photoBitmapA = BitmapFactory.decodeFile(photoPath);
            photoBitmapB = BitmapFactory.decodeFile(SystemUtil.getSdCardPath() + "/tmp_b.jpg");
            cropPicView.setImageBitmap(photoBitmapB);
        }

        noFriendsLayout = (LinearLayout) findViewById(R.id.layout_no_friends_result);
        friendItems = new ArrayList();
        friendIds = new ArrayList<String>();
        atFriendsManager = new ItemLoader();

        operationLayout = (FrameLayout) findViewById(R.id.operation_layout);
        friendsAtButton = (ImageView) findViewById(R.id.img_friends_at);
        faceButton = (ImageView) findViewById(R.id.img_face);
        addAtProgressBar = (ProgressBar) findViewById(R.id.add_at_psb);
        searchEdit = (EditText) findViewById(R.id.edt_search);
        clearImage = (ImageView) findViewById(R.id.img_clear);
        remainingNumberView = (TextView) findViewById(R.id.txt_remaining_number);
        atFriendsList = (ListView) findViewById(R.id.at_friends_list);
        friendsAdapter = new FriendListAdapter(this,context);
        atFriendsList.setAdapter(friendsAdapter);
        avgPriceEdit = (EditText) findViewById(R.id.edt_avg_price_content);

        contentScrollView = (CommentScrollView) findViewById(R.id.layout_content);
        commentLayout = (LinearLayout) findViewById(R.id.layout_comment);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        bigBottomLayout = (RelativeLayout) findViewById(R.id.layoutBigBottom);
        emotionView = (EmotionView) findViewById(R.id.emotion_view);
        Object[] intentParams = {1, 50};
        // Starts the friend-list load as soon as the screen opens, before the panel is ever shown;
        // back and close cancel it with code 1.
        atFriendsManager.loadById(new FriendListCallback3(this), intentParams);

        leftButton.setOnClickListener(this);
        friendsAtButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        // cropPicView gets its listener only after all views are found, because the listener
        // objects hold this activity and read its fields.
        cropPicView.setOnClickListener(cropClickListener);
        commentEdit.setOnClickListener(new FaceToggleClickListener2(this));
        commentEdit.addTextChangedListener(new RemainingCountWatcher(this));
        atFriendsList.setOnItemClickListener(new FriendMentionItemClickListener(this));
        emotionView.setOnEmotionSelectedListener(new MentionSelectListener(this));
        // 实时更新搜索列表
        searchEdit.addTextChangedListener(new FriendSearchWatcher(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending submit requests are cancelled first, then both image loaders and the viewer are
        // released.
        commentSubmitter.cancelAll();
        avatarLoader.release();
        bitmapLoader.reset();
        friendsLoader.release();

        // Each bitmap is checked for null and for being already recycled, since any of them can be
        // missing: a failed decode or no photo taken.
        if( null != defaultBitmap && !defaultBitmap.isRecycled() ) {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }
        if( null != photoBitmapA && !photoBitmapA.isRecycled() ) {
            photoBitmapA.recycle();
            photoBitmapA = null;
        }
        if( null != photoBitmapB && !photoBitmapB.isRecycled() ) {
            photoBitmapB.recycle();
            photoBitmapB = null;
        }

        // Deleting both temp files keeps the next instance's onCreate check from showing this
        // photo again.
        File photoA = new File(SystemUtil.getSdCardPath() + "/tmp_a.jpg");
        if( photoA.exists() ) {
            photoA.delete();
        }
        File photoB = new File(SystemUtil.getSdCardPath() + "/tmp_b.jpg");
        if( photoB.exists() ) {
            photoB.delete();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back unwinds in a fixed order: close the friend panel, else close the emotion picker,
        // else ask for confirmation when the comment or price box has text. Only with all of these
        // cleared does the default handling finish the activity.
        if( keyCode == KeyEvent.KEYCODE_BACK ) {
            if( operationLayout.getVisibility() == View.VISIBLE ) {
                searchEdit.setText("");
                showFriendsPanel(false);
                atFriendsManager.cancelByCode(1);

            } else if( emotionView.getVisibility() == View.VISIBLE ) {
                emotionView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                faceButton.setBackgroundResource(R.drawable.img_face_bg);
            } else if( !TextUtils.isEmpty(commentEdit.getText().toString().trim()) || !TextUtils.isEmpty(avgPriceEdit.getText().toString().trim()) ) {
                // Both buttons use listeners that hold this activity; the dialog is built on the
                // activity context.
                new AlertDialog.Builder(context).setTitle("注意").setMessage("点评尚未发布，是否取消？").setPositiveButton("确定",new FinishClickListener3(this)).setNegativeButton("取消",new DismissClickListener3(this)).create().show();

            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true consumes the back key in the three handled cases, so the activity is not
        // finished by default.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RelativeLayout.LayoutParams cropPicParams = (RelativeLayout.LayoutParams) cropPicView.getLayoutParams();

        // "h" gives an 80x60 dp landscape box, and any other value, null included, gives 60x80
        // portrait. At density 2.0, "h" becomes 160x120 px.
        if( "h".equals(photoDir) ) {
            cropPicParams.width = (int) (80 * displayMetrics.density);
            cropPicParams.height = (int) (60 * displayMetrics.density);
        } else {
            cropPicParams.width = (int) (60 * displayMetrics.density);
            cropPicParams.height = (int) (80 * displayMetrics.density);
        }

        // This runs in onResume, so the box picks up a new photoDir after returning from the
        // capture screen.
        cropPicView.setLayoutParams(cropPicParams);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match the ones onCreate reads back. photoTaken and the bitmaps are not saved;
        // the bitmaps are decoded again from the temp files if both exist.
        outState.putString("KEY_ACCESS_TYPE",accessType);
        outState.putString("KEY_STORE_ID",storeId);
        outState.putBoolean("add_merchant",addMerchant);
        outState.putString("KEY_STORE_NAME",storeName);
        outState.putString("KEY_PHOTO_DIC",photoDir);
        outState.putString("frame_type",frameType);
        outState.putString("consumeId",consumeId);

    }
}
