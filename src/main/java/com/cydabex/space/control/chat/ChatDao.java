/*
 * Process-wide singleton that keeps one Context. setContext stores the application context, so
 * passing an Activity does not keep that Activity referenced.
 */
package com.cydabex.space.control.chat;

import android.content.Context;

/**
 * 聊天数据处理
 *
 * setContext 在首页启动后调用一次，保存上下文
 */
public class ChatDao {
    private static ChatDao chatDao = null;

    private Context context;

    public static ChatDao getInstance() {
        if (chatDao == null) {
            synchronized (ChatDao.class) {
                if (chatDao == null) {
                    chatDao = new ChatDao();
                }
            }
        }
        return chatDao;
    }

    /**
     * A null argument throws NullPointerException, and each later call replaces the stored
     * context.
     */
    public void setContext(Context mContext) {
        this.context = mContext.getApplicationContext();
    }
}
