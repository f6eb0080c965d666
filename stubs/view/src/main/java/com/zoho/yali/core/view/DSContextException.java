// Stand-in for the framework's error in building a data-source context.
package com.zoho.yali.core.view;

public class DSContextException extends Exception {
	public DSContextException(String message, Throwable cause) {
		super(message, cause);
	}
}
