/*
 * Four modes, each carrying an int value; declaration order differs from the values, so SETTING
 * has ordinal 3 but value 2.
 */
package com.liu.night.phone.model;

public enum  Mode{
    EYE("0", 0),
    SLEEP("1", 1),
    TOOL("3",3),
    SETTING("2", 2);

    public int value;
    private Mode(String flagType, int type) {
        this.value = type;
    }
}
