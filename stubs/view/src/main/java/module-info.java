// Stand-in for the view framework's view module.
module com.zoho.yali.core.view {
	requires transitive com.zoho.yali.config;
	requires transitive AdvPersWithRecords;
	exports com.zoho.yali.core.exception;
	exports com.zoho.yali.core.view;
	exports com.zoho.yali.core.view.ds;
}
