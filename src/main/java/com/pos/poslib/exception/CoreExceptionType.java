/*
 * Error kinds, each with a message and an error code. The constructor sets only the message, so
 * the code stays 0 until setErrorCode is called.
 */
package com.pos.poslib.exception;

public enum CoreExceptionType {
	

	NONE("");

	public int errorCode;
	public String errorMsg;

	CoreExceptionType(String errorMsg){
		this.errorMsg = errorMsg;
	}
	
	
	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * The setters change the single shared constant and return it for chaining, so every later
	 * user of that constant sees the new value.
	 */
	public CoreExceptionType setErrorCode(int errorCode) {
		this.errorCode = errorCode;
		return this;
	}
	
	public CoreExceptionType setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
		return this;
	}
}
