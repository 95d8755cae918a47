/*
 * Holds a text entry stored through ORMLite, whose integer key the database generates when the row
 * is inserted.
 */
package com.ixreno.shanshuihealth.db.domain;

import com.j256.ormlite.field.DatabaseField;

/**
 * 带自增id的文字记录
 * 
 * 
 */
public class WordRecord {

	@DatabaseField(generatedId = true)
	int recordId;

	@DatabaseField
	String word;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Before insertion recordId keeps the int default, so this prints id=0.
		sb.append("id=").append(recordId);
		sb.append(" ,word=").append(word);
		return sb.toString();
	}

}
