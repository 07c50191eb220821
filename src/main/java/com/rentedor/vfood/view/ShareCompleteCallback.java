/*
 * Ends the sharing flow once publishing finishes, and both outcomes first dismiss the processing
 * dialog. An error only reports the exception and leaves the screen open. Success opens
 * MainFrameActivity with FLAG_ACTIVITY_CLEAR_TOP, sets RESULT_OK, deletes the temporary tmp_a.jpg
 * on the SD card and finishes with a right push animation.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;

import java.io.File;

/**
 * 发表完成回调
 */
final class ShareCompleteCallback extends SimpleCallback {

    final SharePhotosActivity activity;

	ShareCompleteCallback(SharePhotosActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onError(FrameworkException exception) {

		SharePhotosActivity.dismissProcessingDialog(activity);
		exception.printStackTrace();
		activity.toaster.showError(exception);
	}

    @Override
    public final void onResult(Object data) {

		SharePhotosActivity.dismissProcessingDialog(activity);

		Intent i = new Intent(activity.context,
				MainFrameActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        i.putExtra("needRefreshFollowList", false);
        activity.startActivity(i);

        // setResult runs before finish so that the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);

		// 删除临时图片文件
		File file = new File(SystemUtil.getSdCardPath() + "/tmp_a.jpg");
		if (file.exists())
			file.delete();

        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
