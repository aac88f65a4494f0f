package com.cydabex.space.been.desire.square;

/**
 * One slot of the wish square. vowLoverMsg is null for an empty slot; colorType is set by the app
 * for the label colour.
 */
public class DesireSquareData {

    private VowLoverMsg vowLoverMsg;
    private int colorType;

    public VowLoverMsg getVowLoverMsg() {
        return vowLoverMsg;
    }

    public void setVowLoverMsg(VowLoverMsg vowLoverMsg) {
        this.vowLoverMsg = vowLoverMsg;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }
}
