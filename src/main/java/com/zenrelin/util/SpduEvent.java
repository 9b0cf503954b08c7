package com.zenrelin.util;

import java.net.InetSocketAddress;
import java.util.EventObject;

public class SpduEvent extends EventObject {

	private static final long serialVersionUID = 1L;
	/**
	 * 	Event type, contains reusability and exceptions.
	 */
	private spduEventType type;
	/**
	 * Socket Address as Connection Identifier.
	 */
	private InetSocketAddress sa;
	/**
	 * Reusability of Connection.
	 */
	private int reusability = 0;

	/**
	 * Stays null for reusability events. It is set only by the exception constructor.
	 */
	private spduExceptionType ExceptionID = null;

	/**
	 * Constructor. Source is obj
	 *
	 * @param obj
	 */
	public SpduEvent(Object obj, InetSocketAddress target, int value) {
		// Builds a reusability event, whose exception stays null.
		super(obj);
		this.sa = target;
		this.reusability = value;
		this.type = spduEventType.CONNECTIONREUSABILITY;
	}

	/**
	 * Builds an exception event, whose reusability stays 0. spduExceptionType has no constants, so
	 * value can only be null.
	 */
	public SpduEvent(Object obj, InetSocketAddress target, spduExceptionType value) {
		super(obj);
		this.sa = target;
		this.ExceptionID = value;
		this.type = spduEventType.EXCEPTION;
	}

	/**
	 * Get event type as enum
	 *
	 * @return spduEventType
	 */
	public spduEventType getEventType() {
		return type;
	}

	/**
	 * get target as InetSocketAddress
	 *
	 * @return InetSocketAddress
	 */
	public InetSocketAddress getSocketAddress() {
		return sa;
	}

	/**
	 * get reusability as Integer
	 *
	 * @return reusability
	 */
	public int getReusability() {
		return reusability;
	}

	/**
	 * get spduexception type
	 *
	 * @return spduexceptionType
	 */
	public spduExceptionType getException() {
		return ExceptionID;
	}

	/**
	 * Event Type Enum
	 */
	public enum spduEventType {
		CONNECTIONREUSABILITY,
		EXCEPTION;
	}

	/**
	 * Exception Type Enum
	 */
	public static enum spduExceptionType {

	}
}
