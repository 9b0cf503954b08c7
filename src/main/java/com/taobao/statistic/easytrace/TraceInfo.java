package com.taobao.statistic.easytrace;

import com.taobao.verify.Verifier;

/**
 * Holder for an xPath and spm pair. Both start null, and the setters store values without checks.
 */
public class TraceInfo {
	
	private String xPath;

	private String spm;
	
	public TraceInfo() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
	
	/**
	 * @return the xPath
	 */
	public String getXPath() {
		return xPath;
	}

	/**
	 * @param xPath the xPath to set
	 */
	public void setXPath(String xPath) {
		this.xPath = xPath;
	}

	/**
	 * @return the spm
	 */
	public String getSpm() {
		return spm;
	}

	/**
	 * @param spm the spm to set
	 */
	public void setSpm(String spm) {
		this.spm = spm;
	}

	

}
