/*
 * Carries the reply of the feedback2 call on top of the MTOP BaseOutDo type; getData returns the
 * same object as getResponseData, typed only as Object, and both return null until setData runs.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class ComTaobaoClientUserFeedback2Response extends BaseOutDo {

    private ComTaobaoClientUserFeedback2ResponseData data;

    @Override
    public Object getData() {
        Exist.b(Exist.a() ? 1 : 0);
        return getResponseData();
    }

    public ComTaobaoClientUserFeedback2ResponseData getResponseData() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.data;
    }

    public void setData(ComTaobaoClientUserFeedback2ResponseData data){Exist.b(Exist.a()?1:0);
        this.data = data;
    }

}
