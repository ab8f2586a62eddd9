/*
 * Hosts either a new-device fragment or an existing-device fragment in the content frame, chosen
 * by the is_network_design flag in the intent's bundle extra. A fragment already in the frame is
 * reused instead of a second one being added.
 */
package com.zenritor.network.app.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.zenritor.network.R;
import com.zenritor.network.app.fragment.ExistDeviceFragment;
import com.zenritor.network.app.fragment.NewDeviceFragment;
import com.zenritor.network.utils.ActivityUtils;

/**
 *  新增设备页面,根据传递过来的标识判断(现网设备,新增设备)
 */
public class DeviceAddActivity extends BasicActivity {
    public static final String BUNDLE_IS_DESIGN = "is_network_design";
    private boolean isNetworkDesign;
    private NewDeviceFragment newDeviceFrag;
    private ExistDeviceFragment existDeviceFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_nw_device_add);
        // Without a bundle extra, or without the key in it, isNetworkDesign keeps its default of
        // false and the existing-device fragment is shown.
        if(getIntent().hasExtra("bundle")) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            isNetworkDesign = bundle.containsKey(BUNDLE_IS_DESIGN) ? bundle.getBoolean(BUNDLE_IS_DESIGN) : isNetworkDesign;
        }

        if (isNetworkDesign){
            // After recreation the fragment manager has restored the fragment into contentFrame,
            // so it is found here and not added twice.
            newDeviceFrag = (NewDeviceFragment)getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            if (newDeviceFrag == null) {
                // Create the fragment
                newDeviceFrag = NewDeviceFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), newDeviceFrag, R.id.contentFrame);
            }
        }else {
            existDeviceFrag = (ExistDeviceFragment)getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            if (existDeviceFrag == null) {
                // Create the fragment
                existDeviceFrag = ExistDeviceFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), existDeviceFrag, R.id.contentFrame);
            }
        }
    }

}
