/*
 * An empty Fragment subclass that adds no views, state or behavior of its own.
 */
package com.cydabex.space.ui.circle;

import android.support.v4.app.Fragment;

public class TopicListAttFrag extends Fragment {
}
