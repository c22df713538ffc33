/* Stand-in for the HTTP library's response (stubs/, see README): a holds the body text. */
package com.welvaren.xutils.d;

public class i {
	public Object a;
}
