/*
 * Hosts draggable Marker views on top of a fixed first child. Child 0 is never treated as a
 * marker; markers occupy child indexes 1 and up, and markerIndex tracks the last one. addMarker
 * and setPosition insert a marker at the next slot and label it with its index, while getMarkers
 * and both removeMarkers methods read or trim children from index 1 onward. The layout handles
 * each marker's touches itself: DOWN records the start point, MOVE shifts the view with
 * View.layout inside the bounds, and UP stores the final position in margins and decides whether
 * the gesture was a click or a drag.
 */
package com.zenritor.network.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenritor.network.R;

import java.util.ArrayList;

//实现拖动的自定义 relativeLayout 容器
public class DragRelativeLayout extends RelativeLayout implements View.OnTouchListener {

    /**
     * The right-hand drag limit is the display width, not this layout's own width.
     */
    private int screenWidth;


    /**
     * onTouch returns this value; it is true only after an UP whose raw position differs from the
     * DOWN position.
     */
    private boolean isIntercept = false;

    //手指按下视图时的初始X位置
    private int startDownX;
    //手指按下视图时的初始Y位置
    private int startDownY;
    //上一次手指触摸到的视图的X坐标位置
    private int lastMoveX;
    //上一次手指触摸到的视图的Y坐标位置
    private int lastMoveY;
    private ImageView heatImage;

    public DragRelativeLayout(Context context) {
        super(context);
        init();
    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //获取屏幕的宽
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;

    }

    /**
     * Child index of the last inserted marker; 0 means there are no markers, because slot 0
     * belongs to the fixed first child.
     */
    private int markerIndex = 0;


    public void addMarker(Marker marker) {
        //添加标记
        markerIndex = markerIndex + 1;
        // Incrementing before addView puts the first marker at index 1 and the second at 2. The
        // label comes from the marker's own index, so setIndex must be called before this.
        marker.setText(String.valueOf(marker.getIndex()));
        // Touches are routed to onTouch below, which is what makes the marker draggable.
        marker.setOnTouchListener(this);
        addView(marker, markerIndex);
    }

    /**
     * 设置设备坐标
     */
    public void setPosition(Marker marker, float x, float y) {
        //添加标记
        markerIndex = markerIndex + 1;
        marker.setText(String.valueOf(marker.getIndex()));
        // Unlike addMarker, this attaches no touch listener, so a marker placed this way is not
        // dragged by this class.
        addView(marker, markerIndex);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // x and y are truncated to whole pixels, so 12.9 becomes 12; setMargins below sets the
        // same left and top again, with right and bottom set to zero.
        layoutParams.leftMargin = (int) x;
        layoutParams.topMargin = (int) y;
        layoutParams.setMargins((int) x, (int) y, 0, 0);
        marker.setLayoutParams(layoutParams);
    }

    public ArrayList<Marker> getMarkers() {
        ArrayList<Marker> markers = new ArrayList<>();
        // Starting at 1 skips the fixed first child; every later child is cast to Marker.
        for (int i = 1; i < getChildCount(); i++) {
            markers.add((Marker) getChildAt(i));
        }
        return markers;
    }

    /**
     * 删除Marker
     */
    public void removeMarkers() {
        // If only the first child remains, nothing is removed and markerIndex is left unchanged.
        if (getChildCount() > 1) {
            removeViews(1, getChildCount() - 1);
            markerIndex = 0;
        }

    }

    /**
     * 保留前 keepCount 个Marker，删除其余
     */
    public void removeMarkers(int keepCount) {

        // Keeps the first keepCount markers. For example, 5 children and keepCount 2 give
        // removeViews(3, 2), leaving 3 children and markerIndex 2.
        if (keepCount < getChildCount() - 1) {
            removeViews(keepCount + 1, getChildCount() - keepCount - 1);
            markerIndex = getChildCount() - 1;
        }

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The whole action value is compared, so multi-touch pointer actions fall through to
        // default and leave the drag state untouched.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts as a click, whatever the last one was.
                isIntercept = false;
                //设置startDownX=lastMoveX 和 startDownY=lastMoveY，便于在ACTION_UP时进行比较
                lastMoveX = (int) event.getRawX();
                // Raw coordinates are relative to the screen, so the deltas stay correct while the
                // view moves under the finger.
                lastMoveY = (int) event.getRawY();

                //手指按下时记录必要数据
                startDownX = (int) event.getRawX();
                startDownY = (int) event.getRawY();


                break;
            case MotionEvent.ACTION_MOVE:
                // This is the delta since the previous MOVE, not since DOWN, so each event shifts
                // the view only by the new distance.
                int dx = (int) event.getRawX() - lastMoveX;
                int dy = (int) event.getRawY() - lastMoveY;
                //在当前left、top、right、bottom的基础上加上移动量
                int left = v.getLeft() + dx;
                int top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;

                //当控件移动到Layout边界之外
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }

                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }

                // The bottom edge is limited by this layout's height, while the right edge uses
                // the screen width.
                if (bottom > this.getHeight()) {
                    bottom = this.getHeight();
                    top = bottom - v.getHeight();
                }

                //设置不能出界
                v.layout(left, top, right, bottom);
                // These are updated after the move is applied, so the next delta is measured from
                // this event.
                lastMoveX = (int) event.getRawX();
                lastMoveY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int dx1 = Math.abs((int) event.getRawX() - startDownX);//判断手指抬起时与起始位置坐标差
                int dy1 = Math.abs((int) event.getRawY() - startDownY);

                //若两值皆为0，则表示此次动作是一次点击事件
                if ((0 == dx1) && (0 == dy1)) {
                    isIntercept = false;
                } else {
                    isIntercept = true;
                }

                //使用RelativeLayout.LayoutParams 来避免下次移动时view复位
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The clamped position is read back from the view. The new params carry no
                // RelativeLayout rules, so the margins alone place the view on later layouts.
                layoutParams.leftMargin = v.getLeft();
                layoutParams.topMargin = v.getTop();
                layoutParams.setMargins( v.getLeft(),  v.getTop(), 0, 0);
                v.setLayoutParams(layoutParams);


                break;
            default:
                break;
        }

        // DOWN and MOVE return false, so the marker gets the press; UP of a drag returns true.
        return isIntercept;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // findViewById returns null when the inflated content has no view with this id.
        heatImage = ((ImageView) findViewById(R.id.img_heat_map));
    }
}
