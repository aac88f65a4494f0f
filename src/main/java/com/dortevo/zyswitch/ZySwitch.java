/*
 * A two-state switch view that inflates zy_switch, keeps its on/off state in isSwitchSelect and
 * moves the selectBgText piece between the two sides of switchRel. Every constructor ends in
 * setupView, and the attribute-taking ones first read defaultSelect. A tap toggles the state
 * through selectTrue or selectFalse and then reports the new value to the OnSelectListener. While
 * clicks are blocked, a tap only passes the stored reason to switchHint. Calling selectTrue or
 * selectFalse directly changes state and position but notifies no one.
 */
package com.dortevo.zyswitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 自定义开关控件
 *
 */
public class ZySwitch extends LinearLayout {

    private boolean isSwitchSelect = false;
    private TextView selectBgText;
    private Context context;
    private OnSelectListener selectListener;
    /**
     * When true, taps neither toggle the state nor reach getSwitchStatus.
     */
    private boolean isNotAllowClick = false;
    /**
     * Message sent to switchHint for a blocked tap; only the two-argument isNotAllowClick sets it.
     */
    private String reason;


    public ZySwitch(Context context) {
        super(context);
        setupView(context,false);
    }

    public ZySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads defaultSelect, false when absent, and recycles the array before setupView, which
        // needs only the boolean.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchLayout);
        boolean switchSelect = mTypedArray.getBoolean(R.styleable.SwitchLayout_defaultSelect, false);
        mTypedArray.recycle();
        setupView(context, switchSelect);
    }

    public ZySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchLayout);
        boolean switchSelect = mTypedArray.getBoolean(R.styleable.SwitchLayout_defaultSelect, false);
        mTypedArray.recycle();
        setupView(context, switchSelect);
    }

    private void setupView(Context context, boolean switchSelect) {
        isSwitchSelect = switchSelect;
        this.context = context;

        View view = View.inflate(context, R.layout.zy_switch, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        RelativeLayout switchRel = (RelativeLayout) view.findViewById(R.id.switchRel);
        selectBgText = (TextView) view.findViewById(R.id.selectBgText);

        // Only the on state is applied here; when off, the piece keeps the position the inflated
        // layout gives it and no animation runs.
        if (switchSelect){
            selectTrue();
        }

        switchRel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blocked tap returns before any state change; the hint fires only when both a
                // listener and a non-null reason are set.
                if (isNotAllowClick){
                    if (selectListener != null && reason != null){
                        selectListener.switchHint(reason);
                    }
                    return;
                }
                if (isSwitchSelect){
                    selectFalse();
                    if (selectListener != null){
                        selectListener.getSwitchStatus(false,ZySwitch.this);
                    }
                }else {
                    selectTrue();
                    if (selectListener != null){
                        selectListener.getSwitchStatus(true,ZySwitch.this);
                    }
                }
            }
        });
    }

    public void setOnListener(OnSelectListener listener){
        selectListener = listener;
    }

    /**
     * 关
     */
    public void selectFalse(){
        isSwitchSelect = false;

        // Width is half of 80dp in pixels: at density 2.0, 160 px / 2 = 80 px; height fills the
        // parent.
        RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(dipToPx(context,80)/2,LayoutParams.MATCH_PARENT);
        layParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        selectBgText.setLayoutParams(layParam);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.switch_tran_right);
        selectBgText.startAnimation(animation);
    }

    /**
     * 开
     */
    public void selectTrue(){
        isSwitchSelect = true;

        // No alignment rule is added, so RelativeLayout puts the piece at its default left
        // position, opposite the right alignment in selectFalse.
        RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(dipToPx(context,80)/2,LayoutParams.MATCH_PARENT);
        selectBgText.setLayoutParams(layParam);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.switch_tran_left);
        selectBgText.startAnimation(animation);
    }

    /**
     * 返回目前结果
     * @return
     */
    public boolean getIsSelect(){
        return  isSwitchSelect;
    }

    /**
     * 传入不可点击状态
     * @param flag
     */
    public void isNotAllowClick(boolean flag){
        // Leaves any earlier reason in place, so a later blocked tap still reports it.
        isNotAllowClick = flag;
    }

    /**
     * 传入不可点击状态 + 点击时的原因
     * @param flag
     * @param content
     */
    public void isNotAllowClick(boolean flag,String content){
        isNotAllowClick = flag;
        reason = content;
    }

    /**
     * Adds 0.5 before the int cast to round: 80dp at density 1.5 gives 120.5, cast to 120.
     */
    private static int dipToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dip * scale + 0.5f);
    }
}
