/*
 * Drives the guest path through Screen against the account server: guest login ending on the
 * ActionDialog of bind options, the ContinueDialog after the login is cancelled, the quick panel
 * when account login is off, register-and-bind on RegisterPanel, and TempLoginListener's handling
 * of guest login failures. Each test builds a new Screen, which replaces the LoginManager instance
 * and resets its login switches, then checks what the listener heard, in Screen's "complete uid
 * name type", "error code" and "cancel" form, with toasts, dialogs and LoginManager.currentPanel.
 */
package com.welvaren.sdk.base.login;

import static com.welvaren.sdk.base.login.Screen.agree;
import static com.welvaren.sdk.base.login.Screen.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.welvaren.sdk.base.model.UserRecord;
import com.welvaren.sdk.base.ui.WebDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The bind options, continue dialog, quick and register-and-bind panels, and guest login. */
@RunWith(RobolectricTestRunner.class)
public class DialogsGuestTest {

	/** A guest login from the login page, which ends on the bind options. */
	static Screen guest() throws Exception {
		Screen screen = new Screen();
		// Auto login off keeps a saved account from logging in by itself, so the login page waits
		// for the guest button.
		screen.manager.autoLoginEnabled = false;
		screen.open();
		agree();
		screen.click("遊客登入");
		screen.await();
		// A guest ends on the bind options instead of completing at once.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ActionDialog);
		return screen;
	}

