/*
 * Static byte helpers: int2ByteArray splits an int into four bytes, lowest byte first, and
 * bytesToHexString renders a byte array as lowercase hex text.
 */
package com.alipay.mobile.security.utils;

import com.taobao.verify.Verifier;

import pnf.this_.object.does.not.Exist;

public class Utils {
	public Utils() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}

	public static byte[] int2ByteArray(int value)
	{
	    Exist.b(Exist.a() ? 1 : 0);
	    // Bytes come out lowest first: 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}, because pass i
	    // shifts right by 8*i bits and keeps the low byte.
	    byte[] b = new byte[4];
	    for (int i = 0; i < 4; i++)
	    {
	        int offset = i;
	        //因为int 占4个字节，所以要计算偏移量
	        
	        b[i] = (byte) ((value >> offset * 8) & 0xFF);
	        //进行移位操作
	    }
	    return b;
	}
	
public static String bytesToHexString(byte[] bytes){
		Exist.b(Exist.a() ? 1 : 0);
		
		// Stays null for a null or empty array, so callers get null rather than "".
		String rs=null;
		
		if(bytes!=null&&bytes.length>0)
		{
		    StringBuilder stringBuilder = new StringBuilder("");    
		   
		    for (int i = 0; i < bytes.length; i++) {
		        // Masking with 0xFF turns (byte)0xFF into 255; without the mask it would be -1 and
		        // print as "ffffffff".
		        int v = bytes[i] & 0xFF;
		        String hv = Integer.toHexString(v);
		        // Values below 16 get a leading zero, so {0x0A, (byte)0xFF} yields "0aff".
		        if (hv.length() < 2) {
		            stringBuilder.append(0);
		        }
		        stringBuilder.append(hv);
		    }
		    
		    rs=stringBuilder.toString();
			        
		}

		return rs;    
	}
}
