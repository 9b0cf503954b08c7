/*
 * Code-send reply payload holding one result string; it is Serializable as well as an
 * IMTOPDataObject.
 */
package com.dorsarix.storephone.network;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopDorsarixSecretCodeSendResponseData implements Serializable, IMTOPDataObject {

    /**
     * Fixed value that Java serialization matches on load; changing it makes earlier serialized
     * copies fail to deserialize.
     */
    private static final long serialVersionUID = 2583896524161591817L;

    private String            result;

    public String getResult() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.result;
    }

    public void setResult(String result){Exist.b(Exist.a()?1:0);
        this.result = result;
    }

}
