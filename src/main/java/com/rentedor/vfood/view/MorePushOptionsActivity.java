/*
 * Shows and edits the user's push-notification settings as six toggles. onCreate hides the toggles
 * and, when online, fetches the settings for the session GUID with a MorePushOptionsCallback. That
 * callback hands the entity to bindOptions through applyOptions, which maps each "1"/"0" field to
 * a toggle and reveals them. A click on btn_finish copies the toggles back into the same entity
 * and sends it with setPushOptions. The entity is kept across recreation as a Parcelable and
 * rebound in onRestoreInstanceState.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.PushOptionsService;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.UserPushOptionsEntity;

/**
 * 本类实现<br>
 * 1.推送消息设置<br>
 */

public class MorePushOptionsActivity extends Activity implements OnClickListener {
    ImageButton backButton;

    /**
     * @name 接口访问对象
     * @{
     */
    private PushOptionsService api;

    /** 用户推送目标设置. */
    private UserPushOptionsEntity options;
    /** @} */

    /**
     * @name 各个提示方框
     * @{
     */
    ConfirmDialog toastHelper;
    View loadingBar;
    /** @} */

    /**
     * @name 内容区域
     * @{
     */
    /** 评论. */
    private ToggleButton commentToggle;
    private ToggleButton noticeToggle;  
    /** 点赞，赞. */
    private ToggleButton likeToggle;
    /** 关注. */
    private ToggleButton followToggle;
    /** 朋友. */
    private ToggleButton friendToggle;
    /** 提到我. */
    private ToggleButton atMeToggle;
    private View contentArea;
    /** @} */

    /**
     * 绑定UI信息.
     * 
     * @param source 推送配置数据
     */
    private void bindOptions(UserPushOptionsEntity source) {
        // A null result leaves options unchanged and the toggles hidden, and only shows a failure
        // message.
        if (source == null) {
            toastHelper.show("\u83b7\u53d6\u63a8\u9001\u8bbe\u7f6e\u5931\u8d25");
        } else {
            this.options = source;

            // Only the exact string "1" checks a toggle; "0" or any other value unchecks it. A
            // null field throws NullPointerException because equals is called on it.
            if (source.getComment().equals("1")) {
                commentToggle.setChecked(true);
            } else {
                commentToggle.setChecked(false);
            }

            if (source.getNotice().equals("1")) {
                noticeToggle.setChecked(true);
            } else {
                noticeToggle.setChecked(false);
            }

            if (source.getLike().equals("1")) {
                likeToggle.setChecked(true);
            } else {
                likeToggle.setChecked(false);
            }

            if (source.getFollow().equals("1")) {
                followToggle.setChecked(true);
            } else {
                followToggle.setChecked(false);
            }

            if (source.getFriend().equals("1")) {
                friendToggle.setChecked(true);
            } else {
                friendToggle.setChecked(false);
            }

            if (source.getAtMe().equals("1")) {
                atMeToggle.setChecked(true);
            } else {
                atMeToggle.setChecked(false);
            }
            
            // Toggles are revealed only after each has its stored value, so the user does not see
            // the defaults first.
            setTogglesVisible(true);
        }
    }

    /** 将获取到的推送配置绑定到界面 */
    static void applyOptions(MorePushOptionsActivity activity, UserPushOptionsEntity entity) {
        activity.bindOptions(entity);
    }
    
