/*
 * Report resource kinds, numbered 1 to 8 in declaration order for ReportParams.resType.
 */
package com.common.theone.https.entity;

public enum ResType {
    PICTURE(1), VIDEO(2), AUDIO(3), TEXT(4), CHAT(5), CARD(6), USER(7), OTHER(8);

    private int value;

    ResType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
