package com.dorsarix.storephone.utils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

	/**
	 * Encrypts the text with the Base64 X.509 public key (RSA/ECB/PKCS1Padding) and returns the
	 * result in Base64, or "" when the key or the cipher fails.
	 */
	public static String encode(String plain, String publicKey) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(publicKey)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Base64.encode(cipher.doFinal(plain.getBytes("utf-8")));
		} catch (Exception e) {
			return "";
		}
	}
}
