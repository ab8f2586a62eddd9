/*
 * Draws 28 labels (定位, 热门, A–Z) in equal-height vertical cells and turns the finger's y position
 * into one of them. dispatchTouchEvent finds the cell under the finger, reports it to the
 * listener, stores it in selectedIndex and shows it in the optional overlay. onDraw reads
 * selectedIndex to darken that label. Lifting the finger resets the index to -1 and hides the
 * overlay. Touches have no visible effect until a listener is set.
 */
package com.zenritor.network.app.citypicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenritor.network.R;

public class SideLetterBar extends View {
    /**
     * 字母变化监听
     */
    private OnLetterChangedListener listener;
    /**
     * 覆盖层视图，显示被选中的字母
     */
    private TextView overlay;
    /**
     * 首字母集
     */
    private static final String[] LETTERS = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * 选中项
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private boolean touching = false;

    public SideLetterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterBar(Context context) {
        super(context);
    }
    
    /**
     * 设置显示选中字母的覆盖层视图
     */
    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(Color.TRANSPARENT);  // 绘制透明色
        }
        // Integer division: a 560 px bar gives 20 px cells, and any leftover pixels stay empty at
        // the bottom.
        final int unitHeight = getHeight() / LETTERS.length;  // 格子高度
        final int width = getWidth();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setTextSize(getResources().getDimension(R.dimen.side_letter_bar_letter_size));
            paint.setColor(getResources().getColor(R.color.cp_gray));
            paint.setAntiAlias(true);  // 抗锯齿
            
            // 被选中的改变颜色
            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.cp_gray_deep));
            }
            // 计算每个字母的坐标：水平居中，基线在格子底部
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits on the cell's lower edge, so label i is drawn at y = unitHeight ×
            // (i + 1), e.g. 20, 40, 60… for 20 px cells.
            float yPos = unitHeight * i + unitHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // Clears size, color and anti-aliasing, so each label starts from defaults and the
            // darker selected color never carries over.
            paint.reset();  // 清除所有设置
        }
    }

    /**
     * 处理Touch事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int touchAction = event.getAction();
        final float y = event.getY();
        final int preSelectedIndex = selectedIndex;
        final OnLetterChangedListener listener = this.listener;
        
        
        switch (touchAction) {
            // No break: a down event falls through, so the first touch already selects a cell.
            case MotionEvent.ACTION_DOWN:    // 进入
                touching = true;
            case MotionEvent.ACTION_MOVE:    // 移动
                // Scales y to the 28 cells and truncates. For example, height 560 and y 75 give
                // 75/560×28 = 3.75, so index 3 and label "B". A y at or past the bottom edge gives
                // 28 or more.
                final int currentSelectedIndex = (int) (y / getHeight() * LETTERS.length);  // 根据点击的Y坐标计算当前选择项

                // Without a listener nothing changes, not even selectedIndex or the overlay. Moves
                // that stay inside one cell are ignored.
                if (preSelectedIndex != currentSelectedIndex && listener != null) {  // 选择项和上一次不同时才处理
                    if (currentSelectedIndex >= 0 && currentSelectedIndex < LETTERS.length) {  // 防止出现负值和出界
                        listener.onLetterChanged(LETTERS[currentSelectedIndex]);
                        selectedIndex = currentSelectedIndex;
                        invalidate();  // 通知View重绘
                        
                        
                        if (overlay != null) {
                            overlay.setVisibility(VISIBLE);
                            overlay.setText(LETTERS[currentSelectedIndex]);
                        }
                        
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                selectedIndex = -1;
                invalidate();  // 通知View重绘
                
                // 手指离开，覆层视图不再显示
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                break;
        }
        // Always consumes the event; since super.dispatchTouchEvent isn't called, onTouchEvent is
        // not reached from here.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
