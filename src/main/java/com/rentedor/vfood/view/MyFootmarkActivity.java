/*
 * Shows the user's food footprints on top of the FootmarkAvtivity base by filling in its
 * prepareView and loadContent steps. loadContent sends users without a guid to the login screen
 * and otherwise loads all footmarks. Sharing saves the map view as footmark.jpg, then passes that
 * file's SD card path to footmarkApi while a progress bar is shown. prepareView registers a
 * receiver for the "transpond" broadcast and onDestroy unregisters it, so the two must stay
 * paired.
 */
package com.rentedor.vfood.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;

/**
 * 我的足迹活动类。
 * 
 */
public class MyFootmarkActivity extends FootmarkAvtivity {

    /** 进度条View */
    LinearLayout progressLayout;
    /** 进度条 */
    ProgressBar progressBar;
    /** 刷新IntentFilter */
    private IntentFilter filter;

    /**
     * 显示分享到新浪微博的确认对话框
     */
    static void showShareDialog(MyFootmarkActivity activity) {
        // The dialog is built on the parent activity. Confirming runs FootmarkClearClickListener,
        // and cancelling runs FootmarkNoopClickListener.
        new AlertDialog.Builder(activity.getParent()).setIcon(R.drawable.dialog_title_image)
                .setTitle(R.string.comm_prompt).setMessage("通过新浪微博分享")
                .setPositiveButton("分享", new FootmarkClearClickListener(activity))
                .setNegativeButton(R.string.comm_cancel, new FootmarkNoopClickListener(activity)).create().show();
    }

	/**
	 * 把足迹视图保存为图片，视图没有缓存时返回false
	 */
	final boolean saveFootmarkImage() {
		// Turns on the drawing cache so it can be read; a null cache means there is no image to
		// save.
		mapView.setDrawingCacheEnabled(true);
		
		if (mapView.getDrawingCache() == null) {
			return false;
		}
		
		// Saves a copy of the cached bitmap rather than the cache bitmap itself.
		Bitmap bitmap = Bitmap.createBitmap(mapView.getDrawingCache());
		ConfirmDialog.saveBitmap(bitmap, "footmark.jpg");
		
		return true;
	}

    /**
     * 保存足迹图片并上传分享，无SD卡时给出提示
     */
    static void shareFootmark(MyFootmarkActivity activity) {
        if (activity.saveFootmarkImage()) {
            // An empty SD card path stops sharing with a toast. Otherwise the path is built with
            // the same footmark.jpg name used when saving.
            if (TextUtils.isEmpty(SystemUtil.getSdCardPath())) {
                ToastUtil.showShort("无可用SD卡，请连接或插入SD卡");
            } else {
                Object[] params = {SystemUtil.getSdCardPath() + "/footmark.jpg"};
                activity.footmarkApi.deleteById(new FootmarkLoadCallback2(activity), params);
                // 0 is View.VISIBLE, so the progress bar and its layout appear while the request
                // runs.
                activity.progressBar.setVisibility(0);
                activity.progressLayout.setVisibility(0);
            }
        }
    }

    @Override
    protected final void prepareView() {
    	progressLayout = (LinearLayout) findViewById(R.id.progress_bar_layout);
    	progressBar = (ProgressBar) findViewById(R.id.progressbar);

        // The receiver listens only for the "transpond" action and must be unregistered in
        // onDestroy.
        filter = new IntentFilter();
        filter.addAction("transpond");
        this.registerReceiver(transpondReceiver, filter);// 注册
    }
    
    @Override
    protected final void loadContent(Bundle savedInstanceState) {
        emptyText = "赶快记录一下你的美食足迹吧";

        // Without a guid, the login screen opens and nothing is loaded.
        if (TextUtils.isEmpty(UserSession.getGuid())) {
            this.startActivity(new Intent(this, LoginActivity.class));
        } else {
            footmarkApi.loadAll(new FootmarkLoadCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(transpondReceiver);// 注销
        // Cancels the footmark requests still pending once the screen is destroyed.
        footmarkApi.cancelAll();
    }
    
    /** 刷新Receiver */
    private BroadcastReceiver transpondReceiver = new FootmarkRefreshReceiver(this);
}
