/* Stand-in for the Umeng APM crash SDK (its native crash library cannot run under Robolectric): custom logs record nothing. */
package com.umeng.umcrash;

public class UMCrash {
    public static void generateCustomLog(Throwable throwable, String type) {
    }
}
