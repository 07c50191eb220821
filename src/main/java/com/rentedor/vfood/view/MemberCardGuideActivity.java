/*
 * Entry screen for the member card wallet. It sets the title, shows the left title button with a
 * menu icon, and attaches a separate listener object, each built with this activity, to that
 * button and to the bind-card and go-to-merchant buttons.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rentedor.vfood.R;

public class MemberCardGuideActivity extends Activity {

    Context context;

    private TextView titleText;
    private ImageButton menuButton;
    private Button bindCardButton;
    private Button gotoMerchantButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_card_guide);

        context = this;

        titleText = (TextView) findViewById(R.id.comm_txt_title);
        titleText.setText("会员卡包");
        menuButton = (ImageButton) findViewById(R.id.comm_btn_left);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setImageResource(R.drawable.title_menu);

        bindCardButton = (Button) findViewById(R.id.btn_bind_card);
        gotoMerchantButton = (Button) findViewById(R.id.btn_goto_merchant);

        // Each button has its own listener class instead of one shared onClick, so each button's
        // behaviour lives in a separate class.
        menuButton.setOnClickListener(new MemberCardGuideMenuClickListener(this));
        bindCardButton.setOnClickListener(new MemberCardGuideBindClickListener(this));
        gotoMerchantButton.setOnClickListener(new MemberCardGuideECardClickListener(this));
    }
}
