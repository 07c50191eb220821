/*
 * Searches member cards by merchant name. searchMembers trims the name and clears the list locally
 * when it is empty. Otherwise it cancels the previous search and calls RangeBridge.loadPage with
 * the city id, the name, the guid, page "1" and size "200", handing the results to
 * SearchMemberCardCallback. The activity is also the LoadCallback of its ImageLoader and refreshes
 * the adapter each time an image loads. A receiver for MemberCardsActivity.broadcastAction is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.RangeBridge;
import com.rentedor.vfood.api3.UserSession;

import java.util.ArrayList;

/**
 * <p>Description: 搜索会员卡</p>
 */
public class SearchMemberCardActivity extends Activity implements View.OnClickListener, LoadCallback {
  private InputMethodManager inputMethod;
  private TextView titleText = null;
  private EditText searchEdit = null;
  private ImageView clearButton = null;
  private Button searchButton = null;
  ListView resultList = null;
  TextView errorText = null;
  
  private RangeBridge cardService = null;
  ArrayList cards;
  ConfirmDialog toaster;
  MemberCardAdapter cardAdapter;
  Bitmap defaultImage;
  ImageLoader imageLoader;
  private MemberCardUpdateReceiver2 receiver = null;
  
  /**
   * Static, package-visible entry point to searchMembers, so classes in this package can start a
   * search.
   */
  static void runSearch(SearchMemberCardActivity activity, String name) {
    activity.searchMembers(name);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.search_member_cards);
    
    titleText = (TextView)findViewById(R.id.comm_txt_title);

    searchEdit = (EditText)findViewById(R.id.edt_search);
    clearButton = (ImageView)findViewById(R.id.img_clear);
    searchButton = (Button)findViewById(R.id.btn_search);
    resultList = (ListView)findViewById(R.id.search_member_card_list);
    errorText = (TextView)findViewById(R.id.txt_search_member_card_error);
    
    searchEdit.requestFocus();
    // The keyboard is requested visible straight away when the screen opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    
    clearButton.setOnClickListener(this);
    searchButton.setOnClickListener(this);
    searchEdit.addTextChangedListener(new SearchMemberCardTextWatcher(this));
    resultList.setOnItemClickListener(new SearchMemberCardItemClickListener(this));
    
    titleText.setText(R.string.search_member_card_title);
    cardAdapter = new MemberCardAdapter(this);
    cardService = new RangeBridge();
    cards = new ArrayList();
    // Decoding is wrapped for OutOfMemoryError; if it fails, defaultImage stays null.
    try {
      defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_img_75_75);
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
    }
    imageLoader = new ImageLoader(this, 3);
    
    toaster = new ConfirmDialog(this);
    
    inputMethod = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
    
    resultList.setAdapter(cardAdapter);
    
    // 注册广播接收器
    receiver = new MemberCardUpdateReceiver2(this);
	IntentFilter filter = new IntentFilter();
	filter.addAction(MemberCardsActivity.broadcastAction);
	registerReceiver(receiver, filter);
  }
  
  /**
   * <p>Description: 查找会员卡</p>
   * @param name 商家名称
   */
  private void searchMembers(String name) {
	name = name.trim();
    if (TextUtils.isEmpty(name)) {
      // Empty input clears cards in place and redraws the list without making a request.
      cards.clear();
      cardAdapter.notifyDataSetChanged();
    } else {
      // Pending requests with code 2 are cancelled before each new search starts.
      cardService.cancelByCode(2);
      String[] args = {
    	UserSession.getCityId(),
        name,
        UserSession.getGuid(),
        "1",
        "200"
      };
      cardService.loadPage(new SearchMemberCardCallback(this), args);
    }
  }
  
  @Override
  protected void onDestroy() {
    // Requests are cancelled and the receiver unregistered before super.onDestroy runs.
    cardService.cancelAll();
    if (null != receiver) {
    	unregisterReceiver(receiver);
    }
    super.onDestroy();
  }
  
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_search:
        // Hides the keyboard only when the input method is active, then searches the raw text,
        // which searchMembers trims.
        if (inputMethod.isActive()) {
          inputMethod.hideSoftInputFromWindow(searchButton.getApplicationWindowToken(), 0);
        }
        searchMembers(searchEdit.getText().toString());
        break;
      case R.id.img_clear:
        searchEdit.setText("");
        break;
    }
  }
  
  @Override
  public final void onSuccess(ImageRequest request) {
    cardAdapter.notifyDataSetChanged();
  }

  @Override
  public final void onFailure(ImageRequest request) {

  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
