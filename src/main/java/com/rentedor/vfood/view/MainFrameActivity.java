/*
 * Hosts the app's screens as embedded child activities inside a side-menu frame, swapping the
 * child shown in contentLayout when a menu entry is picked. A click goes through onClick to
 * selectTab; if the menu is open, only a title bar is shown and the id is kept in currentTab for
 * switchToCurrentTab. Otherwise switchToTab destroys the cached children and starts a fresh one,
 * adding its decor view. selectedTab is shared by all these paths as both the highlighted entry
 * and the shown child. Static helpers take the activity as an argument and act on its fields.
 * onResume refreshes the profile area and starts polling; onPause stops it.
 */
package com.rentedor.vfood.view;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.EventTracker;
import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.CommonService;
import com.rentedor.vfood.api.ListService;
import com.rentedor.vfood.api.TasteLoader;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.push.PushRegistrar;
import com.rentedor.vfood.support.StatusPoller;
import com.rentedor.vfood.widget.SimpleScrollMenuView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主框架界面，包含侧滑菜单和内容区域。提供以下功能
 *          <p/>
 *          <ol>
 *          <li>根据菜单选项的不同加载不同的界面</li>
 *          <li>异步加载会员头像和未读消息数</li>
 *          <li>注册、解注册各种广播及返回键管理</li>
 *          </ol>
 */
public class MainFrameActivity extends ActivityGroup implements View.OnClickListener, LoadCallback {
    /**
     * Side menu; whether it is open decides if selectTab swaps the content at once or only shows a
     * title bar.
     */
    SimpleScrollMenuView scrollMenu;
    View ecardPkgLayout;
    View userProfileLayout;
    View unloginLayout;
    View chinaFavTasteLayout;

    private View homeLayout;
    private View couponLayout;
    private View friendsLayout;
    private View messageLayout;
    private View settingLayout;

    ImageView profileIcon;
    TextView profileName;
    private TextView msgCount;
    /**
     * View id of the entry whose child activity is shown, or -1 when none is; used to move the
     * highlight and to skip restarting the same child.
     */
    int selectedTab = -1;

    /**
     * Entry picked while the menu was open; switchToCurrentTab later passes it to switchToTab.
     */
    int currentTab;
    private TextView titleText;
    private View titleView;
    LinearLayout contentLayout;

    private TasteLoader tasteLoader;
    private CommonService messageManager;
    private ListService userInfoLoader;

    ImageLoader imageLoader;
    StatusPoller syncManager;
    boolean hasTastesOfChinaApp;

    ConfirmDialog dialogFactory = null;
    /**
     * Passed as extras to the web view child; tasteName also builds that entry's title, so while
     * it is still empty the title is "-" plus the city name.
     */
    String tasteUrl;
    String tasteName = "";

    // 我的卡包的首次访问标记
    boolean ecardFirstVisit = true;
    // UI handler
    Handler handler = new MainFrameHandler(this);
    // 广播接收器
    private BroadcastReceiver actionReceiver = new MainFrameActionReceiver(this);
    private BroadcastReceiver packageReceiver = new PackageReceiver(this);

    // 重置所有的Activity
    final void resetTabActivities() {
        // Destroys these children and deletes their records, so the next startActivity with one of
        // these ids builds a new instance instead of reusing the old one.
        LocalActivityManager lam = getLocalActivityManager();
        removeLocalActivity("myvfood", lam);
        removeLocalActivity("coupon", lam);
        removeLocalActivity("friends", lam);
        removeLocalActivity("message", lam);
        removeLocalActivity("setting", lam);
        removeLocalActivity("ecard", lam);
    }

