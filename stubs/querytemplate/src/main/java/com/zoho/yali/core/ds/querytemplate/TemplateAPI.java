// Stand-in for the framework's template filler.
package com.zoho.yali.core.ds.querytemplate;

import com.zoho.yali.core.view.ViewContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateAPI {
	private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)}");

	public static String getTemplateReplacedString(String text, TemplateHandler handler, ViewContext viewContext) {
		return VARIABLE.matcher(text).replaceAll(match -> {
			Object value = handler != null ? handler.getVariableValue(match.group(1), viewContext) : null;
			return Matcher.quoteReplacement(value != null ? value.toString() : match.group());
		});
	}
}
