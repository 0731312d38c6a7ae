package com.teltenor.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.Button;

import com.elvoro.game.yijie.KingLandsPluginActivity;
import com.elvoro.game.yijie.TestGame;
import com.sun.net.httpserver.HttpServer;

import host.StandInServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VersionControllerTest {
	private static final String SERVER = "http://localhost:" + StandInServer.PORT;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;
	private KingLandsPluginActivity activity;
	private File apk;

	@Before
	public void start() throws IOException {
		activity = TestGame.start().get();
		// The downloaded file is expected in the app's files folder, named after the offered
		// version 1.1.0.
		apk = new File(activity.getFilesDir(), "app-1.1.0.apk");
		server = StandInServer.start(folder.getRoot());
		// Folder 1 holds version.txt. app.apk is 20000 zero bytes: it downloads, but the package
		// manager has no archive info for it unless a test registers some.
		new File(folder.getRoot(), "1").mkdir();
		Files.write(new File(folder.getRoot(), "app.apk").toPath(), new byte[20000]);
	}

	@After
	public void stop() {
		server.stop(0);
		// a confirm dialog left showing keeps its thread looping: quit it before Robolectric resets the device
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			if (looper != Looper.getMainLooper()) {
				looper.quit();
			}
		}
	}

	private void check(String versionFile, String code) throws IOException {
		// Clearing the captured output first keeps a code printed by an earlier check from
		// satisfying this wait.
		TestGame.capture();
		Files.write(new File(folder.getRoot(), "1/version.txt").toPath(), versionFile.getBytes(StandardCharsets.UTF_8));
		// The request only reaches the file written under folder 1 if '#' is replaced by 1, since
		// a bare '#' would start a URL fragment.
		VersionController.checkVersion(SERVER + "/#/version.txt");
		TestGame.awaitOut("{\"code\":" + code);
	}

	/**
	 * Returns the dialog shown most recently, or null before any. The cast expects only
	 * AlertDialogs, ProgressDialog included.
	 */
	private static AlertDialog lastDialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		return shown.isEmpty() ? null : (AlertDialog) shown.get(shown.size() - 1);
	}

	private AlertDialog awaitConfirm() {
		// ProgressDialog extends AlertDialog, so it has to be excluded explicitly: a download
		// shows a progress dialog before the confirm.
		TestGame.await(() -> lastDialog() != null && !(lastDialog() instanceof ProgressDialog) && lastDialog().isShowing());
		return lastDialog();
	}

	private AlertDialog download(String versionFile, String code) throws IOException {
		check(versionFile + "url=" + SERVER + "/app.apk\n", code);
		VersionController.updateVersion();
		return awaitConfirm();
	}

	@Test
	public void newerVersionOffersTheUpdateWithItsTips() throws IOException {
		// The installed version is 1.0.0, so 1.1.0 with minVersion 0.9 is optional (102); tip1 and
		// tip2 come back as "import" and "other".
		check("version=1.1.0\nminVersion=0.9\ntip1=New\ntip2=Fixes\n", "102,\"version\":\"1.1.0\",\"import\":\"New\",\"other\":\"Fixes\"}");
		assertFalse(VersionController.isMustUpdateApk());
	}

	@Test
	public void minVersionOrImperativeForceTheUpdate() throws IOException {
		// A minVersion equal to the installed 1.0.0 already forces the update, and so does
		// imperative=true with minVersion 0.9.
		check("version=1.1.0\nminVersion=1.0.0\n", "103");
		assertTrue(VersionController.isMustUpdateApk());
		check("version=1.0.1\nminVersion=0.9\nimperative=true\n", "103");
		assertTrue(VersionController.isMustUpdateApk());
	}

	@Test
	public void sameOrOlderVersionNeedsNoUpdate() throws IOException {
		check("version=1.0.0\n", "101");
		// The same version gives 101 with no toast, while an older one, 0.9.9, gives 101 and shows
		// a toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		check("version=0.9.9\n", "101");
		TestGame.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void crLinesBlankLinesAndEqualsSignsInTheUrlAreReadButAVersionOfLettersGives203() throws IOException {
		// A version with letters, 1.1.0-beta, yields 203 rather than an update code.
		check("version=1.1.0-beta\n", "203");
		new File(folder.getRoot(), "v=2").mkdir();
		Files.write(new File(folder.getRoot(), "v=2/app.apk").toPath(), new byte[20000]);
		// The url value itself contains '=', so each line must be split at its first '='. The
		// confirm appears only if the file under v=2 downloads.
		check("version=1.1.0\r\n\r\nminVersion=0.9\r\nurl=" + SERVER + "/v=2/app.apk\r\n", "102");
		VersionController.updateVersion();
		awaitConfirm();
	}

	@Test
	public void unreachableServerOrErrorStatusGives203() {
		// missing.txt is not in the folder, so the server answers 404, which gives 203 and a
		// network-error toast.
		VersionController.checkVersion(SERVER + "/#/missing.txt");
		TestGame.awaitOut("{\"code\":203");
		TestGame.await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
		// Once the server is stopped, the connection fails and also gives 203; capture clears the
		// first 203 so the wait sees the new one.
		server.stop(0);
		TestGame.capture();
		VersionController.checkVersion(SERVER + "/#/version.txt");
		TestGame.awaitOut("{\"code\":203");
	}

	@Test
	public void downloadedApkOfAnotherSignatureIsDeletedWith202() throws IOException {
		AlertDialog confirm = download("version=1.1.0\nminVersion=0.9\n", "102");
		// The progress dialog was shown first and is no longer showing once the download ends.
		assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof ProgressDialog);
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		// All 20000 bytes arrive under the final name, with no .tmp file left beside it.
		assertEquals(20000, apk.length());
		assertFalse(new File(apk.getPath() + ".tmp").exists());
		// Confirming an APK whose signature does not match gives 202 and deletes the file.
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestGame.awaitOut("{\"code\":202");
		assertFalse(apk.exists());
	}

	@Test
	public void cancelGives301AndAForcedUpdateOffersNoCancel() throws IOException {
		download("version=1.1.0\nminVersion=0.9\n", "102").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		TestGame.awaitOut("{\"code\":301");
		check("version=1.1.0\nminVersion=1.0.0\n", "103");
		VersionController.updateVersion();
		Button cancel = awaitConfirm().getButton(AlertDialog.BUTTON_NEGATIVE);
		// The count of three covers the first update's progress and confirm dialogs plus this
		// confirm.
		assertEquals(3, ShadowDialog.getShownDialogs().size());
		// A forced update's confirm offers no cancel: the negative button is absent or hidden.
		assertTrue(cancel == null || cancel.getVisibility() != Button.VISIBLE);
	}

	@Test
	public void failedDownloadGives201() throws IOException {
		// none.apk is not on the server, so the download fails with 201 and leaves no apk behind.
		check("version=1.1.0\nminVersion=0.9\nurl=" + SERVER + "/none.apk\n", "102");
		VersionController.updateVersion();
		TestGame.awaitOut("{\"code\":201");
		assertFalse(apk.exists());
	}

	@Test
	public void apkOfTheSameSignatureIsInstalledWith300() throws IOException {
		// The package manager reports that the archive at the apk path holds this package signed
		// "0102", and the installed package gets the same signatures, so the check after the
		// download finds a match.
		PackageInfo archive = new PackageInfo();
		archive.packageName = activity.getPackageName();
		archive.signatures = new Signature[] { new Signature("0102") };
		shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(archive.packageName).signatures = archive.signatures;
		download("version=1.1.0\nminVersion=0.9\n", "102").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestGame.awaitOut("{\"code\":300");
		// The install goes out as an activity intent with the APK MIME type, and the activity then
		// finishes.
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		TestGame.await(() -> activity.isFinishing());
	}
}
