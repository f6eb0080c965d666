// Stand-in for the framework's data of a view, of records of type T.
package com.zoho.yali.core.view;

public interface ViewData<T> {
}
