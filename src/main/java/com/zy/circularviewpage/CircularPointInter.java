/*
 * Callbacks for reporting a clicked banner page's id, type, title and web URL.
 */
package com.zy.circularviewpage;

public interface CircularPointInter {

    public void circularPointInter(String tagId,String type,String title,String webUrl);

    public void oneCircleComplete();

}
