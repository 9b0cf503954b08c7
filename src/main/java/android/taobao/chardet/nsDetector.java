/*
 * Detects a charset with the inherited nsPSMDetector: DoIt feeds bytes to HandleData and returns
 * its answer, and Done ends the input through DataEnd.
 */
package android.taobao.chardet;

/**
 * charset detector
 * 
 */
public class nsDetector extends nsPSMDetector implements nsICharsetDetector {

  public boolean isAscii(final byte[] aBuf,final int aLen)
  {
    for(int i = 0; i < aLen; i++) {
      // Any byte with the high bit set, such as 0xC3, is outside 7-bit ASCII.
      if ((aBuf[i] & 0x080) != 0) {
        return false;
      }
    }
    return true;
  }


public nsDetector()
  {
  }

public nsDetector(final int lang)
  {
    super(lang);
  }

	/* (non-Javadoc)
	 * @see android.taobao.chardet.nsICharsetDetector#Init(android.taobao.chardet.nsICharsetDetectionObserver)
	 */
	@Override
	public void Init(nsICharsetDetectionObserver aObserver) {
	}
	
	@Override
	public String DoIt(final byte [] aBuf,final int aLen,final boolean oDontFeedMe){
		String result = null;
		// The single-pass loop lets each guard break out early, leaving the result null.
		do{
		    if (aBuf == null) {
		        break;
		    }
		    if (oDontFeedMe){
		    	break;
		    }
		  result = HandleData(aBuf,aLen);
		}while(false);
		return result;
	}

	/* (non-Javadoc)
	 * @see android.taobao.chardet.nsICharsetDetector#Done()
	 */
	@Override
	public void Done() {
		// DataEnd's result is discarded here.
		DataEnd();
	}
}
