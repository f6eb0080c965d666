// Stand-in for the framework's view condition: a field, a comparison such as = or >, and a value.
package com.zoho.yali.core.ds.twodimensional;

public record Condition<T>(String field, String comparator, T value) {
}
