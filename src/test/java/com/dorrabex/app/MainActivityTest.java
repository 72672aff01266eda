/*
 * Launches MainActivity under Robolectric with a registered WebView package and a preset config,
 * then checks that the bridge's WebView opens the local origin and that its local server answers
 * the root path with HTML.
 */
package com.dorrabex.app;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import com.getcapacitor.CapConfig;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheBundledStartPage() {
        // Registers a WebView package whose name and version are both "120", so code that queries
        // the current WebView package finds one.
        var webView = new PackageInfo();
        webView.packageName = webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);
        var controller = Robolectric.buildActivity(MainActivity.class);
        // Set before setup() so the activity's lifecycle runs with this config, which turns off
        // service-worker request resolution.
        ReflectionHelpers.setField(controller.get(), "config", new CapConfig.Builder(controller.get()).setResolveServiceWorkerRequests(false).create());
        var bridge = controller.setup().get().getBridge();
        assertEquals("https://localhost", bridge.getWebView().getUrl());

        // A proxy stands in for the request: getUrl returns the root URI and every other method
        // returns an empty map, which suits getRequestHeaders.
        var request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { WebResourceRequest.class },
            (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://localhost/") : Map.of());
        assertEquals("text/html", bridge.getLocalServer().shouldInterceptRequest(request).getMimeType());
    }
}
