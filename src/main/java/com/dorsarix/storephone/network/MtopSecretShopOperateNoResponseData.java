/*
 * Payload of the operate-no response: a serializable holder for a list of ShopNoDTO entries.
 * toString prints it through the list's own toString.
 */
package com.dorsarix.storephone.network;

import com.dorsarix.storephone.model.ShopNoDTO;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopSecretShopOperateNoResponseData
  implements Serializable, IMTOPDataObject
{
  private static final long serialVersionUID = 285287950552833108L;
  /**
   * The list is stored and returned by reference with no copy, and it stays null until setResult
   * is called.
   */
  private List<ShopNoDTO> result;

  public List<ShopNoDTO> getResult()
  {
    Exist.b(Exist.a() ? 1 : 0);
    return this.result;
  }

  public void setResult(List<ShopNoDTO> result) {
    Exist.b(Exist.a() ? 1 : 0);
    this.result = result;
  }

  @Override
  public String toString() {
    Exist.b(Exist.a() ? 1 : 0);
    return "MtopSecretShopOperateNoResponseData [result=" + this.result + "]";
  }
}
