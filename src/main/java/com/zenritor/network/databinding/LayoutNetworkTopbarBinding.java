/*
 * Shows a TopBarConfig in the top bar: setConfig stores it and calls executePendingBindings, and
 * executeBindings writes the title, the left icon and the right text or icon. No click listeners
 * are attached here.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;

/** Binding of layout_network_topbar: the title and items of a TopBarConfig. */
public class LayoutNetworkTopbarBinding extends ViewDataBinding {
    public final FrameLayout layoutTopbar;
    /**
     * Typed as plain View, so the left control can be any view type in the layout.
     */
    public final View btLeft;
    public final ImageView ivLeft;
    public final TextView tvTitle;
    public final TextView tvRight;
    public final Button btRight;
    public final ImageView ivRight;
    private TopBarConfig mConfig;

    private LayoutNetworkTopbarBinding(View root) {
        super(root);
        layoutTopbar = (FrameLayout) root.findViewById(R.id.layout_topbar);
        btLeft = root.findViewById(R.id.bt_left);
        ivLeft = (ImageView) root.findViewById(R.id.iv_left);
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        tvRight = (TextView) root.findViewById(R.id.tv_right);
        btRight = (Button) root.findViewById(R.id.bt_right);
        ivRight = (ImageView) root.findViewById(R.id.iv_right);
    }

    public static LayoutNetworkTopbarBinding bind(View root) {
        return new LayoutNetworkTopbarBinding(root);
    }

    public void setConfig(TopBarConfig config) {
        mConfig = config;
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.config) {
            setConfig((TopBarConfig) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // A null config skips every update, so the bar keeps whatever it showed before.
        if (mConfig == null) {
            return;
        }
        tvTitle.setText(mConfig.getTitle());
        // The left icon has no visibility rule, unlike the right side.
        ivLeft.setImageResource(mConfig.getLeftIcon());
        tvRight.setText(mConfig.getRightText());
        // A null right text hides tvRight; any non-null text shows it.
        tvRight.setVisibility(mConfig.getRightText() == null ? View.GONE : View.VISIBLE);
        ivRight.setImageResource(mConfig.getRightIcon());
        // A right icon of 0 hides ivRight, which was also given setImageResource(0) just above;
        // any other id shows it.
        ivRight.setVisibility(mConfig.getRightIcon() == 0 ? View.GONE : View.VISIBLE);
    }
}
