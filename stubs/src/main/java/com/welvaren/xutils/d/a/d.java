/* Stand-in for the HTTP library's request callback (stubs/, see README); it is called on the main thread. */
package com.welvaren.xutils.d.a;

import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.i;

public abstract class d {
	public abstract void onSuccess(i response);

	public abstract void onFailure(b error, String message);
}
