/*
 * Thread that POSTs the same 10 KiB buffer of random bytes in chunked mode until 25,000,000 bytes
 * are sent or 15 seconds pass, updating instantUploadRate after each write. It then waits for the
 * response code and, if nothing threw, copies the last rate into finalUploadRate. finished is set
 * in every case.
 */
package net.speed.test.core;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 * 上传测速：向给定的地址 POST 随机数据，最多 15 秒，速率单位 Mbit/s。
 */
public class UploadTest extends Thread {
    public static final long MAX_MILLIS = 15000;
    /**
     * Cap on the bytes sent, checked together with the time limit.
     */
    public static final int MAX_BYTES = 25000000;

    public final String url;
    public volatile double instantUploadRate = 0;
    public volatile double finalUploadRate = 0;
    public volatile boolean finished = false;

    public UploadTest(String url) {
        this.url = url;
    }

    public double getInstantUploadRate() {
        return instantUploadRate;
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
            connection.setDoOutput(true);
            byte[] buffer = new byte[10240];
            // Chunked streaming sends data as it is written instead of buffering the whole body to
            // compute its length, so the rate tracks bytes actually leaving.
            connection.setChunkedStreamingMode(buffer.length);
            // Filled once and reused for every write.
            new Random().nextBytes(buffer);
            try (OutputStream out = connection.getOutputStream()) {
                while (bytes < MAX_BYTES && System.currentTimeMillis() - start < MAX_MILLIS) {
                    // Limits the last write to the bytes left: 25,000,000 is 2,441 full buffers of
                    // 10,240 plus 4,160 bytes, so the final write is 4,160.
                    int n = (int) Math.min(buffer.length, MAX_BYTES - bytes);
                    out.write(buffer, 0, n);
                    bytes += n;
                    // Same unit as the download test: kilobits divided by elapsed milliseconds
                    // gives Mbit/s.
                    instantUploadRate = bytes * 8 / 1000.0 / Math.max(1, System.currentTimeMillis() - start);
                }
            }
            // Waits for the server's reply; if this throws, finalUploadRate stays 0 even though
            // data was sent.
            connection.getResponseCode();
            finalUploadRate = instantUploadRate;
        } catch (Exception e) {
            // 连不上或中断：速率为 0
        }
        finished = true;
    }
}
