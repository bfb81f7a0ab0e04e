/*
 * Loads a set of lowercased ad hosts from a raw resource once per process and matches request URLs
 * against it by host and parent domains. blockedResponse supplies an empty reply to serve in place
 * of a blocked request.
 */
package app.ads.filter;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import com.torreren.browser.download.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * Tells ad requests by their host, against the host list shipped in res/raw/adblock_hosts.txt.
 */
public class AdBlocker {
    private static final Set<String> AD_HOSTS = new HashSet<>();

    // Reads the host list once
    public static synchronized void init(Context context) {
        // A non-empty set means an earlier call already read the list; an empty resource or a
        // failed read leaves it empty, so the next call reads again.
        if (!AD_HOSTS.isEmpty()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.adblock_hosts)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) {
                    AD_HOSTS.add(line.trim().toLowerCase());
                }
            }
        } catch (IOException e) {
            // Drops a partly read list, so the next init starts over.
            AD_HOSTS.clear();
        }
    }

    // True when the URL's host or one of its parent domains is listed
    public static boolean isAd(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        // Stops once no dot is left, so a last label on its own is never looked up:
        // ads.example.com checks ads.example.com, then example.com, and ends with com unchecked.
        while (host.contains(".")) {
            if (AD_HOSTS.contains(host)) {
                return true;
            }
            host = host.substring(host.indexOf('.') + 1);
        }
        return false;
    }

    public static WebResourceResponse blockedResponse() {
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
    }
}
