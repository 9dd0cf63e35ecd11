/*
 * Helpers for peer-to-peer uploads that store uploaded images and videos as history records in
 * DBManager. For an image, a centre-cropped 300x300 thumbnail named "thumb_" plus the file name is
 * written into the app's external "Image" folder, and the id of the new row is read back by its
 * timestamp. Other helpers delete thumbnails and files, test whether two records share a calendar
 * day and title, and turn a progress count into a whole percent.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.p2p;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.ImageOldBean;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class P2PUploadUtil {

    private static final int THUMB_IMAGE_WIDTH = 300;

    private static final int THUMB_IMAGE_HEIGHT = 300;

    /**
     * 获取图片的真实路径
     */
    protected static String getImagePath(ReactApplicationContext context,Uri uri) {
        // imagePath stays null when the query gives no cursor or no rows. The cursor is closed in
        // both cases.
        String imagePath = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return imagePath;
    }


    public static void saveVideoFileInDb(VideoBean videoBean, File file, String deviceId) {
        DBManager.HistoryInfo historyInfo = new DBManager.HistoryInfo();
        historyInfo.type = "video";
        historyInfo.thumbPath = Uri.fromFile(new File(videoBean.getVideoThumb().getVideoThumbUriToPath())).toString();
        historyInfo.timestamp = System.currentTimeMillis();
        historyInfo.path = Uri.fromFile(file).toString();
        historyInfo.size = videoBean.getSize();
        historyInfo.duration = videoBean.getDuration();
        historyInfo.width = videoBean.getVideoWidth();
        historyInfo.height = videoBean.getVideoHeight();
        historyInfo.deviceId = deviceId;
        historyInfo.title = videoBean.getName();
        DBManager.getInstance().insert(historyInfo);
    }


    /**
     * If making the thumbnail fails, thumbPath is left unset and the record is still inserted.
     */
    public static String saveImageFileInDb(ReactApplicationContext context, ImageOldBean imageBean, File file, String deviceId) {
        DBManager.HistoryInfo historyInfo = new DBManager.HistoryInfo();
        historyInfo.type = "image";
        String thumbPath = saveThumbImage(context,file);
        if (!TextUtils.isEmpty(thumbPath)) {
            historyInfo.thumbPath = Uri.fromFile(new File(thumbPath)).toString();
        }
        historyInfo.timestamp = System.currentTimeMillis();
        historyInfo.path = Uri.fromFile(file).toString();
        historyInfo.size = imageBean.fileSize;
        historyInfo.title = imageBean.title;
        historyInfo.deviceId = deviceId;
        DBManager.getInstance().insert(historyInfo);
        // The new row is found again by the timestamp just written. "" is returned when no row
        // matches that time.
        DBManager.HistoryInfo historyTargetInfo = DBManager.getInstance().getUploadHistoryByTime(String.valueOf(historyInfo.timestamp));
        if (historyTargetInfo != null) {
            return String.valueOf(historyTargetInfo.id);
        }
        return "";
    }

    /**
     * Builds the same "thumb_" path that deleteThumbImage removes, so the two stay paired.
     */
    private static String saveThumbImage(ReactApplicationContext context,File file) {
        File fileDir = context.getExternalFilesDir("Image");
        if (fileDir.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            //缩略图缩放成300x300
            Bitmap ThumbBitmap = ThumbnailUtils.extractThumbnail(bitmap, THUMB_IMAGE_WIDTH, THUMB_IMAGE_HEIGHT);
            if (ThumbBitmap == null) {
                return "";
            }
            String path = fileDir.getAbsolutePath() + "/" + "thumb_" + file.getName();
            // saveFile only prints errors, so the path is returned even when writing failed.
            saveFile(ThumbBitmap, path);
            // Frees the thumbnail's pixels once it is written; the decoded full bitmap is not
            // recycled here.
            ThumbBitmap.recycle();
            return path;
        }
        return "";
    }

    /**
     * Returns false when the folder or the thumbnail file does not exist, otherwise the result of
     * delete().
     */
    public static boolean deleteThumbImage(ReactApplicationContext context,File file) {
        File fileDir = context.getExternalFilesDir("Image");
        if (fileDir.exists()) {
            String path = fileDir.getAbsolutePath() + "/" + "thumb_" + file.getName();
            File thumbFile = new File(path);
            if (thumbFile.isFile() && thumbFile.exists()) {
                return thumbFile.delete();
            }
        }
        return false;
    }

    /**
     * Returns false for an empty path, a directory or a missing file.
     */
    public static boolean deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.isFile() && file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    private static void saveFile(Bitmap bm, String path) {
        FileOutputStream fos = null;
        try {
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            // A .png path is saved as PNG and every other path as JPEG. The path is used as given,
            // so "a.jpeg" stays "a.jpeg".
            if (!path.toLowerCase().endsWith(".png")) {
                if (!path.toLowerCase().endsWith(".jpg")) {
                    if (path.toLowerCase().endsWith(".jpeg")) {
                        format = Bitmap.CompressFormat.JPEG;
                    }
                } else {
                    format = Bitmap.CompressFormat.JPEG;
                }
            } else {
                format = Bitmap.CompressFormat.PNG;
            }
            File myCaptureFile = new File(path);
            fos = new FileOutputStream(myCaptureFile);
            // Quality 100 is the highest JPEG setting; PNG is lossless and ignores it.
            bm.compress(format, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static boolean isSameDayAndTitle(DBManager.HistoryInfo info1, DBManager.HistoryInfo info2) {
        // A single Calendar in the default time zone is reused for both timestamps, so "same day"
        // means the same local date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(info1.timestamp);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(info2.timestamp);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);
        return year1 == year2 && month1 == month2 && day1 == day2 && TextUtils.equals(info1.title, info2.title);
    }

    public static int getProgress(int progress, int size) {
        // Formatting with "#.00" under Locale.ROOT rounds to two decimals with a '.' separator
        // that parseDouble accepts. For example, 1 of 3 gives ".33", which becomes 33; 240 of 300
        // gives ".80", which becomes 80.
        float multiple = progress / (size * 1f);
        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String percent = decimalFormat.format(multiple);
        double dpercent = Double.parseDouble(percent);
        return (int) Math.round(dpercent * 100);
    }



}
