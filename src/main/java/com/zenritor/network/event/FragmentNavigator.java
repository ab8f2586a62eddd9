/*
 * An event that names which SearchFragmentEnum screen to open. The setter returns the event
 * itself, so it can be created, filled in and dispatched in one expression.
 */
package com.zenritor.network.event;

import com.zenritor.network.komectinnet.event.DispatchEvent;
import com.zenritor.network.typeenum.SearchFragmentEnum;

public class FragmentNavigator extends DispatchEvent {


    private SearchFragmentEnum fragment;

    public SearchFragmentEnum getFragment() {
        return fragment;
    }

    public FragmentNavigator setFragment(SearchFragmentEnum fragment) {
        this.fragment = fragment;
        return this;
    }
}
