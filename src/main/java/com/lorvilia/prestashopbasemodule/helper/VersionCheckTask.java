/*
 * Checks in the background whether a newer app version is published. doInBackground fetches the
 * page at url with Jsoup and reads the text of the first div with itemprop=softwareVersion.
 * onPostExecute then compares that text with currentVersion on the main thread and reports to the
 * listener. Any failure to fetch or find the element returns currentVersion, so the versions
 * compare equal and the listener gets true.
 */
package com.lorvilia.prestashopbasemodule.helper;

import android.os.AsyncTask;
import android.util.Log;

import org.jsoup.Connection;
import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;

public class VersionCheckTask extends AsyncTask<String,String,String> {

    private String currentVersion;
    private String url;
    private VersionCheckListener listener;

    public VersionCheckTask(VersionCheckListener listener, String url, String currentVersion){
        this.listener = listener;
        this.url = url;
        this.currentVersion = currentVersion;
    }

    @Override
    protected String doInBackground(String... params) {
        String newVersion = currentVersion;
        try {
            Connection c = Jsoup.connect(url);
            c.timeout(30000);
            c.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
            c.referrer( "http://www.google.com" );
            // If no element matches, first() returns null, and the resulting NullPointerException
            // is caught below, falling back to currentVersion.
            return c.get().select("div[itemprop=softwareVersion]").first().ownText();

        } catch (HttpStatusException err) {
            // A 404 is logged at info level only; other HTTP status errors print a stack trace.
            if (err.getStatusCode() != 404) {
                err.printStackTrace();
            } else {
                Log.i("VersionCheckerHelper", "doInBackground: "+err.getMessage());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return newVersion;
    }

    @Override
    protected void onPostExecute(String onlineVersion) {
        super.onPostExecute(onlineVersion);

        try {
            // Versions compare part by part as integers, so "1.10" is newer than "1.9" and
            // "2.0.1" is newer than "2.0". A value that does not parse ends in the catch
            // below.
            if (compareVersions(currentVersion, onlineVersion) < 0) {
                listener.onResult(false);
            } else listener.onResult(true);
        }
        catch (Exception e){
            e.printStackTrace();
            listener.onResult(true);
        }
    }

    /**
     * Missing trailing parts count as 0, so "1.2" and "1.2.0" compare equal. The result is -1, 0
     * or 1, and a non-numeric part such as "2b" throws NumberFormatException.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            int va = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int vb = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (va != vb) return va < vb ? -1 : 1;
        }
        return 0;
    }

    // Receives false when a newer version was found, true otherwise.
    public interface VersionCheckListener {
        void onResult(boolean result);
    }
}
