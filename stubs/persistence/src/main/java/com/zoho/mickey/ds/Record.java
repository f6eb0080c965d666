// Stand-in for one record: its column names, values and metas.
package com.zoho.mickey.ds;

public record Record(String[] names, Object[] values, Meta[] metas) {
}
