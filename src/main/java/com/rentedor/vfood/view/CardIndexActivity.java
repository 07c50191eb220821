/*
 * Builds the member card menu screen: it sets the title, shows the left menu button, and attaches
 * click listeners to four layout rows and that button. Each listener is constructed with this
 * activity, and the dialog and list service created in onCreate are package-visible fields.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ListService;

/**
 * 会员卡列表Activity
 */
public class CardIndexActivity extends Activity {
    private ImageButton leftButton;
    ConfirmDialog confirmDialog;
    ListService cardService = null;
    private TextView titleView;
    private RelativeLayout myCardLayout;
    private RelativeLayout lookupLayout;
    private RelativeLayout memberLayout;
    private RelativeLayout modifyLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_index);
        this.titleView = this.findViewById(R.id.comm_txt_title);
        this.titleView.setText("会员卡包");
        this.myCardLayout = this.findViewById(R.id.layout_mycard);
        this.lookupLayout = this.findViewById(R.id.layout_lookup);
        this.memberLayout = this.findViewById(R.id.layout_member);
        this.modifyLayout = this.findViewById(R.id.layout_modify);
        this.leftButton = this.findViewById(R.id.comm_btn_left);
        this.leftButton.setVisibility(View.VISIBLE);
        this.leftButton.setImageResource(R.drawable.title_menu);
        // Both are created before the listeners are attached, so they exist by the time any row
        // can be tapped.
        this.confirmDialog = new ConfirmDialog(this);
        this.cardService = new ListService();

        // Each row gets its own listener class; this activity handles none of the clicks itself.
        this.myCardLayout.setOnClickListener(new CardClickListener(this));
        this.lookupLayout.setOnClickListener(new OpenMemberCardsClickListener(this));
        this.memberLayout.setOnClickListener(new MemberClickListener(this));
        this.modifyLayout.setOnClickListener(new MemberCheckClickListener(this));
        this.leftButton.setOnClickListener(new ShowMenuClickListener(this));
    }
}
