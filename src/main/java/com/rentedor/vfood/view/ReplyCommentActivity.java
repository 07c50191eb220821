/*
 * Lets the user write a reply to one comment, identified by cid and weiboId taken from saved state
 * or the launch extras. The edit field works with an emotion panel, a text watcher that counts
 * characters and a send button, and each of these is wired to its own listener class. The keyboard
 * starts hidden, and a timer task is scheduled to run one second later. sendReply passes the
 * current text and the session guid to DetailLoader.loadDetail, and SubmitCallback receives the
 * result.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.DetailLoader;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.widget.EmotionView;

import java.util.Timer;

/**
 * <p>
 * Description: 回复评论
 * </p>
 */
public class ReplyCommentActivity extends Activity {
	/**
	 * The same keys are used for the Intent extras and for the saved-state entries.
	 */
	public static String CID_KEY = "reply_cid";
	public static String WEIBO_ID_KEY = "reply_weiboid";
	
	String cid = "";
	String weiboId = "";
	ImageButton sendButton;
	EditText editText;
	private TextView titleText ;
	DetailLoader commentService;
	TextView remainingText;
	ImageView faceButton;

	ConfirmDialog toaster;
	private EmotionView emotionView;
	RelativeLayout emotionLayout;
	private Timer timer;

	// 在光标位置插入文字
	static void insertText(EditText text, String s) {
		text.getText().insert(text.getSelectionStart(), s);
	}

	/**
	 * Focuses the edit field first, then hides the keyboard using the field's window token.
	 */
	static void hideKeyboard(ReplyCommentActivity activity) {
		activity.editText.requestFocus();
		((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
	}

	static void sendReply(ReplyCommentActivity activity) {
		activity.commentService.loadDetail(new SubmitCallback(activity, (byte) 0),
				UserSession.getGuid(), activity.cid, activity.weiboId,
				activity.editText.getText().toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.reply_comment);
		Bundle bundle = getIntent().getExtras();
		// Saved state takes precedence over the extras; if neither exists, cid and weiboId keep
		// their initial values.
		if(savedInstanceState != null){
			cid = savedInstanceState.getString(CID_KEY);
			weiboId = savedInstanceState.getString(WEIBO_ID_KEY);
		}else if(bundle != null){
			cid = bundle.getString(CID_KEY);
			weiboId = bundle.getString(WEIBO_ID_KEY);
		}
		Logger.debug("cId++++++++++++++"+cid);
		Logger.debug("weiboId++++++++++++++"+weiboId);
		titleText = (TextView) this.findViewById(R.id.comm_txt_title);
		titleText.setText("回复评论");
		commentService = new DetailLoader();
		toaster = new ConfirmDialog(this);
		
		sendButton = (ImageButton) findViewById(R.id.comm_btn_right);
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setImageResource(R.drawable.btn_send_bg);
		
		editText = (EditText) findViewById(R.id.edt_comment);
		remainingText = (TextView) findViewById(R.id.txt_remaining_number);
		faceButton = (ImageView) findViewById(R.id.img_face);
		emotionLayout = (RelativeLayout) findViewById(R.id.lay_emotion);
		emotionView = (EmotionView) findViewById(R.id.emotion_view);
		
		editText.setOnClickListener(new CloseFacePanelListener(this));
		emotionView.setOnEmotionSelectListener(new EmojiSelectListener(this));
		editText.addTextChangedListener(new TextCountWatcher(this));
		faceButton.setOnClickListener(new FaceButtonClickListener(this));
		sendButton.setOnClickListener(new SubmitClickListener(this));		
		editText.requestFocus();
		// The window starts with the keyboard hidden and resizes for it; ShowKeyboardTimerTask
		// runs 1000 ms later on the timer's own thread.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		timer = new Timer();
		timer.schedule(new ShowKeyboardTimerTask(this), 1000);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(CID_KEY, cid);
		outState.putString(WEIBO_ID_KEY, weiboId);
	}
}
