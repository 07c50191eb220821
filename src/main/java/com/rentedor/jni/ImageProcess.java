package com.rentedor.jni;

public class ImageProcess {
	static {
		// Runs once when the class is first used; if the native library cannot be loaded, that
		// first use fails and no method here works.
		System.loadLibrary("imageprocessing");
	}
	/**
	 * 色彩调节函数
	 * @param buffer 像素数组
	 * @param w 图像宽度
	 * @param h 图像高度
	 * @param red_h 红色R值
	 * @param green_h 绿色G值
	 * @param blue_h 蓝色B值
	 */
	public static native void rgbadjust(int[] buffer, int w, int h, float red_h, float green_h, float blue_h);
	
	/**
	 * 模糊图像
	 * @param bkgRect 像素组
	 * @param w 图像宽度
	 * @param h 图像高度
	 * @param radius 模糊半径
	 */
	public static native void variableBlur(int[] bkgRect, int w, int h, int radius);
	
	/**
	 * @param buffer 像素数组
	 * @param w 图像宽度
	 * @param h 图像高度
	 */
	public static native void country(int[] buffer, int w, int h);
	
	/**
	 * 调节图片的亮度和对比度
	 * @param buffer 像素数组
	 * @param w 图像宽度
	 * @param h 图像高度
	 * @param brightness 亮度
	 * @param contrast 对比度
	 */
	public static native void brightness(int[] buffer, int w, int h, float brightness, float contrast);
	
}
