/*
 * Shows a web page for one taste category in the user's current city, titled with the taste name
 * and the city name. The taste name and URL come from the intent or the saved bundle. On each
 * resume the title is refreshed, and if the session's city id differs from the one last loaded,
 * the web view is hidden and TasteLoader is asked for the city's data through a callback. With no
 * network, showError hides the web view and shows a message with a retry button.
 */
package com.rentedor.vfood.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.TasteLoader;
import com.rentedor.vfood.api3.UserSession;

public class TastesOfChinaWebViewActivity extends Activity {

	private TextView titleView;
	private ImageButton leftButton, rightButton;
	LinearLayout exceptionLayout;
	private TextView exceptionText;
	private Button retryButton;
	private TasteLoader tasteService;
	WebView webView;
	/**
	 * Both values are written to the saved bundle and read back from it after recreation.
	 */
	String tasteUrl = "", tasteName = "";
	/**
	 * City id of the last load request; onResume compares it with the session's city id to decide
	 * whether to reload.
	 */
	private String lastCityId = "";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taste_china_webview);

		titleView = (TextView) findViewById(R.id.comm_txt_title);

		leftButton = (ImageButton) findViewById(R.id.comm_btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setImageResource(R.drawable.title_menu);

		rightButton = (ImageButton) findViewById(R.id.comm_btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageResource(R.drawable.btn_back_bg);

		tasteService = new TasteLoader();

		exceptionLayout = (LinearLayout) findViewById(R.id.lay_exception);
		exceptionText = (TextView) findViewById(R.id.txt_exception);
		retryButton = (Button) findViewById(R.id.btn_nodata);

		webView = new WebView(this);

		leftButton.setOnClickListener(new TastesOfChinaMenuClickListener(this));
		rightButton.setOnClickListener(new TastesOfChinaBackClickListener(this));
		retryButton.setOnClickListener(new TastesOfChinaRefreshClickListener(this));

		// Saved state takes priority; a fresh start needs both extras in the intent.
		if (savedInstanceState != null) {
			tasteName = savedInstanceState.getString("taste_name");
			tasteUrl = savedInstanceState.getString("taste_url");
		} else {
			tasteName = getIntent().getExtras().getString("taste_name");
			tasteUrl = getIntent().getExtras().getString("taste_url");
		}

		webView = (WebView) findViewById(R.id.taste_webview);
		// JavaScript is turned on for the page, which is why the lint warning is suppressed above.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		titleView.setText(tasteName + "-" + UserSession.getCityName());
		// Reloads only when the city changed, e.g. after the user picked another city on a
		// different screen and came back.
		if (!lastCityId.equals(UserSession.getCityId())) {
			lastCityId = UserSession.getCityId();
			webView.setVisibility(View.GONE);
			loadData();
		}
	}

	final void loadData() {
		// Without a network no request is made and the retry panel is shown instead.
		if (SystemUtil.isNetworkAvailable()) {
			tasteService.loadTaste(UserSession.getCityId(), new TastesOfChinaUrlCallback(this));
		} else {
			showError("网络未连接,点击重新刷新");
		}
	}

	final void showError(String text) {
		// Hides the web view, then shows the error panel with its text and the retry button.
		webView.setVisibility(View.GONE);

		exceptionLayout.setVisibility(View.VISIBLE);
		exceptionText.setText(text);

		retryButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("taste_url", tasteUrl);
		outState.putString("taste_name", tasteName);
	}

}
