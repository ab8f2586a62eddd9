/*
 * Two search screen states, each carrying a fixed int code (0 or 1) returned by getValue.
 */
package com.zenritor.network.typeenum;

public enum SearchFragmentEnum
{
    QueryCondition(0), QueryList(1);

    public int getValue()
    {
        return value;
    }

    private int value;

    SearchFragmentEnum(int value)
    {
        this.value = value;
    }
}
