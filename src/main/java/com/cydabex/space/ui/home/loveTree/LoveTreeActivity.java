package com.cydabex.space.ui.home.loveTree;

import com.cydabex.space.common.BaseActivity;

/**
 * @des  爱情树
 * */
public class LoveTreeActivity  extends BaseActivity {

}
