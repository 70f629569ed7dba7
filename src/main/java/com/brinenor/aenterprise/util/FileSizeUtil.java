package com.brinenor.aenterprise.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 文件大小和存储空间
 */
public class FileSizeUtil {
    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    /** 剩余空间不足此值时提醒（1G） */
    private static final long LOW_SPACE = 1024L * 1024L * 1024L;

    /**
     * 文件或文件夹的大小，sizeType：1 B，2 KB，3 MB，4 GB
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        File file = new File(filePath);
        long blockSize = file.isDirectory() ? getFileSizes(file) : file.length();
        return formatFileSize(blockSize, sizeType);
    }

    private static long getFileSizes(File dir) {
        long size = 0;
        File[] list = dir.listFiles();
        if (list != null) {
            for (File f : list) {
                size += f.isDirectory() ? getFileSizes(f) : f.length();
            }
        }
        return size;
    }

    private static double formatFileSize(long fileS, int sizeType) {
        switch (sizeType) {
            case SIZETYPE_KB:
                return fileS / 1024.0;
            case SIZETYPE_MB:
                return fileS / 1048576.0;
            case SIZETYPE_GB:
                return fileS / 1073741824.0;
            default:
                return fileS;
        }
    }

    /**
     * 存储卡剩余空间是否已不足 1G
     */
    public static boolean getSDCardAvailSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long available = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        return available <= LOW_SPACE;
    }
}
