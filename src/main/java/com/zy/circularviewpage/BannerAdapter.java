/*
 * A pager adapter for an endless banner: it reports Integer.MAX_VALUE pages and maps each position
 * onto the list with position % size, so the same views are reused as scrolling goes on. Each list
 * entry is a map whose "view" holds the page view and whose "id", "type", "title" and "webUrl"
 * values become view tags. One shared click listener reads those tags back and passes them as
 * strings to CircularPointInter.
 */
package com.zy.circularviewpage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public class BannerAdapter extends PagerAdapter {
    private List<Map<String, Object>> list;
    private Context context;
    private CircularPointInter circularPointInter;

    public BannerAdapter(List<Map<String, Object>> list, Context context, CircularPointInter circularPointInter) {
        this.list = list;
        this.context = context;
        this.circularPointInter = circularPointInter;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private int flag = 0;
    private int mid = 0;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = 0;
        // Any exception from adding the view, such as division by zero on an empty list, is
        // ignored so the tagging below still runs.
        try {
            ((ViewPager) container).addView((View) list.get(position
                    % list.size()).get("view"), 0);
        } catch (Exception e) {
        }

        try {
            // With an empty list the index stays 0, list.get(0) throws, and the catch returns the
            // container instead of a page.
            if (list.size() != 0) {
                // With 3 entries, position 7 maps to index 1.
                index = position % list.size();
            }
            View dView = (View) list.get(index).get("view");

            // Null values become empty strings, so the click listener's toString calls always get
            // a string.
            dView.setTag((list.get(index).get("id") == null?"":list.get(index).get("id")));
            dView.setTag(R.id.id_temp,(list.get(index).get("type") == null?"":list.get(index).get("type")));
            dView.setTag(R.id.id_temp2,(list.get(index).get("title") == null?"":list.get(index).get("title")));
            dView.setTag(R.id.id_temp3,(list.get(index).get("webUrl") == null?"":list.get(index).get("webUrl")));
            dView.setOnClickListener(imageListener);
            return dView;
        } catch (Exception e) {
            return container;
        }
    }

    private View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (circularPointInter != null){
                circularPointInter.circularPointInter(v.getTag().toString(),v.getTag(R.id.id_temp).toString(),
                        v.getTag(R.id.id_temp2).toString(),v.getTag(R.id.id_temp3).toString());
            }
        }
    };

    @Override
    public int getItemPosition(Object object) {

        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
