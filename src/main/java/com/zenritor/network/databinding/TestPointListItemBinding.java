/*
 * Fills one row of the test point table. setProfile, or setVariable with BR.profile, stores a
 * TestPoint, and executeBindings writes its sequence, position, SSID, level, link speed and
 * frequency into six text views in that order.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.bean.TestPoint;

/** Binding of test_point_list_item: one row of the test point table. */
public class TestPointListItemBinding extends ViewDataBinding {
    public final TextView tvSequence;
    public final TextView tvPosition;
    public final TextView tvSsid;
    public final TextView tvLevel;
    public final TextView tvLinkSpeed;
    public final TextView tvFrequency;
    /**
     * The row's current test point, replaced on each setProfile; executeBindings reads nothing
     * else.
     */
    private TestPoint mProfile;

    private TestPointListItemBinding(View root) {
        super(root);
        tvSequence = (TextView) root.findViewById(R.id.tv_sequence);
        tvPosition = (TextView) root.findViewById(R.id.tv_position);
        tvSsid = (TextView) root.findViewById(R.id.tv_ssid);
        tvLevel = (TextView) root.findViewById(R.id.tv_level);
        tvLinkSpeed = (TextView) root.findViewById(R.id.tv_link_speed);
        tvFrequency = (TextView) root.findViewById(R.id.tv_frequency);
    }

    public static TestPointListItemBinding bind(View root) {
        return new TestPointListItemBinding(root);
    }

    /**
     * The point is stored before executePendingBindings runs, because executeBindings reads
     * mProfile and not the argument.
     */
    public void setProfile(TestPoint profile) {
        mProfile = profile;
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.profile) {
            setProfile((TestPoint) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no test point all six views keep their old text, so a reused row would still show
        // the point it held before.
        if (mProfile == null) {
            return;
        }
        tvSequence.setText(text(mProfile.getSequence()));
        tvPosition.setText(text(mProfile.getPosition()));
        tvSsid.setText(text(mProfile.getSsid()));
        tvLevel.setText(text(mProfile.getLevel()));
        tvLinkSpeed.setText(text(mProfile.getLinkSpeed()));
        tvFrequency.setText(text(mProfile.getFrequency()));
    }
}
