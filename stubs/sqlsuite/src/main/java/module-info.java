// Stand-in for the SQL suite, handing the parsing on to JSqlParser.
module com.zoho.yali.sqlsuite {
	requires transitive java.sql;
	requires net.sf.jsqlparser;
	exports com.zoho.yali.sqlsuite;
	exports com.zoho.yali.sqlsuite.db;
}
