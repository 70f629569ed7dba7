package com.brinenor.aenterprise.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.ui.evidencedetail.PlayMusicActivity;
import com.brinenor.aenterprise.ui.forensics.RecordVideoViewActivity;
import com.brinenor.aenterprise.ui.testament.CheckParticpantImageListActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import okhttp3.ResponseBody;

/**
 * 证据文件的读写、压缩、查看
 */
public class FileUtil {

    /**
     * 文件（或文件夹）是否存在
     */
    public static boolean fileisDownload(String path) {
        return new File(path).exists();
    }

    /**
     * 下载目录中的文件是否存在
     */
    public static boolean fileisDownload(String etype, String filename) {
        return new File(SeverConfig.FILE_DOWNLOAD + filename).exists();
    }

    /**
     * 文件有内容，或文件夹中有文件
     */
    public static boolean fileExist(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            String[] names = file.list();
            return names != null && names.length > 0;
        }
        return file.exists() && file.length() > 0;
    }

    /**
     * 文件夹不存在时创建
     */
    public static void checkFileExists(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 拷贝 assets 中的文件到 newPath
     */
    public static void CopyAssets(Context context, String oldPath, String newPath) {
        try {
            InputStream is = context.getAssets().open(oldPath);
            FileOutputStream fos = new FileOutputStream(new File(newPath));
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            is.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copy(File source, File dest) throws Exception {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(dest);
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
        in.close();
        out.close();
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f.getPath());
                }
            }
        }
        file.delete();
    }

    /**
     * 文件或文件夹大小，sizeType：1 B，2 KB，3 MB，4 GB
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        return FileSizeUtil.getFileOrFilesSize(filePath, sizeType);
    }

    /**
     * 读取文件中从 offset 开始的一块，最后一块按实际长度返回
     */
    public static byte[] getBlock(long offset, File file, int blockSize) {
        byte[] result = new byte[blockSize];
        RandomAccessFile accessFile = null;
        try {
            accessFile = new RandomAccessFile(file, "r");
            accessFile.seek(offset);
            int readSize = accessFile.read(result);
            if (readSize == -1) {
                return null;
            } else if (readSize == blockSize) {
                return result;
            } else {
                return Arrays.copyOf(result, readSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 新建一个拍照目录（CAPTURE_PATH 下），返回目录名
     */
    public static String getDirPath() {
        String dir = String.valueOf(System.currentTimeMillis());
        checkFileExists(SeverConfig.CAPTURE_PATH + dir);
        return dir;
    }

    /**
     * 把一组照片压缩为 FILE_DOWNLOAD/name.zip，返回压缩包路径
     */
    public static String readFile(List<String> paths, String name) {
        checkFileExists(SeverConfig.FILE_DOWNLOAD);
        String zipPath = SeverConfig.FILE_DOWNLOAD + name + ".zip";
        try (ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)))) {
            byte[] buffer = new byte[8192];
            for (String path : paths) {
                File file = new File(path);
                if (!file.exists()) {
                    continue;
                }
                zos.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        zos.write(buffer, 0, len);
                    }
                }
                zos.closeEntry();
            }
            zos.close();
        } catch (Exception e) {
            e.printStackTrace();
            new File(zipPath).delete();
            return null;
        }
        return zipPath;
    }

    /**
     * 解压 zipPath 到文件夹 outDir
     */
    public static void Unzip(String zipPath, String outDir) {
        checkFileExists(outDir);
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            String outCanonical = new File(outDir).getCanonicalPath() + File.separator;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(outDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(outCanonical)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    int len;
                    while ((len = zis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.close();
                }
                zis.closeEntry();
            }
            zis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件夹中第一张照片的缩略图
     */
    public static Bitmap getFristPhoto(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        Arrays.sort(files);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(files[0].getPath(), options);
    }

    /**
     * 视频缩略图
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * 音视频时长（秒）
     */
    public static String getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) {
                return "0";
            }
            return String.valueOf(Long.parseLong(duration) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存身份证识别图片，type "1" 正面、"2" 背面，返回路径
     */
    public static String saveFileType(Bitmap bitmap, String type) {
        String name = "1".equals(type) ? "ocr_front.jpg" : "ocr_back.jpg";
        return saveBitmap(bitmap, SeverConfig.CAPTURE_PATH + name);
    }

    /**
     * 保存证件识别图片，返回路径
     */
    public static String saveOCRBitmap(Bitmap bitmap) {
        return saveBitmap(bitmap, SeverConfig.CAPTURE_PATH + "ocr_" + System.currentTimeMillis() + ".jpg");
    }

    private static String saveBitmap(Bitmap bitmap, String path) {
        checkFileExists(SeverConfig.CAPTURE_PATH);
        try (FileOutputStream fos = new FileOutputStream(path)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return null;
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return path;
    }

    /**
     * 把下载的内容写到 FILE_DOWNLOAD/fileName，完成后发送消息 1，失败发送消息 3
     */
    public static boolean writeResponseBodyToDisk(Context context, ResponseBody body, String fileName, Handler handler) {
        checkFileExists(SeverConfig.FILE_DOWNLOAD);
        File file = new File(SeverConfig.FILE_DOWNLOAD + fileName);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] fileReader = new byte[8192];
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(fileReader)) != -1) {
                outputStream.write(fileReader, 0, read);
            }
            outputStream.flush();
            inputStream.close();
            outputStream.close();
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            Message message = new Message();
            message.what = 3;
            handler.sendMessage(message);
            return false;
        }
    }

    /**
     * 播放视频
     */
    public static void playVideo(Context context, String path) {
        Intent intent = new Intent(context, RecordVideoViewActivity.class);
        intent.putExtra("recordurl", path);
        context.startActivity(intent);
    }

    /**
     * 播放录音
     */
    public static void playMusic(String path, Context context) {
        Intent intent = new Intent(context, PlayMusicActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("filename", "");
        context.startActivity(intent);
    }

    /**
     * 查看文件夹中的照片
     */
    public static void checkPhotoExists(Context context, String dirPath) {
        ArrayList<String> list = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                list.add(f.getPath());
            }
        }
        Intent intent = new Intent(context, CheckParticpantImageListActivity.class);
        intent.putStringArrayListExtra("strings", list);
        intent.putExtra("uploadType", 0);
        context.startActivity(intent);
    }

    /**
     * 查看证据文件。照片（PZ、LXPZ）是压缩包时解压到 IMAGE_decpath 后查看，单张照片直接查看；
     * 其他类型：录音播放录音，其余按视频播放
     */
    public static void checkEvidence(Context context, String type, String path) {
        if (type != null && type.contains("PZ")) {
            if (path.endsWith(".zip")) {
                String name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                String dir = SeverConfig.IMAGE_decpath + name;
                Unzip(path, dir);
                checkPhotoExists(context, dir);
            } else {
                ArrayList<String> list = new ArrayList<>();
                list.add(path);
                Intent intent = new Intent(context, CheckParticpantImageListActivity.class);
                intent.putStringArrayListExtra("strings", list);
                intent.putExtra("uploadType", 0);
                context.startActivity(intent);
            }
        } else if (type != null && type.contains("LY")) {
            playMusic(path, context);
        } else {
            playVideo(context, path);
        }
    }

    /**
     * 打开本地证据：优先用本地文件，否则用下载目录中的同名文件
     */
    public static void checkMatter(Context context, MattersEvidence evidence) {
        String path = null;
        if (!StringUtil.isNullOrEmpty(evidence.getLocalFile()) && new File(evidence.getLocalFile()).exists()) {
            path = evidence.getLocalFile();
        } else if (!StringUtil.isNullOrEmpty(evidence.getLocalFile())) {
            String name = evidence.getLocalFile().substring(evidence.getLocalFile().lastIndexOf("/") + 1);
            path = SeverConfig.FILE_DOWNLOAD + name;
        } else if (!StringUtil.isNullOrEmpty(evidence.getFilepath())) {
            String name = evidence.getFilepath().substring(evidence.getFilepath().lastIndexOf("/") + 1);
            path = SeverConfig.FILE_DOWNLOAD + name;
        }
        if (path == null || !new File(path).exists()) {
            UIUtils.showToast(context, "文件不存在，请先下载");
            return;
        }
        checkEvidence(context, evidence.getMattersType(), path);
    }
}
