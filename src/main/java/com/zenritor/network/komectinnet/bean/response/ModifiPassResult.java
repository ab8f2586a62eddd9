/*
 * Password-change reply that adds nothing to BaseResult.
 */
package com.zenritor.network.komectinnet.bean.response;

public class ModifiPassResult extends BaseResult {
}
