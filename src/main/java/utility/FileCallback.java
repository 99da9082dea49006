package utility;

import java.io.File;

/**
 * Adapter with empty defaults; subclasses override only the events they need.
 */
public class FileCallback {
    /**
     * Download file operation is successful
     *
     * @param file
     */
    public void onSuccess(File file) {
    }

    public void onProcessLongTask(int progress, int total) {
    }

    public void onProcessLongTask(String text, int progress, int total) {
    }

    public void onSuccess(File file, int operation, int fileType) {
    }

    public void onSuccess(String text, int type) {
    }

    /**
     * Download file operation failed
     *
     * @param e
     */
    public void onFailure(Throwable e) {
    }

    /**
     * no matter what kind, the end complete
     */
    public void onCompleted() {
    }

    /**
     * determine whether the current download operate need to be canceled
     *
     * @return true if the cancel operation, or the default false
     */
    public boolean isCancel() {
        // The default never cancels, and setCancel stores nothing, so cancellation needs an
        // isCancel override.
        return false;
    }

    public void setCancel(boolean cancel) {

    }

    public void setInfo(String path, long fileSize)
    {
    }
}
