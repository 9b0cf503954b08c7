/*
 * Bind-device reply payload with no fields; it only implements IMTOPDataObject.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopDorsarixSecretBindDeviceSendResponseData implements IMTOPDataObject {

}
