/*
 * Payload of the switch response: a single serializable result string, null until set. toString
 * wraps it in a fixed label for logging.
 */
package com.dorsarix.storephone.network;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopSecretShopSwitchResponseData
  implements Serializable, IMTOPDataObject
{
  private static final long serialVersionUID = -3676769279750121774L;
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

  /**
   * A null result prints as result=null rather than throwing, because string concatenation renders
   * null as text.
   */
  @Override
  public String toString() {
    Exist.b(Exist.a() ? 1 : 0);
    return "MtopSecretShopSwitchResponseData [result=" + this.result + "]";
  }
}
