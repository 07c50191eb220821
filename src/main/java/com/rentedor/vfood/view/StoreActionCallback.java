package com.rentedor.vfood.view;

/**
 * 楼层项回调接口定义<br/>
 */
interface StoreActionCallback
{
    /**
     * 收藏楼层<br/>
     *
     * @param position 点击位置索引
     * @param storeId 楼层标识
     */
    void favoriteStore(int position, String storeId);

    /**
     * 取消收藏楼层<br/>
     *
     * @param position 点击位置索引
     * @param storeId 楼层标识
     */
    void unfavoriteStore(int position, String storeId);

    /**
     * 分享楼层<br/>
     *
     * @param position 点击位置索引
     * @param storeId 楼层标识
     */
    void shareStore(int position, String storeId);
}
