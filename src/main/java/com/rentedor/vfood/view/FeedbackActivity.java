/*
 * Screen where the user types feedback and a contact method and submits it. onCreate finds the two
 * input fields and the submit button and attaches FeedbackSubmitClickListener. The static
 * showProgress and dismissProgress helpers open and close a cancelable "sending" dialog, and
 * feedbackApi is the bridge held for the request.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.DataLoadBridge;

public class FeedbackActivity extends Activity
{
	private Button btnBack;
	Button btnSubmit;
	EditText etContent;
	EditText etContact;
	ProgressDialog progressDialog;
	String content;
	String contactMethod;
	String lastSubmitted;
	ConfirmDialog toaster;
	Context context;
	InputMethodManager inputMethodManager;
	DataLoadBridge feedbackApi;

	/**
	 * 关闭发送进度框
	 */
	static void dismissProgress(FeedbackActivity activity)
	{
		// Must follow showProgress: progressDialog is null before the first show and after each
		// dismiss, so a second call would throw NullPointerException.
		activity.progressDialog.cancel();
		activity.progressDialog = null;
	}

	/**
	 * 显示发送进度框
	 */
	static void showProgress(FeedbackActivity activity)
	{
		// A new dialog is built on each call and replaces the stored reference; because it is
		// cancelable, the user can close it with Back.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setProgressStyle(0);
		activity.progressDialog.setMessage("发送中……");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(18);
		setContentView(R.layout.more_feedback);
		feedbackApi = new DataLoadBridge();
		inputMethodManager = (InputMethodManager)getSystemService("input_method");
		btnBack = (Button)findViewById(R.id.feedback_btn_back);
		// The on-screen back button is hidden, so leaving goes through the hardware Back key
		// handled in onKeyDown.
		btnBack.setVisibility(View.GONE);
		btnSubmit = (Button)findViewById(R.id.feedback_btn_submit);
		etContent = (EditText)findViewById(R.id.feedback_txt_content);
		etContact = (EditText)findViewById(R.id.feedback_txt_contact_method);
		toaster = new ConfirmDialog(this);
		context = this;
		btnSubmit.setOnClickListener(new FeedbackSubmitClickListener(this));
		btnBack.setOnClickListener(new FeedbackBackListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyevent)
	{
		// Back finishes with the slide-right animation and consumes the key; other keys get the
		// default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, keyevent);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		com.a.a.a_2.a(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		com.a.a.a_2.b(this);
	}
}
