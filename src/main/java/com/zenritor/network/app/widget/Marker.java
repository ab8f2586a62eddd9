/*
 * A TextView that carries a marker's index, a type code, an arbitrary attached object and a
 * reference to a parent view. DragRelativeLayout shows the index as the marker's text when adding
 * it, and drags markers added through addMarker.
 */
package com.zenritor.network.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class Marker extends TextView {
    //标记的类型，
    public static final int MARKER_TP = 1;//测试点
    public static final int MARKER_DEVICE = 2;//设备
    private View parentView;//Marker的父视图，点击marker时需要和父相关的方法保持一致
    /**
     * This is read as the label when the marker is added to DragRelativeLayout. It defaults to 0
     * until setIndex is called.
     */
    private int index;
    private Object object;
    /**
     * Callers set this to MARKER_TP or MARKER_DEVICE; its default of 0 matches neither.
     */
    private int markerType;//标记的类型

    public Marker(Context context) {
        super(context);
    }

    public Marker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Marker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getParentView() {
        return parentView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public int getMarkerType() {
        return markerType;
    }

    public void setMarkerType(int markerType) {
        this.markerType = markerType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
