/*
 * Handles the outcome of the login task started by LoginSubmitClickListener. On failure it stops
 * the loading state, shows the error and clears the password for one specific error code. On a
 * true result it registers for push messages when possible, logs an analytics event, sets
 * RESULT_OK and, for logins started from the form, opens either the one-time recommendation screen
 * or the main frame before closing the login screen.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.analytics.agent.EventTracker;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.push.PushRegistrar;

/**
 * 实现登录的简单回调<br/>
 */
final class LoginCallback extends SimpleCallback
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final LoginActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    LoginCallback(final LoginActivity outer)
    {
        this.outer = outer;
    }

    LoginCallback(final LoginActivity outer, byte unused)
    {
        this(outer);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onError(FrameworkException e)
    {
        // A null exception is ignored entirely, and in that case the loading state is left as it
        // is.
        if (e != null)
        {
            e.printStackTrace();
            this.outer.setLoading(Boolean.valueOf(false));
            this.outer.helper.showError(e);
            // Index 1 of the parsed error is its code; the message was already shown by showError
            // just above.
            String code = this.outer.helper.parseError(e)[1]; // 错误代码值
            // Only code "21325" clears the password, and only when the field is not empty, which
            // avoids a needless text change.
            if ("21325".equals(code) && !TextUtils.isEmpty(this.outer.passwordEdit.getText().toString()))
            {
                this.outer.passwordEdit.setText("");
            }
        }
    }

    @Override
    public void onResult(Object object)
    {
        // A false result leaves the screen as it is: nothing is started or closed.
        Boolean result = (Boolean) object;
        if (result)
        {
            // Push registration needs both a logged-in session and a network; without them login
            // still completes, just without registering.
            if (UserSession.isUserLogined() && SystemUtil.isNetworkAvailable())
            {
                // 注册推送服务 -
                new PushRegistrar(this.outer.context).register();
            }
            // 用户行为分析跟踪 -
            EventTracker.onEvent(this.outer.context, "UserLogin");
            this.outer.setResult(Activity.RESULT_OK);
            // When the login was not started from the form, no new screen opens: the activity just
            // finishes with RESULT_OK for its caller.
            if (this.outer.fromForm)
            {
                // The recommendation screen is marked as seen before it is launched, so it appears
                // after the first successful login only, even if that screen is left early.
                if (!LaunchPrefs.isRecommended())
                {
                    // 记录 已进入过推荐界面 -
                    LaunchPrefs.markRecommended();
                    Intent intent = new Intent(this.outer, RecommendPersonActivity.class);
                    intent.putExtra("recommend", "1");
                    this.outer.startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(this.outer, MainFrameActivity.class);
                    this.outer.startActivity(intent);
                }
            }
            // The login screen closes in every successful case, whether or not another screen was
            // started.
            this.outer.finish();
            this.outer.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
