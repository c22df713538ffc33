/*
 * Builds its views in show(tag, title) rather than in the constructor: a vertical root carrying
 * the tag, a bar with the title and an "X" button, and a WebView below, then loads url and shows.
 * "X" dismisses and calls listener.onCancel; a load error calls callerListener.onError with the
 * WebView's code and description and leaves the dialog open.
 */
package com.welvaren.sdk.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.WelvarenDialogListener;

/**
 * Shows a web page under a title bar. Closing it is reported to the listener as a cancel; a
 * page that fails to load is reported to the caller's listener as an error.
 */
public class WebDialog extends Dialog {
	private final String url;
	private final WelvarenDialogListener listener;
	private final WelvarenDialogListener callerListener;

	public WebDialog(Context context, String url, WelvarenDialogListener listener, WelvarenDialogListener callerListener) {
		super(context);
		this.url = url;
		this.listener = listener;
		this.callerListener = callerListener;
	}

	public void show(String tag, String title) {
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setTag(tag);
		LinearLayout bar = new LinearLayout(getContext());
		TextView titleView = new TextView(getContext());
		titleView.setText(title);
		// Zero width with weight 1 gives the title all free width in the bar and leaves the button
		// at its natural size.
		bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button close = new Button(getContext());
		close.setText("X");
		close.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				dismiss();
				if (listener != null) {
					listener.onCancel();
				}
			}
		});
		bar.addView(close);
		root.addView(bar);
		WebView web = new WebView(getContext());
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (callerListener != null) {
					callerListener.onError(errorCode, description);
				}
			}
		});
		// The order matters: bar at index 0 and WebView at index 1, which tests use to reach the
		// WebView; zero height with weight 1 gives it the height left under the bar.
		root.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		web.loadUrl(url);
		show();
	}
}
