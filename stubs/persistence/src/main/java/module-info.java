// Stand-in for the persistence layer and its records, over plain JDBC.
module AdvPersWithRecords {
	requires transitive java.sql;
	exports com.adventnet.db.adapter;
	exports com.adventnet.db.api;
	exports com.adventnet.db.persistence.metadata;
	exports com.adventnet.db.persistence.metadata.util;
	exports com.adventnet.ds.query;
	exports com.adventnet.persistence;
	exports com.zoho.mickey.ds;
}
