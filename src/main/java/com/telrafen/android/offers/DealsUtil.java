/*
 * Collects static helpers for the offers screens. They build fixed sample search results with
 * protobuf builders, send share and feedback emails through Common.email, and fill analytics
 * action builders from offer or daily-deal data. Others compute the distance from the current
 * search point, check for daily deals, trim price strings and look up the current screen. The
 * helpers keep no state of their own; each reads its arguments or app singletons such as the
 * application object, SearchLocationManager and ResourceManager on every call.
 */
package com.telrafen.android.offers;

import android.app.Activity;
import android.text.Html;

import citysearch.offer.domain.proto.generated.DailyDealProto;
import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.EmailType;
import com.telrafen.R;
import com.telrafen.android.CitysearchOffersApp;
import com.telrafen.android.Common;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.CitysearchOffersController;
import com.telrafen.android.net.SearchLocationManager;
import com.google.android.maps.GeoPoint;

public class DealsUtil {

	public static final String PUBLISHER = "cs_deals_android";

    /**
     * Casts the shared application object; the cast throws ClassCastException if the running
     * application is not a CitysearchOffersApp.
     */
    public static CitysearchOffersApp getApplication() {
        return (CitysearchOffersApp) CitysearchOffersApp.getApplication();
    }

    /**
     * Builds five sample locations around latitude 33.8, longitude -118: one at the center and
     * four at the corners of a box offset by 0.0085 in latitude and 0.008 in longitude. For
     * example, the first corner sits at 33.8085, -118.008. Every entry is made from fresh builders
     * with the same values, so all five share the same location ID, offer ID and category.
     */
    public static OfferProto.OfferSearchResults getDummyNetworkResults() {
        double lat = 33.8;
        double lng = -118;

        return OfferProto.OfferSearchResults.newBuilder()
            .setCenter(LocationProto.Center.newBuilder().setLatitude(lat).setLongitude(lng).setNearby("Somewhere"))
            .addLocationOffers(getDummyLocationAndOffersBuilder().setLocation(getDummyLocationBuilder().setGeo(LocationProto.Geo.newBuilder().setLatitude(lat).setLongitude(lng))))
            .addLocationOffers(getDummyLocationAndOffersBuilder().setLocation(getDummyLocationBuilder().setGeo(LocationProto.Geo.newBuilder().setLatitude(lat + 0.0085).setLongitude(lng - 0.008))))
            .addLocationOffers(getDummyLocationAndOffersBuilder().setLocation(getDummyLocationBuilder().setGeo(LocationProto.Geo.newBuilder().setLatitude(lat + 0.0085).setLongitude(lng + 0.008))))
            .addLocationOffers(getDummyLocationAndOffersBuilder().setLocation(getDummyLocationBuilder().setGeo(LocationProto.Geo.newBuilder().setLatitude(lat - 0.0085).setLongitude(lng + 0.008))))
            .addLocationOffers(getDummyLocationAndOffersBuilder().setLocation(getDummyLocationBuilder().setGeo(LocationProto.Geo.newBuilder().setLatitude(lat - 0.0085).setLongitude(lng - 0.008))))
            .setOfferCount(1)
            .setLocationCount(1)
            .setNextPage(0)
            .build();
    }

    /**
     * Returns null on every call; callers must handle a missing result.
     */
    public static OfferProto.DailyDealSearchResults getDummyDailyDealResults() {
        return null;
    }

    /**
     * Each call stamps the start date with the current time and sets the expiration a fixed number
     * of milliseconds later, so two calls made a moment apart produce slightly different offers.
     */
    private static OfferProto.LocationAndOffers.Builder getDummyLocationAndOffersBuilder() {
        return OfferProto.LocationAndOffers.newBuilder()
          .addOffer(OfferProto.Offer.newBuilder()
            .setAttributionLogo("http://bla.com")
            .setAttributionSource("BlaBlaBla")
            .setAttributionText("BlaBlaBla!!!")
            .setDescription("Get it now!")
            .setExpirationDate(System.currentTimeMillis()+604800000)
            .setId("1234567")
            .setImageUrl("http://image.com")
            .setImpressionId("12345")
            .setPopularity(10)
            .setRedemptionType(OfferProto.Offer.REDEMPTION_TYPE.BOTH)
            .setReferenceId("54321")
            .setStartDate(System.currentTimeMillis())
            .setTerms("Your terms")
            .setTitle("IT"));
    }

