// The host example, standing in for Unity and Android (run by Robolectric): it starts the stand-in
// server, launches KingLandsPluginActivity on a device with Wi-Fi, then plays the script named by
// -Dunity.script, one line each:
//   SdkRoot.NAME [ARG] / VersionController.NAME [ARG]  call that static method, print what it returns
//   pause, resume, stop, restart, destroy              move the activity there
//   click TEXT                                         click that button on the dialog shown
//   crash TEXT                                         a new thread dies of RuntimeException(TEXT)
//   wait MS                                            let background work run, with the main looper
// After each line it prints each new toast and dialog.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;

import com.elvoro.game.yijie.KingLandsPluginActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	private int toasts;
	private int dialogs;

	@Test
	public void play() throws Exception {
		HttpServer server = StandInServer.start(new File("stubs/www"));
		// Unlike Android, whose default handler kills the process after an uncaught exception,
		// this handler only prints the thread name and stack trace to standard output, and the
		// script goes on.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable e) {
				System.out.println("FATAL EXCEPTION: " + thread.getName());
				e.printStackTrace(System.out);
			}
		});
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
						true, NetworkInfo.State.CONNECTED));
		ActivityController<KingLandsPluginActivity> activity = Robolectric.buildActivity(KingLandsPluginActivity.class);
		activity.setup();
		try {
			for (String line : Files.readAllLines(Paths.get(System.getProperty("unity.script", "stubs/session.txt")))) {
				if (!line.trim().isEmpty() && !line.startsWith("#")) {
					System.out.println("> " + line);
					run(activity, line.trim());
					shadowOf(Looper.getMainLooper()).idle();
					printNew();
				}
			}
		} finally {
			server.stop(0);
			for (Looper looper : ShadowLooper.getAllLoopers()) {
				if (looper != Looper.getMainLooper()) {
					looper.quit();
				}
			}
		}
	}

	private void run(ActivityController<KingLandsPluginActivity> activity, String line) throws Exception {
		String[] words = line.split(" ", 2);
		final String arg = words.length > 1 ? words[1] : null;
		switch (words[0]) {
		case "pause": activity.pause(); break;
		case "resume": activity.resume(); break;
		case "stop": activity.stop(); break;
		case "restart": activity.restart(); break;
		case "destroy": activity.destroy(); break;
		case "wait":
			for (long end = System.currentTimeMillis() + Long.parseLong(arg); System.currentTimeMillis() < end;) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			break;
		case "crash":
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					throw new RuntimeException(arg);
				}
			});
			thread.start();
			thread.join();
			break;
		case "click":
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
				Button button = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
				if (button != null && button.getVisibility() == Button.VISIBLE && arg.equals(button.getText().toString())) {
					button.performClick();
				}
			}
			break;
		default:
			String[] call = words[0].split("\\.");
			for (Method method : Class.forName("com.teltenor.game.sdk." + call[0]).getMethods()) {
				if (method.getName().equals(call[1])) {
					Class<?>[] types = method.getParameterTypes();
					Object[] args = types.length == 0 ? new Object[0]
							: new Object[] { types[0] == int.class ? Integer.valueOf(arg) : arg };
					Object result = method.invoke(null, args);
					if (method.getReturnType() != void.class) {
						System.out.println("= " + result);
					}
				}
			}
		}
	}

	private void printNew() {
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (; dialogs < shown.size(); dialogs++) {
			AlertDialog dialog = (AlertDialog) shown.get(dialogs);
			StringBuilder buttons = new StringBuilder();
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
				Button button = dialog.getButton(which);
				if (button != null && button.getVisibility() == Button.VISIBLE) {
					buttons.append(" [").append(button.getText()).append("]");
				}
			}
			System.out.println("dialog: " + shadowOf(dialog).getMessage() + buttons);
		}
	}
}