	/**
	 * The listener hears nothing until "繼續遊戲" is pressed; the completion then carries the guest's
	 * id, name and login type 2, and the options close.
	 */
	@Test
	public void guestLoginOffersTheBindOptionsThenContinues() throws Exception {
		Screen screen = guest();
		UserRecord guest = screen.manager.getCurrentUser();
		assertTrue(guest.needsBind() && screen.heard.isEmpty());
		screen.click("繼續遊戲");
		assertEquals("complete " + guest.id + " " + guest.userName + " 2", screen.last());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Here each of the three bind buttons reports error 7, "工具" opens the "Tools" alert, and
	 * "切換帳號" closes the options and reopens the login dialog on its login panel.
	 */
	@Test
	public void eachBindOptionDoesItsPart() throws Exception {
		Screen screen = guest();
		screen.click("綁定Facebook");
		screen.click("綁定Google");
		screen.click("綁定VK");
		assertEquals(Arrays.asList("error 7", "error 7", "error 7"), screen.heard);
		screen.click("工具");
		assertEquals("Tools", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		Dialog options = ShadowDialog.getLatestDialog();
		screen.click("切換帳號");
		assertFalse(options.isShowing());
		assertEquals(LoginView.PANEL_LOGIN, LoginManager.currentPanel);
		assertTrue(LoginManager.loginDialog.isShowing());

		// A second guest session checks "取消": the listener hears cancel and the login dialog stays
		// closed.
		screen = guest();
		screen.click("取消");
		assertEquals("cancel", screen.last());
		assertFalse(LoginManager.loginDialog.isShowing());
	}

	/**
	 * Cancelling the login dialog brings up ContinueDialog once the looper idles; its Facebook
	 * button reports error 7, and "繼續" reports a cancel and closes it.
	 */
	@Test
	public void closingTheLoginAsksToContinueOrUseFacebook() throws Exception {
		Screen screen = new Screen().open();
		LoginManager.loginDialog.cancel();
		Screen.idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ContinueDialog);
		screen.click("Facebook登入");
		assertEquals("error 7", screen.last());
		screen.click("繼續");
		assertEquals("cancel", screen.last());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Account login off before open gives the quick panel; its Facebook button first asks for the
	 * agreement and then reports error 11, the terms link opens a WebDialog, and the guest button
	 * reaches the bind options.
	 */
	@Test
	public void quickPanelOffersFacebookGuestAndTerms() throws Exception {
		Screen screen = new Screen();
		LoginManager.accountLoginEnabled = false;
		screen.open();
		screen.click("Facebook");
		assertEquals("請先閱讀會員規章和隱私協議，並將其選中", toast());
		agree();
		screen.click("Facebook");
		assertEquals("error 11", screen.last());
		screen.click("會員規章");
		assertTrue(ShadowDialog.getLatestDialog() instanceof WebDialog);
		ShadowDialog.getLatestDialog().dismiss();
		screen.click("遊客登入");
		screen.await();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ActionDialog);
	}

	/**
	 * Register-and-bind on the guest completes with the new name and login type 1 and drops the
	 * guest from the saved accounts; a second try, now on a full account, is refused by toast,
	 * "返回" keeps the register-bind panel, and a later guest login gets error 2003 with the
	 * server's message and returns to the login panel.
	 */
	@Test
	public void registerAndBindNeedsALoggedInGuestAndBindsIt() throws Exception {
		Screen screen = guest();
		UserRecord guest = screen.manager.getCurrentUser();
		screen.click("更多選項");
		// After showMoreOptions the RegisterPanel is the first child of backgroundView.
		RegisterPanel panel = (RegisterPanel) ((android.view.ViewGroup) screen.manager.backgroundView).getChildAt(0);
		String name = LoginPageTest.account();
		panel.userInput.editText.setText(name);
		panel.pswInput.editText.setText("secret12");
		agree();
		screen.click("註冊並綁定");
		screen.await();
		assertTrue(screen.last().startsWith("complete ") && screen.last().endsWith(" " + name + " 1"));
		assertNull(UserRecordStore.findUser(LoginManager.userStore.list(), guest.userName));

		screen.manager.showMoreOptions();
		panel = (RegisterPanel) ((android.view.ViewGroup) screen.manager.backgroundView).getChildAt(0);
		panel.userInput.editText.setText("other");
		panel.pswInput.editText.setText("secret12");
		agree();
		screen.click("註冊並綁定");
		assertEquals("該賬號無需綁定", toast());
		screen.click("返回");
		assertEquals(LoginView.PANEL_REGISTER_BIND, LoginManager.currentPanel);

		screen.manager.dismissDialog();
		// loginAsGuest is called directly, not through click(), so mark() must set the baseline
		// that await() waits past.
		screen.mark();
		screen.manager.loginAsGuest();
		screen.await();
		assertEquals("guest account already bound", toast());
		assertEquals("error 2003", screen.last());
		assertEquals(LoginView.PANEL_LOGIN, LoginManager.currentPanel);
	}

	/**
	 * The password length check comes first, "12" being under 6 characters; with a valid password
	 * the missing login gives the ask-to-log-in message.
	 */
	@Test
	public void registerAndBindWithoutALoginAsksToLogIn() throws Exception {
		Screen screen = new Screen().open();
		screen.manager.showMoreOptions();
		RegisterPanel panel = (RegisterPanel) ((android.view.ViewGroup) screen.manager.backgroundView).getChildAt(0);
		panel.userInput.editText.setText("someone");
		panel.pswInput.editText.setText("12");
		agree();
		screen.click("註冊並綁定");
		assertEquals("請輸入6-32位密碼", toast());
		panel.pswInput.editText.setText("secret12");
		screen.click("註冊並綁定");
		assertEquals("請先登錄", toast());
	}

	/**
	 * With account login on, failure 2002 shows a fixed message, returns to the login panel and
	 * re-enables "會員登入"; 2004 shows the server's message and reopens the dismissed login dialog;
	 * both codes reach the listener.
	 */
	@Test
	public void guestFailureWithAccountLoginOnShowsTheLoginViewAndReports() throws Exception {
		Screen screen = new Screen().open();
		TempLoginListener listener = new TempLoginListener(screen.manager);
		screen.manager.loginView.setPanel(LoginView.PANEL_REGISTER);
		screen.manager.loginView.setInteractive(false);
		listener.onLoginFail("", 2002);
		assertEquals("遊客登入失败，请用註冊或者用正式帐号登錄！", toast());
		assertEquals(LoginView.PANEL_LOGIN, LoginManager.currentPanel);
		assertTrue(Screen.find(Screen.dialog(), "會員登入", android.widget.Button.class).isEnabled());
		LoginManager.loginDialog.dismiss();
		listener.onLoginFail("banned", 2004);
		assertEquals("banned", toast());
		assertTrue(LoginManager.loginDialog.isShowing());
		assertEquals(Arrays.asList("error 2002", "error 2004"), screen.heard);
	}

	/**
	 * With account login off, 2003 and 2005 each show their own message, 2004 logs the saved guest
	 * in with login type 3, and 2002 with an empty saved record shows the failure message and
	 * leaves tempLoginManager null.
	 */
	@Test
	public void guestFailureWithAccountLoginOffSuggestsFacebookOrLogsTheSavedGuestIn() throws Exception {
		Screen screen = guest();
		screen.click("繼續遊戲");
		UserRecord guest = screen.manager.getCurrentUser();
		LoginManager.accountLoginEnabled = false;
		TempLoginListener listener = new TempLoginListener(screen.manager);
		listener.onLoginFail("x", 2003);
		assertEquals("您已綁定Facebook帳號，請使用Facebook帳號登入！", toast());
		listener.onLoginFail("x", 2005);
		assertEquals("遊客登入失敗，請使用Facebook帳號登入！", toast());
		screen.mark();
		listener.onLoginFail("x", 2004);
		screen.await();
		assertEquals("complete " + guest.id + " " + guest.userName + " 3", screen.last());
		screen.manager.savedUser = new UserRecord();
		listener.onLoginFail("x", 2002);
		assertEquals("遊客登入失敗，請使用Facebook帳號登入！", toast());
		assertNull(screen.manager.tempLoginManager);
	}
}
