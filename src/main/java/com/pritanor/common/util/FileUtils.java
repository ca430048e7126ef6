/*
 * Resolves working directories under external storage when it is mounted, or under the app's cache
 * directory otherwise, creating each folder on first request, and builds apk file paths on top of
 * that. getDir is the shared path: isSDCardAvailable picks the base, the folder name is appended,
 * and createDirs must succeed or the caller gets null, which getApk passes on. The remaining
 * helpers copy files, write streams, bytes or text, and read or rewrite java.util.Properties
 * files. They log exceptions through LogUtils instead of throwing, and report failure as false or
 * null.
 */
package com.pritanor.common.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 文件工具类
 *
 */
public class FileUtils {
    /**
     * 应用程序根目录
     */
    public static final String ROOT_DIR = "Android/data/" + UIUtils.getPackageName();
    public static final String DOWNLOAD_DIR = "download";
    /**
     * Like the other folder names, this is a single path segment that getDir appends to the chosen
     * base path.
     */
    public static final String CACHE_DIR = "DOWNLOAD_INFO_HASHMAP";
    public static final String ICON_DIR = "icon";

    /**
     * Only the exact MEDIA_MOUNTED state counts, so a read-only or removed card falls back to
     * internal cache storage.
     */
    public static boolean isSDCardAvailable() {
        // 1.判断SD卡是否可用
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }

    public static String getDownloadDir() {
        return getDir(DOWNLOAD_DIR);
    }
    public static String getCacheDir() {
        return getDir(CACHE_DIR);
    }
    public static String getIconDir() {
        return getDir(ICON_DIR);
    }

    /**
     * Both base paths end in a separator, so dir is appended directly. For example, "icon" with a
     * mounted card gives "<external>/Android/data/<package>/icon/".
     */
    public static String getDir(String dir) {
        StringBuilder sb = new StringBuilder();

        if (isSDCardAvailable()) {// 使用SD卡
            sb.append(getExternalStoragePath());
        } else {// 没有SD卡-使用应用内部存储空间
            sb.append(getCachePath());
        }
        sb.append(dir);
        sb.append(File.separator);
        String path = sb.toString();
        // 3.创建文件夹
        if (createDirs(path)) {
            return path;
        }

        return null;
    }

    /**
     * ROOT_DIR is computed once at class load from UIUtils.getPackageName(), so the package
     * segment is fixed for the process.
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + ROOT_DIR + File.separator;
    }

    public static String getCachePath() {
        File file = UIUtils.getContext().getCacheDir();
        // Yields null when the context reports no cache directory; the result otherwise ends with
        // "/".
        return file != null ? file.getAbsolutePath() + "/" : null;
    }

    /**
     * 根据文件夹文件名组装文件路径，并以apk后缀结尾
     *
     * @param dir
     * @param appId
     * @return
     */
    public static File getApk(String dir, String appId) {
        // Calling getDir creates the folder as a side effect. Its result already ends in a
        // separator, so the extra one appended below gives ".../apk//42.apk", which java.io.File
        // collapses to a single separator.
        String path = getDir(dir);
        if (path == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(path);
        sb.append(File.separator).append(appId).append(".apk");
        return new File(sb.toString());
    }

    /**
     * 获取apk默认路径/apk
     *
     * @param appId
     * @return
     */
    public static File getApk(String appId) {
        // The default subfolder "apk" sits under the same base that getDir chooses, so where an
        // apk lands depends on whether the card is mounted.
        return getApk("apk", appId);
    }

    /**
     * 删除apk
     *
     * @param appId
     */
    public static void deleteApk(String appId) {
        // Even a delete that finds no file creates the apk folder through getDir. The boolean
        // returned by delete is ignored.
        File apkFile = FileUtils.getApk(appId);
        if (apkFile != null && apkFile.exists()) {
            apkFile.delete();
        }
    }

    // --------------------- 通用文件操作 ------------------
    /**
     * 创建文件夹
     */
    public static boolean createDirs(String dir) {
        File file = new File(dir);
        // A regular file already at this path makes mkdirs fail, so the method returns false
        // rather than reusing it.
        if (file.exists() && file.isDirectory()) {
            return true;
        } else {
            return file.mkdirs();
        }
    }

    public static boolean copyFile(String sourceFilePath, String targetFilePath, boolean deleteOld) {
        File sourceFile = new File(sourceFilePath);
        File targetFile = new File(targetFilePath);
        return copyFile(sourceFile, targetFile, deleteOld);
    }

    public static boolean copyFile(File source, File target, boolean deleteOld) {

        boolean res = false;
        // Directories and missing sources are rejected before any stream opens, so the target is
        // not touched in those cases.
        if (!source.exists() || !source.isFile()) {
            return false;
        }

        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(source);
            // FileOutputStream truncates an existing target, so a failure partway through leaves
            // it partly written.
            os = new FileOutputStream(target);
            byte[] b = new byte[1024];
            int c = 0;
            while ((c = is.read(b)) > 0) {
                os.write(b, 0, c);
                os.flush();
            }
            // Success is recorded before the optional delete, so a source that fails to delete
            // still reports true.
            res = true;
            if (deleteOld) {
                source.delete();
            }

        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(os);
            IOUtils.close(is);
        }

        return res;
    }

