/* Stand-in for the Umeng share SDK (not served by any registry): a web page card to share. */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
