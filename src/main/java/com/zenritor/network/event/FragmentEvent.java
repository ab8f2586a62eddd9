/*
 * An event whose only payload is one SearchFragmentEnum value; the setter returns this, so setting
 * the target and sending can be chained.
 */
package com.zenritor.network.event;

import com.zenritor.network.komectinnet.event.BaseEvent;
import com.zenritor.network.typeenum.SearchFragmentEnum;

public class FragmentEvent extends BaseEvent {
    private SearchFragmentEnum targetFragment;

    public SearchFragmentEnum getTargetFragment() {
        return targetFragment;
    }

    public FragmentEvent setTargetFragment(SearchFragmentEnum targetFragment) {
        this.targetFragment = targetFragment;
        return this;
    }

}
