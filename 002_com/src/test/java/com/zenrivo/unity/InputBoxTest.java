/*
 * Opens MainActivity's edit box, finds its EditText inside the dialog and checks the messages sent
 * to Unity for typing, sending, hiding, pausing and touching.
 */
package com.zenrivo.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zenrivo.input.InputDialogHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** The input box and its answers. */
public class InputBoxTest extends HostTestBase {

	private Dialog dialog;
	private EditText edit;

	private void show() {
		// The test expects "hi" as the starting text and a limit of 5 characters; the remaining
		// arguments are passed as they are.
		activity.ShowEditBox("hi", "5", "0", "0", "20", "300", "50");
		idle();
		// Also runs tasks posted with a delay of up to 200 ms, so a box shown late is ready before
		// it is looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		dialog = ShadowDialog.getLatestDialog();
		edit = findEdit(dialog.getWindow().getDecorView());
	}

	/**
	 * Searches depth-first and returns the first EditText found, or null.
	 */
	private static EditText findEdit(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = findEdit(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void typingCommitsAndClearsAndSetTextIsReported() {
		show();
		assertTrue(dialog.isShowing());
		assertEquals("hi", edit.getText().toString());
		assertTrue(sent().contains("OnOpenKeyboard&^#0"));
		edit.setText("abcdefgh");
		// The eight characters are cut to the first five.
		assertEquals("OnMessageChange&^#abcde", lastSent());
		edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
		// Sending commits the text, then an OnMessageChange with no payload follows as the box
		// clears.
		assertEquals("OnCommitInput&^#abcde", sent().get(sent().size() - 2));
		assertEquals("OnMessageChange", lastSent());
		activity.SetInputEditorText("ok");
		assertEquals("OnMessageChange&^#ok", lastSent());
	}

	@Test
	public void hideCancelsOnceAndResumeHidesAnOpenBox() {
		new InputDialogHelper().setEditTextBackground(activity);
		show();
		activity.HideEditBox();
		assertFalse(dialog.isShowing());
		assertEquals("OnCanelInput", lastSent());
		int count = sent().size();
		// A second hide on a closed box sends nothing.
		activity.HideEditBox();
		assertEquals(count, sent().size());

		show();
		// Pausing and resuming while the box is open closes it.
		controller.pause().resume();
		assertFalse(dialog.isShowing());
		assertTrue(sent().subList(count, sent().size()).contains("OnCanelInput"));
	}

	@Test
	public void aTouchAboveTheKeyboardClosesTheBox() {
		show();
		int count = sent().size();
		long now = SystemClock.uptimeMillis();
		dialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12, 34, 0));
		assertFalse(dialog.isShowing());
		// The touch position is sent as x_y, after the close message.
		assertEquals(Arrays.asList("OnCloseKeyboard", "OnInputClick&^#12_34"), sent().subList(count, sent().size()));
	}
}
