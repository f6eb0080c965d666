// Stand-in for the framework's context of the view being shown.
package com.zoho.yali.core.view;

public record ViewContext(String viewName) {
}
