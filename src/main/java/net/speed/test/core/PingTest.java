/*
 * Runs on its own thread, timing count sequential HEAD requests to the host's root path, each
 * bounded by TIMEOUT for connecting and for reading.
 */
package net.speed.test.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 延迟测试：向主机发 count 次 HTTP 请求（间隔一秒，如同 ping），量出每次的往返时间（毫秒）。
 * instantRtt 是最近一次的往返时间；avgRtt 是有回应各次的平均，一次回应都没有时为 0；测完 finished 为 true。
 */
public class PingTest extends Thread {
    /**
     * Connect and read timeout in milliseconds, also used by DownloadTest and UploadTest.
     */
    public static final int TIMEOUT = 5000;

    public final String host;
    public final int count;
    public volatile double instantRtt = 0;
    public volatile double avgRtt = 0;
    public volatile boolean finished = false;

    public PingTest(String host, int count) {
        this.host = host;
        this.count = count;
    }

    @Override
    public void run() {
        double sum = 0;
        int replies = 0;
        for (int i = 0; i < count; i++) {
            try {
                // There is no pause before the first request, so count requests take about count-1
                // seconds plus their round trips.
                if (i > 0) Thread.sleep(1000);
                long start = System.nanoTime();
                HttpURLConnection connection = (HttpURLConnection) new URL("http://" + host + "/").openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                connection.setRequestMethod("HEAD");
                // Any HTTP status counts as a reply; only an IOException, such as a timeout,
                // counts as a miss.
                connection.getResponseCode();
                connection.disconnect();
                // Nanoseconds to milliseconds, e.g. 48,500,000 ns is 48.5 ms; the time includes
                // setting up the connection.
                instantRtt = (System.nanoTime() - start) / 1e6;
                sum += instantRtt;
                replies++;
            } catch (IOException e) {
                // 这一次没有回应
            } catch (InterruptedException e) {
                // An interrupt during the pause stops further requests, but the average of the
                // replies so far is still computed.
                break;
            }
        }
        // e.g. replies of 40 and 60 ms with one miss give 50.
        avgRtt = replies == 0 ? 0 : sum / replies;
        finished = true;
    }
}
