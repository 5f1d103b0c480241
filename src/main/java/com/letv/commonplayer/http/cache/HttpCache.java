/*
 * Stores response text on disk, one file per URL named by the MD5 of the URL, and uses each file's
 * last-modified time as its age. readCache returns content only while it is younger than
 * mCacheTime, and saveCache writes only when no file exists or the existing one has reached that
 * age. Expiry checks and deletes work per URL, while checkCacheSize and deleteAllCache act on the
 * whole directory. readCache, saveCache and deleteCache synchronize on the instance, so separate
 * instances sharing a directory do not coordinate.
 */
package com.letv.commonplayer.http.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.letv.mobile.core.util.FileUtils;
import com.letv.commonplayer.util.Md5Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 
 * 请求网络接口数据本地缓存
 * 
 */
@SuppressLint("NewApi")
public class HttpCache {

    /**
     * Default freshness window, 60 * 1000 = 60000 ms, used by HttpCacheTask.
     */
    protected static final long CACHE_TIME = 60 * 1000; // 缓存60秒

    /**
     * Seven days in milliseconds: 1000*60*60*24*7 = 604800000, which still fits in int arithmetic
     * before widening to long.
     */
    protected static final long MUST_LOAD_TIME = 1000 * 60 * 60 * 24 * 7; // 缓存7天

    /**
     * Size limit for checkCacheSize: 5 * 1024 * 1024 = 5242880 bytes.
     */
    protected static final long DEFAULT_CACHE_AVILABLE_SPACE = 5 * 1024 * 1024;// 5MB

    /**
     * Most methods build entry paths by string concatenation, mCacheDir + md5(url), so the
     * directory string must end with a separator to name the same file saveCache creates with new
     * File(dir, name).
     */
    protected final String mCacheDir;

    /**
     * Maximum age in milliseconds; readCache and saveCache treat age >= mCacheTime as stale, while
     * the overdue and delete checks require age > mCacheTime.
     */
    protected final long mCacheTime;

    /**
     * @param dir
     *                缓存目录
     * @param time
     *                缓存失效时间
     */
    public HttpCache(String dir, long time) {
        mCacheDir = dir;
        mCacheTime = time;
    }

    /**
     * Sums file lengths recursively through subdirectories; listFiles gives null for a plain file
     * or unreadable directory, so those contribute 0, and a plain file passed directly returns 0
     * rather than its length.
     */
    public static long getFileSize(File file) {
        long size = 0;
        File flist[] = file.listFiles();
        if (flist != null) {
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        }
        return size;
    }

