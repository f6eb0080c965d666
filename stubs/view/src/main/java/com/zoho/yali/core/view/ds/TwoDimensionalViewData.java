// Stand-in for the framework's view data of rows and columns; it holds what the host reads.
package com.zoho.yali.core.view.ds;

import com.zoho.mickey.ds.Meta;
import com.zoho.mickey.ds.Record;
import com.zoho.yali.config.base.YaliConfig;
import com.zoho.yali.core.view.ViewData;

import java.util.List;
import java.util.stream.Stream;

public class TwoDimensionalViewData implements ViewData<Record> {
	private final Stream<Record> records;
	private List<String> columnNames;
	private Meta[] columnMeta;
	private boolean empty;

	public TwoDimensionalViewData(Stream<Record> records, Class<? extends Record> recordType, YaliConfig dsConfig) {
		this.records = records;
	}

	public Stream<Record> records() {
		return records;
	}

	public List<String> columnNames() {
		return columnNames;
	}

	public TwoDimensionalViewData columnNames(List<String> columnNames) {
		this.columnNames = columnNames;
		return this;
	}

	public Meta[] columnMeta() {
		return columnMeta;
	}

	public TwoDimensionalViewData columnMeta(Meta[] columnMeta) {
		this.columnMeta = columnMeta;
		return this;
	}

	public boolean isEmpty() {
		return empty;
	}

	public TwoDimensionalViewData isEmpty(boolean empty) {
		this.empty = empty;
		return this;
	}
}
