/*
 * Backs the friend-picker list with one row per item, each showing an avatar, an HTML-rendered
 * name and a check box. setItems swaps in a new list and resets a position-to-checked map to false
 * for every index. getView reads that map to set each box and loads avatars through the owning
 * activity's list loader, showing its default bitmap until a load finishes. Row items are
 * MapEntity objects, read at index 3 for the avatar URL and at key 2 for the name.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class AtFriendsAdapter extends BaseAdapter implements Filterable {

    final AtFriendsActivity activity;
    private LayoutInflater inflater;
    private Context context;
    private List items;
    /**
     * Maps each row position, as an Integer, to its Boolean checked state; getView expects an
     * entry for every position it draws.
     */
    HashMap checkedStates;
    
    /**
     * @param activity 所属的 Activity
     * @param context 上下文
     */
    public AtFriendsAdapter(final AtFriendsActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
        this.checkedStates = new HashMap();
        this.context = context;
        resetCheckedStates();
    }
    
    /**
     * Puts false for each index of the current list. Entries are overwritten, not cleared, so keys
     * left over from a longer earlier list remain but are never read for positions past the new
     * size.
     */
    private void resetCheckedStates() {
    	for (int i=0; i<items.size(); i++) {
    		checkedStates.put(i, false);
    	}
    }

    public void setItems(List items) {
        this.items = items;
        resetCheckedStates();
    }

    public int getCount() {
        return items.size();
    }
    
    /**
     * Returns a new MerchantFilter bound to this adapter on every call.
     */
    public Filter getFilter(){
    	return new MerchantFilter(this, context);
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 aholder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.at_friends_item, null);
            aholder = new ViewHolder2(this);
            aholder.avatar = (ImageView) convertView.findViewById(R.id.img_portrait);
            aholder.nameView = (TextView) convertView.findViewById(R.id.txt_friends_name);
            aholder.checkBox = (CheckBox) convertView.findViewById(R.id.chx_at_friend);
            // The row layout is shared with the share screens' friend lists, which show no box.
            aholder.checkBox.setVisibility(View.VISIBLE);
            convertView.setTag(aholder);
        } else {
            aholder = (ViewHolder2) convertView.getTag();
        }
         
        String url = ((MapEntity) items.get(position)).getString(3);
        Logger.d("url========"+url);
        // A cached bitmap is used at once; otherwise a request keyed by the row position as text,
        // with size 150, is submitted and the default bitmap fills the slot meanwhile.
        Bitmap bitmap = activity.listLoader.getCached(url);
        if (bitmap != null) {
            aholder.avatar.setImageBitmap(bitmap);
        } else {
            ImageRequest request = new ImageRequest(position + "", url, 150);
            activity.listLoader.submit(request);
            aholder.avatar.setImageBitmap(activity.defaultBitmap);
        }

        aholder.nameView.setText(Html.fromHtml(((MapEntity) items.get(position)).getStringByKey(Integer.valueOf(2))));
        // Unboxing throws a NullPointerException if the map has no entry for this position, so the
        // map has to be reset whenever the items change.
        aholder.checkBox.setChecked((Boolean) checkedStates.get(position));
        return convertView;
    }
}
