// Stand-in for the framework's error for a config that is left out.
package com.zoho.yali.config.base.exception;

public class MissingConfigurationException extends RuntimeException {
	public MissingConfigurationException(String message) {
		super(message);
	}
}
