package com.zenritor.network.komectinnet.event;

/**
 * Events that the screens dispatch among themselves; BaseFragment subscribes to them.
 */
public class DispatchEvent extends BaseEvent {
}
