package cn.callevex.egamemanager;

final class FileUtil {
	// the last path segment of a url
	static String ParseFileName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}
}
