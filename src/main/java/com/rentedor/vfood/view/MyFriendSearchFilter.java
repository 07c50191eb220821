/*
 * Matches the search text against the names in the activity's localFriends via their pinyin tokens
 * and hands the result to the friend adapter. A null or empty constraint returns localFriends
 * itself. Otherwise each friend contributes at most one copy made with copy(), whose name has the
 * matched part wrapped by TextUtil.wrapRed, so the originals keep their plain names. A friend
 * whose copy throws CloneNotSupportedException is left out.
 */
package com.rentedor.vfood.view;

import android.widget.Filter;

import com.rentedor.framework.util.PinyinConverter;
import com.rentedor.framework.util.PinyinToken;
import com.rentedor.framework.util.TextUtil;
import com.rentedor.vfood.entity.FriendEntity;

import java.util.ArrayList;

final class MyFriendSearchFilter extends Filter {
	private MyFriendAdapter adapter;
	final MyFriendSearchActivity activity;

	public MyFriendSearchFilter(MyFriendSearchActivity activity,
			MyFriendAdapter adapter) {
		super();
		this.activity = activity;

		this.adapter = adapter;
	}

	@Override
	protected final Filter.FilterResults performFiltering(CharSequence constraint) {
		// 创建查找结果
		Filter.FilterResults results = new Filter.FilterResults();

		// 如果未输入搜索条件，返回全部数据
		if ((constraint == null) || (constraint.length() == 0)) {
			results.values = activity.localFriends;
			results.count = activity.localFriends.size();
			return results;
		}

		ArrayList<FriendEntity> matches = new ArrayList<FriendEntity>();
		int count = activity.localFriends.size();
		for (int j = 0; j < count; j++) {
			FriendEntity friend = ((FriendEntity) activity.localFriends.get(j));
			String name = friend.getName();
			ArrayList<PinyinToken> tokens = PinyinConverter.getInstance().convert(name);
			if ((tokens != null) && (tokens.size() > 0)) {
				for (PinyinToken token : tokens) {
					// Type 2 tokens match by prefix: on source when the constraint contains
					// Chinese, otherwise on target against the uppercased constraint. A miss moves
					// to the next token; a hit, or a failed copy, ends this friend's token loop.
					if (2 == token.type) {
						// 搜索条件含中文时按汉字匹配，否则按拼音匹配
						if (TextUtil.containsChinese(constraint.toString())) {
							if (!token.source.startsWith(constraint.toString())) {
								continue;
							}
							try {
								// 克隆出来
								FriendEntity copy = friend.copy();

								// 名称设置为高亮
								name = name.replace(token.source,
										TextUtil.wrapRed(token.source));
								copy.setName(name);

								matches.add(copy);
							} catch (CloneNotSupportedException e) {
								// 克隆失败则跳过该好友
							}
						} else {
							if (!token.target.startsWith(constraint.toString().toUpperCase())) {
								continue;
							}
							try {
								// 克隆出来
								FriendEntity copy = friend.copy();

								// 名称设置为高亮
								name = name.replace(token.source,
										TextUtil.wrapRed(token.source));
								copy.setName(name);

								matches.add(copy);
							} catch (CloneNotSupportedException e) {
								// 克隆失败则跳过该好友
							}
						}
						// Reached only after a match, so each friend is added at most once.
						break;
					}
					// Other tokens match on a case-insensitive substring, and the highlighted text
					// is cut from source at k so it keeps the name's casing: source "Lucy" with
					// constraint "UC" gives k 1 and keyword "uc".
					int k = token.source.toUpperCase().indexOf(constraint.toString().toUpperCase());
					if (k == -1) {
						continue;
					}
					String keyword = token.source.substring(k, k + constraint.toString().length());
					try {
						// 克隆出来
						FriendEntity copy = friend.copy();

						// 名称设置为高亮
						name = name.replace(keyword, TextUtil.wrapRed(keyword));
						copy.setName(name);
						matches.add(copy);
					} catch (CloneNotSupportedException e) {
						// 克隆失败则跳过该好友
					}
					break;
				}
			}
		}

		results.values = matches;
		results.count = matches.size();

		return results;
	}

	@Override
	protected final void publishResults(CharSequence constraint,
			Filter.FilterResults results) {
		adapter.setItems((ArrayList) results.values);
		// An empty match list invalidates the adapter rather than just refreshing it.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
			return;
		}
		adapter.notifyDataSetInvalidated();
	}
}
