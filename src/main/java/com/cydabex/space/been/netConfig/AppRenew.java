package com.cydabex.space.been.netConfig;

/**
 * App update part of the config. The app reads none of its fields.
 */
public class AppRenew {
}
