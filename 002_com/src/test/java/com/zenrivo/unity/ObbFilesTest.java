/*
 * Tests the activity's OBB helpers: the expected OBB file path, extraction of a zip archive into a
 * folder with a result code sent to Unity, and file deletion. Each archive is built on the spot by
 * zip() and each extraction goes to a fresh temp folder, so the tests do not share files.
 */
package com.zenrivo.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.zenrivo.util.ZipUtil;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** OBB path and unzip, file delete. */
public class ObbFilesTest extends HostTestBase {

	/**
	 * Each file entry stores its own name as UTF-8 bytes, so reading an extracted file shows which
	 * entry produced it. Entries ending in "/" are directories and get no data.
	 */
	private File zip(String... entries) throws IOException {
		File file = File.createTempFile("main", ".obb");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		for (String entry : entries) {
			out.putNextEntry(new ZipEntry(entry));
			if (!entry.endsWith("/")) {
				out.write(entry.getBytes(StandardCharsets.UTF_8));
			}
			out.closeEntry();
		}
		out.close();
		return file;
	}

	private String folder() throws IOException {
		// The trailing slash is there because the tests build paths by plain string concatenation.
		return Files.createTempDirectory("obb").toString() + "/";
	}

	@Test
	public void obbPathFollowsVersionAndPackage() {
		String pkg = activity.getPackageName();
		// The path is external storage + "/Android/obb/<package>/main.1.<package>.obb", with the
		// fixed 1 in the version position.
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/obb/" + pkg + "/main.1." + pkg + ".obb",
				activity.GetObbFilePath());
	}

	@Test
	public void unzipReplacesTheTopFolderAndReportsCode0() throws Exception {
		String out = folder();
		// Only the top "Data/" folder is renamed to "android/". "Data/new/Data/c.txt" lands at
		// "android/new/Data/c.txt", so a deeper Data folder is kept.
		activity.UnZipObb(zip("Data/", "Data/a.txt", "Data/sub/", "Data/sub/b.txt", "Data/new/Data/c.txt").getPath(), out, "0");
		assertEquals("OnObbUnZipFinished&^#0", lastSent());
		assertEquals("Data/sub/b.txt", new String(Files.readAllBytes(new File(out + "android/sub/b.txt").toPath()),
				StandardCharsets.UTF_8));
		assertTrue(new File(out + "android/a.txt").isFile());
		assertTrue(new File(out + "android/new/Data/c.txt").isFile());

		String threaded = folder();
		// Mode "1" extracts off the test thread, so the test polls for up to 100 × 50 ms = 5 s
		// before asserting.
		activity.UnZipObb(zip("Data/", "Data/c.txt").getPath(), threaded, "1");
		for (int i = 0; i < 100 && !new File(threaded + "android/c.txt").isFile(); i++) {
			Thread.sleep(50);
		}
		assertTrue(new File(threaded + "android/c.txt").isFile());
	}

	@Test
	public void unzipCodes1ForAFailedEntry2ForAnUnreadableArchiveAndNoneForAMissingObb() throws Exception {
		// "Data/a.txt/b.txt" needs a.txt to be a folder, but it was already written as a file, so
		// that entry fails and the result code is 1.
		activity.UnZipObb(zip("Data/", "Data/a.txt", "Data/a.txt/b.txt").getPath(), folder(), "0");
		assertEquals("OnObbUnZipFinished&^#1", lastSent());
		// ZipUtil.UnZip on a missing archive reports code 2. UnZipObb on a missing OBB sends
		// nothing, which the unchanged message count shows.
		ZipUtil.UnZip("/no/such/main.obb", folder());
		assertEquals("OnObbUnZipFinished&^#2", lastSent());
		int count = sent().size();
		activity.UnZipObb("/no/such/main.obb", folder(), "0");
		assertEquals(count, sent().size());
	}

	@Test
	public void deleteFileRemovesFilesButNotFolders() throws Exception {
		File file = File.createTempFile("save", ".dat");
		File dir = Files.createTempDirectory("keep").toFile();
		activity.DeleteFile(file.getPath());
		// A directory path is ignored, and only the file is removed.
		activity.DeleteFile(dir.getPath());
		assertFalse(file.exists());
		assertTrue(dir.isDirectory());
	}
}
