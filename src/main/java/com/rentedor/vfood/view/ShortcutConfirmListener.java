/*
 * Builds two intents when the shortcut prompt is confirmed. The first is a launcher-style intent
 * for LaunchActivity. The second is an install-shortcut broadcast that wraps the first together
 * with the app label and launcher icon. After the broadcast is sent, the launch flow goes on
 * through openNextPage.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.rentedor.vfood.R;

/**
 * OK on the shortcut prompt asks the launcher to put a shortcut to the launch screen on the home
 * screen, then moves to the next page.
 */
final class ShortcutConfirmListener implements DialogInterface.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final LaunchActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    ShortcutConfirmListener(final LaunchActivity outer)
    {
        this.outer = outer;
    }

    // ---------------------------------------------- DialogInterface methods --------------------------------------------------------

    public final void onClick(DialogInterface dialog, int which)
    {
        // which is never checked, so any button that reaches this listener closes the dialog first
        // and runs the rest.
        dialog.dismiss();
        // ACTION_MAIN with CATEGORY_LAUNCHER makes the shortcut start LaunchActivity the same way
        // the app's launcher icon does.
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntent.setClass(outer, LaunchActivity.class);
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // The shortcut title is the application label as the package manager reports it.
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, outer.getPackageManager().getApplicationLabel(outer.getApplicationInfo()).toString());
        // duplicate=false asks the launcher not to add a second shortcut with the same name.
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(outer, R.drawable.ic_launcher));
        outer.sendBroadcast(shortcut);
        // The broadcast gets no reply, so the next page opens whether or not a shortcut was
        // actually created.
        this.outer.openNextPage();
    }
}
