/*
 * A two-state switch built like ZySwitch on zy_switch2, with a 50dp-based piece and the direction
 * reversed: off aligns selectBgText left and on aligns it right. Each state change also swaps the
 * switchRel background drawable and runs an alpha animation on switchRel, alongside the slide on
 * selectBgText. Constructors read defaultSelect and call setupView, which inflates the layout and
 * wires the tap. Every tap toggles the state and then notifies the OnSelectListener if one is set;
 * there is no blocking mode. Direct selectTrue or selectFalse calls update the view but never
 * notify.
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
 * 自定义开关控件2
 */
public class ZySwitch2 extends LinearLayout {

    private boolean isSwitchSelect = false;
    private TextView selectBgText;
    /**
     * Kept as a field because selectTrue and selectFalse change its background and animate it; it
     * is null until setupView runs.
     */
    private RelativeLayout switchRel;
    private Context context;
    private OnSelectListener selectListener;

    /**
     * Rounds dp to pixels: 50dp at density 2.625 gives 131.25 + 0.5 = 131.75, cast to 131.
     */
    private static int dipToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dip * scale + 0.5f);
    }

    public ZySwitch2(Context context) {
        super(context);

        setupView(context,false);
    }

    public ZySwitch2(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchLayout);
        boolean switchSelect = mTypedArray.getBoolean(R.styleable.SwitchLayout_defaultSelect, false);
        mTypedArray.recycle();
        setupView(context,switchSelect);
    }

    public ZySwitch2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchLayout);
        boolean switchSelect = mTypedArray.getBoolean(R.styleable.SwitchLayout_defaultSelect, false);
        mTypedArray.recycle();
        setupView(context,switchSelect);
    }

    private void setupView(Context context, boolean switchSelect) {
        isSwitchSelect = switchSelect;
        this.context = context;

        View view = View.inflate(context, R.layout.zy_switch2, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        switchRel = (RelativeLayout) view.findViewById(R.id.switchRel);
        selectBgText = (TextView) view.findViewById(R.id.selectBgText);

        // Off is not applied at setup, so the background and piece position stay as the layout
        // defines them until the first selectFalse.
        if (switchSelect){
            selectTrue();
        }

        switchRel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state comes from the field's value before the call, and that new value
                // is reported together with this view.
                if (isSwitchSelect){
                    selectFalse();
                    if (selectListener != null){
                        selectListener.getSwitchStatus(false,ZySwitch2.this);
                    }
                }else {
                    selectTrue();
                    if (selectListener != null){
                        selectListener.getSwitchStatus(true,ZySwitch2.this);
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

        // Width is half of 50dp in pixels: at density 2.0, 100 px / 2 = 50 px; height fills the
        // parent.
        RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(dipToPx(context,50)/2,LayoutParams.MATCH_PARENT);
        layParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        selectBgText.setLayoutParams(layParam);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.switch_tran_left);
        selectBgText.startAnimation(animation);

        // The background changes at once, while the slide and the alpha animation below run on
        // separate views.
        switchRel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_circle_solid_white_border_yellow));

        Animation alphatAnimation = AnimationUtils.loadAnimation(context, R.anim.switch_alpha_out);
        switchRel.startAnimation(alphatAnimation);
    }

    /**
     * 开
     */
    public void selectTrue(){
        isSwitchSelect = true;

        RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(dipToPx(context,50)/2,LayoutParams.MATCH_PARENT);
        // Right alignment for on mirrors the left alignment in selectFalse, so the two calls move
        // the piece between the two ends.
        layParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        selectBgText.setLayoutParams(layParam);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.switch_tran_right);
        selectBgText.startAnimation(animation);

        switchRel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_circle_solid_yellow));

        Animation alphatAnimation = AnimationUtils.loadAnimation(context, R.anim.switch_alpha_in);
        switchRel.startAnimation(alphatAnimation);
    }

    /**
     * 返回目前结果
     * @return
     */
    public boolean getIsSelect(){
        return  isSwitchSelect;
    }
}
