/*
 * Lists eight bind options as buttons in one vertical column. A click passes that option's id to
 * the listener, and the dialog does not dismiss itself.
 */
package com.welvaren.sdk.base.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welvaren.sdk.LocalizedText;

/**
 * The bind options shown after a guest login; each button hands its option id on.
 */
class ActionDialog extends Dialog {

	ActionDialog(Context context, final ActionDialogListener listener) {
		super(context);
		setTitle(LocalizedText.translate("綁定帳號"));
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// Labels and ids are paired by their index. The loop runs over ids, so both arrays must
		// keep the same length and order.
		String[] labels = { "繼續遊戲", "綁定Facebook", "綁定Google", "綁定VK", "更多選項", "切換帳號", "取消", "工具" };
		int[] ids = { 1000, 1001, 1002, 1003, 8, 1004, 1005, 1006 };
		for (int i = 0; i < ids.length; i++) {
			// The id is copied into a final local, so each click listener keeps its own id.
			final int id = ids[i];
			Button button = new Button(context);
			button.setText(LocalizedText.translate(labels[i]));
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.doSubmit(id);
				}
			});
			root.addView(button);
		}
		setContentView(root);
	}
}
