/*
 * Checks that FileUtils reads both assets inside the apk, addressed by a jar:file URL, and plain
 * paths, with missing files giving false or null. It also checks that CompressForGzip returns
 * Base64 of gzip bytes that unzip back to the input.
 */
package com.belverix.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.belverix.GameTest;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;

public class FileUtilsTest extends GameTest {
    /**
     * The prefix for assets in the installed apk; file names are appended to it.
     */
    private static final String APK = "jar:file:///data/app/com.belverix.zjzr2/base.apk!/assets/";

    @Before
    public void setUp() {
        startGame();
    }

    @Test
    public void readsAssetsAndPlainFiles() throws Exception {
        assertTrue(FileUtils.isFileExists(APK + "xhhd_sdk.properties"));
        assertTrue(FileUtils.getFileText(APK + "xhhd_sdk.properties").contains("USER_PLUGIN=com.baidu.sdk.XhhdBaiduUser"));
        assertFalse(FileUtils.isFileExists(APK + "missing.txt"));
        // A missing asset gives null rather than an exception.
        assertNull(FileUtils.getFileContent(APK + "missing.txt"));

        File file = File.createTempFile("plain", ".txt");
        Files.write(file.toPath(), "saved".getBytes());
        assertTrue(FileUtils.isFileExists(file.getPath()));
        assertArrayEquals("saved".getBytes(), FileUtils.getFileContent(file.getPath()));
        file.delete();
        // Once the file is deleted it reports missing, and text reads give null.
        assertFalse(FileUtils.isFileExists(file.getPath()));
        assertNull(FileUtils.getFileText(file.getPath()));
    }

    @Test
    public void gzipBase64UnzipsBackAndEmptyTextGivesNull() throws Exception {
        String text = "role 1001 on server 3, role 1001 on server 3";
        // Decoding with DEFAULT and gunzipping must give the text back. Empty text gives null
        // instead of an empty archive.
        byte[] zipped = Base64.decode(FileUtils.CompressForGzip(text), Base64.DEFAULT);
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            assertEquals(text, new String(in.readAllBytes()));
        }
        assertNull(FileUtils.CompressForGzip(""));
    }
}
