/*
 * Keeps the search box and a SearchProfile's keyWord field in step: typing sets keyWord, and each
 * bindings run puts keyWord's value into the box. executeBindings also moves observation from the
 * previously bound keyWord field to the current one.
 */
package com.zenritor.network.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.bean.SearchProfile;

/**
 * Binding of activity_record_search: the search box is bound two-way to SearchProfile.keyWord.
 * The cancel item calls the activity's onCancelClick by android:onClick.
 */
public class ActivityRecordSearchBinding extends ViewDataBinding {
    public final EditText searchKey;
    private SearchProfile mProfile;
    /**
     * The keyWord field currently observed, kept so that the next run can hand it to observe as
     * the field to drop.
     */
    private ObservableField<String> mKeyWord;

    private ActivityRecordSearchBinding(View root) {
        super(root);
        searchKey = (EditText) root.findViewById(R.id.search_key);

        searchKey.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mProfile != null) {
                    mProfile.keyWord.set(s.toString());
                }
            }
        });
    }

    public static ActivityRecordSearchBinding bind(View root) {
        return new ActivityRecordSearchBinding(root);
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
        // The old field goes first and the new one second; either may be null, as when a profile
        // is first set or is cleared.
        observe(mKeyWord, keyWord);
        mKeyWord = keyWord;
        // With no profile the box keeps its text, although observation of the old field has
        // already been handed over.
        if (keyWord == null) {
            return;
        }
        setText(searchKey, text(keyWord.get()));
    }
}
