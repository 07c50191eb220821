/*
 * Hosts two card tabs in one container: tab 0 shows MyCardFragment and tab 1 shows
 * MemberCardsFragment. The starting tab comes from the saved state or, on a fresh start, from the
 * intent's card_current_tab extra. switchFragment then updates the tabs' selected state and
 * replaces the container's fragment. Tab and title-button clicks are handled by listener classes
 * constructed with this activity, and setCurrentTab is the public way to change tabs.
 */
package com.rentedor.vfood.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.vfood.R;

public class CardIndexNewActivity extends FragmentActivity {

    private LinearLayout myCardTab;

    private LinearLayout lookAroundTab;

    private TextView titleView;

    private ImageButton leftButton;

    private ImageButton rightButton;

    private MemberCardsFragment lookAroundFragment;

    MyCardFragment myCardFragment;

    /**
     * 0 for my cards and 1 for the second tab; saved across recreation under card_current_tab.
     */
    private int currentTab = 0;

    public static String newMemberCardAction = "new_member_card_broadcast";

    public static String newMemberMyCardAction = "new_member_my_card_broadcast";

    /**
     * Creates the fragment for the current tab on first use and keeps it in a field, so returning
     * to a tab reuses the same instance; replace swaps it in under a tag specific to that tab.
     */
    private void switchFragment() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

        if (this.currentTab == 0) {
            this.myCardTab.setSelected(true);
            this.lookAroundTab.setSelected(false);
            if (null == this.myCardFragment) {
                this.myCardFragment = new MyCardFragment();
            }
            transaction.replace(R.id.frame_card_index_container, this.myCardFragment, "my_card");
        } else {
            this.lookAroundTab.setSelected(true);
            this.myCardTab.setSelected(false);
            if (null == this.lookAroundFragment) {
                this.lookAroundFragment = new MemberCardsFragment();
            }
            transaction.replace(R.id.frame_card_index_container, this.lookAroundFragment, "card_looking_around");
        }
        transaction.commit();
    }

    /**
     * Does nothing when the position is already current, so no redundant transaction is committed;
     * any position other than 1 is treated as 0.
     */
    public final void setCurrentTab(final int position) {
        if (position != this.currentTab) {
            if (position == 1) {
                this.currentTab = 1;
            } else {
                this.currentTab = 0;
            }
            switchFragment();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.currentTab = savedInstanceState.getInt("card_current_tab");
        } else {
            // A fresh launch needs extras on the intent; a missing key yields tab 0.
            this.currentTab = this.getIntent().getExtras().getInt("card_current_tab");
        }

        setContentView(R.layout.card_index_new);
        this.titleView = this.findViewById(R.id.comm_txt_title);
        this.titleView.setText("会员卡包");
        this.leftButton = this.findViewById(R.id.comm_btn_left);
        this.leftButton.setVisibility(View.VISIBLE);
        this.leftButton.setImageResource(R.drawable.title_menu);

        this.rightButton = this.findViewById(R.id.comm_btn_right);
        this.rightButton.setVisibility(View.VISIBLE);
        this.rightButton.setImageResource(R.drawable.bind_card);

        this.myCardTab = this.findViewById(R.id.title_my_card);
        this.lookAroundTab = this.findViewById(R.id.title_look_around);
        // switchFragment at the end of onCreate sets both tabs' selection again from currentTab,
        // so this only holds until then.
        this.myCardTab.setSelected(true);

        this.myCardTab.setOnClickListener(new FirstTabClickListener(this));
        this.lookAroundTab.setOnClickListener(new SecondTabClickListener(this));
        this.leftButton.setOnClickListener(new ShowMenuNewClickListener(this));
        this.rightButton.setOnClickListener(new BindCardClickListener(this));

        this.switchFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Read back in onCreate to restore the same tab.
        outState.putInt("card_current_tab", this.currentTab);
    }

}
