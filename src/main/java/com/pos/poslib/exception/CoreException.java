/*
 * Checked exception that carries a CoreExceptionType. Each new instance logs the type's message at
 * severe level and prints its stack trace as soon as it is built, even if it is never thrown.
 */
package com.pos.poslib.exception;

import java.util.logging.Logger;

public class CoreException extends Exception {
	
	public static final Logger logger = Logger.getLogger(CoreException.class.getName());
	
	public final CoreExceptionType exceptionType;
		
		
	public CoreException(CoreExceptionType exceptionType) {
		super(exceptionType.getErrorMsg());
		this.exceptionType = exceptionType;
		logger.severe("CoreException"+exceptionType.getErrorMsg());
		this.printStackTrace();
	}
	
	public CoreExceptionType getExceptionType() {
		return exceptionType;
	}
}