    /**
     * The returned builder has no geo coordinates yet; getDummyNetworkResults sets them for each
     * entry.
     */
    private static LocationProto.Location.Builder getDummyLocationBuilder() {
        return LocationProto.Location.newBuilder()
                .addCategory(LocationProto.Category.RESTAURANTS_FOOD_AND_DINING)
                .setAddress(LocationProto.Address.newBuilder()
                    .setStreet("1234 5th St.")
                    .setCity("Hometown")
                    .setState("CA"))
                .setId(123456789)
                .setName("Business Name")
                .setPhone(LocationProto.Phone.newBuilder()
                    .setAreaCode("818")
                    .setCountryCode("1")
                    .setPrefix("555")
                    .setNumber("3456"))
                .setRating(5);
    }

    /**
     * Passes "Share" as the label and null as the final argument, so no debug data goes with the
     * message.
     */
    public static void share(CitysearchOffersController activity, EmailType emailType, String address, String subject,
                             String content) {

        Common.email(activity, "Share", emailType, address, subject, content, null);
    }

    public static void feedback(Activity activity, EmailType emailType) {

        // The address resource is passed through Html.fromHtml, so any markup or entities in it
        // become plain text before use.
        String address = Html.fromHtml(ResourceManager.getString(R.string.feedback_address)).toString();
        String subject = ResourceManager.getString(R.string.feedback_subject);
        String content = null;

        // Unlike share, the body is left null and Common.getDebugData() is passed as the extra
        // argument.
        Common.email(activity, "Feedback", emailType, address, subject, content, Common.getDebugData());
    }

    /**
     * Precondition: the location has at least one category, because getCategory(0) is read and a
     * protobuf repeated-field getter throws IndexOutOfBoundsException on an empty list. Only the
     * first category is recorded.
     */
    public static OfferUserAction.Builder createOfferActionBuilder(ScreenName screenName, ActionEnum action,
                                                                   LocationProto.Location location, OfferProto.Offer offer) {
        OfferUserAction.Builder builder = new OfferUserAction.Builder(screenName, action);
        builder.locationId(location.getId());
        builder.category(location.getCategory(0));
        builder.offerId(offer.getId());
        builder.attributionSource(offer.getAttributionSource());
        return builder;
    }

    /**
     * Unlike the offer variant, the location ID comes from the caller and no category is recorded;
     * the featured and deal-map flags are copied from the deal.
     */
    public static OfferUserAction.Builder createDailyDealActionBuilder(ScreenName screenName, ActionEnum action,
                                                                       long locationId, DailyDealProto.DailyDeal dailyDeal) {
        OfferUserAction.Builder builder = new OfferUserAction.Builder(screenName, action);
        builder.locationId(locationId);
        builder.offerId(dailyDeal.getId());
        builder.attributionSource(dailyDeal.getAttributionSource());
        builder.featured(dailyDeal.getIsFeatured());
        builder.fromTheDealMap(dailyDeal.getIsFromTheDealMap());
        return builder;
    }
    /**
     * Returns the value from Common.milesBetween, measured from the current search point to the
     * location's coordinates. It returns -1 when there is no current point or no geo, so callers
     * must treat a negative result as unknown.
     */
    public static double calculateDistance(LocationProto.Location location) {
        LocationProto.Geo geo = location.getGeo();
        GeoPoint center = SearchLocationManager.getInstance().getCurrentPoint();
        double distance;
        if (center != null && geo != null) {
            distance = Common.milesBetween(center,geo.getLatitude(), geo.getLongitude());
        } else {
            distance = -1;
        }
        return distance;
    }

    /**
     * Stops at the first daily deal it finds; a location with no offers yields false.
     */
    public static boolean hasDailyDeal(OfferProto.LocationAndOffers offerData) {
        boolean foundDailyDeal = false;

        // Check whether any offer of the location is a daily deal
        for (OfferProto.Offer offer : offerData.getOfferList()) {
            if (isDailyDeal(offer)) {
                foundDailyDeal = true;
                break;
            }
        }

        return foundDailyDeal;
    }
    
    public static boolean isDailyDeal(OfferProto.Offer offer) {
    	return offer.getIsDailyDeal();    	
    }

    /**
     * Given a decimal value in string representation, this method strips
     * off the fractional part of the string if it is zero. For instance,
     * if the input string has 3.00 then the output string has 3
     * @param decimalValueString
     * @return string representation after removing the fractional part
     *             if it contains only zeros
     */
	public static String removeTrailingDecimalZeros(String decimalValueString) {
		if (decimalValueString.endsWith(".00")) {
			decimalValueString = decimalValueString.substring(0, decimalValueString.length()-3);
		}
		return decimalValueString;
	}

    /**
     * Reads the screen type through the controller's view and content panel on each call, so the
     * result follows whatever type the panel reports at that moment.
     */
    public static ScreenName getCurrentScreen(CitysearchOffersController mainController) {
        MainContentPanel.ScreenType screenType = mainController.getView().getContentPanel().getCurrentScreenType();
        return screenType.screenName;
    }
}
