package com.zoho.yali.core.ds.mickey.sql;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.QueryConstructionException;
import com.zoho.yali.core.ds.querytemplate.TemplateHandler;
import com.zoho.yali.core.view.ViewContext;
import lombok.SneakyThrows;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class is used to handle SAS range filtering using SQL
 */
public class SASRangeSQLTemplateHandler implements TemplateHandler {
	/**
	 * This method handles sas_start_id, sas_end_id, global_start_id and global_end_id.
	 * 
	 * <p>
	 * 	<ul>
	 * 		<li>Returns sas_start_id if the <b>templateName</b> is <b>"sas_start_id"</b>.
	 * 		<li>Returns sas_end_id if the <b>templateName</b> is <b>"sas_end_id"</b>.
	 * 		<li>Returns global_start_id if the <b>templateName</b> is <b>"global_start_id"</b>
	 * 		<li>Returns global_end_id if the <b>templateName</b> is <b>"global_end_id"</b>
	 * 		<li>For any other templateName, null will be returned
	 * 	</ul>
	 * </p>
	 */
	@SneakyThrows
	@Override
	public Object getVariableValue(String templateName, ViewContext viewContext) {
		// The four names are matched case-insensitively. Any other template name falls through and
		// gets null.
		if (templateName.equalsIgnoreCase("global_start_id") || templateName.equalsIgnoreCase("global_end_id") || templateName.equalsIgnoreCase("sas_start_id") || templateName.equalsIgnoreCase("sas_end_id")) {
			RelationalAPI relationalAPI = RelationalAPI.getInstance();
			// A fresh map is filled on every matching call, so the range values are fetched each
			// time and never cached here.
			Map templateValues = new HashMap();
			try {
				relationalAPI.getDBAdapter().getSQLGenerator().fillUserDataRange(templateValues);
			} catch (QueryConstructionException e) {
				throw new RuntimeException("Exception when get user data range information", e);
			}
			
			Object value = templateValues.get(templateName.toLowerCase(Locale.ROOT));
			// A recognised name with no value fails loudly instead of returning null, so the
			// template is never filled with an empty range.
			if (value == null) {
				throw new RuntimeException("Cannot find the value for the template variable: " + templateName);
			} else {
				return value.toString();
			}
		}
		
		return null;
	}

}
