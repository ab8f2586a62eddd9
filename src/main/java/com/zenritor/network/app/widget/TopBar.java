/*
 * Top bar layout bound to a TopBarConfig, with a left button and three right-side views that
 * report clicks to one optional listener. The constructors inflate the layout and wire the clicks,
 * setConfig binds new content immediately, and two getters expose inner views for callers to
 * change directly.
 */
package com.zenritor.network.app.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenritor.network.R;
import com.zenritor.network.databinding.LayoutNetworkTopbarBinding;
import com.zenritor.network.databinding.TopBarConfig;
import com.zhy.autolayout.utils.AutoUtils;

public class TopBar extends FrameLayout {
    private LayoutNetworkTopbarBinding binding;
    private OnTopBarEventListener mOnTopBarEventListener;

    /**
     * Callback for the bar's buttons: the left button maps to the first method and the three
     * right-side views to the second.
     */
    public interface OnTopBarEventListener{
        /**
         * 左侧按钮监听
         */
        void onTopBarLeftClick(View v);

        /**
         * 右侧按钮监听
         */
        void onTopBarRightClick(View v);
    }

    /**
     * Can be called any time after construction; the click handlers read the field on each click,
     * so the latest listener wins.
     */
    public void setOnTopBarEventListener(OnTopBarEventListener onTopBarEventListener) {
        mOnTopBarEventListener = onTopBarEventListener;
    }

    public TopBar(Context context) {
        super(context);
        initContent(context);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContent(context);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContent(context);
    }

    private void initContent(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_network_topbar, this, false);
        addView(binding.getRoot());
        AutoUtils.autoSize(binding.getRoot());

        binding.btLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are ignored.
                if (mOnTopBarEventListener!=null){
                    mOnTopBarEventListener.onTopBarLeftClick(v);
                }
            }
        });

        // One shared handler: the text, button and image on the right all trigger
        // onTopBarRightClick, and the view passed tells them apart.
        OnClickListener onRight = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTopBarEventListener!=null){
                    mOnTopBarEventListener.onTopBarRightClick(v);
                }
            }
        };
        binding.tvRight.setOnClickListener(onRight);
        binding.btRight.setOnClickListener(onRight);
        binding.ivRight.setOnClickListener(onRight);
    }

    public void setConfig(TopBarConfig config) {
        binding.setConfig(config);
        // Runs pending bindings now so the new config is visible at once.
        binding.executePendingBindings();
    }

    public ImageView getLeftIconView(){
        return binding.ivLeft;
    }

    public FrameLayout getLayout(){
        return binding.layoutTopbar;
    }
}
