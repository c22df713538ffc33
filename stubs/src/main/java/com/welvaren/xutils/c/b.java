/* Stand-in for the HTTP library's request failure (stubs/, see README). */
package com.welvaren.xutils.c;

public class b extends Exception {
	public b(Exception cause) {
		super(cause.getMessage(), cause);
	}
}
