package cn.callevex.egamemanager;

public class GameConfig {
	// 1: SMS through egame; else the pay is handed over to China Mobile
	public int PayChannel = 1;
}
