// Stand-in for the framework's supplier of a config value.
package com.zoho.yali.config.base;

import java.util.Map;

public interface ValueSupplier<T, R> {
	R getValue(T originalValue, Map<String, Object> params);
}
