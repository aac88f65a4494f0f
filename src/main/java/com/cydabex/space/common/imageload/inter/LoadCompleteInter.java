/*
 * Callback given a URL and two sizes; the preview page uses it to learn that its full image has
 * loaded.
 */
package com.cydabex.space.common.imageload.inter;

public interface LoadCompleteInter {
  public void loadCompleteInter(String url, int w, int h);
}
