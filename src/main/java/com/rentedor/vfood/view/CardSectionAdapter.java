/*
 * Adapter that shows cardGroup's entities one card per row and also tells the pinned-header list
 * which header to draw. Sections come from runs of equal labels and are rebuilt whenever cardGroup
 * reports a change, through the observer registered in the constructor. getSpanSize and bindView
 * read those sections, and onScroll tells the list which first row to pin the header for.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.MemberCard;
import com.rentedor.vfood.widget.IndexedSections;
import com.rentedor.vfood.widget.ListItemProvider;
import com.rentedor.vfood.widget.PinnedHeaderListView;

import java.util.ArrayList;

/**
 * 我的卡包分节列表适配器: 每行一张会员卡, 相邻且分节名相同的卡归为一节, 当前节名显示在
 * PinnedHeaderListView 顶部的悬浮头中。
 */
final class CardSectionAdapter extends BaseAdapter implements ListItemProvider, AbsListView.OnScrollListener {

    final Context context;
    final EntityArrayAdapter cardGroup;
    private final LayoutInflater inflater;
    private final ImageLoader loader;
    private IndexedSections sections;

    CardSectionAdapter(Context context, LayoutInflater inflater, EntityArrayAdapter cardGroup, ImageLoader loader) {
        this.context = context;
        this.inflater = inflater;
        this.cardGroup = cardGroup;
        this.loader = loader;
        // The observer is registered on cardGroup so later data changes can trigger a rebuild; the
        // initial build below covers the data present now.
        cardGroup.registerDataSetObserver(new AdapterChangeObserver(this));
        buildSections();
    }

    /**
     * Consecutive cards with the same section label form one section.
     */
    private void buildSections() {
        ArrayList<String> labels = new ArrayList<String>();
        ArrayList<Integer> counts = new ArrayList<Integer>();
        for (int i = 0; i < cardGroup.entities.length; i++) {
            String label = cardGroup.entities[i].getSectionLabel();
            // String.valueOf turns a null label into "null", so null labels compare equal to each
            // other without throwing. Example: labels A, A, B, A give sections A(2), B(1), A(1),
            // since only neighbours are merged.
            if (labels.isEmpty() || !String.valueOf(label).equals(String.valueOf(labels.get(labels.size() - 1)))) {
                labels.add(label);
                counts.add(1);
            } else {
                counts.set(counts.size() - 1, counts.get(counts.size() - 1) + 1);
            }
        }
        int[] sizes = new int[counts.size()];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = counts.get(i);
        }
        // IndexedSections receives one label and one row count per run, in list order; with no
        // cards both arrays are empty.
        sections = new IndexedSections(labels.toArray(new String[labels.size()]), sizes);
    }

    /** 数据改变时重建分节并刷新列表 */
    final void refresh() {
        buildSections();
        // Sections are rebuilt before notifying because getView, bindView and getSpanSize can run
        // as soon as the list redraws.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cardGroup.getCount();
    }

    @Override
    public Object getItem(int position) {
        return cardGroup.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_cards_list_item, null);
            holder = new ItemViewHolder(this);
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.lay_card_bg);
            holder.photoView = (ImageView) convertView.findViewById(R.id.img_card_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_card_merchant_name);
            holder.infoView = (TextView) convertView.findViewById(R.id.txt_pet_balance);
            holder.scoreView = (TextView) convertView.findViewById(R.id.txt_integral_balance);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // 5 种背景循环使用
        int[] backgrounds = { R.drawable.card_a, R.drawable.card_b, R.drawable.card_c, R.drawable.card_d,
                R.drawable.card_e };
        // Backgrounds cycle by row: rows 0 and 5 get card_a, and row 7 gets card_c.
        holder.rootLayout.setBackgroundResource(backgrounds[position % 5]);

        // position indexes cardGroup.entities directly, the same array buildSections walks.
        MemberCard card = cardGroup.entities[position].getCard();
        holder.titleView.setText(card.getMerchantName());
        holder.infoView.setText(card.getPetBalance());
        holder.scoreView.setText(card.getIntegralBalance());

        // A miss queues the logo under "mycard_logo,<position>", which MyCardFragment.onSuccess
        // reads back to find the row.
        Bitmap bitmap = loader.getCached(card.getLogoUrl());
        if (bitmap != null) {
            holder.photoView.setImageBitmap(bitmap);
        } else {
            holder.photoView.setImageResource(R.drawable.default_img_75_75);
            // Every cache miss submits again, so a row that is redrawn before its logo arrives
            // queues another request.
            loader.submit(new ImageRequest("mycard_logo," + position, card.getLogoUrl(), 100));
        }

        // A new listener per bind carries the current position, since recycled views move between
        // rows.
        holder.rootLayout.setOnClickListener(new MerchantDetailClickListener(this, position));
        return convertView;
    }

    /**
     * 悬浮头显示 position 所在节的名称
     */
    @Override
    public void bindView(View view, int position) {
        int section = sections.getSectionForPosition(position);
        ((TextView) view).setText((String) sections.getSections()[section]);
    }

    /**
     * 0: no header, 1: header pinned at the top, 2: the last row of a section, where the next
     * section pushes the header up.
     */
    @Override
    public int getSpanSize(int position) {
        if (position < 0 || getCount() == 0) {
            return 0;
        }
        // The -1 check covers a next section that does not exist, so the final section never
        // returns 2. Example: with sections of sizes 2 and 3, the second starts at 2; position 1
        // gives next 2 and returns 2, while position 0 returns 1.
        int next = sections.getPositionForSection(sections.getSectionForPosition(position) + 1);
        if (next != -1 && position == next - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView is told the first visible row; other list types get no
        // header update.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).updateHeaderForPosition(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
