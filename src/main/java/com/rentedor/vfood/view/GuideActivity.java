/*
 * Shows the first-run guide as a ViewPager fed by GuidePagerAdapter, with four image resources
 * held in guideImages. Pressing Back leaves the guide: it saves the version through LaunchPrefs,
 * then opens city selection if the session has no city, or the main frame otherwise, and finishes
 * itself either way.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;

public class GuideActivity extends FragmentActivity
{
	/**
	 * Static and package-visible, so it can be reached without an instance of this activity.
	 */
	static int[] guideImages = {
			R.drawable.guide_new1,
			R.drawable.guide_new2,
			R.drawable.guide_new3,
			R.drawable.guide_new4};
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		pager = (ViewPager)findViewById(R.id.pager);
		GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(guidePagerAdapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyevent)
	{
		boolean flag = true;
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent changeCityIntent;
			// Saved before choosing the next screen, so it is stored on both paths.
			LaunchPrefs.saveVersion();
			// An empty or null city id sends the user to choose a city before the main frame.
			if(TextUtils.isEmpty(UserSession.getCityId()))
			{
				changeCityIntent = new Intent(this, ChangecityActivity.class);
				changeCityIntent.putExtra("fromtype", 1);
				startActivity(changeCityIntent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
			else
			{
				changeCityIntent = new Intent(this, MainFrameActivity.class);
				startActivity(changeCityIntent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		}
		else
		{
			flag = super.onKeyDown(keyCode, keyevent);
		}
		return flag;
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
