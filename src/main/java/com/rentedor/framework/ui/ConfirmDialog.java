/*
 * UI helper bound to one Context that shows toasts, turns FrameworkException subclasses into a
 * user message and error code, and builds AlertDialogs. It also checks the network through
 * SystemUtil, starts activities, and encodes, decodes and saves bitmaps. Most public methods are
 * aliases that forward to one implementation, so changing showToast, parseError, showError,
 * create, showDialog or startActivity changes every alias. The static image and list helpers do
 * not use the stored Context.
 */
package com.rentedor.framework.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.exception.NoNetworkException;
import com.rentedor.framework.exception.RequestTimeoutException;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.SystemUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 界面提示工具：Toast提示、错误信息显示、确认对话框、网络检查及页面跳转
 */
public class ConfirmDialog {

	/**
	 * The Context used for every toast, dialog and activity start. Showing an AlertDialog needs an
	 * Activity context.
	 */
	private final Context context;

	public ConfirmDialog(Context context) {
		this.context = context;
	}

	/**
	 * 显示短时间的Toast提示
	 * @param message 提示内容
	 */
	public void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public void show(String message) {
		showToast(message);
	}

	public void showMessage(String message) {
		showToast(message);
	}

	public void a(String message) {
		showToast(message);
	}

	/**
	 * 解析异常，返回{提示信息, 错误码}，没有时为null
	 * @param e 异常
	 * @return 长度为2的数组
	 */
	public String[] parseError(FrameworkException e) {
		// The first matching instanceof decides the result, so reordering these checks changes
		// which message a subclass gets.
		if (e instanceof NoNetworkException) {
			return new String[] { "网络不可用，请检查网络设置", null };
		}
		if (e instanceof RequestTimeoutException) {
			return new String[] { "请求超时，请稍后重试", null };
		}
		if (e instanceof ApiException) {
			String code = ((ApiException) e).getCode();
			String message = e.getMessage();
			// 授权接口的错误只带错误码
			if (message == null) {
				message = "21325".equals(code) ? "用户名或密码错误" : "操作失败，请稍后重试";
			}
			return new String[] { message, code };
		}
		if (e instanceof CodedException) {
			return new String[] { "网络错误，请稍后重试", ((CodedException) e).getCode() };
		}
		// Any other FrameworkException gets the generic failure text and no code.
		return new String[] { "操作失败，请稍后重试", null };
	}

	public String[] getMessages(FrameworkException e) {
		return parseError(e);
	}

	public String[] getErrorMessages(FrameworkException e) {
		return parseError(e);
	}

	/**
	 * 以Toast显示异常的提示信息，没有提示信息时不显示
	 * @param e 异常
	 */
	public void showError(FrameworkException e) {
		// Only element 0 is shown, and the error code is dropped.
		String message = parseError(e)[0];
		if (message != null) {
			showToast(message);
		}
	}

	public void show(FrameworkException e) {
		showError(e);
	}

	public void handleError(FrameworkException e) {
		showError(e);
	}

	public void handleException(FrameworkException e) {
		showError(e);
	}

	public void showException(FrameworkException e) {
		showError(e);
	}

	public void showResult(FrameworkException e) {
		showError(e);
	}

	public void c(FrameworkException e) {
		showError(e);
	}

	public void handle(FrameworkException e) {
		showError(e);
	}

	/**
	 * 创建两个按钮的对话框，由调用者显示
	 */
	public AlertDialog create(String title, String message, String okText, String cancelText,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener,
			DialogInterface.OnCancelListener cancelCallback) {
		// The dialog is only built; the caller must call show(). The cancel callback runs when the
		// dialog is cancelled by the back key or an outside touch, not when the negative button is
		// pressed.
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(okText, okListener).setNegativeButton(cancelText, cancelListener)
				.setOnCancelListener(cancelCallback).create();
	}

	public AlertDialog createDialog(String title, String message, String okText, String cancelText,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener,
			DialogInterface.OnCancelListener cancelCallback) {
		return create(title, message, okText, cancelText, okListener, cancelListener, cancelCallback);
	}

	public AlertDialog createConfirmDialog(String title, String message, String okText, String cancelText,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener,
			DialogInterface.OnCancelListener cancelCallback) {
		return create(title, message, okText, cancelText, okListener, cancelListener, cancelCallback);
	}