    /**
     * Decodes as UTF-8 and rebuilds the text line by line, adding \n after every line, so "a\r\nb"
     * comes back as "a\nb\n" and an empty file as "". Any IO failure is printed and null is
     * returned.
     */
    public static String readFile(File file) {
        FileInputStream fin = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        StringBuilder builder;
        String ret = null;
        try {
            fin = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(fin, "UTF-8");
            reader = new BufferedReader(inputStreamReader);
            String line = null;
            builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
            ret = builder.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }

    // 检查本地缓存大小，超出上限则清空
    public void checkCacheSize() {
        File cacheFile = new File(mCacheDir);
        long fileSize = 0;
        try {
            // An exception during the walk is printed and leaves fileSize at 0, so the cache is
            // then kept.
            fileSize = getFileSize(cacheFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Over the limit the whole cache directory is handed to FileUtils.delete, not
        // just the oldest entries.
        if (fileSize > DEFAULT_CACHE_AVILABLE_SPACE) {
            FileUtils.delete(cacheFile);
        }
    }

    public synchronized void deleteAllCache() {
        FileUtils.delete(new File(mCacheDir));
    }

    public synchronized void deleteCache(String url) {
        if (!TextUtils.isEmpty(url)) {
            final String fileName = Md5Utils.md5(url);
            final File file = new File(mCacheDir + fileName);
            FileUtils.delete(file);
        }
    }

    /**
     * 通过缓存时间来判断是否删除，缓存时间由mCacheTime决定，
     * 内部利用file.lastModified()来实现时间判断
     * 
     * @param url
     */
    public void deleteFileByCacheTime(String url) {
        if (!TextUtils.isEmpty(url)) {
            final String fileName = Md5Utils.md5(url);
            final File file = new File(mCacheDir + fileName);
            // File.lastModified returns 0 for a missing file, so a missing entry counts as expired
            // and the delete finds nothing to remove.
            final long cacheTime = getCacheTime(file);
            if (System.currentTimeMillis() - cacheTime > mCacheTime) {
                file.delete();
            }
        }
    }

    /**
     * 如果是否相应的缓存已经过期则返回true，否则返回false
     * 
     * @param url
     */
    public boolean getCacheIsOverdue(String url) {
        if (!TextUtils.isEmpty(url)) {
            final String fileName = Md5Utils.md5(url);
            final File file = new File(mCacheDir + fileName);
            final long cacheTime = getCacheTime(file);
            // By the same 0 rule a missing entry is reported overdue. With mCacheTime 60000, a
            // file modified 60000 ms ago is not overdue, one modified 60001 ms ago is.
            return System.currentTimeMillis() - cacheTime > mCacheTime;
        } else {
            // An empty url has no entry, so it is treated as overdue.
            return true;
        }
    }

    /**
     * 获取缓存时间
     * 
     * @param file
     */
    public synchronized long getCacheTime(File file) {
        return file.lastModified();
    }

    public boolean isExistCache(File file) {
        return file.exists();
    }

    public synchronized String readCache(String url) {
        String str = null;
        if (!TextUtils.isEmpty(url)) {
            String fileName = Md5Utils.md5(url);
            File file = new File(mCacheDir + fileName);
            long currentTime = System.currentTimeMillis();
            boolean isExistCache = isExistCache(file);
            if (isExistCache) {
                long cacheTime = getCacheTime(file);
                // Strictly younger than mCacheTime: with 60000, a file 59999 ms old is read, one
                // 60000 ms old yields null. A failed read also yields null.
                if (currentTime - cacheTime < mCacheTime) {
                    String result = HttpCache.readFile(file);
                    if (result != null) {
                        str = result;
                    }
                }
            }
        }
        return str;
    }

    public synchronized void saveCache(String responseData, String url, boolean isSave) {

    }

    /**
     * 保存缓存
     * 
     * @param content
     * @param url
     */
    public synchronized void saveCache(String content, String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                // Empty content is never written, so an empty response leaves any existing entry
                // untouched.
                if (!TextUtils.isEmpty(content)) {
                    final String fileName = Md5Utils.md5(url);
                    final File fileDir = new File(mCacheDir);
                    if (!fileDir.exists()) {
                        // mkdir creates only the last directory level; if the parent is missing
                        // the write below throws FileNotFoundException, which is printed.
                        fileDir.mkdir();
                    }
                    final File file = new File(fileDir, fileName);
                    // 不是最新的缓存才覆盖保存
                    long currentTime = System.currentTimeMillis();
                    boolean isExistCache = isExistCache(file);
                    if (isExistCache) {
                        long cacheTime = getCacheTime(file);
                        // A file younger than mCacheTime is left as is and the new content is
                        // dropped, so repeated saves within the window keep the first response.
                        if (currentTime - cacheTime >= mCacheTime) {
                            // 缓存已过期，覆盖之前的缓存
                            if (file.exists()) {
                                file.delete();
                            }
                            byte[] bytes = content.getBytes();
                            FileOutputStream out = new FileOutputStream(file);
                            try {
                                out.write(bytes);
                            } finally {
                                out.close();
                            }
                        }
                    } else {
                        byte[] bytes = content.getBytes();
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            out.write(bytes);
                        } finally {
                            out.close();
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
