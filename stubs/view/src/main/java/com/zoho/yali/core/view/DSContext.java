// Stand-in for the framework's data-source context of a view.
package com.zoho.yali.core.view;

import com.zoho.yali.config.base.YaliConfig;

import java.util.Map;

public interface DSContext {
	YaliConfig dsConfig();

	Map.Entry<String, Integer> getFieldType(ViewContext viewContext, String field);
}
