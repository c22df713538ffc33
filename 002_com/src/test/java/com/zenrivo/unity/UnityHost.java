package com.zenrivo.unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unity-host example: does the Unity player's part for MainActivity. It brings the activity up
 * through its lifecycle, calls each line of the calls file (-Dcalls=FILE; one call a line: the
 * method name, then its String arguments, all separated by "|") by name as Unity does, prints
 * what each returns and every message sent to Unity, then takes the activity down. A method name
 * led by a class name (com.zenrivo.share.ShareManager.InitShare) is called on that class, or on
 * one instance of it made on first use, as Unity's AndroidJavaObject does. The FN stand-in's
 * settings (-Dfn.pid=2001, -Dfn.funcs=logout, ...) pick the platform and region. It also does the
 * device's part: the battery state (-Dbattery=NN, default 100), the GSM signal strength in ASU
 * (-Dsignal=NN, default 31), an accelerometer that gives one reading a second to a registered
 * listener (-Dsensor=x,y,z, default 0,0,9.81), the alarms that come due and the notifications then
 * posted, and the end of the process when the app kills itself. The requests the FN stand-in
 * receives are printed in order with the Unity messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenrivo.notification")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnityHost {
	private static final Sensor ACCELEROMETER = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private static int printed;
	private static List<Notification> posted = new ArrayList<Notification>();
	private static Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

	/** Every message sent to Unity so far, as "object.method: message". */
	static List<String> unityMessages() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Lets a second of the game pass, gives a registered sensor listener its reading and fires the
	 * alarms then due (Robolectric fires none by the wall clock; the notification package,
	 * instrumented, reads the device's clock), then prints what reached Unity and the FN stand-in
	 * meanwhile, and each notification the device posted.
	 */
	private static void printMessages() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
		if (!sensors.getListeners().isEmpty()) {
			String[] xyz = System.getProperty("sensor", "0,0,9.81").split(",");
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(ACCELEROMETER)
					.setValues(new float[] { Float.parseFloat(xyz[0]), Float.parseFloat(xyz[1]), Float.parseFloat(xyz[2]) })
					.build());
		}
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE));
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			if (alarm.getTriggerAtMs() <= ShadowSystem.currentTimeMillis()) {
				alarms.fireAlarm(alarm);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; printed < logs.size(); printed++) {
			if (logs.get(printed).tag.equals("UnitySendMessage")) {
				System.out.println("  unity <- " + logs.get(printed).msg);
			} else if (logs.get(printed).tag.equals("FN")) {
				System.out.println("  fn <- " + logs.get(printed).msg);
			}
		}
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for (StatusBarNotification shown : manager.getActiveNotifications()) {
			Notification notification = shown.getNotification();
			if (!posted.contains(notification)) {
				posted.add(notification);
				System.out.println("  notification <- " + shown.getId() + " "
						+ notification.extras.getString(Notification.EXTRA_TITLE) + ": "
						+ notification.extras.getCharSequence(Notification.EXTRA_TEXT));
			}
		}
	}

	@Test
	public void run() throws Exception {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, Integer.parseInt(System.getProperty("battery", "100")));
		battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ACCELEROMETER);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// a phone reports its current signal strength to each new listener; Robolectric's
		// TelephonyManager does not, so it is reported once the activity has registered its listener
		int asu = Integer.parseInt(System.getProperty("signal", "31"));
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(
				SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Arrays.<CellSignalStrength>asList(
						CellSignalStrengthGsmBuilder.newBuilder().setRssi(2 * asu - 113).build())).build());
		System.out.println("MainActivity started (pid " + activity.GetRawFNPid() + ")");
		printMessages();
		BufferedReader reader = new BufferedReader(new FileReader(System.getProperty("calls")));
		String line;
		while ((line = reader.readLine()) != null) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\|", -1);
			Object[] args = new Object[parts.length - 1];
			System.arraycopy(parts, 1, args, 0, args.length);
			System.out.println("> " + line);
			String name = parts[0];
			Class<?> type = MainActivity.class;
			if (name.contains(".")) {
				type = Class.forName(name.substring(0, name.lastIndexOf('.')));
				name = name.substring(name.lastIndexOf('.') + 1);
			}
			Method method = null;
			for (Method candidate : type.getMethods()) {
				if (candidate.getName().equals(name) && candidate.getParameterTypes().length == args.length) {
					method = candidate;
				}
			}
			if (method == null) {
				System.out.println("  no method " + parts[0] + " with " + args.length + " arguments");
				continue;
			}
			Object target = activity;
			if (Modifier.isStatic(method.getModifiers())) {
				target = null;
			} else if (type != MainActivity.class) {
				if (!instances.containsKey(type)) {
					instances.put(type, type.newInstance());
				}
				target = instances.get(type);
			}
			try {
				Object ret = method.invoke(target, args);
				if (method.getReturnType() != void.class) {
					System.out.println("  returns " + ret);
				}
			} catch (java.lang.reflect.InvocationTargetException e) {
				System.out.println("  throws " + e.getCause());
			}
			printMessages();
			if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
				System.out.println("process killed");
				System.exit(0);
			}
		}
		reader.close();
		controller.pause().stop().destroy();
		printMessages();
	}
}
