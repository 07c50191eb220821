/*
 * Filters the friends held by the at-friends adapter's activity, matching the typed text against
 * each name's pinyin tokens and publishing the hits back into that adapter. A null or empty
 * constraint returns the source list object itself. Otherwise each entry yields at most one new
 * MapEntity, which holds keys 1 and 3 from the original and a name with the matched part wrapped
 * by TextUtil.wrapRed. Android's Filter runs performFiltering on a worker thread and
 * publishResults on the UI thread, which installs the list and refreshes the adapter.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.widget.Filter;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.PinyinConverter;
import com.rentedor.framework.util.PinyinToken;
import com.rentedor.framework.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

final class MerchantFilter extends Filter {
	final AtFriendsAdapter activity;

	private Context context;

	public MerchantFilter(AtFriendsAdapter adapter, Context context) {
		super();
		activity = adapter;

		this.context = context;
	}

	@Override
	protected final Filter.FilterResults performFiltering(CharSequence constraint) {
		// 创建查找结果
		Filter.FilterResults results = new Filter.FilterResults();

		// 如果未输入搜索条件，返回全部数据
		if ((constraint == null) || (constraint.length() == 0)) {
			// No copy is made, so the adapter ends up sharing the friends list itself.
			results.values = activity.activity.friends;
			results.count = activity.activity.friends.size();
			return results;
		}

		ArrayList<MapEntity> matches = new ArrayList<MapEntity>();
		int count = activity.activity.friends.size();
		for (int j = 0; j < count; j++) {
			MapEntity entity = ((MapEntity) activity.activity.friends.get(j));
			try {
				// Key 2 holds the name that is matched here and replaced with its highlighted form
				// in each match.
				String name = entity.getString(2);
				ArrayList<PinyinToken> tokens = PinyinConverter.getInstance().convert(name);
				if ((tokens != null) && (tokens.size() > 0)) {
					for (PinyinToken token : tokens) {
						// Type 2 tokens match by prefix, either on source or, with the constraint
						// uppercased, on target; on a miss the loop moves to the next token.
						if (2 == token.type) {
							// 搜索条件含中文时按汉字匹配，否则按拼音匹配
							if (TextUtil.containsChinese(constraint.toString())) {
								if (token.source.startsWith(constraint.toString())) {
									MapEntity match = new MapEntity();
									match.put(1, entity.get(1));

									// 名称设置为高亮
									match.put(2, name.replace(token.source,
											TextUtil.wrapRed(token.source)));
									match.put(3, entity.get(3));
									matches.add(match);
									break;
								}
							} else {
								if (!token.target.startsWith(constraint.toString().toUpperCase())) {
									continue;
								}
								MapEntity match = new MapEntity();
								match.put(1, entity.get(1));

								// 名称设置为高亮
								match.put(2, name.replace(token.source,
										TextUtil.wrapRed(token.source)));
								match.put(3, entity.get(3));
								matches.add(match);
								break;
							}
							continue;
						}
						// Any other token matches on a case-insensitive substring of source. For
						// source "xAbc" and constraint "ab", k is 1 and keyString is "Ab", so the
						// highlight keeps the name's own casing.
						int k = token.source.toUpperCase().indexOf(
								constraint.toString().toUpperCase());
						if (k == -1) {
							continue;
						}
						String keyString = token.source.substring(k, k + constraint.toString()
								.length());
						MapEntity match = new MapEntity();
						match.put(1, entity.get(1));

						// 名称设置为高亮
						match.put(2, name.replace(keyString, TextUtil.wrapRed(keyString)));
						match.put(3, entity.get(3));
						matches.add(match);
						// Stop at the first matching token so an entity is added at most once.
						break;
					}
				}
			} catch (Exception e) {
				// An exception drops only this entity, and the loop goes on with the next one.
				e.printStackTrace();
			}
		}
		results.values = matches;
		results.count = matches.size();

		return results;
	}

	@Override
	protected final void publishResults(CharSequence constraint,
			Filter.FilterResults results) {
		activity.setItems((List) results.values);
		// With no matches the adapter is invalidated instead of just refreshed.
		if (results.count > 0) {
			activity.notifyDataSetChanged();
			return;
		}
		activity.notifyDataSetInvalidated();
	}
}
