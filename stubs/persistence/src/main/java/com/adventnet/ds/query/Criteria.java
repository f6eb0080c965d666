// Stand-in for the persistence layer's query criterion: a column, a comparison and a value.
package com.adventnet.ds.query;

public record Criteria(Column column, String comparator, Object value) {
}
