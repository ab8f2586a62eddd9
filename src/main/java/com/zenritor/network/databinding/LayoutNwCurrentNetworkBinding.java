/*
 * Collects the nine views of the connected-network panel into public fields, each looked up once
 * at bind time. Nothing is bound automatically, so every value shown is whatever a caller last
 * wrote into these views.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritor.network.R;

/** Binding of layout_nw_current_network: no variables, AccessPointActivity fills the views. */
public class LayoutNwCurrentNetworkBinding extends ViewDataBinding {
    /**
     * imageLevel is the only ImageView and the other eight are TextViews. Each cast fails at bind
     * time if the layout uses another view type under that id.
     */
    public final ImageView imageLevel;
    public final TextView ssid;
    public final TextView macAddress;
    public final TextView wifiLevel;
    public final TextView channel;
    public final TextView frequency;
    public final TextView wifiType;
    public final TextView linkSpeed;
    public final TextView encryption;

    private LayoutNwCurrentNetworkBinding(View root) {
        super(root);
        imageLevel = (ImageView) root.findViewById(R.id.image_level);
        ssid = (TextView) root.findViewById(R.id.ssid);
        macAddress = (TextView) root.findViewById(R.id.mac_address);
        wifiLevel = (TextView) root.findViewById(R.id.wifi_level);
        channel = (TextView) root.findViewById(R.id.channel);
        frequency = (TextView) root.findViewById(R.id.frequency);
        wifiType = (TextView) root.findViewById(R.id.wifi_type);
        linkSpeed = (TextView) root.findViewById(R.id.link_speed);
        encryption = (TextView) root.findViewById(R.id.encryption);
    }

    public static LayoutNwCurrentNetworkBinding bind(View root) {
        return new LayoutNwCurrentNetworkBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is refused with false, so a layout that passes a variable to this
        // include has no effect on it.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
