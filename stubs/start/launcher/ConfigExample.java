// Example of the remote configuration library part (run by the README): a ConfigFileHandler on the back end's manifest.
package launcher;

import static launcher.StartApp.settle;

import android.app.Application;
import android.graphics.drawable.Drawable;

import com.telrafen.android.ResourceManager;
import com.telrafen.android.config.ConfigFileHandler;
import com.telrafen.android.config.ConfigResourceManager;
import com.telrafen.android.config.ConfigResourceManagerLoader;
import com.telrafen.android.config.FileData;
import com.telrafen.android.config.FileImage;
import com.telrafen.android.config.FileKeyValuePList;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import offerserver.OfferServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Loads the configuration listed in the replacement back end's manifest, hands it to ResourceManager
 * and prints lookups by key. The app itself does not call the loader.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigExample {

    /** The caller's part: where the manifest is, and which FileData each listed file becomes. */
    public static class BackEndConfig implements ConfigFileHandler {
        private final String manifestUrl;

        public BackEndConfig(String manifestUrl) {
            this.manifestUrl = manifestUrl;
        }

        public Set<String> getBundledConfigFileNames() {
            return Collections.emptySet();
        }

        public FileData getFileData(String fileName) {
            return null;
        }

        public String getRemoteConfigUrl() {
            return manifestUrl;
        }

        public FileData getFileData(String fileName, String url, String md5) {
            return fileName.endsWith(".png") ? new FileImage(fileName, md5, url) : new FileKeyValuePList(url, md5);
        }
    }

    /** Loads the remote configuration and waits for the loader's answer (null when it failed). */
    public static ConfigResourceManager loadRemote(ConfigFileHandler handler, ConfigResourceManager current)
            throws InterruptedException {
        AtomicReference<ConfigResourceManager> loaded = new AtomicReference<ConfigResourceManager>();
        boolean[] done = new boolean[1];
        ConfigResourceManagerLoader.loadRemoteConfig(RuntimeEnvironment.getApplication(), handler, current,
                "ConfigExample", manager -> {
                    loaded.set(manager);
                    done[0] = true;
                });
        settle(() -> done[0], 15000);
        return loaded.get();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String manifest = "http://127.0.0.1:" + OfferServer.start() + "/config/manifest";
        ConfigResourceManager manager = loadRemote(new BackEndConfig(manifest), null);
        if (manager == null) {
            throw new AssertionError("No configuration loaded from " + manifest);
        }
        ResourceManager.setConfigManager(manager);

        System.out.println("Configuration from " + manifest + ": " + manager.getResourceNames());
        System.out.println("  splash_tagline = " + ResourceManager.getString("splash_tagline"));
        System.out.println("  header_text_color = #" + Integer.toHexString(ResourceManager.getColor("header_text_color", 0)));
        System.out.println("  review_prompt_min_launches = " + ResourceManager.getInteger("review_prompt_min_launches", 0));
        System.out.println("  header_height = " + ResourceManager.getDimension("header_height", 0));
        System.out.println("  show_deal_of_the_day = " + ResourceManager.getConfigResource("show_deal_of_the_day"));
        System.out.println("  config_published = " + ResourceManager.getConfigResource("config_published"));
        Drawable logo = ResourceManager.getDrawable("logo.png");
        System.out.println("  logo.png = " + logo.getIntrinsicWidth() + "x" + logo.getIntrinsicHeight() + " drawable");
        System.out.println("Next start, from the cache: splash_tagline = "
                + ConfigResourceManagerLoader.loadConfig(app, new BackEndConfig(manifest), "ConfigExample").get("splash_tagline"));
        OfferServer.stop();
    }
}
