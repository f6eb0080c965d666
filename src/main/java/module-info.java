/**
 * Declares a module that exports this package and reads the logging, JDBC, parser, data-source,
 * view and configuration modules.
 */
module com.zoho.yali.core.ds.mickey.sql {
	requires java.logging;
	requires java.sql;
	
	requires static lombok; 
	requires org.json;
	requires AdvPersWithRecords;
	requires com.zoho.yali.sqlsuite;
	requires com.zoho.yali.core.ds.mickey;
	// transitive lets modules that read this one also read the relational DB module without
	// declaring it.
	requires transitive com.zoho.yali.core.ds.relationaldb;
	requires com.zoho.yali.core.ds.twodimensional;
	requires com.zoho.yali.core.ds.querytemplate;
	requires com.zoho.yali.core.view;
	requires com.zoho.yali.core.view.uicontrol.chain;
	requires com.zoho.yali.config;
	
	exports com.zoho.yali.core.ds.mickey.sql;

}
