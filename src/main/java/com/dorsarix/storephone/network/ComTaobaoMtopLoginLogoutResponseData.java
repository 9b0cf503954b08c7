/*
 * Logout reply payload with no fields of its own; it only implements IMTOPDataObject.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ComTaobaoMtopLoginLogoutResponseData implements IMTOPDataObject {

}
