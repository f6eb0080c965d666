// Stand-in for the framework's provider of a view's data-source context.
package com.zoho.yali.core.view;

import com.zoho.yali.config.base.YaliConfig;

public interface DSContextProvider {
	DSContext getDSContext(ViewContext viewCtx, YaliConfig dsConfig) throws DSContextException;
}
