/*
 * Receives image bytes from an asynchronous HTTP request, decodes them into a bitmap and writes
 * them as a PNG into the service's cache folder, under the name FileUtil.ParseFileName gives for
 * the command's image URL. The cache path is set on the shared Command before any file work. The
 * command is handed back to the service only after the file has been written. Failures are
 * printed, and the command is then not saved.
 */
package cn.callevex.egamemanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

final class CacheImageHandler extends BinaryHttpResponseHandler {
	private UpdateService service;
	private final Command command;

	CacheImageHandler(UpdateService service, String[] mediaTypes, Command command) {
		super(mediaTypes);
		
		this.service = service;
		this.command = command;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] imageData) {
		String fileName = FileUtil.ParseFileName(this.command.imageUrl);
		this.command.cachePath = this.service.sdRootPath + UpdateService.CACHE_FOLDER + fileName;
		
		Bitmap sourceBm = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
		
		File f = new File(this.command.cachePath);
		// Any existing file at the path is removed first, so the new image replaces it.
		if (f.exists()) {
			f.delete();
		}
		
		try {
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		try {
			FileOutputStream stream = new FileOutputStream(f);
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			sourceBm.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		// Reached only when both creating and writing the file succeed.
		this.service.SaveCommand(this.command);
	}

	/**
	 * Failures are ignored, so the command is neither given a cache path nor saved.
	 */
	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] imageData, Throwable error) {
	}
}
