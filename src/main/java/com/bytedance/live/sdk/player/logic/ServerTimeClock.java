/*
 * Estimates server time from one HTTP round trip. recordServerHttpStart marks the request start on
 * the monotonic elapsed clock, recordServerHttpEnd turns the server's seconds timestamp into a
 * fixed offset from that clock, and getRealServerTimeInMills adds the offset to the current
 * elapsed time. The offset is set only once, after which both record methods do nothing.
 */
package com.bytedance.live.sdk.player.logic;

import android.os.SystemClock;

public class ServerTimeClock {

	public static class Instance {
		public static ServerTimeClock serverTimeClock = new ServerTimeClock();
	}
	
	/**
	 * 本地请求开始时间
	 */
	private long localHttpStartTime;
	/**
	 * 本地与服务端时间差,单位ms,只设置一次
	 */
	private Long serverAndLocalTimeGap;

	/**
	 * 返回实际服务端时间戳
	 */
	public long getRealServerTimeInMills() {
		// A result of 0 means no round trip has been recorded yet.
		if (serverAndLocalTimeGap == null) {
			return 0;
		}
		return SystemClock.elapsedRealtime() + serverAndLocalTimeGap;
	}

	/**
	 * http请求结束时间
	 */
	public void recordServerHttpEnd(long reportedServerTimeSeconds) {
		if (serverAndLocalTimeGap != null) {
			return;
		}
		long localHttpEndTime = SystemClock.elapsedRealtime();
		/**
		 * requestTimeCost 包含网络延迟和服务端处理延迟
		 */
		long requestTimeCost = localHttpEndTime - localHttpStartTime;
		/**
		 * 假设网络双向延迟一致，若存在服务端处理延迟过大，与实际的本地时间会存在误差
		 */
		long serverTimeMills = reportedServerTimeSeconds * 1000 + Math.max(requestTimeCost / 2, 0);

		// Example: start at 10,000 ms, end at 10,400 ms, server reports 5,000 s, so half the cost
		// gives 5,000,200 ms and the gap is 4,989,800.
		serverAndLocalTimeGap = serverTimeMills - localHttpEndTime;
	}

	/**
	 * http请求开始时间
	 */
	public void recordServerHttpStart() {
		if (serverAndLocalTimeGap != null) {
			return;
		}
		// If end is called without a start, this stays 0 and the whole elapsed time counts as
		// request cost.
		localHttpStartTime = SystemClock.elapsedRealtime();
	}

}
