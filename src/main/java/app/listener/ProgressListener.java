/*
 * Callback that receives each reported progress value as a float.
 */
package app.listener;

public interface ProgressListener {
    void onProgress(float progress);
}
