/*
 * Deletes files and whole directory trees on local storage, and downloads a file over HTTP with
 * OkGo into a chosen directory. deleteDir walks a directory depth first. It calls deleteFile for
 * plain files and itself for subdirectories, and stops at the first failure, leaving the remaining
 * entries in place. downloadFile builds the destination name from a base name plus the extension
 * of the relative URL. It then forwards OkGo's start, progress, error and finish events to a
 * DownloadCallback, which is used without a null check.
 */
package app.common2;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;

public class FileUtils {
    /**
     * 删除文件夹
     *
     * @param folderPath 文件夹完整绝对路径
     */
    public static boolean deleteDir(String folderPath) {
        boolean flag = false;
        // A null folderPath throws here; the added separator only changes the path shown in the
        // printed messages.
        if (!folderPath.endsWith(File.separator)) {
            folderPath = folderPath + File.separator;
        }
        File dirFile = new File(folderPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            System.out.println("删除目录失败：" + folderPath + "不存在！");
            return false;
        } else {
            flag = true;
        }
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // An empty directory skips the loop with flag still true and goes straight to deleting
        // itself; entries that are neither file nor directory leave flag unchanged.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } //删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDir(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        // flag can only be false here when a child deletion failed, because the existence check
        // above set it to true.
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }
        //删除当前目录
        if (dirFile.delete()) {
            System.out.println("删除目录" + folderPath + "成功！");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除单个文件
     *
     * @param fileNamePathAll 删除文件的完整绝对路径
     */
    public static boolean deleteFile(String fileNamePathAll) {
        File file = new File(fileNamePathAll);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                System.out.println("删除单个文件" + fileNamePathAll + "成功！");
                return true;
            } else {
                System.out.println("删除单个文件" + fileNamePathAll + "失败！");
                return false;
            }
        } else {
            System.out.println("删除单个文件失败：" + fileNamePathAll + "不存在！");
            return false;
        }

    }

    /**
     * 文件下载
     */
    public static void downloadFile(Object tag, String mFileAbsoluteUrl, String mDestFileDir, String mDestFileNameWithOutExt, String mFileRelativeUrl,DownloadCallback callback) {
        // An empty relative URL has no extension to take, so nothing is downloaded and no callback
        // fires.
        if (mFileRelativeUrl.length() == 0) {
            return;
        }
        Log.d("FileUtils", "downloadFile: " + mDestFileNameWithOutExt);
        // The extension is everything from the last dot: base "lesson1" with relative URL
        // "/files/a.pdf" gives "lesson1.pdf"; a URL with no dot makes lastIndexOf return -1 and
        // substring throw.
        String mDestFileName = mDestFileNameWithOutExt + mFileRelativeUrl.substring(mFileRelativeUrl.lastIndexOf("."), mFileRelativeUrl.length());
        // The request is tagged with tag so it can be cancelled by that tag through OkGo.
        OkGo.<File>get(mFileAbsoluteUrl)
                .tag(tag)
                .execute(new FileCallback(mDestFileDir, mDestFileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        Logger.debug("FileUtils", "onStart: ");
                        callback.onStart();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // No DownloadCallback method is invoked here. Callers learn of completion
                        // only through onFinish, and onError is their only sign of failure.
                        String mBasePath = response.body().getAbsolutePath();
                        Logger.debug("FileUtils", "下载文件成功:" + response.body().length() + "/" + mBasePath);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Logger.debug("FileUtils", "下载文件完成");
                        callback.onFinish();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        Logger.debug("FileUtils", "下载文件出错:" + response.message());
                        callback.onError();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {//文件下载的进度：progress.fraction
                        super.downloadProgress(progress);
                        float dLProgress = progress.fraction;
                        // fraction runs from 0 to 1, so a quarter of the bytes received reports
                        // 0.25.
                        callback.onProgress(dLProgress);
                        Logger.debug("FileUtils", "文件下载的进度:" + dLProgress);
                    }
                });
    }

    /**
     * Implemented by callers of downloadFile; each method is invoked from the matching
     * FileCallback hook above.
     */
    public interface DownloadCallback {
        void onStart();

        void onFinish();

        void onError();

        void onProgress(float value);
    }
}
