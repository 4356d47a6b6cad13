/*
 * Mostly static helpers for an Android UI: dp, sp and pixel conversion from the display metrics,
 * bitmap and nine-patch drawing, cent-to-currency and duration formatting, date parsing, joining
 * lists with the "、" separator, and reading query parameters from a URL. The methods stand alone
 * except for a few chains: dp2px guards with compareFloat, drawBitmap hands nine-patches to
 * drawNinePath, and the context overload of drawableToBitmap calls the Drawable overload.
 * getAssetPath reads through InputStreamToByte, and both getValue overloads build on getMap, which
 * decodes through toURLDecoder first. No state is shared; getGapTime is the one instance method.
 */
package com.ym.yimai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.ym.yimai.base.ToastUtils;
import com.ym.yimai.bean.NoticeEntity;

import java.time.LocalDate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * 将InputStream转换成byte数组
     *
     * @param in InputStream
     * @return byte[]
     * @throws IOException
     */
    public static byte[] InputStreamToByte(InputStream in) throws IOException {

        // Reads one byte per read call until end of stream (-1), so a large stream costs one call
        // per byte; the input stream is left open for the caller to close.
        ByteArrayOutputStream bytestreams = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != -1) {
            bytestreams.write(ch);
        }
        byte imgdata[] = bytestreams.toByteArray();
        bytestreams.close();
        return imgdata;

    }

    /**
     * Scales both values by one million and rounds to int, so differences below about half a
     * millionth compare equal: 0.1234561 and 0.1234564 both become 123456 and give 0. Math.round
     * clamps to the int range, so all values above about 2147.48 become Integer.MAX_VALUE and
     * compare equal.
     */
    public static int compareFloat(float left, float right) {
        /** .equals本身存在误差，考虑协变，统一放大会缩小10的6次方 **/
        int floatLeft = Math.round(left * 1000000);
        int floatRight = Math.round(right * 1000000);

        if (floatLeft > floatRight) {
            return +1;
        } else if (floatLeft < floatRight) {
            return -1;
        } else {
            return 0;
        }
    }


    /**
     * 获取两个时间得毫秒数
     */
    public static Long differMillisecond(Date date1, Date date2) {
        // 创建时间对象
        Calendar calendardate1 = Calendar.getInstance();
        // The result is date2 minus date1 in milliseconds, positive when date2 is later; the
        // Calendar step yields the same instant as each Date's own time.
        Calendar calendardate2 = Calendar.getInstance();
        calendardate1.setTime(date1);
        calendardate2.setTime(date2);
        // 毫秒ms
        Long b1 = Long.valueOf(calendardate1.getTimeInMillis());
        Long b2 = calendardate2.getTimeInMillis();
        Long b3 = b2 - b1;
        // 毫秒
        return b3;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results half up: 10 dp at density 2.75 is
        // 27.5 + 0.5 = 28 px. Negative results are truncated toward zero instead.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * dip 转换成 px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dp2px(Context context, float dpValue) {
        // Returns 0 for a null context or for a dp value that compareFloat treats as zero, such as
        // 0.0000001.
        if (context == null || compareFloat(0, dpValue) == 0) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Unlike dip2px, the result stays an unrounded float, equal to dp times the display density.
     */
    public static float dpTopx(Context context, float dp) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metric);
        return px;
    }


    /**
     * Nine-patch bitmaps are stretched to fill rect through drawNinePath; any other bitmap is
     * drawn unscaled with its top-left corner at rect's top-left. An exception while checking the
     * chunk is swallowed and the bitmap is drawn the plain way.
     */
    public static void drawBitmap(Canvas mCanvas, Paint paint, Bitmap bitmap, Rect rect) {
        try {
            // 点9图单独处理
            if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                drawNinePath(mCanvas, bitmap, rect);
                return;
            }
        } catch (Exception ex) {

        }
        mCanvas.drawBitmap(bitmap, rect.left, rect.top, paint);
    }

    public static void drawNinePath(Canvas mCanvas, Bitmap bitmap, Rect rect) {
        NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk());
        // The bitmap's own chunk supplies the stretchable regions, and draw scales the image into
        // rect.
        NinePatch ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        ninePatch.draw(mCanvas, rect);
    }


    /**
     * Returns null for a null context, a non-positive size or a zero resource id; from API 21 the
     * lookup uses the theme-taking overload with no theme.
     */
    public static Bitmap drawableToBitmap(Context context, int width, int height, int drawableId) {
        if (context == null || width <= 0 || height <= 0 || drawableId == 0)
            return null;

        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getResources().getDrawable(drawableId, null);
        } else {
            drawable = context.getResources().getDrawable(drawableId);
        }
        return drawableToBitmap(width, height, drawable);
    }


    /**
     * drawable转成Bitmap；
     *
     * @param width    目标Bitmap的宽度
     * @param height   目标Bitmap的高度
     * @param drawable 待转换的源drawable
     * @return 新生成的Bitmap
     */
    public static Bitmap drawableToBitmap(int width, int height, Drawable drawable) {
        Bitmap bitmap = null;
        try {
            // A BitmapDrawable whose bitmap has a non-zero height is scaled by a matrix to width
            // by height, with filtering on: a 100x50 source for 200x200 gets scale factors 2.0 and
            // 4.0. Other drawables are drawn onto a new ARGB_8888 bitmap of the target size.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && bitmap.getHeight() > 0) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(width * 1.0f / bitmap.getWidth(), height * 1.0f / bitmap.getHeight());
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    return bitmap;
                }

            }

            bitmap = Bitmap.createBitmap(width,
                    height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Treats the argument as cents and shows whole units; DecimalFormat's default half-even
     * rounding gives 250 -> "2" and 350 -> "4".
     */
    public static String formatMoney(int increment) {
        float f = increment / 100.0f;
        DecimalFormat df = new DecimalFormat("0");//格式化小数，不足的补0
        String filesize = df.format(f);//返回的是String类型的
        return "" + filesize;
    }

    public static String formatMoney(long increment) {
        float f = increment / 100.0f;
        DecimalFormat df = new DecimalFormat("0");//格式化小数，不足的补0
        String filesize = df.format(f);//返回的是String类型的
        return "" + filesize;
    }


    /**
     * One decimal place with half-even rounding: 1234 cents gives "12.3".
     */
    public static String formatMoneyII(int increment) {
        float f = increment / 100.0f;
        DecimalFormat df = new DecimalFormat("0.0");//格式化小数，不足的补0
        String filesize = df.format(f);//返回的是String类型的
        return "" + filesize;
    }


    /**
     * Two decimal places: 1234 cents gives "12.34" and 5 gives "0.05".
     */
    public static String formatMoneyIII(int increment) {
        float f = increment / 100.0f;
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        String filesize = df.format(f);//返回的是String类型的
        return "" + filesize;
    }


    /**
     * Splits a millisecond span into days, hours, minutes and seconds by successive division, and
     * leaves milliseconds out of the result. Under one day the output is HH:mm:ss, e.g. 3725000
     * gives "01:02:05". Otherwise the day count and "天" lead, e.g. 90061000 gives "1天01:01:01".
     */
    public static String formatTime(long time) {
        String formatTime = "";

        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        long millisecond = 0;
        long l2 = time;
        day = l2 / (24 * 60 * 60 * 1000);
        l2 = l2 - (day * 24 * 60 * 60 * 1000);
        hour = l2 / (60 * 60 * 1000);
        l2 = l2 - (hour * 60 * 60 * 1000);
        min = l2 / (60 * 1000);
        l2 = l2 - (min * 60 * 1000);
        sec = l2 / (1000);
        l2 = l2 - (sec * 1000);
        millisecond = l2;
        String daystr = (day < 1 ? "0" : "") + day;
        String hourstr = (hour < 10 ? "0" : "") + hour;
        String minstr = (min < 10 ? "0" : "") + min;
        String secstr = (sec < 10 ? "0" : "") + sec;
        String millisecondstr = (millisecond < 1 ? "0" : "") + millisecond;
        String timebit3 = (millisecond < 100 ? "0" : "") + "" + millisecondstr;

        if (day < 1) {
            formatTime = hourstr + ":" +
                    minstr + ":" +
                    secstr;
        } else {
            formatTime = daystr + "天" + hourstr + ":" +
                    minstr + ":" +
                    secstr;
        }
        return formatTime;
    }


    /**
     * Whole hours without padding or a 24-hour cap, then minutes padded to two digits, with
     * seconds dropped: 5400000 gives "1:30" and 90000000 gives "25:00".
     */
    public String getGapTime(long ms) {
        String sh = "";
        String sm = "";
        long yy = 0;
        yy = ms / (60 * 60 * 1000);
        sh = yy + ":";
        long mm;
        mm = (ms - yy * 60 * 60 * 1000) / (60 * 1000);
        if (mm < 10) {
            sm = "0" + mm;
        } else {
            sm = mm + "";
        }
        return "" + sh + sm + "";
    }


    /**
     * 比较浮点数之前判断地精确位数
     *
     * @param left
     * @param right
     * @param cu
     * @return
     */
    public static int compareFloat(float left, float right, int cu) {
        // Equal when the gap is below 0.1 to the power cu: with cu 2, 1.004 and 1.0 differ by less
        // than 0.01 and return 0.
        if (Math.abs(left - right) < Math.pow(0.1, cu)) {
            return 0;
        }
        if (left < right) {
            return -1;
        }
        return 1;
    }

    /****
     * 获取请选择的日期
     *
     * @param cgdatas
     * @return
     */
    public static String getChoiceDate(List<String> cgdatas) {
        // Joins the entries with "、" and shortens those dated in the current or an earlier year.
        StringBuilder temp = new StringBuilder();
        int temYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < cgdatas.size(); i++) {
            String s = cgdatas.get(i);
            int length = s.length();
            // Entries under five characters are kept as they are.
            if (length < 5) {
                temp.append(s);
                temp.append(i == cgdatas.size() - 1 ? "" : "、");
                continue;
            }
            // The first four characters must be a number, or parseInt throws
            // NumberFormatException. An entry whose year is after the current one is kept whole,
            // so its year stays visible.
            String year = s.substring(0, 4);
            if (Integer.parseInt(year) > temYear) {
                temp.append(s);
                temp.append(i == cgdatas.size() - 1 ? "" : "、");
            } else {
                // Otherwise the first five characters are cut, so a yyyy-MM-dd entry becomes
                // MM-dd.
                String date = s.substring(5);
                temp.append(date);
                temp.append(i == cgdatas.size() - 1 ? "" : "、");
            }
        }
        return temp.toString();
    }


    /**
     * A null context yields -1, which as a color int is opaque white (0xFFFFFFFF).
     */
    public static int getColor(Context context, int colorId) {
        if (context == null) {
            return -1;
        }
        return ContextCompat.getColor(context.getApplicationContext(), colorId);
    }


    /**
     * Expects year, month and day separated by "-"; extra parts are ignored and missing ones
     * throw. Returns true only when today is strictly after that date, so today itself gives
     * false.
     */
    public static boolean isLessThanNow(String myDate) {
        String[] strArr = myDate.split("-");
        LocalDate myDateTmp = LocalDate.of(Integer.parseInt(strArr[0]), Integer.parseInt(strArr[1]),
                Integer.parseInt(strArr[2]));
        LocalDate nowDate = LocalDate.now();

        boolean after = nowDate.isAfter(myDateTmp);
        return after;
    }

    /**
     * Today's date as yyyy-MM-dd in the default time zone.
     */
    public static String getCurData() { //获取当前时间
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = sDateFormat.format(new java.util.Date(System.currentTimeMillis()));
        return date;
    }

    /**
     * 转换InputStream为String
     */
    public static String getAssetPath(Context context, String fileName) {
        String data = null;
        // The name is resolved by Class.getResourceAsStream relative to the package of the
        // context's runtime class, unless it starts with "/". Bytes are decoded with the platform
        // default charset. If the resource is missing, the null stream fails inside the try and
        // null is returned.
        InputStream is = context.getClass().getResourceAsStream(fileName);
        try {
            data = new String(Utils.InputStreamToByte(is));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Opens the named file under assets, sizes the buffer from available() and fills it with a
     * single read call. Returns null if opening fails; the stream is closed in finally either way.
     */
    public static byte[] getAmap(Context context, String names) {
        InputStream is = null;
        byte[] buffer = null;
        try {
            is = context.getAssets().open(names);
            int size = is.available();
            buffer = new byte[size];
            is.read(buffer);
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }

    /**
     * 获取屏幕的宽
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // The freshly made DisplayMetrics is discarded in favour of the resources' metrics.
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Joins with "、" and no trailing separator: [a, b] gives "a、b", and an empty list gives "".
     */
    public static String getListStr(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            builder.append(s);
            builder.append(i == list.size() - 1 ? "" : "、");
        }
        return builder.toString();
    }

    /**
     * Joins the job-role titles the same way; a null entity or no roles gives "", and a null title
     * is appended as the text "null".
     */
    public static String getRoleNameStr(NoticeEntity entity) {
        StringBuilder builder = new StringBuilder();
        if (entity == null) {
            return "";
        }
        List<NoticeEntity.JobRolesBean> job_roles = entity.getJob_roles();
        if (job_roles == null || job_roles.size() == 0) {
            return "";
        }
        for (int i = 0; i < job_roles.size(); i++) {
            NoticeEntity.JobRolesBean rolesBean = job_roles.get(i);
            builder.append(rolesBean.getTitle());
            builder.append(i == job_roles.size() - 1 ? "" : "、");
        }
        return builder.toString();
    }


    /**
     * 获取屏幕的宽和高
     *
     * @param activity
     * @return
     */
    public static int getWindowWidth(Activity activity) {
        // Measures the default display through the window manager, unlike getScreenWidth, which
        // reads the resources' metrics.
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getWindowHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Decodes Base64 text into image bytes; returns null when the text is not valid Base64 or the
     * bytes are not a decodable image.
     */
    public static Bitmap stringtoBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * The pattern must match the whole trimmed input, not just part of it; a null argument throws.
     */
    public static boolean isHttpUrl(String urls) {
        boolean isurl = false;
        //设置正则表达式
        String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";
        Pattern pat = Pattern.compile(regex.trim());
        Matcher mat = pat.matcher(urls.trim());
        //判断是否匹配
        isurl = mat.matches();
        if (isurl) {
            isurl = true;
        }
        return isurl;
    }


    /**
     * 打开浏览器
     *
     * @param context
     * @param url
     */
    public static void openBrowser(Context context, String url) {
        // Opens a chooser for a VIEW intent on the URL only when some app can handle it; otherwise
        // it shows a toast.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtils.showLongToast(context, "链接错误或无浏览器");
        }
    }

    /**
     * Only the element at position is replaced, as with list.set, but a position outside 0 to size
     * - 1 leaves the list unchanged instead of throwing.
     */
    public static <E> void replaceAll(List<E> list, int position, E newItem) {
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                list.set(i, newItem);
            }
        }
    }

    /**
     * Acts only on API 21 and up and does nothing below that. System bar backgrounds must be drawn
     * and translucent status cleared for setStatusBarColor to take effect.
     */
    public static void setColor(Activity activity, int color) {
        //5.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Returns null for an empty URL or for any segment without "=", so "x=1&&y=2" yields null
     * because of its empty middle segment. A repeated key keeps its last value.
     */
    public static Map<String, String> getMap(String url) {
        if (TextUtils.isEmpty(url))
            return null;
        // Decoding runs before splitting, so an encoded "&" or "=" inside a value acts as a
        // separator.
        url = toURLDecoder(url);
        // Without "?", indexOf gives -1 and the whole string is parsed as the query.
        url = url.substring(url.indexOf("?") + 1);
        //设置参数列表
        Map map = new HashMap();
        int index = 0;
        int length = url.length();

        // Each pass takes the text up to the next "&" or the end: "a?x=1&y=2" yields x=1 and y=2.
        // The loop also ends once i reaches the length, so a trailing "&" is ignored.
        for (int i = 0; i < length; i = index + 1) {
            index = url.indexOf('&', i);
            if (index == -1) {
                index = url.length();
            }
            final String str = url.substring(i, index);
            int mTemIndex = str.indexOf('=');
            if (-1 == mTemIndex) {
                return null;
            }
            String name = str.substring(0, mTemIndex);
            String value = str.substring(mTemIndex + 1, str.length());
            map.put(name, value);
            if (index == url.length()) {
                break;
            }
        }
        return map;
    }


    /****
     *   获取url中status参数的值
     * @param
     * @return
     */
    public static String getValue(String url) {
        // Returns the value of the "status" parameter, or "" when that key is absent or getMap
        // returned null.
        String value = "";
        Map<String, String> map = Utils.getMap(url);
        if (map == null)
            return value;
        Set set = map.entrySet();
        Iterator iterator = set.iterator();
        Map.Entry mapentry = null;
        while (iterator.hasNext()) {
            mapentry = (Map.Entry) iterator.next();
            String mapentryKey = (String) mapentry.getKey();
            if ("status".equals(mapentryKey)) {
                value = (String) mapentry.getValue();
                break;
            }
        }
        return value;
    }

    /**
     * Same scan for the key par; a null par throws as soon as the map has an entry.
     */
    public static String getValue(String url, String par) {
        String value = "";

        Map<String, String> map = Utils.getMap(url);
        if (map == null)
            return value;

        Set set = map.entrySet();
        Iterator iterator = set.iterator();
        Map.Entry mapentry = null;
        while (iterator.hasNext()) {
            mapentry = (Map.Entry) iterator.next();
            String mapentryKey = (String) mapentry.getKey();
            if (par.equals(mapentryKey)) {
                value = (String) mapentry.getValue();
                break;
            }
        }
        return value;
    }


    /**
     * url 转码
     * 浏览器（没有Javascript处理下）会自动转码
     *
     * @param url
     * @return
     */
    public static String toURLDecoder(String url) {
        // Null or empty input gives "". The string is re-encoded with the platform default charset
        // and decoded as UTF-8, so "+" becomes a space and %XX escapes become characters. A
        // malformed escape throws IllegalArgumentException, which this catch does not handle.
        if (url == null || url.equals(""))
            return "";
        try {
            url = URLDecoder.decode(new String(url.getBytes(), "UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
        return url;
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Rounds like dip2px but divides by scaledDensity, which includes the user's font scale:
        // 42 px at 3.0 gives 14 sp.
        return (int) (pxValue / fontScale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     *
     * @param context
     * @param spValue
     * @return
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Inverse of px2sp: 14 sp at 3.0 gives 42 px.
        return (int) (spValue * fontScale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // 28 px at density 2.75 is 10.18, plus 0.5 truncated to 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 获取文本的宽
     *
     * @param str
     * @param textPaint
     * @return
     */
    public static int getTextWidth(String str, Paint textPaint) {
        // Each character's width is truncated to int before summing, so the total can fall below
        // the whole string's width: three characters of 7.8 px give 21, not 23. Surrogate pairs
        // are measured one char at a time.
        int iRet = 0;
        int len = str.length();
        for (int j = 0; j < len; j++) {
            float[] widthArr = new float[1];
            textPaint.getTextWidths(str.charAt(j) + "", widthArr);
            iRet += (int) widthArr[0];
        }
        return iRet;
    }

    /**
     * 获取文本的高
     *
     * @param textPaint
     * @return
     */
    public static int getTextHeightForInt(Paint textPaint) {
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Height from the font's top to bottom extent, which is taller than ascent to descent.
        return fm.bottom - fm.top;
    }


    /**
     * 获取扩展名
     *
     * @param sUrl
     * @return
     */
    public static String getExtensionName(String sUrl) {
        // Returns the text from the last "." onward, dot included: "a/photo.jpg" gives ".jpg".
        // With no dot, or with a dot as the last character, the input comes back unchanged, as do
        // null and "".
        if ((sUrl != null) && (sUrl.length() > 0)) {
            int dot = sUrl.lastIndexOf('.');
            if ((dot > -1) && (dot < (sUrl.length() - 1))) {
                return sUrl.substring(dot);
            }
        }
        return sUrl;
    }


    /**
     * 获取无扩展名的文件名称
     *
     * @param sUrl
     * @return
     */
    public static String getFileNameNoEx(String sUrl) {
        if ((sUrl != null) && (sUrl.length() > 0)) {
            // Cuts at the last ".": "a.b.c" gives "a.b"; without a dot the input is returned
            // unchanged.
            int dot = sUrl.lastIndexOf('.');
            if ((dot > -1) && (dot < (sUrl.length()))) {
                return sUrl.substring(0, dot);
            }
        }
        return sUrl;
    }


    /**
     * 测量文本
     *
     * @param text
     * @param textSizeSp
     * @return
     */
    public static Rect measureText(String text, float textSizeSp) {
        Paint textPaint = new Paint();
        Rect textBound = new Rect();
        // The size goes straight to setTextSize, which takes pixels, with no sp conversion. The
        // returned bounds are relative to the baseline, so top is usually negative.
        textPaint.setTextSize(textSizeSp);
        textPaint.getTextBounds(text, 0, text.length(), textBound);
        textPaint.reset();
        return textBound;
    }


    /**
     * 检验字符串是否为浮点型，是否可以转换为浮点型
     *
     * @param string
     * @return
     */
    public static float parseFloat(String string) {
        float s = 0f;
        try {
            // Returns 0 for text that is not a number; a null string throws NullPointerException,
            // which this catch does not handle.
            s = Float.parseFloat(string);
            return s;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }


    /**
     * 验证Bitmap
     *
     * @param bitmap
     * @return
     */
    public static boolean verifyBitmap(Bitmap bitmap) {
        // True only for a non-null, non-recycled bitmap of at least 1x1.
        if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            return true;
        }
        return false;
    }


    /**
     * 将时间转换为时间戳
     */
    public static Long transferDateSeconds(String s) {
        // Parses yyyy-MM-dd HH:mm in the default time zone and returns whole seconds. If parsing
        // fails, date keeps its initial value, so the current time is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            date = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime() / 1000;
    }


    /**
     * 将时间转换为时间戳
     */
    public static Long transferDateSecondsN(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            date = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Same parse as transferDateSeconds, but returns milliseconds.
        return date.getTime();
    }

}
