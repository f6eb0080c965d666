/*
 * Runs the view query that SQLContext builds and wraps the result set as a two-dimensional view
 * data backed by a stream of records. It also runs a separate count query for the total. Each
 * result column's meta comes from the view's configured field type when the context can supply
 * one, and from the JDBC metadata otherwise. The same meta array is then used by the record
 * transformer to type every value. The total is counted from a freshly built view query whose
 * range is replaced while the count SQL is generated.
 */
package com.zoho.yali.core.ds.mickey.sql;

import com.adventnet.db.adapter.ResultSetAdapter;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.persistence.PersistenceInitializer;
import com.zoho.mickey.ds.Meta;
import com.zoho.mickey.ds.Record;
import com.zoho.mickey.ds.Records;
import com.zoho.mickey.ds.Transformers;
import com.zoho.yali.config.base.exception.MissingConfigurationException;
import com.zoho.yali.core.view.DSContext;
import com.zoho.yali.core.view.DataFetcher;
import com.zoho.yali.core.view.ViewContext;
import com.zoho.yali.core.view.ViewData;
import com.zoho.yali.core.view.ds.TwoDimensionalViewData;
import com.zoho.yali.sqlsuite.PSGeneratorUtil;
import com.zoho.yali.sqlsuite.ParsedStatement;
import com.zoho.yali.sqlsuite.ParserUtil;
import com.zoho.yali.sqlsuite.SQLSuiteException;

import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;

/**
 * Fetches view data and the total record count by executing the view's SQL.
 */
public class SQLDataFetcher implements DataFetcher {
	private final RelationalAPI relationalAPI = RelationalAPI.getInstance();
	private static final Logger LOG = Logger.getLogger(SQLDataFetcher.class.getName());

	@Override
	public ViewData<?> getViewData(ViewContext viewContext, DSContext dsContext, ViewData<?>[] viewData) {
		SQLContext sqlContext = (SQLContext) dsContext;
		try {

			PreparedStatement preparedStatement = sqlContext.getPreparedStatement();
			
			if(PersistenceInitializer.onSAS()) {
				// When PersistenceInitializer.onSAS() is true, the driver is asked to fetch rows
				// 200 at a time.
				preparedStatement.setFetchSize(200);
			} 
			
			// The result set is not closed here; it is handed to the record stream returned in the
			// view data.
			ResultSetAdapter resultSetAdapter = relationalAPI.getDBAdapter().executeQuery(preparedStatement);

			List<String> columnNames = new ArrayList<>();
			int columnCount = resultSetAdapter.getColumnCount();
			Meta[] columnMetas = new Meta[columnCount];
			ResultSetMetaData metaData = resultSetAdapter.getMetaData();
			// JDBC column indexes start at 1, so column i's meta is stored at columnMetas[i - 1].
			for (int i = 1; i <= columnCount; i++) {
				columnNames.add(metaData.getColumnLabel(i));
				// The lookup key is the column label, which JDBC gives as the alias when the SQL
				// assigns one.
				Meta finalMeta = getFieldMeta(viewContext, dsContext, metaData.getColumnLabel(i));
				// UNKNOWN is what getFieldMeta returns when the context could not supply a type.
				if (finalMeta.equals(Meta.UNKNOWN)) {
					finalMeta = Meta.of(metaData.getColumnTypeName(i), metaData.getColumnType(i));
				}
				columnMetas[i - 1] = finalMeta;
			}

			// Checked before the stream reads any row; isBeforeFirst is false for a result set
			// with no rows.
			boolean isTheDataSetEmpty = !resultSetAdapter.isBeforeFirst(); // First check if the ResultSet Adapter is empty or not.
			// The transformer ignores the reported meta and returns the precomputed entry, using
			// the same 1-based to 0-based shift.
			Stream<Record> recordStream = Records.stream(resultSetAdapter, sqlContext.getRecordType(), true).map(Transformers.transform(null, (i, c, m) -> columnMetas[i - 1], null));
			TwoDimensionalViewData twoDViewData = new TwoDimensionalViewData(recordStream, sqlContext.getRecordType(), dsContext.dsConfig());
			twoDViewData.columnNames(columnNames).columnMeta(columnMetas);
			return twoDViewData.isEmpty(isTheDataSetEmpty);
		} catch (java.sql.SQLException | SQLSuiteException e) {
			throw new RuntimeException(e.getClass().getName() + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Returns Meta.UNKNOWN instead of failing when the context cannot give a type for the field,
	 * signalled by NullPointerException or MissingConfigurationException.
	 */
	private Meta getFieldMeta(ViewContext viewContext, DSContext dsContext, String fieldIdentifier) {
		try {
			Map.Entry<String, Integer> fieldMeta = dsContext.getFieldType(viewContext, fieldIdentifier);
			return Meta.of(fieldMeta.getKey(), fieldMeta.getValue());
		} catch (NullPointerException | MissingConfigurationException rte) {
			/* If the exception occurs, when fetching the type from the DSContext, then we have other ways to fetch the meta_data. */
			LOG.fine(rte.getClass().getName() + " occurred when trying to fetch type from DSContext for the view " + viewContext.viewName() + " and for the column " + fieldIdentifier);
			LOG.log(Level.FINE, rte.getMessage(), rte);
			return Meta.UNKNOWN;
		}
	}

	@Override
	public long getTotalRecordsCountOfView(ViewContext viewContext, DSContext dsContext) {
		SQLContext sqlContext = (SQLContext) dsContext;
		// Stays -1 when the count query returns no row.
		long totalCount = -1;
		PreparedStatement preparedStatement = null;
		// The failure is held so the statement close in finally runs first. A close failure is
		// then added as suppressed, or becomes the thrown exception if nothing else failed.
		RuntimeException exception = null;

		try {
			// getViewQuery builds a new statement on each call, so the range changes made while
			// generating the count SQL do not touch the context.
			preparedStatement = PSGeneratorUtil.getPreparedStatement(sqlContext.getConnection(), getCountSQLFromViewStatement(sqlContext.getViewQuery()));
			// try-with-resources closes the result set before the statement is closed in finally.
			try (ResultSetAdapter resultSetAdapter = relationalAPI.getDBAdapter().executeQuery(preparedStatement)) {
				if (resultSetAdapter.next()) {
					totalCount = resultSetAdapter.getLong(1);
				}
			}
		} catch (SQLSuiteException | java.sql.SQLException e) {
			exception = new RuntimeException(e.getMessage(), e);
		} finally {
			if (preparedStatement != null) {
				try {
					preparedStatement.close();
				} catch (java.sql.SQLException e) {
					if (exception != null) {
						exception.addSuppressed(e);
					} else {
						exception = new RuntimeException(e);
					}
				}
			}
		}
		if (exception != null) {
			throw exception;
		}
		return totalCount;
	}

	/**
	 * Replaces the range with (1, -1) only while the count SQL is generated; for example, a range
	 * of (21, 10) is swapped out and then restored as (21, 10).
	 */
	private String getCountSQLFromViewStatement(ParsedStatement parsedSelectStatement) throws SQLSuiteException {
		ParsedStatement.Range existingRange = parsedSelectStatement.getRange();

		parsedSelectStatement.setRange(1L, -1L);
		String countQuery = ParserUtil.getCountQuery(parsedSelectStatement);

		// When the statement had no range, the (1, -1) range stays on it after this call.
		if (existingRange != null) {
			/* Reset to previous range */
			parsedSelectStatement.setRange(existingRange.startIndex, existingRange.numOfRows);
		}

		return countQuery;
	}
}
