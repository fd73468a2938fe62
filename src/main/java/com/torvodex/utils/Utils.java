/*
 * Static helpers shared across the app: string and boolean settings in the default
 * SharedPreferences, the image server address, asset typefaces cached after first use, picture
 * loading from the server or from bundled resources, whole-file UTF-8 reads and writes, and AES
 * encryption of backup text. Server pictures depend on the "show_image" setting written by
 * setConfig and on URL_IMAGES, which setImageURLRequest can replace while the app runs. The cached
 * typefaces and URL_IMAGES are static, so every caller in the process sees the same values.
 */
package com.torvodex.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.squareup.picasso.Picasso;
import com.torvodex.sutra.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.torvodex.sutra.BuildConfig;
import androidx.core.content.ContextCompat;

/**
 * Shared helpers: preferences, fonts, images, files and the backup cipher.
 */
public class Utils {
    /** Preference key of the chosen language code. */
    public static final String LOCALE = "locale";
    /** Where position pictures are fetched from; the remote config may replace it. */
    public static String URL_IMAGES = BuildConfig.SERVER_URL + "images/";
    /**
     * Hashed in cipher to form the AES key; changing it makes text encrypted earlier fail to
     * decrypt.
     */
    private static final String BACKUP_KEY = "sutra-backup";

    /**
     * Each is loaded on first request and then reused for the life of the process, so each font
     * file is read once.
     */
    private static Typeface bold, medium, regular;

    public static String getUrlConfig() {
        return BuildConfig.SERVER_URL + "config";
    }

