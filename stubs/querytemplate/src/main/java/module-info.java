// Stand-in for the framework's query template module.
module com.zoho.yali.core.ds.querytemplate {
	requires transitive com.zoho.yali.core.view;
	exports com.zoho.yali.core.ds.querytemplate;
}
