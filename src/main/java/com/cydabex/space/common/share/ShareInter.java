/*
 * Declares one no-argument callback, ShareBack, for implementers to supply.
 */
package com.cydabex.space.common.share;

/**
 * 类说明：
 * 分享回调
 */
public interface ShareInter {
    public void ShareBack();
}
