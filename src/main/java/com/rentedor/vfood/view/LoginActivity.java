/*
 * Runs the login screen: it sizes the header background to the screen width, finds the views,
 * attaches listeners, and can log in automatically from a stored account. In onCreate, setValue
 * must run before createEvent, because createEvent attaches listeners to the views that setValue
 * finds. When the extras ask for autoLogin, the stored account fills both fields, and if the
 * helper is ready and checkInput passes, the screen switches to the loading panel and
 * loginTask.save starts with a LoginCallback. onResume reads the intent flags again each time, and
 * the back key uses fromForm to choose between hiding the edit area and closing.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;
import com.rentedor.vfood.widget.ReSizeRelativeLayout;

public class LoginActivity extends Activity {
	
	/**
	 * Read from the intent in every onResume and used only there to set the edit area's
	 * visibility.
	 */
	private boolean hideEditArea;
	private LinearLayout inputLayout = null;
	private LinearLayout loadingLayout = null;
	Button loginButton = null;
	private Button registerButton = null;
	private Button switchButton = null;
	private ImageButton backButton = null;
	EditText accountEdit = null;
	EditText passwordEdit = null;
	private TextView titleText = null;
	/**
	 * Set in onResume, and onKeyDown uses it to decide whether the first back press only hides the
	 * edit area.
	 */
	boolean fromForm;
	
	com.rentedor.framework.ui.ConfirmDialog helper = null;
	com.rentedor.vfood.api.ActionBridge loginTask = null;
	
	private ReSizeRelativeLayout rootLayout;
	
	ScrollView editScroll;
	LinearLayout areaLayout;
	InputMethodManager inputMethodManager;

	View bottomBar;
	View titleLayout;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// prepare content in Activity
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		setContentView(R.layout.login);
					
		// 屏幕尺寸
		WindowManager wm = getWindow().getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();

		LinearLayout root = (LinearLayout) findViewById(R.id.layout_login_bg);
		ImageView backgroundView = (ImageView) findViewById(R.id.img_login_bg);

		int backgroundWidth = backgroundView.getDrawable().getIntrinsicWidth();
		int backgroundHeight = backgroundView.getDrawable().getIntrinsicHeight();

		// Keeps the image's aspect ratio at full screen width: a 720x400 image on a 1080-wide
		// screen gives 400*1080/720 = 600. Multiplying before dividing avoids losing precision in
		// integer division, and an intrinsic width of zero would throw ArithmeticException.
		int newHeight  = backgroundHeight * width / backgroundWidth;

		ViewGroup.LayoutParams params = root.getLayoutParams();
		params.width = width;
		params.height = newHeight;

		root.setLayoutParams(params);

		root.setOnClickListener(new LoginShowPanelListener(this));
		bottomBar = findViewById(R.id.login_bottom_bar);
		titleLayout = findViewById(R.id.title_layout);
		
		// 父布局
		rootLayout = (ReSizeRelativeLayout) findViewById(R.id.layout_login);
		// 配置操作区域
		setValue();
		// 定义事件
		createEvent();
		
		// Task
		this.loginTask = new com.rentedor.vfood.api.ActionBridge();
		this.helper = new com.rentedor.framework.ui.ConfirmDialog(this);
		context = this;
		
	    // 取出Intent里的值
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			// getBoolean returns false when the key is absent, so a plain launch never logs in
			// automatically.
			boolean autoLogin = bundle.getBoolean("autoLogin");
			if(autoLogin){
				try {
					MapEntity account = com.rentedor.vfood.db.schema.AccountDao.getInstance().findActiveAccount();
					if(account == null){
						this.helper.showMessage(this.getString(R.string.err_token_out_of_date));
						// Returning here leaves both fields empty and skips the automatic login.
						return;
					}else{
						// Column 1 of the stored account fills the account field and column 2
						// fills the password field.
						this.accountEdit.setText(account.getString(1));
						this.passwordEdit.setText(account.getString(2));
					}
				} catch (DatabaseException e) {
					e.printStackTrace();
				}
				// The automatic login starts only while the helper reports it is ready.
				if(this.helper.isReady()){
					if (this.checkInput()) {
						this.setLoading(true);
						// Both values are trimmed, the same way checkInput checks them.
						String[] params4Callback = new String[]{this.accountEdit.getText().toString().trim(), this.passwordEdit.getText().toString().trim()};
						this.loginTask.save(new LoginCallback(this), params4Callback);
					}
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 取消
		this.loginTask.cancelByCode(1);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.analytics.tracker.EventTracker.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reading the flag on every resume resets the visibility, which undoes an earlier back
		// press that hid the area.
		hideEditArea = getIntent().getBooleanExtra("KEY_HIDE_EDIT_AREA", false);
		if(hideEditArea){
			editScroll.setVisibility(View.GONE);
		}else{
			editScroll.setVisibility(View.VISIBLE);
		}
		fromForm = getIntent().getBooleanExtra("KEY_IS_FORM_LAUNCH", false);

		com.analytics.tracker.EventTracker.onResume(this);
	}

	/**
	 * 返回键处理：编辑区可见且来自表单时先隐藏编辑区，否则取消并关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Coming from a form with the edit area visible, the first back press only hides the
			// area, and the next one closes the screen with RESULT_CANCELED.
			if(fromForm && editScroll.getVisibility() == View.VISIBLE){
				editScroll.setVisibility(View.GONE);
			}else{
				setResult(Activity.RESULT_CANCELED);
				finish();
				// Called after finish so that the exit uses the push-right animations.
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;	
	}

	private void createEvent(){
		rootLayout.setSizeChangeListener(new LoginKeyboardListener(this));
		
		loginButton.setOnClickListener(new LoginSubmitClickListener(this));
		backButton.setOnClickListener(new LoginCancelClickListener(this));
		switchButton.setOnClickListener(new LoginPanelVisibilityListener(this));
		registerButton.setOnClickListener(new RegisterClickListener(this));
		// 监听
		accountEdit.addTextChangedListener(new LoginTextWatcher(this));
	}
	
	private void setValue (){
		editScroll = (ScrollView) findViewById(R.id.scrollview_login_edit);
		
		areaLayout = (LinearLayout) findViewById(R.id.layout_login_area);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		inputLayout = (LinearLayout) findViewById(R.id.layout_login_input);
		loadingLayout = (LinearLayout) findViewById(R.id.layout_login_loading);
		loginButton = (Button) findViewById(R.id.btn_login);
		registerButton = (Button) findViewById(R.id.btn_login_register);
		switchButton = (Button) findViewById(R.id.btn_login_click2login);
		backButton = (ImageButton) findViewById(R.id.comm_btn_left);
		accountEdit = (EditText) findViewById(R.id.edt_login_account);
		passwordEdit = (EditText) findViewById(R.id.edt_login_password);

		titleText = (TextView) findViewById(R.id.comm_txt_title);
		titleText.setText("微美食");

		// The back button gets its image but stays hidden.
		backButton.setVisibility(View.GONE);

		backButton.setImageResource(R.drawable.btn_back_bg);
		
		// Starts with the input panel visible and the loading panel hidden.
		this.setLoading(false);
	}
	
	/**
	 * 切换输入区与加载区的显示
	 */
	final void setLoading(Boolean isLoading) {
		if (isLoading) {
			this.inputLayout.setVisibility(View.GONE);
			this.loadingLayout.setVisibility(View.VISIBLE);
		} else {
			this.inputLayout.setVisibility(View.VISIBLE);
			this.loadingLayout.setVisibility(View.GONE);
		}
	}
	
	final boolean checkInput() {
		String userName = this.accountEdit.getText().toString().trim();
		String password = this.passwordEdit.getText().toString().trim();
		// Trimming first means a field with only whitespace counts as empty, shows the toast and
		// returns false.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			com.rentedor.framework.util.ToastUtil.showShort(this
					.getString(R.string.login_user_and_password_not_null));
			return false;
		} else {
			return true;
		}
	}
	
}
