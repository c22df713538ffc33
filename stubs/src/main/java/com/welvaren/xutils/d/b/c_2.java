/* Stand-in for the HTTP library's request method (stubs/, see README). */
package com.welvaren.xutils.d.b;

public enum c_2 {
	GET, POST
}