    // 选中某个Tab
    private void selectTab(int id, boolean openMenu) {
        // Moves the highlight: with selectedTab -1 only the new view is selected; with a different
        // id the old one is cleared first; with the same id nothing changes.
        View selectedView = findViewById(id);
        if (selectedTab == -1) {
            selectedView.setSelected(true);
        } else if (selectedTab != selectedView.getId()) {
            findViewById(selectedTab).setSelected(false);
            selectedView.setSelected(true);
        }
        // With the menu open, the real child is not started; the content becomes just the shared
        // title bar, and currentTab remembers the choice for switchToCurrentTab.
        if (scrollMenu.isOpened()) {
            if (selectedTab != id) {
                // Clearing first detaches the single inflated titleView, which must have no parent
                // before addView adds it again.
                contentLayout.removeAllViews();
                titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView v = this.titleText;
                String t = "";
                switch (id) {
                    case R.id.layout_home:
                        t = "\u5fae\u7f8e\u98df";
                        break;
                    case R.id.layout_coupon:
                        t = "\u4f18\u60e0 - " + UserSession.getCityName();
                        break;
                    case R.id.layout_user_profile:
                        t = "\u6211\u7684\u5fae\u7f8e\u98df";
                        break;
                    case R.id.layout_friends:
                        t = "\u6211\u7684\u597d\u53cb";
                        break;
                    case R.id.layout_message:
                        t = "\u6d88\u606f";
                        break;
                    case R.id.layout_setting:
                        t = "\u8bbe\u7f6e";
                        break;
                    case R.id.layout_ecard_pkg:
                        t = "\u4f1a\u5458\u5361\u5305";
                        break;
                    case R.id.layout_china_fav_taste:
                        // Example: with tasteName still "" and a city name C, the title is "-C".
                        t = tasteName + "-" + UserSession.getCityName();
                        break;
                }
                v.setText(t);
                contentLayout.addView(titleView);
            }
            // Since the menu is open here, true toggles it and false calls finishClose.
            setMenuVisible(openMenu);
            currentTab = id;
        } else {
            // Menu closed: the child is swapped immediately.
            switchToTab(id);
        }
    }

    static void toggleMenu(MainFrameActivity activity) {
        activity.scrollMenu.toggleMenu();
    }

