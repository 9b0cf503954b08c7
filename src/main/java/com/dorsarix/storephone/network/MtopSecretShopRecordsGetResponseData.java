/*
 * Payload of the records-get response: a serializable holder for a list of ShopCallDTO entries.
 * toString prints that list through the list's own toString.
 */
package com.dorsarix.storephone.network;

import com.dorsarix.storephone.model.ShopCallDTO;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopSecretShopRecordsGetResponseData
  implements Serializable, IMTOPDataObject
{
  private static final long serialVersionUID = -5553263297444383890L;
  /**
   * The list is stored and returned by reference with no copy. It stays null, not empty, until
   * setResult is called.
   */
  private List<ShopCallDTO> result;

  public List<ShopCallDTO> getResult()
  {
    Exist.b(Exist.a() ? 1 : 0);
    return this.result;
  }

  public void setResult(List<ShopCallDTO> result) {
    Exist.b(Exist.a() ? 1 : 0);
    this.result = result;
  }

  @Override
  public String toString() {
    Exist.b(Exist.a() ? 1 : 0);
    return "MtopSecretShopRecordsGetResponseData [result=" + this.result + "]";
  }
}
