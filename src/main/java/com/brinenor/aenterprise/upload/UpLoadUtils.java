/*
 * Builds an UploadTask for a file and slice number and hands it to the UploadManager. It also
 * holds two size helpers: one splits a size into whole slices and one compares a file's size with
 * an expected value.
 */
package com.brinenor.aenterprise.upload;

import com.brinenor.aenterprise.util.FileUtil;

import java.io.File;

public class UpLoadUtils {
    public static void upLoadFile(UploadManager uploadManager, String id, String filePath, String fp,String url, int chunck, UploadTaskListener uploadTaskListener) {
        // Keeps the text after the last slash: "/a/b/c.mp4" gives "c.mp4". With no slash,
        // lastIndexOf returns -1 and the whole string is kept.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        UploadTask.Builder builder = new UploadTask.Builder();
        if(fp!=null){
            builder.setFilePath(fp);
        }
        // A slice number of 0 is treated as a fresh start: it becomes 1 and the stored path set
        // above is cleared.
        if (chunck ==0) {
            chunck = 1;
            builder.setFilePath(null);
        }
        File file = new File(filePath);
        builder.setId(id)
                .setUrl(url)
                .setChunck(chunck)
                .setFileName(fileName)
                .setFile(file)
                .setListener(uploadTaskListener);

        UploadTask task = builder.build();
        uploadManager.addUploadTask(task);
    }

    /**
     * Works in 512000-byte slices. A size of 1024000 gives 2; 1024001 is not an exact multiple and
     * gives -1. A null argument throws on unboxing.
     */
    public static int getChunck(Long filesize) {
        int chunk = 512000;
        if (filesize % chunk == 0) {
            return (int) (filesize / chunk);
        } else {
            return -1;
        }
    }

    /**
     * 校验文件大小是否一致
     *
     * @param goalSize
     * @param UPLOADPATH
     * @return
     */
    public static boolean compareSize(Long goalSize, String UPLOADPATH) {
        String size = String.valueOf(FileUtil.getFileOrFilesSize(UPLOADPATH, 1));//校验文件大小
        // Drops everything from the last dot onward, so "1024.0" gives "1024". A value with no dot
        // makes substring(0, -1) throw.
        String tem = size.substring(0, size.lastIndexOf("."));
        Long longSize = Long.parseLong(tem);
        return longSize.equals(goalSize);
    }
}