    // 打开卡包，首次访问时显示引导页，否则显示指定的卡包页签
    static void openEcardTab(MainFrameActivity activity, int tab) {
        // Like the card-package branch of switchToTab, but the caller picks the card index page
        // and there is no early return when the entry is already selected.
        if (isTabId(R.id.layout_ecard_pkg)) {
            activity.resetTabActivities();
            View decorView;
            if (activity.ecardFirstVisit) {
                decorView = activity.getLocalActivityManager()
                        .startActivity("ecard", new Intent(activity, MemberCardGuideActivity.class)).getDecorView();
                activity.ecardFirstVisit = false;
                // Persisting the flag lets onCreate clear ecardFirstVisit on later launches.
                UserSession.setEcardGuided();
            } else {
                Intent cardIdx = new Intent(activity, CardIndexNewActivity.class);
                cardIdx.putExtra("card_current_tab", tab);
                decorView = activity.getLocalActivityManager().startActivity("ecard", cardIdx).getDecorView();
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
            activity.contentLayout.removeAllViews();
            decorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
            activity.contentLayout.addView(decorView);
            activity.selectedTab = R.id.layout_ecard_pkg;
        }
    }

    // 显示升级提示，force为true时为强制升级
    static void showUpgradeDialog(MainFrameActivity activity, boolean force, String message, String url) {
        // A normal upgrade shows a two-button dialog with the server message; a forced one shows a
        // single upgrade button whose listener and cancel listener both get the url.
        if (!force) {
            activity.dialogFactory.createDialog(activity.getString(R.string.upgrade_check_version), message,
                    activity.getString(R.string.upgrade_btn_upgrade), activity.getString(R.string.upgrade_btn_nexttime),
                    new UpgradeDialogClickListener(activity, url), new EmptyDialogClickListener(activity),
                    new MainFrameCancelListener(activity)).show();
        } else {
            activity.dialogFactory.showDialog(activity.getString(R.string.upgrade_check_version),
                    activity.getString(R.string.upgrade_has_new_version_force_update),
                    activity.getString(R.string.upgrade_btn_upgrade), new UpgradeRetryClickListener(activity, url),
                    new UpgradeCancelListener(activity, url));
        }
    }

    // 开关菜单，open表示需要切换到显示后者关闭
    private void setMenuVisible(boolean openMenu) {
        if (openMenu) {
            scrollMenu.toggleMenu();
        } else {
            scrollMenu.finishClose();
        }
    }

    // 删除本地的activity缓存
    private static boolean removeLocalActivity(String activityId, LocalActivityManager lam) {
        // Returns false only when lam is null; a failure inside the reflection is printed and
        // still returns true.
        if (lam != null) {
            // Destroying alone leaves the record in the manager's private map and list; the
            // reflective steps below remove it from both so the id can be started afresh.
            lam.destroyActivity(activityId, true);
            try {
                String hashMap = "mActivities";
                Field f = LocalActivityManager.class.getDeclaredField(hashMap);
                if (f != null) {
                    f.setAccessible(true);
                    Map map = (Map) f.get(lam);
                    if (map != null) {
                        map.remove(activityId);
                    }
                }
                String arrayList = "mActivityArray";
                f = LocalActivityManager.class.getDeclaredField(arrayList);
                if (f != null) {
                    f.setAccessible(true);
                    ArrayList list = (ArrayList) f.get(lam);
                    if (list != null) {
                        // Stops right after removing, so the loop never goes on over a list it has
                        // just changed.
                        for (Object record : list) {
                            Field subF = record.getClass().getDeclaredField("id");
                            if (subF != null) {
                                subF.setAccessible(true);
                                if (activityId.equals(subF.get(record))) {
                                    list.remove(record);
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    static void showMessageTab(MainFrameActivity activity) {
        activity.selectTab(R.id.layout_message, true);
    }

    /**
     * Scans every launcher activity on the device and returns true on the first whose package
     * matches the fixed name; an empty result gives false.
     */
    final boolean isTastesOfChinaInstalled() {
        PackageManager pm = this.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> appList = pm.queryIntentActivities(mainIntent, 0);
        if (!appList.isEmpty()) {
            int i = 0, count = appList.size();
            for (; i < count; i++) {
                if ("com.rentedor.tastesofchina".equals(appList.get(i).activityInfo.applicationInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The eight menu entries that host a child activity; any other id makes switchToTab do
     * nothing.
     */
    private static boolean isTabId(int id) {
        switch (id) {
            case R.id.layout_home:
            case R.id.layout_coupon:
            case R.id.layout_user_profile:
            case R.id.layout_friends:
            case R.id.layout_message:
            case R.id.layout_setting:
            case R.id.layout_ecard_pkg:
            case R.id.layout_china_fav_taste:
                return true;
        }
        return false;
    }

    // 切换到子Activity
    final void switchToTab(int id) {
        if (!isTabId(id)) {
            return;
        }
        // Picking the shown entry again does not restart it; for messages it still clears the
        // unread count and saves checked id 1.
        if (selectedTab == id) {
            if (id == R.id.layout_message) {
                setMsgCount(0);
                MainFrameCheckedState.saveCheckedId(1);
            }
            return;
        }
        // Old children are destroyed before the new one starts, so only a fresh instance is
        // embedded.
        resetTabActivities();
        Window w = null;
        switch (id) {
            default:
                break;
            case R.id.layout_home:
                w = getLocalActivityManager().startActivity("home", new Intent(this, HomeActivity.class));
                break;
            case R.id.layout_coupon:
                w = getLocalActivityManager().startActivity("coupon", new Intent(this, CouponsActivity.class));
                break;
            case R.id.layout_user_profile:
                w = getLocalActivityManager().startActivity("myvfood", new Intent(this, MyweifoodFrame.class));
                break;
            case R.id.layout_friends:
                w = getLocalActivityManager().startActivity("friends", new Intent(this, MyFriendActivity.class));
                break;
            case R.id.layout_message:
                setMsgCount(0);
                MainFrameCheckedState.saveCheckedId(1);
                Intent intent = new Intent(this, MessageActivity.class);
                // The message child opens on the sub-page id kept by MainFrameCheckedState.
                intent.putExtra("message_type", MainFrameCheckedState.getSubCheckedId());
                w = getLocalActivityManager().startActivity("message", intent);
                break;
            case R.id.layout_setting:
                w = getLocalActivityManager().startActivity("setting", new Intent(this, MoreSettingActivity.class));
                break;
            case R.id.layout_ecard_pkg:
                if (ecardFirstVisit) {
                    w = getLocalActivityManager().startActivity("ecard", new Intent(this, MemberCardGuideActivity.class));
                    ecardFirstVisit = false;
                    UserSession.setEcardGuided();
                } else {
                    Intent cardIdx = new Intent(this, CardIndexNewActivity.class);
                    cardIdx.putExtra("card_current_tab", 0);
                    w = getLocalActivityManager().startActivity("ecard", cardIdx);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
                break;
            case R.id.layout_china_fav_taste:
                Intent tasteIntent = new Intent(this, TastesOfChinaWebViewActivity.class);
                tasteIntent.putExtra("taste_url", tasteUrl);
                tasteIntent.putExtra("taste_name", tasteName);
                w = getLocalActivityManager().startActivity("taste_webview", tasteIntent);
                break;
        }
        // The new child's decor view replaces whatever was shown, the title bar from selectTab
        // included, and fills the content area.
        contentLayout.removeAllViews();
        View v = w.getDecorView();
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        contentLayout.addView(v);
        // Set only after the view is in place, so the early return above matches the child that is
        // really shown.
        selectedTab = id;
    }

    // 注销：清理状态和通知，回到登录界面
    static void logout(MainFrameActivity activity) {
        // Clears the unread count, stops polling, resets the profile area and highlight, drops all
        // children, unregisters push and cancels notifications, then finishes and opens the login
        // screen with a launch flag.
        activity.setMsgCount(0);
        activity.syncManager.stopPolling();
        activity.unloginLayout.setVisibility(View.VISIBLE);
        activity.userProfileLayout.setVisibility(View.INVISIBLE);
        activity.profileName.setText("");
        activity.profileIcon.setBackgroundDrawable(null);
        activity.findViewById(activity.selectedTab).setSelected(false);
        activity.selectedTab = -1;
        activity.getLocalActivityManager().removeAllActivities();
        new PushRegistrar(activity.getApplicationContext()).unregister();
        ((NotificationManager) activity.getSystemService("notification")).cancelAll();
        activity.finish();
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        intent.putExtra("KEY_IS_FORM_LAUNCH", true);
        activity.startActivity(intent);
    }

    static void switchToCurrentTab(MainFrameActivity activity) {
        activity.switchToTab(activity.currentTab);
    }

    /**
     * Children are removed, then the process is killed at once, so onDestroy's cleanup never runs.
     */
    static void exitApp(MainFrameActivity activity) {
        activity.getLocalActivityManager().removeAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // 重新获取当前城市的频道入口（中华美食）
    final void getAds() {
        // Reloads the entry for the session's current city; the result goes to
        // MainFrameAdCallback.
        tasteLoader.loadTaste(UserSession.getCityId(), new MainFrameAdCallback(this));
    }

    public final void setMsgCount(int count) {
        // Example: 3 shows "(3)"; 0 or a negative count shows nothing.
        String c = count > 0 ? "(" + count + ")" : "";
        msgCount.setText(c);
    }

    // 会员头像加载完成后显示
    @Override
    public final void onSuccess(ImageRequest request) {
        // Loader callback: the finished bitmap becomes the profile icon's background.
        profileIcon.setBackgroundDrawable(new BitmapDrawable(request.getBitmap()));
    }

    /**
     * A failed load leaves the icon as it is.
     */
    @Override
    public final void onFailure(ImageRequest request) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down press is handled here; repeats and up events go to the default
        // dispatch.
        if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back first closes an open menu; otherwise it asks before quitting, and
                // ExitConfirmListener handles the confirm; both paths consume the key.
                if (scrollMenu.isOpened()) {
                    scrollMenu.toggleMenu();
                    return true;
                }
                new AlertDialog.Builder(this).setTitle("\u63d0\u793a")
                        .setMessage("\u786e\u5b9a\u9000\u51fa\u8be5\u5e94\u7528?")
                        .setPositiveButton("\u9000\u51fa", new ExitConfirmListener(this))
                        .setNegativeButton("\u53d6\u6d88", null)
                        .create().show();
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                // The menu key down is always consumed here; the child's options menu opens in
                // onKeyUp.
                if (scrollMenu.isOpened()) {
                    scrollMenu.toggleMenu();
                    return true;
                }
                if (scrollMenu.isOpened()) {
                    setMenuVisible(true);
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match the login launches in onClick: 0 messages, 1 friends, 2 profile;
        // after a good login that entry opens, and false closes the menu via finishClose.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 登陆搜消息
                case 0:
                    selectTab(R.id.layout_message, false);
                    break;
                // 登陆搜朋友
                case 1:
                    selectTab(R.id.layout_friends, false);
                    break;
                // 登陆搜我的微美食
                case 2:
                    selectTab(R.id.layout_user_profile, false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 我的
            case R.id.layout_user_profile:
                // Logged-out users go to login first with request code 2; onActivityResult then
                // opens the profile.
                if (!UserSession.isUserLogined()) {
                    startActivityForResult(new Intent(MyApplication.getContext(), LoginActivity.class), 2);
                } else {
                    selectTab(R.id.layout_user_profile, true);
                }
                break;
            // 未登录进入登陆
            case R.id.layout_unlogin:
                // Started without a result, so no entry opens after login; onResume refreshes the
                // profile views on return.
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                break;
            // 首页
            case R.id.layout_home:
                selectTab(R.id.layout_home, true);
                break;
            // 朋友
            case R.id.layout_friends:
                if (!UserSession.isUserLogined()) {
                    startActivityForResult(new Intent(MyApplication.getContext(), LoginActivity.class), 1);
                } else {
                    selectTab(R.id.layout_friends, true);
                }
                break;
            // 消息
            case R.id.layout_message:
                if (!UserSession.isUserLogined()) {
                    startActivityForResult(new Intent(MyApplication.getContext(), LoginActivity.class), 0);
                } else {
                    selectTab(R.id.layout_message, true);
                }
                break;
            // 设置
            case R.id.layout_setting:
                selectTab(R.id.layout_setting, true);
                break;
            // 卡卷
            case R.id.layout_ecard_pkg:
                // Logs an analytics event before switching.
                EventTracker.onEvent(MyApplication.getContext(), "clickMemberCard");
                selectTab(R.id.layout_ecard_pkg, true);
                break;
            // 优惠卷
            case R.id.layout_coupon:
                EventTracker.onEvent(MyApplication.getContext(), "clickMerchantCoupon");
                selectTab(R.id.layout_coupon, true);
                break;
            case R.id.layout_china_fav_taste:
                selectTab(R.id.layout_china_fav_taste, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainframe);

        scrollMenu = (SimpleScrollMenuView) findViewById(R.id.scroll_view);
        homeLayout = findViewById(R.id.layout_home);
        couponLayout = findViewById(R.id.layout_coupon);
        friendsLayout = findViewById(R.id.layout_friends);
        messageLayout = findViewById(R.id.layout_message);
        settingLayout = findViewById(R.id.layout_setting);
        unloginLayout = findViewById(R.id.layout_unlogin);
        userProfileLayout = findViewById(R.id.layout_user_profile);
        ecardPkgLayout = findViewById(R.id.layout_ecard_pkg);
        chinaFavTasteLayout = findViewById(R.id.layout_china_fav_taste);

        profileIcon = (ImageView) findViewById(R.id.imgview_profile_icon);
        profileName = (TextView) findViewById(R.id.tv_profile_name);
        msgCount = (TextView) findViewById(R.id.tv_msg_count);

        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        // Inflated once and reused for every title shown by selectTab.
        titleView = getLayoutInflater().inflate(R.layout.hello_world, null);
        titleText = (TextView) titleView.findViewById(R.id.tv_title);

        homeLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        userProfileLayout.setOnClickListener(this);
        friendsLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        unloginLayout.setOnClickListener(this);
        chinaFavTasteLayout.setOnClickListener(this);

        tasteLoader = new TasteLoader();
        /* 钩子，检验app是否安装 */
        hasTastesOfChinaApp = isTastesOfChinaInstalled();
        // Hidden from the start; the entry's visibility is left to the taste load started on the
        // next line.
        chinaFavTasteLayout.setVisibility(View.GONE);
        tasteLoader.loadTaste(UserSession.getCityId(), new MainFrameAdCallback(this));
        messageManager = new CommonService();
        userInfoLoader = new ListService();
        dialogFactory = new ConfirmDialog(this);

        scrollMenu.setMenuListener(new MainFrameRefreshListener(this));

        // The card-package click listener is set here only when the guide was already seen;
        // otherwise a user info load starts with MainFrameRequestCallback.
        if (UserSession.isEcardGuided()) {
            ecardFirstVisit = false;
            ecardPkgLayout.setOnClickListener(this);
        } else {
            userInfoLoader.loadAll(new MainFrameRequestCallback(this));
        }
        // Opens the entry id saved in MainFrameCheckedState.
        selectTab(MainFrameCheckedState.getCheckedId(), false);

        // App-defined actions handled by MainFrameActionReceiver; unregistered in onDestroy.
        IntentFilter reFilter = new IntentFilter();
        reFilter.addAction("show_menu");
        reFilter.addAction("to_msg_activity");
        reFilter.addAction("logout");
        reFilter.addAction("ecard_guided");
        registerReceiver(actionReceiver, reFilter);
        IntentFilter reFilter2 = new IntentFilter();
        reFilter2.addAction("android.intent.action.PACKAGE_ADDED");
        reFilter2.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package add and remove broadcasts carry a package URI, so the filter needs this scheme
        // to match them.
        reFilter2.addDataScheme("package");
        registerReceiver(packageReceiver, reFilter2);
        imageLoader = new ImageLoader(this, 1);
        // Built in onCreate because onResume, which runs after it, starts polling on it.
        syncManager = new StatusPoller(handler);

        messageManager.loadAll(new MainFrameNavCallback(this));

        Logger.d("MainFrame onCreate");
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate's setup: both receivers, the pending taste loads, message requests with
        // code 1 and the image loader.
        super.onDestroy();
        unregisterReceiver(actionReceiver);
        unregisterReceiver(packageReceiver);
        tasteLoader.cancelAll();
        messageManager.cancelByCode(1);
        imageLoader.release();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Menu key release opens the options menu of the embedded child that is showing.
            getLocalActivityManager().getCurrentActivity().openOptionsMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent below reads the new extras.
        setIntent(intent);
        Logger.d("MainFrame onNewIntent");
        if (getIntent().getBooleanExtra("launch_from_push", false)) {
            View v;
            Logger.d("MainFrame Launch_from_push");
            if ((v = findViewById(selectedTab)) != null) {
                v.setSelected(false);
            }
            // Resetting to -1 makes selectTab treat messages as a new entry, so the highlight
            // moves and switchToTab does not return early.
            selectedTab = -1;
            selectTab(R.id.layout_message, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling only for a logged-in user, matching the start in onResume.
        if (UserSession.isUserLogined()) {
            syncManager.stopPolling();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!UserSession.isUserLogined()) {
            unloginLayout.setVisibility(View.VISIBLE);
            userProfileLayout.setVisibility(View.INVISIBLE);
        } else {
            unloginLayout.setVisibility(View.INVISIBLE);
            userProfileLayout.setVisibility(View.VISIBLE);

            String currentName = UserSession.getName();
            String currentUrl = UserSession.getUserSmallUrl();
            // If the stored name or small avatar url is missing, both are fetched again by weibo
            // id and guid; otherwise the name is shown and the icon comes from cache or a new
            // ImageRequest.
            if (TextUtils.isEmpty(currentName) || TextUtils.isEmpty(currentUrl)) {
                userInfoLoader.loadByPair(new MainFrameDataCallback(this), UserSession.getWeiboId(), UserSession.getGuid());
            } else {
                profileName.setText(currentName);
                Bitmap b = imageLoader.getCached(currentUrl);
                if (b != null) {
                    profileIcon.setBackgroundDrawable(new BitmapDrawable(b));
                } else {
                    imageLoader.submit(new ImageRequest(currentUrl, 100));
                }
            }
            // Polling runs only while a logged-in user has this screen in the foreground.
            syncManager.startPolling();
        }
    }
}
