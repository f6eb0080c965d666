// Stand-in for the framework's relational DB data-source module.
module com.zoho.yali.core.ds.relationaldb {
	requires transitive com.zoho.yali.core.ds.querytemplate;
	exports com.zoho.yali.config.defs;
}
