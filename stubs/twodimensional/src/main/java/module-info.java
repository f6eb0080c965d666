// Stand-in for the framework's two-dimensional data-source module.
module com.zoho.yali.core.ds.twodimensional {
	exports com.zoho.yali.core.ds.twodimensional;
}
