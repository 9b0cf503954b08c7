/*
 * Reply payload of the feedback2 call: a single long id that reads 0 until setId stores a value.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class ComTaobaoClientUserFeedback2ResponseData implements IMTOPDataObject {

    private long id = 0;

    public long getId() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.id;
    }

    public void setId(long id){Exist.b(Exist.a()?1:0);
        this.id = id;
    }

}
