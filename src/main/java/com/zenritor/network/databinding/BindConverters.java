/*
 * Binding adapters that let layout XML map data values onto views: URL attributes load images
 * through GlideImageUtil, and a signal level or a coverage fraction picks a colour, background or
 * icon resource. Each method is static and is called by the data-binding framework whenever a
 * bound attribute changes.
 */
package com.zenritor.network.databinding;

import android.databinding.BindingAdapter;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritor.network.R;
import com.zenritor.network.komectinnet.utils.EmptyUtils;
import com.zenritor.network.utils.GlideImageUtil;

public class BindConverters {

    /**
     * Used when a layout sets both imageUrl and error, and error goes to GlideImageUtil with the
     * URL. If EmptyUtils reports the URL empty, nothing is loaded and the view keeps what it
     * showed before.
     */
    @BindingAdapter({"bind:imageUrl", "bind:error"})
    public static void deviceloadImage(ImageView imageView, String url, int error) {
        if (!EmptyUtils.isEmpty(url)){
            Log.d("BindConverters","loadImage "+url);
            GlideImageUtil.displayImage(imageView.getContext(),url,error,imageView);
        }
    }

    @BindingAdapter("bind:imageUrl")
    public static void showImage(ImageView imageView, String url) {
        if (!EmptyUtils.isEmpty(url)){
            Log.d("BindConverters","loadImage "+url);
            GlideImageUtil.displayImage(imageView.getContext(),url,imageView);
        }
    }

    @BindingAdapter("bind:level")
    public static void loadWifilevel(TextView textView,int level){
        // Below -80 gives red, -80 up to -61 yellow, and -60 or more green, so -70 lands in
        // yellow. The three ranges cover every int, so a colour is always set.
        if (level < -80)
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.nw_red));
        else if (-80<=level&&level<-60)
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.nw_yellow));
        else if (level>=-60)
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.nw_green));
    }

    @BindingAdapter("bind:imageLevel")
    public static void loadImagelevel(ImageView imageView,int level){
        if (level < -80)
            imageView.setBackground(imageView.getContext().getResources().getDrawable(R.drawable.ic_wifi_red));
        else if (-80<=level&&level<-60)
            imageView.setBackground(imageView.getContext().getResources().getDrawable(R.drawable.ic_wifi_yellow));
        else if (level>=-60)
            imageView.setBackground(imageView.getContext().getResources().getDrawable(R.drawable.ic_wifi_green));
    }

    @BindingAdapter("bind:coverage")
    public static void loadImage(ImageView imageView,double coverage){
        // After the low case, the higher bounds are tested first. So 0.7 fails 0.8, passes 0.6 and
        // shows icon_will, while 0.5 falls through to icon_common. NaN fails every comparison and
        // leaves the image unchanged.
        if (coverage<0.4){
            imageView.setImageResource(R.drawable.icon_bad);
        }else if (coverage>=0.8){
            imageView.setImageResource(R.drawable.icon_good);
        }else if (coverage>=0.6){
            imageView.setImageResource(R.drawable.icon_will);
        }else if (coverage>=0.4){
            imageView.setImageResource(R.drawable.icon_common);
        }
    }
}
