/*
 * Receives the bytes done, the total bytes and the speed; on completion, progress equals max.
 */
package unnamed;

interface ProgressListener {
    void onProgress(long progress, long max, long speed);
}
