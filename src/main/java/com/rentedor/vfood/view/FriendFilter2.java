/*
 * Filters the friends in activity.selectedFriends against typed text and hands the matches to
 * FriendListAdapter2. performFiltering runs on the Filter's worker thread and builds new MapEntity
 * rows. Each row copies keys 1 and 3 and puts a copy of the key 2 name with the matched part
 * wrapped by TextUtil.wrapRed. publishResults then runs on the UI thread, swaps the adapter's list
 * and toggles the empty-state layout. A null or empty constraint returns selectedFriends itself,
 * so the adapter is pointed back at that list rather than at a copy.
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

/**
 * 好友搜索过滤
 * 
 */
final class FriendFilter2 extends Filter {

	final FriendListAdapter2 adapter;

	public FriendFilter2(FriendListAdapter2 adapter) {

		this.adapter = adapter;
	}

	@Override
	protected final FilterResults performFiltering(CharSequence constraint) {

		FilterResults results = new FilterResults();

		if (null != constraint && 0 != constraint.length()) {

			// 准备过滤好友列表
			ArrayList<MapEntity> values = new ArrayList<MapEntity>();

			int size = adapter.activity.selectedFriends.size();
			for (int i = 0; i < size; i++) {

				MapEntity entity = (MapEntity) adapter.activity.selectedFriends.get(i);

				// An exception while matching one friend is printed, and only that friend's
				// remaining checks are skipped; the loop then moves on to the next friend.
				try {

					String name = entity.getString(2);

					// 搜索中文转拼音
					ArrayList<PinyinToken> nameList = PinyinConverter.getInstance().convert(name);

					// Direct, case-sensitive substring match on the stored name; for example, the
					// name "Tom Lee" with constraint "Lee" becomes "Tom " followed by the wrapped
					// "Lee".
					if (name.contains(constraint)) {

						// 中文直接搜索

						MapEntity item = new MapEntity();
						item.put(1, entity.get(1));

						item.put(2, name.replace(constraint,
								TextUtil.wrapRed(constraint.toString())));

						item.put(3, entity.get(3));

						values.add(item);
					}

					if (null != nameList && 0 < nameList.size()) {

						// Tokens are tried in order, and the first matching token adds a row and
						// ends the loop.
						for (PinyinToken s : nameList) {

							// For type 2 tokens, a constraint containing Chinese is matched as a
							// prefix of source; any other constraint is uppercased and matched as
							// a prefix of target.
							if (2 == s.type) {

								// 中文转拼音搜索

								if (TextUtil.containsChinese(constraint.toString())) {

									// 汉字直接搜索

									if (s.source.startsWith(constraint.toString())) {

										MapEntity item = new MapEntity();
										item.put(1, entity.get(1));

										item.put(2, name.replace(s.source,
												TextUtil.wrapRed(s.source)));

										item.put(3, entity.get(3));

										values.add(item);
										break;
									}
								}
								else {

									if (s.target.startsWith(constraint
											.toString().toUpperCase())) {

										// 拼音搜索

										MapEntity item = new MapEntity();
										item.put(1, entity.get(1));

										item.put(2, name.replace(s.source,
												TextUtil.wrapRed(s.source)));

										item.put(3, entity.get(3));

										values.add(item);
										break;
									}
								}
							}
							else {

								// Other tokens match anywhere, ignoring case, but the cut text
								// keeps source's own casing so that name.replace can find it. For
								// example, source "Tom" with constraint "OM" gives index 1 and str
								// "om".
								int index = s.source.toUpperCase().indexOf(constraint.toString().toUpperCase());

								if (-1 != index) {

									// 普通文本搜索

									String str = s.source.substring(
											index,
											index + constraint.toString().length());

									MapEntity item = new MapEntity();
									item.put(1, entity.get(1));

									item.put(2, name.replace(str,
											TextUtil.wrapRed(str)));

									item.put(3, entity.get(3));

									values.add(item);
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

			results.values = values;
			results.count = values.size();
		}
		else {

			results.values = adapter.activity.selectedFriends;
			results.count = adapter.activity.selectedFriends.size();
		}

		return results;
	}

	@Override
	protected final void publishResults(CharSequence constraint, FilterResults results) {

		adapter.setList((List) results.values);

		// A zero count invalidates the adapter and shows noFriendsLayout; any other count hides
		// the layout and refreshes the rows.
		if (0 < results.count) {

			adapter.activity.noFriendsLayout.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
		else {

			adapter.notifyDataSetInvalidated();
			adapter.activity.noFriendsLayout.setVisibility(View.VISIBLE);
		}
	}
}
