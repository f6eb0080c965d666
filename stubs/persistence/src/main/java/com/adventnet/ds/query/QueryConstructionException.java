// Stand-in for the persistence layer's error in building a query.
package com.adventnet.ds.query;

public class QueryConstructionException extends Exception {
	public QueryConstructionException(String message) {
		super(message);
	}
}
