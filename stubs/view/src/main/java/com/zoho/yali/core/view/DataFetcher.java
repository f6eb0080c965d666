// Stand-in for the framework's fetcher of a view's data and record count.
package com.zoho.yali.core.view;

public interface DataFetcher {
	ViewData<?> getViewData(ViewContext viewContext, DSContext dsContext, ViewData<?>[] viewData);

	long getTotalRecordsCountOfView(ViewContext viewContext, DSContext dsContext);
}
