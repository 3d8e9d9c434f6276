/*
 * Downloads the file at a Command's download URL on a background thread and stores it in the
 * service's download folder. It then records the local path on the command and saves the command
 * through the service. doInBackground returns an empty string on success or an error text
 * otherwise. onPostExecute runs on the UI thread and uses that string to decide whether to report
 * the task as completed (state 2) through TaskLog with the service's IMSI.
 */
package cn.callevex.egamemanager;

import android.os.AsyncTask;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

final class DownloadTask extends AsyncTask<Command, Void, String> {
	private UpdateService service;
	private String localPath;
	/**
	 * Set by download() on the background thread and read by onPostExecute, which AsyncTask runs
	 * only after doInBackground has finished.
	 */
	private Command info;

	DownloadTask(UpdateService service) {
		this.service = service;
	}

	/**
	 * Only the first command is used and extra params are ignored; an empty array throws before
	 * the try block.
	 */
	private String download(Command... params) {
		String result = "";
		this.info = params[0];
		// An empty URL skips the request and returns a non-empty message, so onPostExecute logs an
		// error and sends no task log.
		if (this.info.downloadUrl.equals("")) {
			result = "url or path is null";
		} else {
			String name = FileUtil.ParseFileName(this.info.downloadUrl);
			this.localPath = this.service.sdRootPath + UpdateService.DOWNLOAD_FOLDER + name;

			try {
				HttpGet request = new HttpGet(this.info.downloadUrl);
				DefaultHttpClient client = new DefaultHttpClient();
				// Connect timeout 9 s and read timeout 15 s, both in milliseconds.
				client.getParams().setParameter("http.connection.timeout", 9000);
				client.getParams().setParameter("http.socket.timeout", 15000);
				HttpResponse response = client.execute(request);
				// Any status other than 200 yields an error message and writes no file.
				if (response.getStatusLine().getStatusCode() == 200) {
					HttpEntity entity = response.getEntity();
					// BufferedHttpEntity can hold the whole body in memory before it is copied to
					// disk.
					BufferedHttpEntity buffEntity = new BufferedHttpEntity(entity);
					try (InputStream content = buffEntity.getContent();
							FileOutputStream fos = new FileOutputStream(this.localPath)) {
						int b = 0;
						byte[] buff = new byte[4096];
						// Copies in 4096-byte chunks until read returns -1; try-with-resources
						// closes both streams even if a write throws.
						do {
							b = content.read(buff);
							if (b == -1) {
								break;
							}
							
							fos.write(buff, 0, b);
						} while (true);
					}
					result = "";
					this.info.localPath = this.localPath;
					// Saved only after the file has been fully written and both streams closed.
					this.service.SaveCommand(this.info);
				} else {
					result = "response status error";
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, including an I/O error partway through the copy, becomes the
				// returned message.
				result = e.toString();
			}
		}
		return result;
	}
	
	@Override
	protected final String doInBackground(Command... params) {
		return this.download(params);
	}

	@Override
	protected final void onPostExecute(String resultMsg) {
		// An empty string is the success signal; every error path sets a non-empty text.
		if (resultMsg.equals("")) {
			Log.d("eGameDebug", "download completed");
			
			// 2: download completed
			TaskLog.SendTaskLog(this.service.imsi, 
							this.info.taskId, 
							2);
		} else {
			Log.d("eGameDebug", "download error:" + resultMsg);
		}
	}
}
