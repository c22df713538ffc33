/* Stand-in for the Google Play billing client's result (stubs/, see README): 0 is success. */
package com.welvaren.billing.util;

public class BillingResult {
	private final int response;
	private final String message;

	BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return message + " (response " + response + ")";
	}
}
