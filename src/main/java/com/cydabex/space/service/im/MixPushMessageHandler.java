/*
 * Receives a tapped notification's context and string extras, returning a boolean.
 */
package com.cydabex.space.service.im;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
	public boolean onNotificationClicked(Context context, Map<String, String> extras);
}
