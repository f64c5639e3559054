/*
 * Starts the main activity in Robolectric and checks that the Capacitor bridge loads its local
 * address and serves the bundled start page with injected script.
 */
package com.rentanex.nord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import com.getcapacitor.Bridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainActivityTest {
    @Test
    public void launchShowsBundledWebApp() throws Exception {
        // Registers a fake system WebView package, so startup code that asks for the installed
        // WebView finds one.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
        // setup() runs the activity through create, start and resume, so the bridge exists before
        // it is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bridge bridge = activity.getBridge();
        assertEquals("https://localhost", shadowOf(bridge.getWebView()).getLastLoadedUrl());
        // Passing the asset through the local server adds the injected JavaScript, so the check
        // below can see both it and the page's own markup.
        String page = new String(bridge.getLocalServer()
            .getJavaScriptInjectedStream(activity.getAssets().open("public/index.html")).readAllBytes());
        assertTrue(page.contains("nativeBridge") && page.contains("<h1>Nord</h1>"));
    }
}
