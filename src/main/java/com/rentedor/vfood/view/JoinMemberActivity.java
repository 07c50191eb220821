/*
 * Shows a company's member-card privileges and lets the user apply to join. The company card, an
 * access type and a position index come from saved state or the launching intent, and
 * onSaveInstanceState writes them back under the same keys. onCreate binds six fixed privilege
 * rows and requests the company's privilege info through PrivilegeBridge with a
 * JoinMemberProfileCallback. The join button starts a ListService request with a
 * JoinMemberCallback. Two links open the company's usable stores and coupons, and onActivityResult
 * closes the screen or restores the join button.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ListService;
import com.rentedor.vfood.api.PrivilegeBridge;
import com.rentedor.vfood.entity.MemberCard;

/**
 * 加入卡
 */
public class JoinMemberActivity extends Activity implements OnClickListener {

	/**
	 * Starts as an empty card and is replaced by the one from saved state or the intent.
	 */
	MemberCard companyInfo = new MemberCard();
	/**
	 * Carried through saved state and saved again on exit, defaulting to 0 when absent.
	 */
	int accessType = 0;
	private int positionIndex = 0;

	private TextView titleView = null;

	// 会员的优惠
	LinearLayout memberPrivilegeLayout = null;
	// 优惠1
	LinearLayout privilege1Layout = null;
	TextView privilege1Text = null;
	// 优惠2
	LinearLayout privilege2Layout = null;
	TextView privilege2Text = null;
	// 优惠3
	LinearLayout privilege3Layout = null;
	TextView privilege3Text = null;
	// 优惠4
	LinearLayout privilege4Layout = null;
	TextView privilege4Text = null;
	// 优惠5
	LinearLayout privilege5Layout = null;
	TextView privilege5Text = null;
	// 优惠6
	LinearLayout privilege6Layout = null;
	TextView privilege6Text = null;
	// loading框
	LinearLayout loadingLayout = null;
	// 获取信息失败提示
	TextView errorInfoView = null;
	private Button joinButton = null;

	private ProgressBar joinProgress = null;

	// 查看适用门店
	private RelativeLayout availableStoreLayout = null;
	// 查看商家优惠券
	private RelativeLayout companyCouponLayout = null;

	ConfirmDialog alertHelper = null;

	private PrivilegeBridge joinRequester = null;
	private ListService joinTask = null;

	/**
	 * 显示第 index 条优惠
	 */
	static void showPrivilege(JoinMemberActivity activity, int index, String text) {
		// Index 1 to 6 reveals the matching row and sets its text; any other index is ignored, so
		// at most six privileges can be shown.
		switch (index) {
		case 1:
			activity.privilege1Layout.setVisibility(View.VISIBLE);
			activity.privilege1Text.setText(text);
			break;
		case 2:
			activity.privilege2Layout.setVisibility(View.VISIBLE);
			activity.privilege2Text.setText(text);
			break;
		case 3:
			activity.privilege3Layout.setVisibility(View.VISIBLE);
			activity.privilege3Text.setText(text);
			break;
		case 4:
			activity.privilege4Layout.setVisibility(View.VISIBLE);
			activity.privilege4Text.setText(text);
			break;
		case 5:
			activity.privilege5Layout.setVisibility(View.VISIBLE);
			activity.privilege5Text.setText(text);
			break;
		case 6:
			activity.privilege6Layout.setVisibility(View.VISIBLE);
			activity.privilege6Text.setText(text);
			break;
		}
	}

