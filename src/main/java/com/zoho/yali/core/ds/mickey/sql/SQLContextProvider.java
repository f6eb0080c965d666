/*
 * Builds the SQLContext for a view. Template variables in the configured SQL are replaced using
 * the view context, the result is parsed for the current database, and it is paired with a new
 * connection. A failure during these steps is wrapped in DSContextException after any connection
 * already opened is closed.
 */
package com.zoho.yali.core.ds.mickey.sql;

import com.zoho.yali.config.base.YaliConfig;
import com.zoho.yali.config.defs.SingleDsConfig;
import com.zoho.yali.core.ds.mickey.MickeyUtil;
import com.zoho.yali.core.ds.querytemplate.TemplateAPI;
import com.zoho.yali.core.view.DSContext;
import com.zoho.yali.core.view.DSContextException;
import com.zoho.yali.core.view.DSContextProvider;
import com.zoho.yali.core.view.ViewContext;
import com.zoho.yali.sqlsuite.ParsedStatement;
import com.zoho.yali.sqlsuite.ParserUtil;
import com.zoho.yali.sqlsuite.SQLSuiteParseException;

import java.sql.Connection;

public class SQLContextProvider implements DSContextProvider {

	@Override
	public DSContext getDSContext(ViewContext viewCtx, YaliConfig dsConfig) throws DSContextException {
		// The cast runs outside the try, so a config that is not a SingleDsConfig throws
		// ClassCastException rather than DSContextException.
		SingleDsConfig config = (SingleDsConfig) dsConfig;

		Connection connection = null;

		try {
			// Parsing runs before the connection is opened, so a template or parse failure never
			// leaves a connection to close.
			ParsedStatement statement = getParsedStatementFromTemplatedSQL(viewCtx, config);
			connection = MickeyUtil.getConnection();
			return new SQLContext(config, statement, connection);
		} catch (Exception e) {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (java.sql.SQLException ex) {
				// If closing also fails, the original failure stays the cause and the close
				// failure is attached as suppressed.
				DSContextException dsContextException = new DSContextException(
						String.format("Problem while closing the connection when constructing view: %s's DSContext", viewCtx.viewName()), e);
				dsContextException.addSuppressed(ex);
				throw dsContextException;
			}
			throw new DSContextException("Problem occurred while instantiating SQLContext", e);
		}
	}

	private ParsedStatement getParsedStatementFromTemplatedSQL(ViewContext viewCtx, SingleDsConfig dsConfig) throws java.sql.SQLException, SQLSuiteParseException {
		return ParserUtil.parseStatement(getTemplateReplacedSql(viewCtx, dsConfig), SQLUtil.getCurrentDbInfo());
	}

	private String getTemplateReplacedSql(ViewContext viewCtx, SingleDsConfig dsConfig) {
		return TemplateAPI.getTemplateReplacedString(dsConfig.sqlString().sql(), dsConfig.templateHandler(), viewCtx);
	}

}
