/*
 * Builds the emotion list once, in the constructor, from the parallel arrays EmojiManager.CODES
 * and EmojiManager.IMAGES, pairing entry i of each. It then hands the view to an EmotionAdapter
 * and an EmotionItemClickListener, which read the list and selectListener from it. selectListener
 * stays null until one of the three setters, which all do the same thing, is called.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import com.rentedor.vfood.entity.KeyCountEntity;
import com.rentedor.vfood.support.EmojiManager;

import java.util.ArrayList;

/**
 * 表情选择面板：EmojiManager 表中的全部表情排成网格，点击一个表情把它（代码与图片）交给选择监听器。
 */
public class EmotionView extends GridView {

    final LayoutInflater inflater;
    /** key = 插入的表情代码, count = 图片资源 id */
    final ArrayList<KeyCountEntity> emotions = new ArrayList<KeyCountEntity>();
    EmotionSelectListener selectListener;

    public EmotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        // The loop runs over the length of CODES, so IMAGES must be at least as long.
        for (int i = 0; i < EmojiManager.CODES.length; i++) {
            emotions.add(new KeyCountEntity(EmojiManager.CODES[i], EmojiManager.IMAGES[i]));
        }
        // The list is complete before the adapter is set, so the first layout already sees every
        // emotion.
        setAdapter(new EmotionAdapter(this));
        setOnItemClickListener(new EmotionItemClickListener(this));
    }

    public final void setOnEmotionSelectListener(EmotionSelectListener listener) {
        this.selectListener = listener;
    }

    /** Same as setOnEmotionSelectListener. */
    public final void setOnEmotionSelectedListener(EmotionSelectListener listener) {
        setOnEmotionSelectListener(listener);
    }

    /** Same as setOnEmotionSelectListener. */
    public final void setFaceSelectListener(EmotionSelectListener listener) {
        setOnEmotionSelectListener(listener);
    }
}
