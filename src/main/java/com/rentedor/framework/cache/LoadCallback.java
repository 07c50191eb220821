package com.rentedor.framework.cache;

/**
 * Both methods run on the thread that created the ImageLoader.
 */
public abstract interface LoadCallback
{
    /**
     * 图片加载失败处理
     * 该方法中不要有太多处理逻辑，否则程序运行时会因为主线程（UI主线程）阻塞，导致界面异常迟缓。
     * @param imageRequest 加载图片请求
     */
    public abstract void onFailure(ImageRequest imageRequest);

    /**
     * 图片成功加载处理
     * 该方法中不要有太多处理逻辑，否则程序运行时会因为主线程（UI主线程）阻塞，导致界面异常迟缓。
     * @param imageRequest 加载图片请求
     */
    public abstract void onSuccess(ImageRequest imageRequest);
}
