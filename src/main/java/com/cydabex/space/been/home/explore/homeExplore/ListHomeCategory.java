package com.cydabex.space.been.home.explore.homeExplore;

/**
 * A home tool entry of the explore header. The app reads none of its fields.
 */
public class ListHomeCategory {
}