    /**
     * 根据是否可见来设置所有的Toggle按钮的可见性。
     * 
     * @param isVisible 是否可见
     */
    private void setTogglesVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the toggles' space in the layout, so the page does not
        // shift when they appear.
        if (isVisible) {
            commentToggle.setVisibility(View.VISIBLE);
            noticeToggle.setVisibility(View.VISIBLE);
            likeToggle.setVisibility(View.VISIBLE);
            followToggle.setVisibility(View.VISIBLE);
            friendToggle.setVisibility(View.VISIBLE);
            atMeToggle.setVisibility(View.VISIBLE);
        } else {
            commentToggle.setVisibility(View.INVISIBLE);
            noticeToggle.setVisibility(View.INVISIBLE);
            likeToggle.setVisibility(View.INVISIBLE);
            followToggle.setVisibility(View.INVISIBLE);
            friendToggle.setVisibility(View.INVISIBLE);
            atMeToggle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles back on the first key-down and ignores auto-repeats. Because this returns true,
        // the event does not go on to onKeyDown.
        if (event.getRepeatCount() == 0 && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Only btn_finish is handled here. The toggles also use this listener, so a toggle click
        // just flips its checked state locally until saved.
        switch (v.getId()) {
            case R.id.btn_finish:

                if (SystemUtil.isNetworkAvailable()) {
                    // options is null until a fetch or a restore has bound it. In that case
                    // nothing is copied and the failure message below is shown.
                    if (options != null) {
                        
                        if (commentToggle.isChecked()) {
                            options.setComment("1");
                        } else {
                            options.setComment("0");
                        }
                        
                        if (noticeToggle.isChecked()) {
                            options.setNotice("1");
                        } else {
                            options.setNotice("0");
                        }  
                        
                        if (atMeToggle.isChecked()) {
                            options.setAtMe("1");
                        } else {
                            options.setAtMe("0");
                        }

                        if (followToggle.isChecked()) {
                            options.setFollow("1");
                        } else {
                            options.setFollow("0");
                        }

                        if (friendToggle.isChecked()) {
                            options.setFriend("1");
                        } else {
                            options.setFriend("0");
                        }

                        if (likeToggle.isChecked()) {
                            options.setLike("1");
                        } else {
                            options.setLike("0");
                        }
                    }

                    if (options != null) {
                        // The GUID is taken from the session just before sending, so the save
                        // carries the current user's GUID.
                        options.setGuid(UserSession.getGuid());
                        api.setPushOptions(options, new MorePushOptionsSaveCallback(this));
                    } else {
                        toastHelper.show("\u8bbe\u7f6e\u5931\u8d25");
                    }
                } else {
                    toastHelper.show("\u54ce\u5440\uff0c\u4f60\u7684\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u65e0\u6cd5\u540c\u6b65\u63a8\u9001\u8bbe\u7f6e\uff0c\u8bf7\u91cd\u8bd5");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_setting_push_options);
        toastHelper = new ConfirmDialog(this);

        contentArea = findViewById(R.id.layout_content_area);

        backButton = (ImageButton) findViewById(R.id.btn_finish);
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);

        commentToggle = (ToggleButton) findViewById(R.id.img_comment);
        commentToggle.setOnClickListener(this);

        noticeToggle = (ToggleButton) findViewById(R.id.img_notice);
        noticeToggle.setOnClickListener(this);        

        likeToggle = (ToggleButton) findViewById(R.id.img_like);
        likeToggle.setOnClickListener(this);

        followToggle = (ToggleButton) findViewById(R.id.img_follow);
        followToggle.setOnClickListener(this);

        friendToggle = (ToggleButton) findViewById(R.id.img_friend);
        friendToggle.setOnClickListener(this);

        atMeToggle = (ToggleButton) findViewById(R.id.img_atme);
        atMeToggle.setOnClickListener(this);

        api = new PushOptionsService();

        // Toggles start hidden until bindOptions has values to show.
        setTogglesVisible(false);
        
        // 开始等待
        loadingBar = findViewById(R.id.layout_loading_progressbar);
        // Offline, the loading bar is hidden right away and a message is shown, while the toggles
        // stay hidden.
        if (SystemUtil.isNetworkAvailable()) {
            api.getPushOptions(UserSession.getGuid(), new MorePushOptionsCallback(this));
        } else {
            loadingBar.setVisibility(View.GONE);
            toastHelper.show("\u54ce\u5440\uff0c\u4f60\u7684\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u65e0\u6cd5\u540c\u6b65\u63a8\u9001\u8bbe\u7f6e\uff0c\u8bf7\u91cd\u8bd5");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending fetch or save request of this service before the activity is
        // destroyed.
        api.cancelAll();
        super.onDestroy();
    }

    /**
     * 返回
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so a saved entity is rebound at once and shows the toggles
        // even while a fetch started in onCreate is still pending.
        UserPushOptionsEntity values = savedInstanceState.getParcelable("UserPushOptionsEntity");
        if (values != null) {
            options = values;
            bindOptions(values);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // options may still be null if nothing was loaded; the restore side checks for that before
        // binding.
        outState.putParcelable("UserPushOptionsEntity", options);
    }
}
