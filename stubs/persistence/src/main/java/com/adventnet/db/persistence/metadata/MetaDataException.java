// Stand-in for the data dictionary's error.
package com.adventnet.db.persistence.metadata;

public class MetaDataException extends Exception {
	public MetaDataException(String message, Throwable cause) {
		super(message, cause);
	}
}