	/**
	 * 显示只有一个按钮的对话框
	 */
	public void showDialog(String title, String message, String okText,
			DialogInterface.OnClickListener okListener, DialogInterface.OnCancelListener cancelCallback) {
		// Unlike create, this builds and shows the dialog at once and returns nothing, so the
		// caller keeps no handle to dismiss it.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(okText, okListener).setOnCancelListener(cancelCallback).show();
	}

	public void showSingleButtonDialog(String title, String message, String okText,
			DialogInterface.OnClickListener okListener, DialogInterface.OnCancelListener cancelCallback) {
		showDialog(title, message, okText, okListener, cancelCallback);
	}

	/**
	 * 网络是否可用
	 */
	public boolean checkNetwork() {
		return SystemUtil.isNetworkAvailable();
	}

	public boolean isNetworkConnected() {
		return checkNetwork();
	}

	public boolean isReady() {
		return checkNetwork();
	}

	/**
	 * 打开指定的页面
	 * @param cls 页面的Activity类
	 * @param bundle 传递的参数，可为null
	 */
	public void startActivity(Class cls, Bundle bundle) {
		// With a null bundle the activity starts with no extras; otherwise the bundle's entries
		// are copied into the intent.
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	public void openActivity(Class cls, Bundle bundle) {
		startActivity(cls, bundle);
	}

	/**
	 * 图片压缩为JPEG数据
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 90 trades some detail for size. The whole encoded image is held in memory as the
		// returned array.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	public static byte[] compress(Bitmap bitmap) {
		return bitmapToBytes(bitmap);
	}

	public static byte[] compressBitmap(Bitmap bitmap) {
		return bitmapToBytes(bitmap);
	}

	public static Bitmap decodeBitmap(byte[] data) {
		// A null array throws NullPointerException at data.length. Bytes that cannot be decoded
		// give null.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public static Bitmap loadBitmap(String path) {
		// Returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 图片以JPEG保存到SD卡的应用目录(SystemUtil.getSdCardPath())下
	 * @param bitmap 图片
	 * @param fileName 文件名
	 */
	public static void saveBitmap(Bitmap bitmap, String fileName) {
		try {
			// The path is built by plain concatenation, so a fileName with a subdirectory works
			// only if that directory already exists. An IOException is printed and swallowed, and
			// the caller gets no failure signal.
			FileOutputStream out = new FileOutputStream(SystemUtil.getSdCardPath() + "/" + fileName);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 图片保存到系统相册目录(DCIM)，由调用者登记到媒体库(CameraActivityNew.insertToMediaStore)
	 * @return 图片文件的路径，失败时为null
	 */
	public static String saveImage(byte[] data, String name, Bitmap.CompressFormat format) {
		// The bytes are decoded and re-encoded at quality 100 in the given format. The saved file
		// therefore differs from data, and name should carry an extension that matches format.
		Bitmap bitmap = decodeBitmap(data);
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		// Returns null before writing when the data cannot be decoded, or when DCIM neither exists
		// nor can be created. mkdirs runs only if isDirectory is false.
		if (bitmap == null || !(dir.isDirectory() || dir.mkdirs())) {
			return null;
		}
		File file = new File(dir, name);
		try {
			OutputStream out = new FileOutputStream(file);
			bitmap.compress(format, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getAbsolutePath();
	}

	/**
	 * 桌面是否已有本应用的快捷方式
	 */
	public static boolean hasShortcut(Context context) {
		// Picks the launcher settings provider by API level: below 8 the older authority,
		// otherwise the launcher2 one. Launchers using other providers are not consulted.
		String authority = Build.VERSION.SDK_INT < 8 ? "com.android.launcher.settings" : "com.android.launcher2.settings";
		String title = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
		// Matches favourites whose title equals the application label, so a shortcut under another
		// title is not found.
		Cursor cursor = context.getContentResolver().query(Uri.parse("content://" + authority + "/favorites?notify=true"),
				new String[] { "title" }, "title=?", new String[] { title }, null);
		boolean result = cursor != null && cursor.getCount() > 0;
		if (cursor != null) {
			cursor.close();
		}
		return result;
	}

	/**
	 * 按全部子项的高度设置ListView的高度
	 */
	public static void adjustListHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes MeasureSpec UNSPECIFIED for width and height, so each row
			// reports the height it wants with no size limit.
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows. For example, three rows of 100 px with a 2
		// px divider give 300 + 2 × 2 = 304.
		params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
