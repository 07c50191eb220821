/*
 * Handles the card-list load result for MyCardFragment. On error it shows the error, ends the
 * pull-down refresh and shows the exception panel without its button. On success it rebuilds
 * merchants and cardItems from the response, creates a fresh EntityArrayAdapter and
 * CardSectionAdapter over a new array, installs them with a pinned section header, and ends the
 * refresh. An empty result shows the exception panel with its button instead.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.MemberCard;
import com.rentedor.vfood.entity.MemberCardItem;

import java.util.List;

/**
 * 从本地和网路获取数据的回调
 */
final class MyCardFragmentCallback extends SimpleCallback {

    final MyCardFragment fragment;
    /**
     * Set to true and never changed in this class, so each result clears earlier items and the
     * list holds only the latest response.
     */
    private boolean refresh = true;

    public MyCardFragmentCallback(final MyCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(FrameworkException e) {
        fragment.messageHelper.showError(e);
        fragment.pullDownView.completeRefresh("");
        MyCardFragment.showException(fragment, "\u6ca1\u6709\u83b7\u53d6\u5230\u6570\u636e,\u4e0b\u62c9\u91cd\u65b0\u83b7\u53d6", false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        
        // objs[0] is expected to be a List of MemberCard; no other entry is read here.
        Object[] objs = (Object[]) result;
        
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.exceptionLayout.setVisibility(View.GONE);

        if (refresh) {
            fragment.cardItems.clear();
            fragment.merchants.clear();
        }

        List<MemberCard> responseCards = (List<MemberCard>) objs[0];
        // 让下次加载的条目排在上次加载之后，上次加载的条目不更新
        fragment.merchants.addAll(fragment.merchants.size(), responseCards);
        int len = fragment.merchants.size();
        
            if (len != 0) {
                // Each card becomes a MemberCardItem labelled with its section label and inserted
                // at the same index, so after the clear above cardItems matches merchants one to
                // one.
                for (int i = 0; i < fragment.merchants.size(); i++) {
                    MemberCard merchant = (MemberCard) fragment.merchants.get(i);
                    fragment.cardItems.add(i, new MemberCardItem(merchant, merchant.getSectionLabel()));
                }
                
                /** 按照cardItems的数组类型声明的新数组 */
                fragment.cardArray = new MemberCardItem[fragment.cardItems.size()];
                
                // ArrayList数组转换成普通数组
                fragment.cardItems.toArray(fragment.cardArray);
                
                fragment.arrayAdapter = new EntityArrayAdapter(fragment.getActivity(), -1, fragment.cardArray);
                fragment.adapter = new CardSectionAdapter(fragment.getActivity(),
                        fragment.getActivity().getLayoutInflater(), fragment.arrayAdapter, fragment.loader);
                
                // The new adapter also becomes the scroll listener, as in onCreateView, so the
                // list's scroll events reach the adapter that is now in use.
                fragment.listView.setAdapter(fragment.adapter);
                fragment.listView.setOnScrollListener(fragment.adapter);
                
                Activity activity = fragment.getActivity();
                LayoutInflater inflater = activity.getLayoutInflater();
                
                // The header is inflated with the list as its parent for layout params but is not
                // attached; setHeaderView receives it separately.
                View view = inflater.inflate(R.layout.list_section, fragment.listView, false);
                
                /**
                 * 设置固定在顶部的分节头 view
                 */
                fragment.listView.setHeaderView(view);
                fragment.pullDownView.completeRefresh("");
                return;
            }

            // Reached only when merchants is empty. The panel shows its button, whose tap is
            // handled by MyCardNoDataClickListener.
            MyCardFragment.showException(fragment, "\u60a8\u8fd8\u6ca1\u52a0\u5165\u4efb\u4f55\u4f1a\u5458\uff0c\u8bf7\u5148\u627e\u627e\u60a8\u611f\u5174\u8da3\u7684\u5546\u5bb6\u5427", true);
            fragment.pullDownView.completeRefresh("");
    }
}
