/*
 * Shows one floor-plan search result. setEntity, or setVariable with BR.entity, stores a
 * FamilyEntity, and executeBindings passes its pictures to BindConverters.showImage and writes its
 * name, community, spec name and area into the text views.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.komectinnet.bean.response.FamilyEntity;

/** Binding of list_item_nw_family: one floor plan of the search result. */
public class ListItemNwFamilyBinding extends ViewDataBinding {
    public final ImageView imgFamily;
    public final TextView txtName;
    public final TextView txtCommName;
    public final TextView txtSpecName;
    public final TextView txtArea;
    private FamilyEntity mEntity;

    private ListItemNwFamilyBinding(View root) {
        super(root);
        imgFamily = (ImageView) root.findViewById(R.id.img_family);
        txtName = (TextView) root.findViewById(R.id.txt_name);
        txtCommName = (TextView) root.findViewById(R.id.txt_comm_name);
        txtSpecName = (TextView) root.findViewById(R.id.txt_spec_name);
        txtArea = (TextView) root.findViewById(R.id.txt_area);
    }

    public static ListItemNwFamilyBinding bind(View root) {
        return new ListItemNwFamilyBinding(root);
    }

    public void setEntity(FamilyEntity entity) {
        mEntity = entity;
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.entity) {
            setEntity((FamilyEntity) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no entity neither the image nor the texts change.
        if (mEntity == null) {
            return;
        }
        BindConverters.showImage(imgFamily, mEntity.getPics());
        txtName.setText(text(mEntity.getName()));
        txtCommName.setText(text(mEntity.getCommName()));
        txtSpecName.setText(text(mEntity.getSpecName()));
        // The area is turned into a string with String.valueOf and placed into the nw_family_area
        // string resource of the root view's context. An area of 89.5 is passed in as "89.5", and
        // the resource supplies the surrounding words and unit.
        txtArea.setText(getRoot().getContext().getString(R.string.nw_family_area, String.valueOf(mEntity.getArea())));
    }
}
