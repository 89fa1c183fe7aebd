/*
 * Builds a loader over a daily deal adapter that has null data arguments, with URLs on the local
 * offer server's image path. The tests check the download scheduling rules through the image
 * requests the server records. requested() keeps only image GET lines and strips their
 * 12-character "GET /images/" prefix. bind() inflates a real list row and hands its photo view to
 * the loader, as the adapter would.
 */
package com.telrafen.android.net.image;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.telrafen.R;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.dailydeal.DailyDealListAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import offerserver.OfferServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the list photo loader, against the replacement back end's images. */
@RunWith(RobolectricTestRunner.class)
public class ListAdapterImageLoaderTest {

    private final Drawable placeholder = new ColorDrawable(Color.GRAY);
    private ListAdapterImageLoader loader;
    private String images;

    @Before
    public void serverAndLoader() throws Exception {
        // start() returns the server's port, which is used to form the image base URL.
        images = "http://127.0.0.1:" + OfferServer.start() + "/images/";
        // Resets the server's recorded requests so each test counts only its own.
        OfferServer.reset();
        loader = new ListAdapterImageLoader(new DailyDealListAdapter(RuntimeEnvironment.getApplication(), null, null),
                ScreenName.DAILY_DEAL_LIST, placeholder);
    }

    private List<String> requested() {
        return OfferServer.requests.stream().filter(r -> r.startsWith("GET /images/"))
                .map(r -> r.substring(12)).collect(Collectors.toList());
    }

    /** Binds a row view to a position, as the adapter does. */
    private ImageView bind(int position, String image) {
        View row = View.inflate(RuntimeEnvironment.getApplication(), R.layout.daily_deal_list_item, null);
        ImageView photo = (ImageView) row.findViewById(R.id.daily_deal_list_photo);
        // Until the download for this position finishes, the loader shows the placeholder.
        loader.setImage(photo, position, images + image, row);
        return photo;
    }

    @Test
    public void oneDownloadAtATimeAndARowWaitingOnItsPhotoGoesFirst() throws Exception {
        loader.setImageUrl(0, images + "dd301.png");
        loader.setImageUrl(1, images + "dd302.png");
        loader.setImageUrl(2, images + "dd303.png");
        // Binding row 2 makes it a row waiting on its photo, which moves it ahead of position 1.
        assertSame(placeholder, bind(2, "dd303.png").getDrawable());
        // Downloads end on the main looper, which does not run here: no second one may start.
        long end = System.currentTimeMillis() + 15000;
        // Polls up to 15000 ms for the first request, then waits 300 ms more to show that no
        // second request follows while the first is unfinished.
        while (requested().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        assertEquals(Arrays.asList("dd301.png"), requested());
        settle(() -> loader.getImage(1) != null, 15000);
        // Once the looper runs, downloads go in order: 301 first, then 303 for the bound row, then
        // 302.
        assertEquals(Arrays.asList("dd301.png", "dd303.png", "dd302.png"), requested());
    }

    @Test
    public void aFailedDownloadLeavesThePlaceholderAndTheNextOneStarts() throws Exception {
        // missing.png fails; position 0 keeps no image and its view keeps the placeholder, while
        // the download for position 1 still runs.
        ImageView photo = bind(0, "missing.png");
        loader.setImageUrl(1, images + "dd301.png");
        settle(() -> loader.getImage(1) != null, 15000);
        assertNull(loader.getImage(0));
        assertSame(placeholder, photo.getDrawable());
        assertEquals(Arrays.asList("missing.png", "dd301.png"), requested());
    }
}