	/**
     * 初始化页面元素
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.join_member);

		// Saved state takes priority, so a recreated screen keeps the card it had; the intent is
		// read only on a fresh start.
		if (savedInstanceState != null) {
			companyInfo = (MemberCard) savedInstanceState.getSerializable("company_info");
			accessType = savedInstanceState.getInt("join_member_access_type", 0);
			positionIndex = savedInstanceState.getInt("position_index", 0);
		} else {
			Intent intent = getIntent();
			if (intent != null) {
				companyInfo = (MemberCard) intent.getSerializableExtra("company_info");
				accessType = intent.getIntExtra("join_member_access_type", 0);
				positionIndex = intent.getIntExtra("position_index", 0);
			}
		}
		titleView = (TextView) findViewById(R.id.comm_txt_title);

		memberPrivilegeLayout = (LinearLayout) findViewById(R.id.layoutMemberPrivilege);

		privilege1Layout = (LinearLayout) findViewById(R.id.layoutPrivilege1);
		privilege1Text = (TextView) findViewById(R.id.txtPrivilege1);

		privilege2Layout = (LinearLayout) findViewById(R.id.layoutPrivilege2);
		privilege2Text = (TextView) findViewById(R.id.txtPrivilege2);

		privilege3Layout = (LinearLayout) findViewById(R.id.layoutPrivilege3);
		privilege3Text = (TextView) findViewById(R.id.txtPrivilege3);

		privilege4Layout = (LinearLayout) findViewById(R.id.layoutPrivilege4);
		privilege4Text = (TextView) findViewById(R.id.txtPrivilege4);

		privilege5Layout = (LinearLayout) findViewById(R.id.layoutPrivilege5);
		privilege5Text = (TextView) findViewById(R.id.txtPrivilege5);

		privilege6Layout = (LinearLayout) findViewById(R.id.layoutPrivilege6);
		privilege6Text = (TextView) findViewById(R.id.txtPrivilege6);

		loadingLayout = (LinearLayout) findViewById(R.id.layoutLoading);
		errorInfoView = (TextView) findViewById(R.id.txtErrorInfo);

		joinButton = (Button) findViewById(R.id.btnJoin);
		joinProgress = (ProgressBar) findViewById(R.id.layoutJoinLoading);

		availableStoreLayout = (RelativeLayout) findViewById(R.id.layoutAvailableStore);
		companyCouponLayout = (RelativeLayout) findViewById(R.id.layoutCompanyCoupon);

		joinButton.setOnClickListener(this);
		availableStoreLayout.setOnClickListener(this);
		companyCouponLayout.setOnClickListener(this);

		// companyInfo is used directly here for its name and later for its id, so it must be
		// non-null by this point.
		titleView.setText(companyInfo.getCompanyName());

		alertHelper = new ConfirmDialog(this);

		joinRequester = new PrivilegeBridge();
		joinTask = new ListService();

		// The privilege request is sent on every creation, including recreation from saved state,
		// keyed by the company id.
		joinRequester.getPrivilegeInfo(companyInfo.getCompanyId(), new JoinMemberProfileCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 申请加入会员
		case R.id.btnJoin:
			// 按钮loading
			joinProgress.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the button's space in the layout while the progress
			// bar shows.
			joinButton.setVisibility(View.INVISIBLE);
			// With no network, no request is sent: a message appears and the button comes back at
			// once.
			if (!SystemUtil.isNetworkAvailable()) {
				alertHelper.showMessage(getString(R.string.comm_no_internet));
				joinProgress.setVisibility(View.GONE);
				joinButton.setVisibility(View.VISIBLE);
			} else {
				joinTask.loadAll(new JoinMemberCallback(this));
			}
			break;
		// 查看适用门店
		case R.id.layoutAvailableStore:
			Intent cardStoreListIntent = new Intent(this, ECardUseStoreActivity.class);
			cardStoreListIntent.putExtra("company_id", companyInfo.getCompanyId());
			startActivity(cardStoreListIntent);
			break;
		// 查看商家优惠券
		case R.id.layoutCompanyCoupon:
			Intent intentCompanyCoupon = new Intent(this, MerchantCouponsListActivity.class);
			// The coupon list receives the company id under the weibo_id key, with the access type
			// "2" passed as a string.
			intentCompanyCoupon.putExtra("weibo_id", companyInfo.getCompanyId());
			intentCompanyCoupon.putExtra("merchant_coupon_access_type", "2");
			startActivity(intentCompanyCoupon);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 with RESULT_OK closes this screen, and other OK request codes do nothing.
		// Any non-OK result brings the join button back from its loading state.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 2:
				finish();
				break;
			}
		} else {
			joinProgress.setVisibility(View.GONE);
			joinButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 返回键处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here and plays the right-slide transition.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * activity销毁时将关键数据保存
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("join_member_access_type", accessType);
		outState.putInt("position_index", positionIndex);
		outState.putSerializable("company_info", companyInfo);
	}

}
