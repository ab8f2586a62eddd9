/*
 * Builds clickable map marker views and picks a marker icon for a device type label. getMarker
 * centers the marker in a RelativeLayout parent, draws the icon above its text on a shared
 * background, and uses white text.
 */
package com.zenritor.network.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenritor.network.R;
import com.zenritor.network.app.widget.Marker;

public class MarkerUtil
{
    public static Marker getMarker(Context context, int resourceId)
    {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The centering rule only takes effect when the marker is added to a RelativeLayout.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        Drawable iconTop = AppCompatResources.getDrawable(context, resourceId);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here from
        // its minimum size; without them the icon would not show.
        iconTop.setBounds(0, 0, iconTop.getMinimumWidth(), iconTop.getMinimumHeight());
        Marker marker = new Marker(context);
        marker.setClickable(true);
        marker.setCompoundDrawables(null, iconTop, null, null);
        // Text sits at the bottom, centered horizontally, below the top icon.
        marker.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        marker.setBackgroundResource(R.drawable.marker_bg);
        marker.setTextColor(AppCompatResources.getColorStateList(context, R.color.nw_white));
        marker.setLayoutParams(layoutParams);
        return marker;
    }

    public static int getResIdByDeviceType(String deviceType)
    {
        // Unmatched labels keep this generic icon; matching is exact and case-sensitive.
        int resId = R.drawable.other_marker;



        try
        {
            // Switching on a null String throws NullPointerException, which is caught below, so
            // the default other_marker is returned.
            switch (deviceType)
            {
                case "路由器":
                    resId = R.drawable.router_marker;
                    break;
                case "网关":
                    resId = R.drawable.gateway_marker;
                    break;
                case "POE交换机":
                    resId = R.drawable.poe_marker;
                    break;
                case "AP面板":
                    resId = R.drawable.ap_marker;
                    break;
                case "电力猫":
                    resId = R.drawable.homeplug_marker;
                    break;
                case "WiFi放大器":
                    resId = R.drawable.amplifier_marker;
                    break;


            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return resId;
    }



}
