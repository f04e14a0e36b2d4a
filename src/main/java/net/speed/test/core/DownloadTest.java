/*
 * Thread that downloads from url, counting bytes and updating instantDownloadRate after each read,
 * until the stream ends or 15 seconds pass. When nothing throws, finalDownloadRate takes the last
 * instant rate. finished is set in every case, and other threads poll these volatile fields while
 * the thread runs.
 */
package net.speed.test.core;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载测速：从给定的地址下载，最多 15 秒，速率单位 Mbit/s。
 */
public class DownloadTest extends Thread {
    public static final long MAX_MILLIS = 15000;

    public final String url;
    public volatile double instantDownloadRate = 0;
    public volatile double finalDownloadRate = 0;
    public volatile boolean finished = false;

    public DownloadTest(String url) {
        this.url = url;
    }

    public double round(double value, int places) {
        return new BigDecimal(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        long bytes = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(PingTest.TIMEOUT);
            connection.setReadTimeout(PingTest.TIMEOUT);
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[10240];
                // The time limit is checked after a read returns; the read that crosses the limit
                // ends the loop and its bytes are not counted.
                for (int n; (n = in.read(buffer)) != -1 && System.currentTimeMillis() - start < MAX_MILLIS; ) {
                    bytes += n;
                    // bytes*8/1000 gives kilobits, and kilobits per millisecond equals Mbit/s,
                    // e.g. 2,500,000 bytes in 2,000 ms is 20,000 kbit over 2,000 ms, i.e. 10.
                    // Math.max keeps the divisor at least 1 ms.
                    instantDownloadRate = bytes * 8 / 1000.0 / Math.max(1, System.currentTimeMillis() - start);
                }
            }
            finalDownloadRate = instantDownloadRate;
        } catch (Exception e) {
            // 连不上或中断：速率为 0
        }
        // Reached after success or failure, so pollers always see the end.
        finished = true;
    }
}
