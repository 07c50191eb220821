/*
 * Static access to the launch screen's saved flags in a SharedPreferences file named "launch". It
 * records the app version code and whether the shortcut and the recommendation screen have already
 * been handled. Every write commits at once.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.util.VersionUtil;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.PrefsHelper;

/**
 * 启动页面使用的首选项存储类<br/>
 */
final public class LaunchPrefs
{
    /**
     * A single helper is created when the class loads, so MyApplication's context must already
     * exist when LaunchPrefs is first used.
     */
    public static final PrefsHelper prefs = new PrefsHelper(MyApplication.getContext(), "launch");

    // ---------------------------------------------------- Preferences operation methods ----------------------------------------------

    public static final void saveVersion()
    {
        // commit writes synchronously, so a value saved here can be read back straight away on the
        // next launch.
        prefs.getEditor().putInt("VERSION", VersionUtil.getVersionCode()).commit();
    }

    public static final void markShortcutCreated()
    {
        prefs.getEditor().putBoolean("SHORTCUTED", true).commit();
    }

    public static final void markRecommended()
    {
        prefs.getEditor().putBoolean("RECOMMENDED", true).commit();
    }

    public static final boolean isShortcutCreated()
    {
        // Both flags default to false, so on a fresh install the shortcut and the recommendation
        // screen count as not yet done.
        return prefs.getPrefs().getBoolean("SHORTCUTED", false);
    }

    public static final boolean isRecommended()
    {
        return prefs.getPrefs().getBoolean("RECOMMENDED", false);
    }
}
