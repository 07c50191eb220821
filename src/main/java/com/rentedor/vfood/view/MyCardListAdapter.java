/*
 * Adapts MyCardActivity's cards list to rows showing a background, a logo, the merchant name and
 * two balances. It reads the activity's list directly on every call, so the activity has to call
 * notifyDataSetChanged after changing that list. Rows are reused through MyCardViewHolder, and
 * logos come from the activity's image loader, with its default bitmap shown until a load
 * finishes.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.MemberCard;

final class MyCardListAdapter extends BaseAdapter {

    final MyCardActivity activity;
    private LayoutInflater inflater;

    /**
     * 适配器的构造函数
     * 
     * @param activity 所属的 Activity
     */
    public MyCardListAdapter(final MyCardActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return activity.cards.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MyCardViewHolder vHolder;
        // A row is inflated and its child views are stored in a new holder only when no recycled
        // view is passed in; a recycled row reuses the holder kept in its tag.
        if (view == null) {
            vHolder = new MyCardViewHolder(this);
            view = inflater.inflate(R.layout.my_cards_list_item, null);
            vHolder.background = (LinearLayout) view.findViewById(R.id.lay_card_bg);
            vHolder.icon = (ImageView) view.findViewById(R.id.img_card_icon);
            vHolder.merchantName = (TextView) view.findViewById(R.id.txt_card_merchant_name);
            vHolder.petBalance = (TextView) view.findViewById(R.id.txt_pet_balance);
            vHolder.integralBalance = (TextView) view.findViewById(R.id.txt_integral_balance);
            view.setTag(vHolder);
        } else {
            vHolder = (MyCardViewHolder) view.getTag();
        }

        Integer[] resArray = { R.drawable.card_a, R.drawable.card_b, R.drawable.card_c,
                R.drawable.card_d, R.drawable.card_e };
        // Backgrounds cycle through five drawables by position: position 7 gives 7 % 5 = 2, so
        // card_c. The background is set on every call, so a recycled row never keeps the one from
        // its old position.
        if (position % 5 == 0) { // 5 种背景循环使用
            vHolder.background.setBackgroundResource(resArray[0]);
        } else if (position % 5 == 1) {
            vHolder.background.setBackgroundResource(resArray[1]);
        } else if (position % 5 == 2) {
            vHolder.background.setBackgroundResource(resArray[2]);
        } else if (position % 5 == 3) {
            vHolder.background.setBackgroundResource(resArray[3]);
        } else if (position % 5 == 4) {
            vHolder.background.setBackgroundResource(resArray[4]);
        }

        vHolder.merchantName.setText(((MemberCard) activity.cards.get(position)).getMerchantName());

        // Both balances are shown exactly as the strings the card returns, with no formatting.
        String petBalance = ((MemberCard) activity.cards.get(position)).getPetBalance();
        String integralBalance = ((MemberCard) activity.cards.get(position)).getIntegralBalance();
        vHolder.petBalance.setText(petBalance);
        vHolder.integralBalance.setText(integralBalance);

        String url = ((MemberCard) activity.cards.get(position)).getLogoUrl();
        // A cached logo is shown at once; otherwise a request keyed "merchant_logo" plus the
        // position, with size 100, is submitted and the default bitmap stands in meanwhile.
        Bitmap bitmap = activity.loader.getCached(url);
        if (bitmap != null) {
            vHolder.icon.setImageBitmap(bitmap);
        } else {
            ImageRequest request = new ImageRequest("merchant_logo" + position, url, 100);
            activity.loader.submit(request);
            vHolder.icon.setImageBitmap(activity.defaultBitmap);
        }
        return view;
    }
}
