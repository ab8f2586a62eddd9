/*
 * Links a SearchProfile to the search screen. setProfile stores it and runs the bindings at once:
 * observation moves from the old keyWord field to the new one, and the city name and keyword are
 * written into the views. Typing goes the other way, through a text watcher that sets keyWord on
 * the current profile.
 */
package com.zenritor.network.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.bean.SearchProfile;

/**
 * Binding of activity_family_search: the city item shows the profile's city name, the search box
 * is bound two-way to SearchProfile.keyWord. The city and cancel items call the activity's
 * onCityPickerClick and onCancelClick by android:onClick.
 */
public class ActivityFamilySearchBinding extends ViewDataBinding {
    public final TextView txtCity;
    public final EditText searchKey;
    private SearchProfile mProfile;
    private ObservableField<String> mKeyWord;

    private ActivityFamilySearchBinding(View root) {
        super(root);
        txtCity = (TextView) root.findViewById(R.id.txt_city);
        searchKey = (EditText) root.findViewById(R.id.search_key);

        // Text typed before a profile is set is stored nowhere.
        searchKey.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mProfile != null) {
                    mProfile.keyWord.set(s.toString());
                }
            }
        });
    }

    public static ActivityFamilySearchBinding bind(View root) {
        return new ActivityFamilySearchBinding(root);
    }

    public void setProfile(SearchProfile profile) {
        mProfile = profile;
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.profile) {
            setProfile((SearchProfile) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        ObservableField<String> keyWord = mProfile == null ? null : mProfile.keyWord;
        observe(mKeyWord, keyWord);
        // Keeps the field just passed to observe, so the next run hands it over as the previous
        // one.
        mKeyWord = keyWord;
        // With no profile the views keep their last text.
        if (mProfile == null) {
            return;
        }
        txtCity.setText(text(mProfile.getCityName()));
        setText(searchKey, text(keyWord.get()));
    }
}
