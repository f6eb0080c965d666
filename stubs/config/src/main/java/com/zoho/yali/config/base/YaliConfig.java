// Stand-in for the framework's config type.
package com.zoho.yali.config.base;

public interface YaliConfig {
}