    /**
     * 文件是否可写
     *
     * @param path
     * @return
     */
    public static boolean isWriteable(String path) {
        boolean isWriteable = false;
        try {
            File file;
            // Null or empty paths, missing files and unwritable files all give false.
            if (!StringUtils.isEmpty(path)) {
                file = new File(path);
                if (file.exists()) {
                    if (file.canWrite()) {
                        isWriteable = true;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return isWriteable;
    }

    /**
     * 修改文件权限
     *
     * @param path
     * @param right ,如:777表示拥有可执行文件权限
     */
    public static void chmod(String path, String right) {
        try {
            // Runtime.exec splits this string on whitespace and does not wait for the process, so
            // the exit status is never checked. right is passed as given, for example "755".
            String command = "chmod " + right + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 把输入流写入到文件
     *
     * @param input
     * @param filePath
     * @param isOverWrite
     * @return boolean
     */
    public static boolean writeFile(InputStream input, String filePath, boolean isOverWrite) {
        boolean res = false;
        File file = new File(filePath);
        FileOutputStream fOs = null;
        try {
            // Without overwrite, an existing file is left alone and the method returns false
            // having written nothing.
            if (isOverWrite && file.exists()) {
                file.delete();
            }
            if (!file.exists() && input != null) {
                // For a bare file name getParent() returns null, so new File(null) throws a
                // NullPointerException, which is caught and gives false.
                File parent = new File(file.getParent());
                parent.mkdirs();
                int count = 0;
                // 每次读1024字节
                byte[] buf = new byte[1024];
                fOs = new FileOutputStream(file);
                do {
                    count = input.read(buf);
                    if (count != -1) {
                        fOs.write(buf, 0, count);
                    }
                } while (count != -1);
                res = true;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(fOs);
            // The caller's stream is closed in every case, including when nothing was written.
            IOUtils.close(input);
        }

        return res;
    }

    public static boolean writeFile(byte[] cache, String filePath, boolean append) {
        boolean res = false;
        File file = new File(filePath);
        RandomAccessFile raf = null;
        try {
            // Without append, the file is recreated empty, so the seek to the end below writes
            // from offset 0. With append, the seek places the bytes after the existing content.
            if (file.exists()) {
                if (!append) {
                    file.delete();
                    file.createNewFile();
                }
            } else {
                // Parent folders are not created here, so createNewFile throws when they are
                // missing and the method returns false.
                file.createNewFile();
            }
            if (file.canWrite()) {
                raf = new RandomAccessFile(file, "rw");
                raf.seek(raf.length());
                raf.write(cache);
                res = true;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(raf);
        }
        return res;
    }

    public static boolean writeFile(String cache, String filePath, boolean append) {
        // The bytes come from the platform default charset.
        return writeFile(cache.getBytes(), filePath, append);
    }

    /**
     * 写入属性文件
     *
     * @param filePath
     * @param key
     * @param value
     * @param comment
     */
    public static void writeProperties(String filePath, String key, String value, String comment) {
        // The whole file is loaded, one key is changed and the whole file is rewritten, so other
        // keys survive. Comments in the file are dropped, and store adds a new timestamp line. A
        // null value makes setProperty throw, which is caught and logged.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            input = new FileInputStream(file);
            Properties prop = new Properties();
            prop.load(input);
            prop.setProperty(key, value);
            // Opening this stream truncates the file, which is only done after load has read
            // everything.
            output = new FileOutputStream(file);
            prop.store(output, comment);
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(input);
            IOUtils.close(output);
        }
    }

    /**
     * 读取属性文件，如文件不存在或指定为空的key值，返回指定的默认值
     *
     * @param filePath
     * @param key
     * @param defaultValue
     */
    public static String readProperties(String filePath, String key, String defaultValue) {
        String result = null;
        // An empty key or path returns null, not defaultValue. defaultValue is used only when the
        // file loads but lacks the key.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(filePath)) {
            return result;
        }
        File file = new File(filePath);
        FileInputStream input = null;
        try {
            // A missing file is created empty, so later reads find an existing file with no keys.
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            input = new FileInputStream(file);
            Properties prop = new Properties();
            prop.load(input);
            result = prop.getProperty(key, defaultValue);
        } catch (IOException e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(input);
        }
        return result;
    }

    /**
     * 将map写入属性文件
     *
     * @param filePath
     * @param map
     * @param append
     * @param comment
     */
    public static void writeMap(String filePath, Map<String, String> map, boolean append, String comment) {
        if (map == null || map.size() == 0 || StringUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }

            Properties prop = new Properties();
            // Without append, previous entries are discarded and only the map's entries are
            // stored.
            if (append) {
                input = new FileInputStream(file);
                prop.load(input);
            }
            prop.putAll(map);
            output = new FileOutputStream(file);
            prop.store(output, comment);
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(input);
            IOUtils.close(output);
        }
    }

    /**
     * 读取属性文件为Map
     *
     * @param filePath
     * @param defaultValue
     * @return Map
     */
    public static Map<String, String> readMap(String filePath, String defaultValue) {
        Map<String, String> resultMap = null;
        if (StringUtils.isEmpty(filePath)) {
            return resultMap;
        }
        File file = new File(filePath);
        FileInputStream input = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            input = new FileInputStream(file);
            Properties prop = new Properties();
            prop.load(input);
            // Copies every loaded entry into a new HashMap. The result is null for an empty path
            // or on any error.
            resultMap = new HashMap(prop);
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(input);
        }
        return resultMap;
    }

    /**
     * Unlike copyFile, this only checks that the source exists. A directory makes FileInputStream
     * throw, which is caught and gives false.
     */
    public static boolean copy(String s, String t, boolean deleteS) {
        File sorceFile = new File(s);
        if (sorceFile.exists()) {
            File targetFile = new File(t);
            InputStream fosfrom = null;
            OutputStream fosto = null;
            try {
                fosfrom = new FileInputStream(sorceFile);
                fosto = new FileOutputStream(targetFile);
                byte bt[] = new byte[1024];
                int c;
                while ((c = fosfrom.read(bt)) != -1) {
                    fosto.write(bt, 0, c);
                    fosto.flush();
                }
                if (deleteS) {
                    sorceFile.delete();
                }
                return true;
            } catch (Exception ex) {
                LogUtils.e(ex);
            } finally {
                IOUtils.close(fosfrom);
                IOUtils.close(fosto);
            }
        }
        return false;
    }
}