    /**
     * Every string setting lives in the default preferences file, the same file PlaylistHelper
     * uses, so keys must not collide.
     */
    private static String getPref(Context context, String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);
    }

    private static void setPref(Context context, String key, String value) {
        // commit writes synchronously and returns only after the value is stored.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    /** True when pictures come from the image server. */
    public static boolean getConfig(Context context) {
        // Only the exact string "1" turns server pictures on; a missing key falls back to "0".
        return "1".equals(getPref(context, "show_image", "0"));
    }

    public static void setConfig(Context context, String value) {
        setPref(context, "show_image", value);
    }

    public static void setAdsConfig(Context context, String value) {
        setPref(context, "ads_network", value);
    }

    public static void setConfigPattern(Context context, String value) {
        setPref(context, "pattern", value);
    }

    public static void setConfigPackage(Context context, String value) {
        setPref(context, "package_ultimate", value);
    }

    public static void setPackageNew(Context context, String value) {
        setPref(context, "package_new", value);
    }

    public static void setIsDemo(Context context, String value) {
        setPref(context, "is_demo", value);
    }

    public static void setImageURLRequest(String url) {
        // A null or blank URL is ignored and the current address stays; an accepted one applies to
        // every later image load.
        if (!isEmpty(url)) {
            URL_IMAGES = url;
        }
    }

    public static String getConfigNameUser(Context context) {
        return getPref(context, "name_user", "");
    }

    public static void setConfigNameUser(Context context, String name) {
        setPref(context, "name_user", name);
    }

    public static String getUserEmail(Context context) {
        return getPref(context, "user_email", "");
    }

    public static String getLocale(Context context) {
        // Defaults to "en"; used as ContentDatabase's language, this code picks text tables such
        // as en_position.
        return getPref(context, LOCALE, "en");
    }

    /**
     * Shake and sound count as enabled until a value is stored.
     */
    public static boolean hasShake(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("shake", true);
    }

    public static void setShakeEnable(Context context, boolean enable) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("shake", enable).commit();
    }

    public static boolean hasSound(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sound", true);
    }

    public static void setSoundEnable(Context context, boolean enable) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sound", enable).commit();
    }

    public static boolean isEmpty(String text) {
        // null and whitespace-only text both count as empty.
        return text == null || text.trim().length() == 0;
    }

    public static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static PiracyChecker getPiracyChecker(Context context) {
        return new PiracyChecker(context);
    }

    /** Opens the store page of a package, or its web page where no store app is there. */
    public static void gotoPackage(Context context, String packageName) {
        // The store app's link is tried first; when no activity can handle it,
        // ActivityNotFoundException falls through to the web page.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** Creates the content database from the script that the assets hold. */
    public static void unzip(Context context) {
        // Opening a writable database triggers ContentDatabase.onCreate on first run, which
        // executes content.sql; later calls only open and close the existing file.
        ContentDatabase db = new ContentDatabase(context);
        db.getWritableDatabase();
        db.close();
    }

    public static String appPathExternal(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * The bold face, which both custom button classes set on themselves.
     */
    public static Typeface getTypeFace(Context context) {
        if (bold == null) bold = Typeface.createFromAsset(context.getAssets(), "fonts/sanomat_bold.ttf");
        return bold;
    }

    public static Typeface getTypeFaceMedium(Context context) {
        if (medium == null) medium = Typeface.createFromAsset(context.getAssets(), "fonts/sanomat_medium.ttf");
        return medium;
    }

    public static Typeface getTypeFaceRegular(Context context) {
        if (regular == null) regular = Typeface.createFromAsset(context.getAssets(), "fonts/sanomat_regular.ttf");
        return regular;
    }

    public static void applyTintColor(Context context, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                // mutate gives this icon its own state, so the tint does not recolour other users
                // of the same drawable resource.
                icon.mutate().setColorFilter(ContextCompat.getColor(context, R.color.color_text_style), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public static CircularProgressDrawable getLoadingImage(Context context) {
        CircularProgressDrawable drawable = new CircularProgressDrawable(context);
        // Stroke width and radius are in pixels, and start begins the spin so the placeholder
        // animates while Picasso loads.
        drawable.setStrokeWidth(5f);
        drawable.setCenterRadius(30f);
        drawable.start();
        return drawable;
    }

    /** Shows a "type/name" resource, e.g. name "pos_1" of type "drawable". */
    public static void setImageResource(Context context, ImageView view, String name, String type) {
        // getIdentifier returns 0 for an unknown name, and setImageResource(0) leaves the view
        // without an image.
        view.setImageResource(context.getResources().getIdentifier(name, type, context.getPackageName()));
    }

    /**
     * Loads URL_IMAGES + name + ".png" while the config allows server pictures, showing the
     * loading drawable meanwhile and the resource on failure; otherwise shows the resource.
     */
    public static void setImageSmallURL(Context context, ImageView view, String name, String type, Drawable loading) {
        // Resolved first because it serves both as Picasso's error image and as the picture when
        // server images are off; for example, name "pos_1" with server images on loads URL_IMAGES
        // + "pos_1.png".
        int res = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (getConfig(context)) {
            Picasso.with(context).load(URL_IMAGES + name + ".png").placeholder(loading).error(res).into(view);
        } else {
            view.setImageResource(res);
        }
    }

    public static String readFile(File file, Context context) throws IOException {
        // The buffer is sized from the file length, and the loop runs because one read may return
        // fewer bytes than asked for.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int n = 0;
            while (n < data.length) {
                n += in.read(data, n, data.length - n);
            }
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    public static void writeFile(File file, String text, Context context) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // FileOutputStream truncates an existing file, so text replaces the whole content.
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Cipher cipher(int mode, byte[] iv) throws Exception {
        // The key is the first 16 bytes of the SHA-256 of BACKUP_KEY, which makes it AES-128.
        // Every call derives the same bytes, so encrypt and decrypt agree.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(BACKUP_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    /** AES of the text under a fresh IV; the result is Base64 of IV and cipher text. */
    public static String encrypt(String text) throws Exception {
        byte[] iv = new byte[16];
        // A new random IV on each call makes equal texts encrypt differently, so the IV is stored
        // in front of the cipher text for decrypt.
        new SecureRandom().nextBytes(iv);
        byte[] body = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Example: 5 bytes of text pad to one 16-byte block, so the array holds 16 IV bytes plus
        // 16 cipher bytes, 32 in all, which is 44 Base64 characters.
        byte[] all = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, all, 0, iv.length);
        System.arraycopy(body, 0, all, iv.length, body.length);
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }

    /** Reverses encrypt; a damaged or foreign text throws. */
    public static String decrypt(String text) throws Exception {
        byte[] all = Base64.decode(text, Base64.NO_WRAP);
        byte[] iv = new byte[16];
        // The first 16 bytes are the IV. Input shorter than that makes arraycopy throw, invalid
        // Base64 makes decode throw, and damaged cipher text normally fails the padding check in
        // doFinal.
        System.arraycopy(all, 0, iv, 0, 16);
        return new String(cipher(Cipher.DECRYPT_MODE, iv).doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }
}
