/*
 * Single-method callback; implementers receive an int position, with no return value and no range
 * check here.
 */
package com.cydabex.space.adapter;

/**
 * Description :  适配器回调，把被点击/修改的条目位置传回页面
 */

public interface AdapterInter {
    void setPosition(int position);
}
