/*
 * Serializable pair that links a slot id to a text alias, with plain accessors and a toString for
 * logging.
 */
package com.dorsarix.storephone.model;

import java.io.Serializable;

public class SlotAlias implements Serializable {
    
    /**
     * Fixed value; changing it breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = -4486092117726068002L;
    private Long   slotId;
    private String slotAlias;
    
    public Long getSlotId() {
        return slotId;
    }
    
    public void setSlotId(Long slotId) {
        this.slotId = slotId;
    }
    
    
    public String getSlotAlias() {
        return slotAlias;
    }
    
    public void setSlotAlias(String slotAlias) {
        this.slotAlias = slotAlias;
    }
    
    @Override
    public String toString() {
        return "SlotAlias [slotId=" + slotId + ", slotAlias=" + slotAlias + "]";
    }
    
    
}
