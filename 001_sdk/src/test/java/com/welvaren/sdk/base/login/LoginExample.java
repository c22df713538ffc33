package com.welvaren.sdk.base.login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 001_sdk example: opens the SDK's login dialog in an activity against the account-server
 * stand-in (port from -Dwelvaren.port, default 8765), fills the account name and password
 * (-Dname, -Dpsw), ticks the agreement, presses submit (after switching to the register panel
 * when -Dmode=register) and prints what the SDK's listener hears.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExample {

	@Test
	public void run() throws Exception {
		Screen.startServer(Integer.getInteger("welvaren.port", 8765));
		Screen screen = new Screen().open();
		boolean register = "register".equals(System.getProperty("mode"));
		if (register) {
			screen.click("註冊");
		}
		screen.submit(System.getProperty("name", "player1"), System.getProperty("psw", "secret1"), true,
				register ? "註冊帳號" : "會員登入");
		System.out.println("listener heard: " + screen.heard);
		System.out.println("last message shown: " + Screen.toast());
	}
}
