/*
 * Tests the login page end to end against the account server that Screen starts: register and log
 * in, the checks each submit makes before any request, saved accounts with auto login, the
 * password mail, the mailbox and terms pages, panel switching with the provider buttons, and the
 * title and long-press gestures. The server lives for the whole JVM and keeps what earlier tests
 * registered, so tests take names from account() to keep them distinct.
 */
package com.welvaren.sdk.base.login;

import static com.welvaren.sdk.base.login.Screen.agree;
import static com.welvaren.sdk.base.login.Screen.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.base.ui.WebDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The login page and its handlers. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
	/**
	 * Counts the names handed out in this JVM.
	 */
	private static int accounts;

	/** A new account name on the shared server. */
	static String account() {
		// For example "player1_" followed by the nanoTime; the counter keeps two calls in the same
		// nanoTime tick apart.
		return "player" + (++accounts) + "_" + System.nanoTime();
	}

	/**
	 * Opens the login dialog, switches to the register panel and registers with the agreement
	 * ticked and password "secret12"; the listener's last entry is then the completion.
	 */
	static Screen registered(String name) throws Exception {
		Screen screen = new Screen().open();
		screen.click("註冊");
		screen.submit(name, "secret12", true, "註冊帳號");
		return screen;
	}

	@Test
	public void registerThenLogInWithTheSameAccount() throws Exception {
		String name = account();
		Screen screen = registered(name);
		// The uid is the second word of "complete uid name type".
		String uid = screen.last().split(" ")[1];
		assertEquals("complete " + uid + " " + name + " 1", screen.last());
		assertFalse(LoginManager.loginDialog.isShowing());

		Screen again = new Screen();
		// Auto login off so the account saved just before waits for the typed login instead of
		// logging in by itself.
		again.manager.autoLoginEnabled = false;
		again.open();
		again.submit(name, "secret12", true, "會員登入");
		assertEquals("complete " + uid + " " + name + " 1", again.last());
		// Reopens the same manager for a wrong password, which shows the server's message.
		again.open();
		again.submit(name, "wrong-pass", true, "會員登入");
		assertEquals("wrong account or password", toast());
	}

	@Test
	public void eachSubmitCheckStopsWithItsMessage() throws Exception {
		Screen screen = new Screen().open();
		// Each row is name, password, agreement ticked ("y") or not, and the expected toast, in
		// the order the checks run: agreement, empty name, empty password, then length 6 to 32,
		// with 5 and 33 characters both refused.
		String[][] cases = { { "a", "secret12", "n", "請先閱讀會員規章和隱私協議，並將其選中" }, { "", "secret12", "y", "請輸入用戶名或郵箱" },
				{ "a", "", "y", "請輸入密碼" }, { "a", "12345", "y", "請輸入6-32位密碼" },
				{ "a", "123456789012345678901234567890123", "y", "請輸入6-32位密碼" } };
		for (String[] c : cases) {
			screen.submit(c[0], c[1], c[2].equals("y"), "會員登入");
			assertEquals(c[3], toast());
		}
		// No row gets as far as a request, so the listener hears nothing.
		assertTrue(screen.heard.isEmpty());

		// The bind login page refuses without a logged-in player, and refuses a registered account
		// as needing no bind.
		screen.manager.showBindLoginPage();
		screen.submit("a", "secret12", true, "登錄並綁定");
		assertEquals("請先登錄", toast());
		String name = account();
		Screen loggedIn = registered(name);
		loggedIn.manager.showBindLoginPage();
		loggedIn.submit(name, "secret12", true, "登錄並綁定");
		assertEquals("該賬號無需綁定", toast());
	}

	@Test
	public void savedAccountsLogInAgainAndCanBeDeleted() throws Exception {
		String name = account();
		registered(name);
		// With auto login on, opening logs the last saved account in with login type 3.
		Screen screen = new Screen();
		screen.open();
		screen.await();
		assertTrue(screen.last().endsWith(name + " 3"));

		screen.manager.autoLoginEnabled = false;
		screen.open();
		agree();
		// A saved account shows as a button reading its name; pressing it also logs in with type
		// 3.
		screen.click(name);
		screen.await();
		assertTrue(screen.last().endsWith(name + " 3"));

		screen.open();
		// The delete button is the second child of the row that holds the account button.
		Button delete = (Button) ((android.view.ViewGroup) Screen.find(Screen.dialog(), name, Button.class).getParent()).getChildAt(1);
		delete.performClick();
		assertNull(Screen.find(Screen.dialog(), name, Button.class));
		// Deleting clears the last-user record and turns auto login off.
		assertNull(LoginManager.userStore.get(UserRecordStore.LAST_USER));
		assertFalse(screen.manager.autoLoginEnabled);

		screen.manager.loginView.userInput.editText.setText("x");
		agree();
		// Submitting type 3 for a name that is not saved asks the player to log in again and
		// empties the name field.
		new LoginPageListenerImpl(screen.manager).onClickSubmit(screen.manager.loginView, 3, "ghost", "");
		assertEquals("請重新登入", toast());
		assertEquals("", screen.manager.loginView.userInput.editText.getText().toString());
	}

	@Test
	public void passwordMailIsSentAndResent() throws Exception {
		String name = account();
		registered(name);
		Screen screen = new Screen();
		screen.manager.autoLoginEnabled = false;
		screen.open();
		// An empty name is refused, a sent mail names the account, resend with empty fields reuses
		// the last name, and an unknown name shows the server's message.
		screen.submit("", "", true, "忘記密碼");
		assertEquals("請輸入4399手遊會員賬號", toast());
		screen.submit(name, "", true, "忘記密碼");
		assertEquals("信件已發送至" + name, toast());
		screen.submit("", "", true, "重發信件");
		assertEquals("信件已發送至" + name, toast());
		screen.submit("nobody", "", true, "忘記密碼");
		assertEquals("account not found", toast());
	}

	/**
	 * Returns the URL last loaded in the showing WebDialog, reached as root (child 0 of the
	 * content view) and then WebView (child 1), the order in which WebDialog adds them.
	 */
	private static String webPage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof WebDialog && dialog.isShowing());
		WebView web = (WebView) ((android.view.ViewGroup) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		return shadowOf(web).getLastLoadedUrl();
	}

	/**
	 * A gmail.com address opens Gmail, another domain a search for that domain, and text without
	 * "@" an empty search; "X" returns to the login dialog, still showing; the terms link opens
	 * gameBaseUrl plus "user/aggreement".
	 */
	@Test
	public void mailboxAndTermsPagesOpen() throws Exception {
		Screen screen = new Screen().open();
		screen.manager.loginView.userInput.editText.setText("me@gmail.com");
		screen.click("信箱登錄");
		assertEquals("https://mail.google.com/", webPage());
		screen.click("X");
		assertTrue(LoginManager.loginDialog.isShowing());
		screen.manager.loginView.userInput.editText.setText("me@corp.test");
		screen.click("信箱登錄");
		assertEquals("https://www.google.com/search?q=corp.test", webPage());
		screen.click("X");
		screen.manager.loginView.userInput.editText.setText("me");
		screen.click("信箱登錄");
		assertEquals("https://www.google.com/search?q=", webPage());
		screen.click("X");
		screen.click("會員規章");
		assertEquals(ApiConfig.gameBaseUrl + "user/aggreement", webPage());
	}

	/**
	 * "註冊" pressed twice stays on register; from the bind page "已有帳號" and "註冊" reach the bind
	 * panels; the provider buttons ask for the agreement first, then Google, VK and Facebook
	 * report errors 15, 14 and 13.
	 */
	@Test
	public void panelsSwitchAndProviderButtonsReachTheirSignIn() throws Exception {
		Screen screen = new Screen().open();
		screen.click("註冊");
		assertEquals(LoginView.PANEL_REGISTER, screen.manager.loginView.getPanel());
		screen.click("註冊");
		assertEquals(LoginView.PANEL_REGISTER, screen.manager.loginView.getPanel());
		screen.click("返回登入");
		assertEquals(LoginView.PANEL_LOGIN, screen.manager.loginView.getPanel());
		screen.manager.showBindPage();
		screen.click("已有帳號");
		assertEquals(LoginView.PANEL_LOGIN_BIND, LoginManager.currentPanel);
		screen.click("註冊");
		assertEquals(LoginView.PANEL_REGISTER_BIND, LoginManager.currentPanel);

		screen.click("Google");
		assertEquals("請先閱讀會員規章和隱私協議，並將其選中", toast());
		agree();
		screen.click("Google");
		screen.click("VK");
		screen.click("Facebook");
		assertEquals(Arrays.asList("error 15", "error 14", "error 13"), screen.heard);
	}

	@Test
	public void titleAndIconGesturesOpenToolsAndClearGuestData() throws Exception {
		Screen screen = new Screen().open();
		// Four taps on the first view reading "會員登入" show nothing; the fifth shows the server
		// address, and a long press opens the Tools alert.
		for (int i = 0; i < 4; i++) {
			Screen.find(Screen.dialog(), "會員登入", TextView.class).performClick();
		}
		assertNull(toast());
		Screen.find(Screen.dialog(), "會員登入", TextView.class).performClick();
		assertEquals(ApiConfig.baseUrl, toast());
		screen.longClick("會員登入");
		AlertDialog tools = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Tools", shadowOf(tools).getTitle().toString());
		tools.dismiss();

		agree();
		screen.click("遊客登入");
		screen.await();
		String guest = screen.manager.getCurrentUser().id;
		screen.manager.autoLoginEnabled = false;
		screen.open();
		// Long presses guest, guest, password, account show the server address; guest, guest,
		// account show "ok", after which a guest login gets a new id that still needs binding.
		screen.longClick("遊客登入");
		screen.longClick("遊客登入");
		screen.longClick("密碼");
		screen.longClick("帳號");
		assertEquals(ApiConfig.baseUrl, toast());
		screen.longClick("遊客登入");
		screen.longClick("遊客登入");
		screen.longClick("帳號");
		assertEquals("ok", toast());
		screen.manager.dismissDialog();
		// loginAsGuest bypasses click(), so mark() sets the baseline for await().
		screen.mark();
		screen.manager.loginAsGuest();
		screen.await();
		assertFalse(guest.equals(screen.manager.getCurrentUser().id));
		assertTrue(screen.manager.getCurrentUser().needsBind());
	}
}
