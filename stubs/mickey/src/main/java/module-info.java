// Stand-in for the framework's data-source context module.
module com.zoho.yali.core.ds.mickey {
	requires transitive com.zoho.yali.core.ds.relationaldb;
	requires transitive com.zoho.yali.core.ds.twodimensional;
	exports com.zoho.yali.core.ds.mickey;
}
