package com.rentebex.igind.data.api.parser;

import android.os.Handler;

/**
 * Same contract as StatementParser: what 0 with the raw JSON body of /details/ItemDetails under
 * "result", what 1 on failure.
 */
public class StatementDetailsParser extends StatementParser {

	public StatementDetailsParser(Handler handler) {
		super(handler);
	}
}
