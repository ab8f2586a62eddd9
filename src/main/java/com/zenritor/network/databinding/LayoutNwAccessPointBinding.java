/*
 * Wraps an inflated access-point layout so callers reach its two parts as fields. Both fields are
 * looked up once in the constructor and are never read again.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;

import com.zenritor.network.R;

/** Binding of layout_nw_access_point: the current-network block and the scan list. */
public class LayoutNwAccessPointBinding extends ViewDataBinding {
    public final LayoutNwCurrentNetworkBinding currentNetwork;
    public final ListView apList;

    private LayoutNwAccessPointBinding(View root) {
        super(root);
        // The included block gets its own LayoutNwCurrentNetworkBinding, so its views are reached
        // as currentNetwork.ssid and so on.
        currentNetwork = LayoutNwCurrentNetworkBinding.bind(root.findViewById(R.id.current_network));
        apList = (ListView) root.findViewById(R.id.ap_list);
    }

    public static LayoutNwAccessPointBinding bind(View root) {
        return new LayoutNwAccessPointBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
