/*
 * Binds diary entries to a multi-type list in which the item type (0 to 9) chooses a layout with
 * that many picture slots. convert first fills the parts every row shares through showItemContent:
 * date, avatar, name, text, recent comments and a comment box. For types 1 to 9 it then sizes and
 * loads the pictures through bindDataToImageAndClick. Taps open the detail screen through
 * onClickListener or the full-screen picture viewer through picScaleClick, or they are posted as
 * EventBus MessageEvents for the host to act on. When a comment is sent, addEva updates both the
 * visible row and the matching DiaryListData, so a later rebind shows the same count and comments.
 */
package com.cydabex.space.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.diary.diaryList.DiaryListData;
import com.cydabex.space.been.diary.diaryList.ListDiaryCommentList;
import com.cydabex.space.been.diary.diaryList.ListPic;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.ui.diary.DiaryDetailActivity;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.photoview.PictureScaleActivity;
import com.zy.photoview.been.ImageScaleData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiaryCommonRecycleListAdapter extends BaseMultiItemQuickAdapter<DiaryListData, BaseViewHolder> {

    private AppContext appContext;
    private Context context;
    /**
     * Receives the adapter position of each row right after convert binds it.
     */
    private AdapterInter callBack;
    /**
     * The same list passed to super; picScaleClick indexes it by data position, addEva searches it
     * by id, and reloadListView and removeListAd change it before notifying.
     */
    private ArrayList<DiaryListData> list;
    /**
     * Prefix for the analytics event labels sent when the detail screen is opened.
     */
    private String flagPress;
    private int off;
    private LinearLayout.LayoutParams visitorParams;

    public DiaryCommonRecycleListAdapter(Context context, AppContext ac, ArrayList<DiaryListData> list,
                                         AdapterInter callBack,String flagPress) {
        super(list);
        this.list = list;
        this.context = context;
        this.appContext = ac;
        this.callBack = callBack;
        this.flagPress=flagPress;

        off = JUtils.dip2px(1);
        visitorParams = new LinearLayout.LayoutParams(JUtils.dip2px(20), JUtils.dip2px(20));
        // The type number is also the count of image views bindDataToImageAndClick fills, so an
        // item's type must not exceed the size of its getListPic().
        addItemType(0, R.layout.topic_list_item_type0);//头像+文字+评论
        addItemType(1, R.layout.topic_list_item_type1);//头像+文字+大图+评论
        addItemType(2, R.layout.topic_list_item_type2);//头像+文字+2张图+评论
        addItemType(3, R.layout.topic_list_item_type3);//头像+文字+3张图+评论
        addItemType(4, R.layout.topic_list_item_type4);//头像+文字+4张图+评论
        addItemType(5, R.layout.topic_list_item_type5);//头像+文字+5张图+评论
        addItemType(6, R.layout.topic_list_item_type6);//头像+文字+6张图+评论
        addItemType(7, R.layout.topic_list_item_type7);//头像+文字+7张图+评论
        addItemType(8, R.layout.topic_list_item_type8);//头像+文字+8张图+评论
        addItemType(9, R.layout.topic_list_item_type9);//头像+文字+9张图+评论
    }

    /**
     * Shared fields are bound for every type first; types 1 through 9 then bind exactly that many
     * pictures, while type 0 binds none.
     */
    @Override
    public void convert(BaseViewHolder helper, DiaryListData item) {

        showItemContent(helper, item, helper.getItemViewType());
        switch (helper.getItemViewType()) {
            case 0:
                break;
            case 1:
                bindDataToImageAndClick(helper, item, helper.getItemViewType());
                break;
            case 2:
                bindDataToImageAndClick(helper, item, helper.getItemViewType());
                break;
            case 3:
                bindDataToImageAndClick(helper, item, helper.getItemViewType());
                break;
            case 4:
                bindDataToImageAndClick(helper, item, helper.getItemViewType());
                break;
            case 5:
                bindDataToImageAndClick(helper, item, helper.getItemViewType());
                break;
            case 6:
                bindDataToImageAndClick(helper, item, helper.getItemViewType());
                break;
            case 7:
                bindDataToImageAndClick(helper, item, helper.getItemViewType());
                break;
            case 8:
                bindDataToImageAndClick(helper, item, helper.getItemViewType());
                break;
            case 9:
                bindDataToImageAndClick(helper, item, helper.getItemViewType());
                break;
        }
        if (callBack != null) {
            callBack.setPosition(helper.getAdapterPosition());
        }
    }


    /**
     * 显示共同项
     */
    public void showItemContent(BaseViewHolder helper, DiaryListData item, int type) {
        //日，月/年，头像，昵称，标签，内容-------
        helper.setText(R.id.dayText,""+item.getDateDays());
        helper.setText(R.id.yearMonthText,item.getStrCreatetime());

        //头像，昵称，标签
        ImageView imageHead = helper.getView(R.id.imageHead);
        // The avatar URL is URL-decoded before it is loaded as a circular image.
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(item.getFlogo()), imageHead);
        helper.setText(R.id.nameText, item.getFnickname());
        helper.setText(R.id.timeText, item.getMark());

        //内容
        TextView contentText = helper.getView(R.id.contentText);
        // The text view is hidden when there is no text and set VISIBLE otherwise, because a
        // recycled row may still carry GONE from an earlier item.
        if (StringUtils.isEmpty(item.getContents()))
            contentText.setVisibility(View.GONE);
        else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(item.getContents());
        }

        //更多选择操作
        LinearLayout moreLinear = helper.getView(R.id.moreLinear);
        // The item rides on the view's tag, and the click posts both the view (data) and the item
        // (data2), so the host can anchor and fill its own menu.
        moreLinear.setTag(item);
        moreLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent = new MessageEvent(AppConfig.EVENT_BUS_TOPIC_LIST_MORE);
                messageEvent.setData(v);
                messageEvent.setData2(v.getTag());
                EventBus.getDefault().post(messageEvent);
            }
        });

        //评论
        //评论数
        if (item.getCommentCount() == 0)
            helper.setText(R.id.evaCountText, "");
        else
            helper.setText(R.id.evaCountText, "" + item.getCommentCount());

        //评论内容
        LinearLayout editLinear = helper.getView(R.id.editLinear);
        LinearLayout evaLinear = helper.getView(R.id.evaLinear);
        LinearLayout replyLinear = helper.getView(R.id.replyLinear);
        TextView seeMoreEvaText = helper.getView(R.id.seeMoreEvaText);

        // When the stored lover tag equals "0", the comment box and comment list are both hidden;
        // otherwise the comment list is rendered from the item.
        if ("0".equals(SharedPreUtil.getInstance().getLoverTag())) {
            editLinear.setVisibility(View.GONE);
            evaLinear.setVisibility(View.GONE);
        } else {
            // A null comment list hides the section, but an empty list still shows it with no
            // rows.
            if (item.getListDiaryCommentList() == null)
                evaLinear.setVisibility(View.GONE);
            else {
                evaLinear.setVisibility(View.VISIBLE);
                // Recycled rows keep the comment views of their previous item, so they are cleared
                // first; without this, rows would pile up on every rebind.
                replyLinear.removeAllViews();
                for (int i = 0; i < item.getListDiaryCommentList().size(); i++) {
                    View evaView = LayoutInflater.from(context).inflate(R.layout.pic_topic_list_eva_item, null);
                    replyLinear.addView(evaView);
                    TextView replyItemText = evaView.findViewById(R.id.replyItemText);

                    String u1name = item.getListDiaryCommentList().get(i).getMark();
                    String evaContent = item.getListDiaryCommentList().get(i).getContents();
                    // A mark like "name1@name2" renders as name1 in grey, "@" in red, and name2
                    // plus the colon in grey, with the content left uncoloured. For example, mark
                    // "Amy@Bo" and content "hi" give "Amy@Bo: hi", with grey at 0–3, red at 3–4
                    // and grey at 4–7, which covers "Bo:".
                    if (u1name.contains("@")) {
                        String name1 = u1name.split("@")[0];
                        String name2 = u1name.split("@")[1];
                        SpannableString spannableString = new SpannableString(name1 + "@" + name2 + ": " + evaContent);

                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_999999)),
                                0, name1.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_ff4567)),
                                name1.length(), name1.length() + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_999999)),
                                name1.length() + 1, name1.length() + 1 + name2.length() + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        replyItemText.setText(spannableString);
                    } else {
                        // Without "@", only the name before ": " is coloured grey.
                        SpannableString spannableString = new SpannableString(u1name + ": " + evaContent);
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_999999)),
                                0, u1name.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        replyItemText.setText(spannableString);
                    }
                }
                // The link uses the total comment count, not the number of rows shown, so it
                // appears from 3 comments on even if fewer rows were sent.
                if (item.getCommentCount() >= 3) {
                    seeMoreEvaText.setVisibility(View.VISIBLE);
                    seeMoreEvaText.setText("查看全部" + item.getCommentCount() + "条评论 > ");
                } else {
                    seeMoreEvaText.setVisibility(View.GONE);
                }
            }
        }

        //点击响应--------
        helper.getView(R.id.topicLinear).setTag(item);
        helper.getView(R.id.topicLinear).setOnClickListener(onClickListener);

        //发表评论
        EditText editText = helper.getView(R.id.editText);
        editText.setTag(item);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is consumed. The event carries the diary id, the typed
                // text, the token and "-1". addEva runs before the field is cleared, because both
                // it and the event read the text from the EditText.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    DiaryListData topic = (DiaryListData) v.getTag();

                    //发表评论
                    MessageEvent messageEvent = new MessageEvent(AppConfig.EVENT_BUS_TOPIC_LIST_EDIT_EVA_SEND);
                    messageEvent.setFlag(topic.getId() + "");
                    messageEvent.setFlag1(editText.getText().toString());
                    messageEvent.setFlag2(appContext.getToken());
                    messageEvent.setFlag3("-1");
                    EventBus.getDefault().post(messageEvent);

                    addEva(editText, item.getId(), editText.getText().toString());
                    editText.setText("");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     *
     * @param type
     * 绑定不同数据到不同的imageview
     */
    public void bindDataToImageAndClick(BaseViewHolder holder, DiaryListData item, int type) {
        // Type 1 shows one picture at 180×135 dp, and types 2 to 9 show square tiles of (screen
        // width − 159 dp) / 3. For example, if dip2px(159) is 477 on a 1080px-wide screen, each
        // tile is (1080 − 477) / 3 = 201px.
        int width = 0, height = 0;
        if (type == 1) {
            width = JUtils.dip2px(180);
            height = JUtils.dip2px(135);
        } else if (type >= 2 && type <= 9) {
            width = (JUtils.getScreenWidth() - JUtils.dip2px(159)) / 3;
            height = (JUtils.getScreenWidth() - JUtils.dip2px(159)) / 3;
        }
        // Slot i goes to view image{i} and picture i, so getListPic() needs at least type entries.
        for (int i = 0; i < type; i++) {
            ImageView imageView = null;
            switch (i) {
                case 0:
                    imageView = holder.getView(R.id.image0);
                    break;
                case 1:
                    imageView = holder.getView(R.id.image1);
                    break;
                case 2:
                    imageView = holder.getView(R.id.image2);
                    break;
                case 3:
                    imageView = holder.getView(R.id.image3);
                    break;
                case 4:
                    imageView = holder.getView(R.id.image4);
                    break;
                case 5:
                    imageView = holder.getView(R.id.image5);
                    break;
                case 6:
                    imageView = holder.getView(R.id.image6);
                    break;
                case 7:
                    imageView = holder.getView(R.id.image7);
                    break;
                case 8:
                    imageView = holder.getView(R.id.image8);
                    break;
            }
            imageView.getLayoutParams().width = width;
            imageView.getLayoutParams().height = height;
            // The decoded URL is loaded with corner radius 5 and resized to the computed width and
            // height.
            GlideImageLoad.loadImageRadiusAndOverride(StringUtils.getURLDecoder(item.getListPic().get(i).getPic()), imageView, 5, width, height);
            // The picture index and the data position are stored on the view. Header rows are
            // subtracted from the adapter position because list holds only data items, and
            // picScaleClick uses this value to index list.
            imageView.setTag(R.id.id_temp, i);
            imageView.setTag(R.id.id_temp1, holder.getAdapterPosition() - getHeaderLayoutCount());
            imageView.setOnClickListener(picScaleClick);
        }
    }


    /**
     * Logged-out users are sent to login instead. The evaCountText and seeMoreEvaText cases pass
     * an extra "1" argument to the detail screen along with the JSON of the item.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final DiaryListData topic = (DiaryListData) v.getTag();
            switch (v.getId()) {
                case R.id.topicLinear:
                    if (appContext.isLogin()) {
                        // The whole item is handed to the detail screen as a Gson JSON string.
                        appContext.startActivity(DiaryDetailActivity.class, context, new String[]{appContext.gson.toJson(topic)});
                        MobclickAgent.onEvent(context, "diary", flagPress + "日记详情");
                    } else {
                        appContext.goToLogin(context);
                    }
                    break;
                case R.id.evaCountText:
                case R.id.seeMoreEvaText:
                    if (appContext.isLogin()) {
                        appContext.startActivity(DiaryDetailActivity.class, context, new String[]{appContext.gson.toJson(topic),"1"});
                        MobclickAgent.onEvent(context, "diary", flagPress + "-评论按钮");
                    } else {
                        appContext.goToLogin(context);
                    }
                    break;
            }
        }
    };

    /**
     * The hide event is posted first. Then every picture of the tapped diary is turned into an
     * ImageScaleData entry, and the viewer opens at the tapped index, with the tapped view passed
     * along.
     */
    public View.OnClickListener picScaleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //隐藏
            MessageEvent messageEvent = new MessageEvent(AppConfig.EVENT_BUS_MAIN_CY_NO);
            EventBus.getDefault().post(messageEvent);

            String index = v.getTag(R.id.id_temp).toString();
            int position = StringUtils.getIntFromString(v.getTag(R.id.id_temp1).toString());

            List<ListPic> lists = list.get(position).getListPic();
            ArrayList<ImageScaleData> datas1 = new ArrayList<>();

            int j = 0;
            for (ListPic pic : lists) {
                ImageScaleData data1 = new ImageScaleData();
                data1.setId(pic.getId());

                // The full-size URL is the picture URL up to the first "!", so "a.jpg!s" gives
                // "a.jpg". With no "!", indexOf returns -1, substring throws, and the catch keeps
                // the whole URL. The thumbnail always keeps the unmodified URL.
                try {
                    data1.setImageUrl(pic.getPic().substring(0, pic.getPic().indexOf("!")));
                } catch (Exception e) {
                    data1.setImageUrl(pic.getPic());
                }
                data1.setImageThumbnailUrl(pic.getPic());

                // The caption is 1-based with the total, such as "2/5" for the second of five; the
                // position stays 0-based.
                data1.setDesc((j + 1) + "/" + lists.size());
                data1.setPosition(j++);
                datas1.add(data1);
            }

            appContext.startActivityToPhotoView(PictureScaleActivity.class, context,
                    appContext.gson.toJson(datas1), index, false, false, v);
        }
    };


    /**
     * Related views are found by walking up from the EditText: its parent holds evaCountText, and
     * the level above holds the comment list and the see-all link. Changing that nesting in the
     * layouts breaks these casts and lookups.
     */
    public void addEva(EditText editText, int topicId, String evaContent) {
        LinearLayout evaLinear = (LinearLayout) editText.getParent().getParent();
        LinearLayout evaLinear1 = evaLinear.findViewById(R.id.evaLinear);
        LinearLayout replyLinear = evaLinear.findViewById(R.id.replyLinear);
        TextView seeMoreEvaText = evaLinear.findViewById(R.id.seeMoreEvaText);

        TextView evaCountText = ((LinearLayout) editText.getParent()).findViewById(R.id.evaCountText);

        // A hidden list may still hold rows from a recycled item, so it is emptied before it is
        // shown for the first local comment.
        if (evaLinear1.getVisibility() == View.GONE) {
            replyLinear.removeAllViews();
        }
        evaLinear1.setVisibility(View.VISIBLE);

        View evaView = LayoutInflater.from(context).inflate(R.layout.pic_topic_list_eva_item, null);
        // The new comment goes on top. Once there are more than three rows, the bottom one is
        // removed, so at most three stay visible.
        replyLinear.addView(evaView, 0);
        TextView replyItemText = evaView.findViewById(R.id.replyItemText);

        // The reply is shown as "userName@otherName: content", coloured with the same spans as the
        // "@" case in showItemContent.
        String name1 = SharedPreUtil.getInstance().getUserName();
        String name2 = SharedPreUtil.getInstance().getUserNameOther();

        SpannableString spannableString = new SpannableString(name1 + "@" + name2 + ": " + evaContent);

        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_999999)),
                0, name1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_ff4567)),
                name1.length(), name1.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_999999)),
                name1.length() + 1, name1.length() + 1 + name2.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        replyItemText.setText(spannableString);

        if (replyLinear.getChildCount() > 3)
            replyLinear.removeViewAt(replyLinear.getChildCount() - 1);

        // Every item with a matching id is updated: its count goes up by one, and the see-all link
        // and count text are refreshed from the new count.
        for (DiaryListData topic : list) {
            if (topicId == topic.getId()) {
                topic.setCommentCount(topic.getCommentCount() + 1);

                if (topic.getCommentCount() >= 3) {
                    seeMoreEvaText.setVisibility(View.VISIBLE);
                    seeMoreEvaText.setText("查看全部" + topic.getCommentCount() + "条评论 > ");
                } else {
                    seeMoreEvaText.setVisibility(View.GONE);
                }
                evaCountText.setText("" + topic.getCommentCount());

                // The stored comment's mark is only the user name, with no "@", so after a rebind
                // it shows in the plain-name form.
                if (topic.getListDiaryCommentList() == null) {
                    ArrayList<ListDiaryCommentList> newList = new ArrayList<>();
                    ListDiaryCommentList comment = new ListDiaryCommentList();
                    comment.setMark((SharedPreUtil.getInstance().getUserName()));
                    comment.setContents(evaContent);
                    newList.add(comment);
                    topic.setListDiaryCommentList(newList);//新建
                } else {
                    List<ListDiaryCommentList> commentLists = topic.getListDiaryCommentList();
                    ListDiaryCommentList comment1 = new ListDiaryCommentList();
                    comment1.setMark((SharedPreUtil.getInstance().getUserName()));
                    comment1.setContents(evaContent);
                    // The model list mirrors the view: the newest comment goes first and it is
                    // trimmed back to three.
                    commentLists.add(0, comment1);
                    if (commentLists.size() > 3)
                        commentLists.remove(commentLists.size() - 1);//删除最后一个
                }
            }
        }
    }

    /**
     * 刷新列表数据
     */
    public void reloadListView(int pageIndex, ArrayList<DiaryListData> listData) {
        // Page 0 replaces everything and refreshes all rows. Later pages are appended, and the
        // insertion is reported at the old size plus header rows, because adapter positions count
        // headers; with 1 header, 10 items and 5 new ones, rows 11 to 15 are reported.
        int position = 0;
        if (pageIndex == 0) {
            list.clear();
            position = 0;
        } else {
            position = list.size() + getHeaderLayoutCount();
        }

        list.addAll(listData);
        if (pageIndex == 0)
            notifyDataSetChanged();
        else
            notifyItemRangeInserted(position, listData.size());
    }

    /**
     * 移除
     */
    public void removeListAd(int position) {
        // The position is a list index and goes to notifyItemRemoved unchanged. The full refresh
        // 800 ms later rebinds every row, so positions stored in image tags and reported to
        // callBack match the shortened list. The Handler is built on the calling thread, which
        // needs a Looper.
        list.remove(position);
        notifyItemRemoved(position);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                notifyDataSetChanged();
            }
        }, 800);
    }
}
