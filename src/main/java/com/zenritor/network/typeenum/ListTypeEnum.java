/*
 * Three list-loading modes, each carrying a fixed int code (0, 1, 2) returned by getValue.
 */
package com.zenritor.network.typeenum;

public enum ListTypeEnum
{
    FirstLoad(0), Refresh(1), LoadMore(2);

    public int getValue()
    {
        return value;
    }

    private int value;

    ListTypeEnum(int value)
    {
        this.value = value;
    }
}
