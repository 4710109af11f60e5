package com.belverix.core;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPOutputStream;

public final class FileUtils {

	private static AssetManager assetManager;

	private FileUtils() {
	}

	public final static void init(AssetManager assetManager) {
		FileUtils.assetManager = assetManager;
	}

	public final static boolean isFileExists(String filePath) {
			try {
				Log.i("Unity", "isFileExists, path:" + filePath);
				if (filePath.startsWith("jar:file:///")) {
					int pos = filePath.indexOf("assets");
					filePath = filePath.substring(pos + 7);
					InputStream in = assetManager.open(filePath);
					in.close();
					return true;
				} else {
					return new File(filePath).exists();
				}
			} catch (IOException e) {
				Log.e("nativeplugins", "list file error path:" + filePath);
			}

		return false;
	}

	private final static InputStream getFileInputStream(String filePath)
			throws IOException {
		if (filePath.startsWith("jar:file:///")) {
			int pos = filePath.indexOf("assets");
			filePath = filePath.substring(pos + 7);
			return assetManager.open(filePath);
		}
		File file = new File(filePath);
		if (file.exists()) {
			return new FileInputStream(file);
		}
		return null;
	}

	/**
	 * Returns null when a filesystem path does not exist or reading fails. Data is copied in
	 * 2048-byte chunks, and the stream is closed in finally on every path.
	 */
	public final static byte[] getFileContent(String filePath) {
		InputStream in = null;
		try {
			Log.i("Unity", "getFileContent, path:" + filePath);
			in = getFileInputStream(filePath);
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[2048];
			int len = -1;
			while ((len = in.read(b)) != -1) {
				out.write(b, 0, len);
			}
			return out.toByteArray();
		} catch (IOException io) {
			Log.e("Unity", "get file content error", io);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException io) {
				}
			}
		}
		return null;
	}

	public final static String getFileText(String filePath) {
		byte[] bytes = getFileContent(filePath);
		if (bytes == null)
			return null;
		// Decodes with the platform default charset.
		return new String(bytes);
	}

	@SuppressWarnings("deprecation")
	public static String CompressForGzip(String str) {
		if (TextUtils.isEmpty(str)) {
			return null;
		}

		String result = null;

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		GZIPOutputStream gos = null;

		try {
			gos = new GZIPOutputStream(os);
			gos.write(str.getBytes());

			gos.close();

			byte[] compressed = os.toByteArray();

			os.flush();
			os.close();

			result = Base64.encodeToString(compressed, Base64.DEFAULT);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

}
