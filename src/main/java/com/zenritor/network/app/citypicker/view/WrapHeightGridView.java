/*
 * Measures the grid with a huge AT_MOST height so it lays out every row and reports its full
 * content height. A scrolling parent can then show all items instead of a clipped grid.
 */
package com.zenritor.network.app.citypicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 解决GridView计算高度时只能以第一个为依据，
 * 当GridView以ScrollView或其他容器为父容器时，改容器可能不知道GridView的实际高度，
 * 从而显示不完整
 */

public class WrapHeightGridView extends GridView {

    public WrapHeightGridView(Context context) {
        this(context, null);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
        // fit the remaining 30.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  // 一个由size和mode 合成的 指导组件测量自己的标准
        super.onMeasure(widthMeasureSpec,expandSpec);  // 用该高度标准进行测量，包含 mode 和  size
    }
}
