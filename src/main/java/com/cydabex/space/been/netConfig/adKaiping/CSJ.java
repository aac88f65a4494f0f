/*
 * Holds a single slot identifier string, null until setSlotId stores one.
 */
package com.cydabex.space.been.netConfig.adKaiping;

public class CSJ {
    private String slotId;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }
}
