/*
 * Payload of the push-call response: a single serializable result string, null until set. Without
 * a toString override it prints as the default Object identity.
 */
package com.dorsarix.storephone.network;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopSecretShopPushCallResponseData
  implements Serializable, IMTOPDataObject
{
  private static final long serialVersionUID = 285287950552833108L;
  private String result;

  public String getResult()
  {
    Exist.b(Exist.a() ? 1 : 0);
    return this.result;
  }

  public void setResult(String result) {
    Exist.b(Exist.a() ? 1 : 0);
    this.result = result;
  }
}
