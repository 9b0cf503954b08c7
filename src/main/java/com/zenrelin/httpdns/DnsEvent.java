package com.zenrelin.httpdns;

import java.util.EventObject;

public class DnsEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Message type
	 */
	private MessageType type;

	/**
	 * message
	 */
	private String userData;

	/**
	 * DNSTIME data
	 */
	private long dnsResolveTime;

	/**
	 * Constructor. Source is obj
	 * 
	 * @param obj
	 */
	public DnsEvent(Object obj, MessageType msgType, long costTime) {
		// userData starts as null. Call setUserData before appendUserData, or the appended text
		// follows the word null.
		super(obj);
		this.type = msgType;
		this.dnsResolveTime = costTime;
	}

	/**
	 * Set MessageType
	 * 
	 * @param messageType
	 */
	public void setMessageType(MessageType messageType) {
		this.type = messageType;
	}

	/**
	 * Get MessageType
	 * 
	 * @return MessageType
	 */
	public MessageType getMessageType() {
		return type;
	}

	/**
	 * Set UserData
	 * 
	 * @param message
	 */
	public void setUserData(String message) {
		this.userData = message;
	}

	/**
	 * Append userData
	 * 
	 * @param message
	 */
	public void appendUserData(String message) {
		this.userData += message;
	}

	/**
	 * Get UserData
	 * 
	 * @return message
	 */
	public String getUserData() {
		return userData;
	}

	public void setDnsResolveTime(long costTime) {
		// Setting a time also switches the type to DNSTIME, and report() then returns null for
		// this event.
		setMessageType(MessageType.DNSTIME);
		this.dnsResolveTime = costTime;
	}

	public long getDnsResolveTime() {
		return dnsResolveTime;
	}

	/**
	 * Report line for the failure types, null for others
	 * 
	 * @return message
	 */

	public String report() {
		String message = null;
		// A null type, which the constructor accepts, makes this switch throw
		// NullPointerException.
		switch (type) {
		case DNSFAIL:
			message = "type: DNSFAIL, value: " + getUserData();
			break;
		case RESLOVERROR:
			message = "type: RESLOVERROR, value: " + getUserData();
			break;
		case IPERROR:
			message = "type: IPERROR, value: " + getUserData();
			break;
		default:
			break;
		}
		return message;
	}
}
