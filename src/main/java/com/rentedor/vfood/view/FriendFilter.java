/*
 * Filters the mention list by typed text for FriendListAdapter. performFiltering runs on a worker
 * thread and builds fresh MapEntity rows for friends in activity.friendItems whose name matches,
 * wrapping the matched text with TextUtil.wrapRed. publishResults then runs on the UI thread,
 * gives the list to the adapter and toggles the no-friends layout. A name is tested first as a
 * plain substring, then through its pinyin tokens.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.Filter;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.PinyinConverter;
import com.rentedor.framework.util.PinyinToken;
import com.rentedor.framework.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

final class FriendFilter extends Filter {

    final FriendListAdapter adapter;

    public FriendFilter(FriendListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();
        // A null or empty prefix skips matching and returns activity.friendIds as it is, not
        // friendItems.
        if (prefix == null || prefix.length() == 0) {
            results.values = this.adapter.activity.friendIds;
            results.count = this.adapter.activity.friendIds.size();
            return results;
        }
        List list = new ArrayList();
        int size = this.adapter.activity.friendItems.size();
        for (int i = 0; i < size; i++) {
            MapEntity entity = (MapEntity) this.adapter.activity.friendItems.get(i);
            try {
                String name = entity.c(2);

                // contains is case-sensitive; the case-insensitive search happens in the token
                // loop below.
                if (name.contains(prefix)) {
                    MapEntity item = new MapEntity();
                    item.a(Integer.valueOf(1), entity.c(Integer.valueOf(1)));
                    // replace wraps every occurrence, e.g. prefix "an" in "banana" highlights both
                    // "an" parts.
                    item.a(Integer.valueOf(2), name.replace(prefix, TextUtil.wrapRed(prefix.toString())));
                    item.a(Integer.valueOf(3), entity.c(Integer.valueOf(3)));
                    list.add(item);
                }

                // Chinese
                ArrayList<PinyinToken> searchItems = PinyinConverter.getInstance().convert(name);
                // Every match branch below breaks out, so the token loop adds at most one row per
                // friend.
                if (searchItems != null && searchItems.size() > 0) {
                    for (PinyinToken searchItem : searchItems) {
                        if (2 == searchItem.type) {
                            // 查询
                            if (TextUtil.containsChinese(prefix.toString())) {
                                if (searchItem.source.startsWith(prefix.toString())) {
                                    MapEntity item = new MapEntity();
                                    item.a(Integer.valueOf(1), entity.c(Integer.valueOf(1)));
                                    item.a(Integer.valueOf(2), name.replace(searchItem.source, TextUtil.wrapRed(searchItem.source)));
                                    item.a(Integer.valueOf(3), entity.c(Integer.valueOf(3)));
                                    list.add(item);
                                    break;
                                }
                            }
                            else if (searchItem.target.startsWith(prefix.toString().toUpperCase())) {
                                MapEntity item = new MapEntity();
                                item.a(Integer.valueOf(1), entity.c(Integer.valueOf(1)));
                                item.a(Integer.valueOf(2), name.replace(searchItem.source, TextUtil.wrapRed(searchItem.source)));
                                item.a(Integer.valueOf(3), entity.c(Integer.valueOf(3)));
                                list.add(item);
                                break;
                            }

                        }
                        else {
                            String prefixUpper = prefix.toString().toUpperCase();
                            String string = searchItem.source.toUpperCase();
                            int index = string.indexOf(prefixUpper);
                            if (index != -1) {
                                // The index found in the upper-cased copy is reused on the
                                // original, e.g. source "Tom", prefix "om": index 1, result "om",
                                // which is then highlighted in the name.
                                String result = searchItem.source.substring(index, index + prefix.toString().length());
                                MapEntity item = new MapEntity();
                                item.a(Integer.valueOf(1), entity.c(Integer.valueOf(1)));
                                item.a(Integer.valueOf(2), name.replace(result, TextUtil.wrapRed(result)));
                                item.a(Integer.valueOf(3), entity.c(Integer.valueOf(3)));
                                list.add(item);
                                break;
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        results.values = list;
        results.count = list.size();
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter keeps the result list itself, so for an empty prefix it shares friendIds
        // with the activity.
        this.adapter.setList((List) results.values);
        // With matches the list is redrawn and the empty view hidden; with none the adapter is
        // invalidated and the no-friends layout shown.
        if (results.count > 0) {
            this.adapter.activity.noFriendsLayout.setVisibility(View.GONE);
            this.adapter.notifyDataSetChanged();
        }
        else {
            this.adapter.notifyDataSetInvalidated();
            this.adapter.activity.noFriendsLayout.setVisibility(View.VISIBLE);
        }
    }
}
