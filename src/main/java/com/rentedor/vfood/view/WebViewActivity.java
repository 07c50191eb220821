/*
 * Web page screen with a title bar. The url and title come from intent extras; with no extras it
 * falls back to a fixed home page and an empty title. The page loads in a WebView with JavaScript
 * and zoom enabled. The back key walks the WebView history before leaving, and analytics pause and
 * resume calls follow the activity lifecycle.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.analytics.agent.EventTracker;
import com.rentedor.vfood.R;

public class WebViewActivity extends Activity {
    private WebView webView;
    private TextView titleText;
    private ImageButton backButton;

    View loadingView;
    private String url;
    private String title;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);

        // Only a missing extras bundle triggers the fallback; a bundle without these keys leaves
        // url and title null.
        Bundle params = this.getIntent().getExtras();
        if (params != null) {
            this.url = params.getString("url");
            this.title = params.getString("name");
        } else {
            this.url = "http://www.homepage.example";
            title = "";
        }

        titleText = (TextView) this.findViewById(R.id.comm_txt_title);
        titleText.setText(title);
        loadingView = this.findViewById(R.id.layout_loading);
        backButton = (ImageButton) this.findViewById(R.id.comm_btn_back);
        backButton.setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(R.id.webview);
        // Both the page client and the progress client receive this activity.
        webView.setWebViewClient(new PageClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        webView.loadUrl(this.url);
        backButton.setOnClickListener(new BackClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading is stopped before the WebView is destroyed.
        webView.stopLoading();
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while WebView history exists; otherwise default back
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with EventTracker.onResume, so each visible period is reported to analytics.
        EventTracker.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onResume(this);
    }
}
