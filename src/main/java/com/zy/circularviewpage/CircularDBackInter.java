/*
 * Single-method listener that receives an int position from the carousel.
 */
package com.zy.circularviewpage;

public interface CircularDBackInter {

    /**
     * 轮播切换时回调当前页的序号
     */
    public void circularDBack(int position);

}
