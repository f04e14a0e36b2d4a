/*
 * Encodes queued PCM chunks to MP3 on its own looper thread and writes them to a single output
 * file. Producers add PcmChunk objects to the synchronized pending list, and each periodic
 * notification from an AudioRecord encodes the oldest chunk. run creates the handler and then
 * opens readyLatch, so callers must wait on the latch before they send messages. Message 1 encodes
 * whatever is left, flushes LAME, closes the file and LAME, and quits the looper, which lets run
 * return and the thread end.
 */
package app.recorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Background thread that encodes PCM audio chunks to MP3 via LAME.
 *
 * Message 1 sent to its handler drains the pending chunks, flushes LAME and closes the output file.
 */
public class Mp3Encoder extends Thread implements AudioRecord.OnRecordPositionUpdateListener {

    /** Wrapper for a PCM audio chunk with an optional second channel. */
    public class PcmChunk {
        public short[] samples;
        public int length;
        public short[] rightSamples;

        /**
         * @param data     source buffer (will be cloned)
         * @param readSize number of valid samples
         */
        public PcmChunk(short[] data, int readSize) {
            // The samples are copied so that the capture buffer can be refilled while this chunk
            // waits in the queue.
            samples = data.clone();
            length = readSize;
        }

        /**
         * @param data      first channel buffer (will be cloned)
         * @param rightData second channel buffer (will be cloned)
         * @param readSize  number of valid samples
         */
        public PcmChunk(short[] data, short[] rightData, int readSize) {
            samples = data.clone();
            rightSamples = rightData.clone();
            length = readSize;
        }
    }

    public EncodeHandler handler;
    public FileOutputStream output;
    public byte[] mp3Buffer;
    public CountDownLatch readyLatch = new CountDownLatch(1);
    public List<PcmChunk> pending = Collections.synchronizedList(new ArrayList<>());

    public Mp3Encoder(File outputFile, int bufferSize) {
        try {
            this.output = new FileOutputStream(outputFile);
            // The MP3 buffer grows with the PCM buffer size: a bufferSize of 1024 gives 7200 +
            // 1024 × 2 × 1.25 = 9760 bytes.
            this.mp3Buffer = new byte[(int) (7200.0d + bufferSize * 2.0d * 1.25d)];
        } catch (Throwable e) {
            // A failure to open the file escapes the constructor as the original exception,
            // without needing a throws clause.
            throw rethrow(e);
        }
    }

    /**
     * Encodes only the oldest chunk. A mono chunk passes its samples as both channels. The result
     * is the chunk's sample count, or 0 when the queue is empty; a chunk with length 0 also
     * returns 0, which ends the drain loop in EncodeHandler.
     */
    public final int encodePending() {
        PcmChunk chunk;
        if (this.pending.size() <= 0) {
            return 0;
        }
        chunk = this.pending.remove(0);
        int size = LameUtil.encode(chunk.samples, (chunk.rightSamples == null || chunk.rightSamples.length <= 0) ? chunk.samples : chunk.rightSamples, chunk.length, this.mp3Buffer);
        if (size > 0) {
            try {
                // A failed write is printed, and the chunk still counts as encoded.
                this.output.write(this.mp3Buffer, 0, size);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return chunk.length;
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        // Each notification encodes at most one chunk, so chunks can pile up between
        // notifications; message 1 drains what is left.
        encodePending();
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public void run() {
        // The looper must exist before the handler is built, and the latch opens only once the
        // handler is set, so waiting callers see a usable handler.
        Looper.prepare();
        this.handler = new EncodeHandler(this);
        this.readyLatch.countDown();
        Looper.loop();
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic type erasure makes this cast unchecked, so the original throwable is thrown as
        // it is.
        throw (T) thrown;
    }

    public static class EncodeHandler extends Handler {
        /**
         * A weak reference, so the handler alone does not keep the encoder alive.
         */
        public WeakReference<Mp3Encoder> encoder;

        public EncodeHandler(Mp3Encoder encoder) {
            this.encoder = new WeakReference<>(encoder);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                int i;
                Mp3Encoder encoder = this.encoder.get();
                do {
                    // Loops until encodePending reports an empty queue.
                    i = encoder.encodePending();
                } while (i > 0);
                // Clears any other queued messages before the final flush.
                removeCallbacksAndMessages(null);
                i = LameUtil.flush(encoder.mp3Buffer);
                try {
                    if (i > 0) encoder.output.write(encoder.mp3Buffer, 0, i);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed and nulled in the finally block, whether or not the
                    // flushed data was written.
                    if (encoder.output != null) {
                        try {
                            encoder.output.close();
                            encoder.output = null;
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    // LAME is shut down even after a write failure, so the next recording can
                    // initialise it again.
                    LameUtil.close();
                }
                // Quitting the looper lets run() return, which ends the join in
                // AudioRecorder.stopRecording.
                getLooper().quit();
            }
            super.handleMessage(message);
        }
    }
}
