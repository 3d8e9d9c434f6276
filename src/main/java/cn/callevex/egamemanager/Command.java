package cn.callevex.egamemanager;

final class Command {
	String taskId;
	String imageUrl;
	String cachePath;
	String downloadUrl;
	String localPath;
}
