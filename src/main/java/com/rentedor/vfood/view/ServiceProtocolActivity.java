/*
 * Shows a brand's member service agreement. With both "brand_id" and "brand_name" extras it binds
 * the views, titles the page with the brand name, and asks InfoLoader for the text for that brand
 * id, with ServiceProtocolCallback receiving the result. Without either extra it closes at once
 * with the slide-out animation.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentedor.vfood.R;
import com.rentedor.vfood.api.InfoLoader;

/**
 * 会员服务协议界面
 */
public class ServiceProtocolActivity extends Activity {
	private InfoLoader protocolLoader;

	View loadingLayout;

	View loadingProgressBar;

	TextView loadingPrompt;

	TextView contentText;
	
	private Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.service_protocol);
		
		// 获取传递过来的参数
		Bundle bundle = this.getIntent().getExtras();

		// The views are bound only on this branch, so they stay null when the screen closes at
		// once.
		if (bundle != null && bundle.containsKey("brand_id") && bundle.containsKey("brand_name")) {
			confirmButton = (Button) this.findViewById(R.id.btn_confirm);
			confirmButton.setOnClickListener(new CloseClickListener(this));
			
			loadingLayout = findViewById(R.id.loading_layout);
			loadingProgressBar = findViewById(R.id.loading_progressbar);
			loadingPrompt = (TextView) findViewById(R.id.loading_tv_prompt);
			contentText = (TextView) findViewById(R.id.tv_content);

			String brandId = bundle.getString("brand_id");
			String brandName = bundle.getString("brand_name");

			TextView brandNameText = (TextView) this.findViewById(R.id.tv_brandname);
			brandNameText.setText(brandName + "会员服务协议");

			// 加载数据
			protocolLoader = new InfoLoader();
			protocolLoader.loadInfo(brandId, new ServiceProtocolCallback(this));
		} else {// 品牌信息不完整的情况下推回到原界面
			this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// protocolLoader is null when onCreate closed the screen for missing brand extras.
		if (protocolLoader != null) {
			protocolLoader.cancelAll();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// 如果按下的是back键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 回到上一界面
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
