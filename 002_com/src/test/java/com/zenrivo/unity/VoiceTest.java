/*
 * Tests the host activity's voice calls against the FakeFN platform fake. FakeFN.answer sets what
 * the fake returns before the activity is built. Each test then checks the request names and
 * parameters the fake recorded, and the last message the host sent, which has the form
 * "name&^#value".
 */
package com.zenrivo.unity;

import static com.lanvelor.fnsdk.core.FakeFN.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvelor.fnsdk.core.FakeFN;
import com.lanvelor.fnsdk.core.SsjjFNParams;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Voice recording, playback and speech to text. */
public class VoiceTest extends HostTestBase {

	private MainActivity startWithFakeFN(int code, SsjjFNParams answer) {
		// The answer is set before setup because the activity registers its record and play
		// callbacks while it is being built, as the first two recorded names show.
		FakeFN.answer(code, "", answer);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void voiceCallsNeedSupportAndARecordingBecomesText() {
		MainActivity host = startWithFakeFN(0, params("text", "hello"));
		assertEquals("0", host.IsBaiduVoiceCanUse());
		host.BeginSpeak("/sd");
		host.PlayVoice("/sd/a.amr");
		// "baiduSpeechToText" is not yet listed in fn.funcs, so support reads "0" and BeginSpeak
		// and PlayVoice record no request.
		assertEquals(Arrays.asList("setCallbackRecordVoice", "setCallbackPlayVoice"), FakeFN.names());

		System.setProperty("fn.funcs", "baiduSpeechToText");
		assertEquals("1", host.IsBaiduVoiceCanUse());
		host.SetVoiceFix("wav");
		host.BeginSpeak("/sd");
		host.EndSpeak();
		host.CancelSpeak();
		host.PlayVoice("/sd/a.wav");
		host.StopVoice();
		assertEquals(Arrays.asList("startRecordVoice", "finishRecordVoice", "cancelRecordVoice", "startPlayVoice",
				"stopPlayVoice"), FakeFN.names().subList(2, 7));
		// The save path is the directory, then the fix, then "audio.", then the fix again: "/sd"
		// with "wav" gives "/sd/wavaudio.wav".
		assertEquals("/sd/wavaudio.wav", FakeFN.request("startRecordVoice").get("savePath"));
		assertEquals("15000", FakeFN.request("startRecordVoice").get("timeOutMs"));
		assertEquals("/sd/a.wav", FakeFN.request("startPlayVoice").get("voicePath"));

		// Record callback code 12 with a savePath starts speech to text in the chosen format, and
		// the fake's "text" value comes back as the payload.
		FakeFN.listener("setCallbackRecordVoice").onCallback(12, "", params("savePath", "/sd/wavaudio.wav"));
		assertEquals("OnBaiduSpeechToText&^#hello", lastSent());
		assertEquals("wav", FakeFN.request("baiduSpeechToText").get("format"));
		assertEquals("/sd/wavaudio.wav", FakeFN.request("baiduSpeechToText").get("voicePath"));
	}

	@Test
	public void aTimedOutRecordingBecomesTextAndFailedSpeechToTextSendsEmptyText() {
		startWithFakeFN(0, params("text", "hi"));
		int count = sent().size();
		// Record codes 13 and 14 send nothing to the game, while 15 (the time-out) is handled like
		// 12.
		FakeFN.listener("setCallbackRecordVoice").onCallback(13, "", params());
		FakeFN.listener("setCallbackRecordVoice").onCallback(14, "", params());
		assertEquals(count, sent().size());
		FakeFN.listener("setCallbackRecordVoice").onCallback(15, "", params("savePath", "/sd/t.amr"));
		assertEquals("OnBaiduSpeechToText&^#hi", lastSent());
		assertEquals("/sd/t.amr", FakeFN.request("baiduSpeechToText").get("voicePath"));

		startWithFakeFN(-1, params());
		FakeFN.listener("setCallbackRecordVoice").onCallback(12, "", params("savePath", "/sd/a.amr"));
		// A failed speech-to-text answer sends the bare name with no separator.
		assertEquals("OnBaiduSpeechToText", lastSent());
	}
}
