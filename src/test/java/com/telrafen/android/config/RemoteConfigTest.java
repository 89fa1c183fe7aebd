/*
 * Loads configuration from the local back end through the example handler, installs it in
 * ResourceManager and checks the served values. It then loads again through the same handler as on
 * a next start, and once more with an unchanged manifest. assertServedValues is the shared check
 * over string, color, dimension, integer and drawable lookups. OfferServer.requests records each
 * HTTP request, which is how the test tells network fetches apart from reuse.
 */
package com.telrafen.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;

import com.telrafen.android.ResourceManager;

import java.util.List;

import launcher.ConfigExample;
import offerserver.OfferServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Remote configuration through the README example's handler: manifest, files, MD5 check, caches, lookups. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteConfigTest {

    private static void assertServedValues() {
        assertEquals("Deals near you, every day", ResourceManager.getString("splash_tagline"));
        assertEquals(-13395457, ResourceManager.getColor("header_text_color", 0));
        assertEquals(48f, ResourceManager.getDimension("header_height", 0), 0f);
        assertEquals(5, ResourceManager.getInteger("review_prompt_min_launches", 0));
        Drawable logo = ResourceManager.getDrawable("logo.png");
        // The intrinsic size comes from the served image; NATIVE graphics mode makes Robolectric
        // decode real bitmap dimensions.
        assertEquals(96, logo.getIntrinsicWidth());
        assertEquals(32, logo.getIntrinsicHeight());
    }

    @Test
    public void servedFilesBecomeLookupsTheNextStartUsesTheCacheAndAnUnchangedManifestStillAnswers() throws Exception {
        String manifest = "http://127.0.0.1:" + OfferServer.start() + "/config/manifest";
        OfferServer.reset();
        ConfigFileHandler handler = new ConfigExample.BackEndConfig(manifest);

        ConfigResourceManager loaded = ConfigExample.loadRemote(handler, null);
        assertNotNull(loaded);
        // Copied so that later requests cannot change the list being checked.
        List<String> requests = List.copyOf(OfferServer.requests);
        // containsAll ignores order and any extra requests.
        assertTrue(requests.toString(), requests.containsAll(List.of("GET /config/manifest",
                "GET /config/files/strings.plist", "GET /config/files/values.plist", "GET /config/files/logo.png")));
        ResourceManager.setConfigManager(loaded);
        assertServedValues();

        // Builds a fresh manager with the same handler, as on a next start, and must give the same
        // lookups.
        ResourceManager.setConfigManager(ConfigResourceManagerLoader.loadConfig(RuntimeEnvironment.getApplication(),
                handler, "Test"));
        assertServedValues();

        OfferServer.reset();
        // Passing the already loaded manager as the previous one: with the manifest unchanged, a
        // non-null manager still comes back.
        assertNotNull(ConfigExample.loadRemote(handler, loaded));
        // The whole request list is compared, so any file request at all fails the test.
        assertEquals(List.of("GET /config/manifest"), OfferServer.requests);
    }
}
