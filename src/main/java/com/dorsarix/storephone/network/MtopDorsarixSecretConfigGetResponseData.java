/*
 * Reply payload of the config-get call. It groups a list of SlotAlias entries, a list of strings
 * in joySms, and three nested payload objects for Android variables and constants. Every field
 * starts null, and each getter returns the stored reference itself, so a list from getSlotAlias or
 * getJoySms is the same list this object holds, and edits to it show here. Because the class is
 * Serializable, every value held in these fields must also be serializable, or Java serialization
 * of a filled object throws.
 */
package com.dorsarix.storephone.network;

import com.dorsarix.storephone.model.SlotAlias;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopDorsarixSecretConfigGetResponseData implements Serializable, IMTOPDataObject {

    /**
     * Fixed value that Java serialization matches on load; changing it breaks deserializing copies
     * written earlier.
     */
    private static final long                             serialVersionUID            = 2748759824452100203L;

    /**
     * Null until setSlotAlias runs; the setter stores the caller's list without copying it.
     */
    private List<SlotAlias>                               slotAlias;

    private MtopDorsarixSecretVariableResponseData          androidVariable;

    private List<String>                                  joySms;

    private MtopDorsarixSecretConstantResponseData          androidConstant;

    private MtopDorsarixShopNoAndroidConstantResponseData   shopNoAndroidConstant;

    public List<SlotAlias> getSlotAlias() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.slotAlias;
    }

    public void setSlotAlias(List<SlotAlias> slotAlias){Exist.b(Exist.a()?1:0);
        this.slotAlias = slotAlias;
    }

    public MtopDorsarixSecretVariableResponseData getAndroidVariable() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.androidVariable;
    }

    public void setAndroidVariable(MtopDorsarixSecretVariableResponseData androidVariable){Exist.b(Exist.a()?1:0);
        this.androidVariable = androidVariable;
    }

    public List<String> getJoySms() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.joySms;
    }

    public void setJoySms(List<String> joySms){Exist.b(Exist.a()?1:0);
        this.joySms = joySms;
    }

    public MtopDorsarixSecretConstantResponseData getAndroidConstant() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.androidConstant;
    }

    public void setAndroidConstant(MtopDorsarixSecretConstantResponseData androidConstant){Exist.b(Exist.a()?1:0);
        this.androidConstant = androidConstant;
    }

    public MtopDorsarixShopNoAndroidConstantResponseData getShopNoAndroidConstant() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.shopNoAndroidConstant;
    }

    public void setShopNoAndroidConstant(MtopDorsarixShopNoAndroidConstantResponseData shopNoAndroidConstant){Exist.b(Exist.a()?1:0);
        this.shopNoAndroidConstant = shopNoAndroidConstant;
    }

    /**
     * Builds the text by string concatenation, so unset fields print as null and nested values
     * appear through their own toString. For example, with nothing set it returns
     * MtopDorsarixSecretConfigGetResponseData [slotAlias=null, androidVariable=null, joySms=null,
     * androidConstant=null, shopNoAndroidConstant=null].
     */
    @Override
    public String toString() {
        Exist.b(Exist.a() ? 1 : 0);
        return "MtopDorsarixSecretConfigGetResponseData [slotAlias=" + slotAlias + ", androidVariable=" + androidVariable
                + ", joySms=" + joySms + ", androidConstant=" + androidConstant + ", shopNoAndroidConstant="
                + shopNoAndroidConstant + "]";
    }

}
