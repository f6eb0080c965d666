// Stand-in for the framework's source of template variable values.
package com.zoho.yali.core.ds.querytemplate;

import com.zoho.yali.core.view.ViewContext;

public interface TemplateHandler {
	Object getVariableValue(String templateName, ViewContext viewContext);
}
