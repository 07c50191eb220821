/*
 * Hosts three message tabs as embedded activities inside an ActivityGroup and swaps which one
 * fills the content layout. onCreate registers a broadcast receiver, wires the tab and menu
 * buttons, shows the tab named by the message_type extra and starts a StatusPoller that reports to
 * the handler every 3000 ms. onNewIntent repeats the tab choice for a new intent, and onDestroy
 * unregisters the receiver and stops the poller. The two count views are package-visible and
 * hidden when their tab opens.
 */
package com.rentedor.vfood.view;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;
import com.rentedor.vfood.support.StatusPoller;

/**
 * 消息切换
 */
public class MessageActivity extends ActivityGroup {

    private LinearLayout contentLayout;
    private View.OnClickListener tabClickListener;
    private ImageButton menuButton;
    private TextView titleView;
    TextView dynamicCount;
    TextView systemCount;
    private Button tabDynamic;
    private Button tabWeibo;
    private Button tabSystem;
    /**
     * Fill-parent size given to each embedded decor view so the chosen tab fills contentLayout.
     */
    private ViewGroup.LayoutParams matchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    private BroadcastReceiver receiver;
    private Handler handler = new MessageCountHandler(this);
    private StatusPoller statusPoller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_main);

        // 广播注册
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.rentedor.action.broadcast");
        receiver = new MessageReceiver(this);
        // Registered here and unregistered in onDestroy; the pair must stay matched or
        // unregisterReceiver throws.
        registerReceiver(receiver, intentFilter);

        menuButton = (ImageButton) findViewById(R.id.comm_btn_left);
        titleView = (TextView) findViewById(R.id.comm_txt_title);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setImageResource(R.drawable.title_menu);
        dynamicCount = (TextView) findViewById(R.id.mm_num1);
        systemCount = (TextView) findViewById(R.id.mm_num2);
        titleView.setText("消息");
        contentLayout = (LinearLayout) findViewById(R.id.messageContentLinerlayout);
        tabDynamic = (Button) findViewById(R.id.radio0);
        tabWeibo = (Button) findViewById(R.id.radio1);
        tabSystem = (Button) findViewById(R.id.radio2);
        tabDynamic.setBackgroundResource(R.drawable.btn_yellow_left_pressed);
        menuButton.setOnClickListener(new MenuClickListener2(this));

        tabClickListener = new TabClickListener(this);

        tabDynamic.setOnClickListener(tabClickListener);
        tabWeibo.setOnClickListener(tabClickListener);
        tabSystem.setOnClickListener(tabClickListener);

        // A missing extra yields R.id.radio0 as the type, which is not 2 and so maps to the
        // dynamic tab.
        showTab(toRadioId(getIntent().getIntExtra("message_type", R.id.radio0)));

        statusPoller = new StatusPoller(handler);
        // Polls every 3000 ms until onDestroy stops it.
        statusPoller.setInterval(3000L);
        statusPoller.startPolling();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        unregisterReceiver(receiver);
        statusPoller.stopPolling();
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // setIntent comes first so the getIntent below reads the new extras rather than the ones
        // the activity started with.
        setIntent(intent);
        Logger.info("MessageActivity onNewIntent");
        showTab(toRadioId(getIntent().getIntExtra("message_type", R.id.radio0)));
    }

    final void showTab(int radioId) {

        // Destroys the embedded activities and clears their views before starting the new one, so
        // only one tab activity lives at a time.
        getLocalActivityManager().removeAllActivities();
        contentLayout.removeAllViews();

        View curView;

        // An id outside the three cases leaves the content empty, since everything was removed
        // above.
        switch (radioId) {
            case R.id.radio0:// 消息推送
                curView = getLocalActivityManager()
                        .startActivity("MessageDynamic", new Intent(MessageActivity.this, MessageDynamicActivity.class)).getDecorView();
                curView.setLayoutParams(matchParams);
                // Opening a tab hides its count view; the comment tab has none.
                dynamicCount.setVisibility(View.GONE);

                tabDynamic.setBackgroundResource(R.drawable.btn_yellow_left_pressed);
                tabWeibo.setBackgroundResource(R.drawable.btn_yellow_m_default);
                tabSystem.setBackgroundResource(R.drawable.btn_yellow_right_default);
                contentLayout.addView(curView);
                break;
            case R.id.radio1:// 微博评论
                curView = getLocalActivityManager()
                        .startActivity("MessageWeiboComment", new Intent(MessageActivity.this, MessageWeiboCommentActivity.class)).getDecorView();
                curView.setLayoutParams(matchParams);

                tabDynamic.setBackgroundResource(R.drawable.btn_yellow_left_default);
                tabWeibo.setBackgroundResource(R.drawable.btn_yellow_m_pressed);
                tabSystem.setBackgroundResource(R.drawable.btn_yellow_right_default);
                contentLayout.addView(curView);
                break;
            case R.id.radio2:// 系统消息

                curView = getLocalActivityManager().startActivity("MessageSystem", new Intent(MessageActivity.this, MessageSystemActvity.class)).getDecorView();
                curView.setLayoutParams(matchParams);
                systemCount.setVisibility(View.GONE);

                tabDynamic.setBackgroundResource(R.drawable.btn_yellow_left_default);
                tabWeibo.setBackgroundResource(R.drawable.btn_yellow_m_default);
                tabSystem.setBackgroundResource(R.drawable.btn_yellow_right_pressed);
                contentLayout.addView(curView);
                break;
        }
    }

    /**
     * 根据消息类型获取RadioButton的id
     */
    private static int toRadioId(int messageType) {

        // Only type 2 picks the system tab; every other value picks the dynamic tab, so an intent
        // never selects the comment tab.
        return (messageType == 2) ? R.id.radio2 : R.id.radio0;
    }
}
