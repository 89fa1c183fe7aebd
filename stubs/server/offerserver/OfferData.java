// Replacement back end for local runs: the towns, places, offers and daily deals of data.txt, and the searches on them.
package offerserver;

import citysearch.offer.domain.proto.generated.DailyDealProto;
import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Answers offer and daily-deal searches: places within the radius of the centre, nearest first,
 * filtered and paged as the query asks. Expiry days in the file count from loading.
 */
final class OfferData {

    static final String UNSUPPORTED_AREA = "UNSUPPORTED_AREA";
    static final String LOCATION_NOT_FOUND = "LOCATION_NOT_FOUND";

    private static final float RADIUS_DEFAULT = 20.0f;
    private static final int RPP_DEFAULT = 20;
    private static final double EARTH_RADIUS_MILES = 3958.8;
    private static final long DAY_MILLIS = 24L * 3600 * 1000;

    static final class Town {
        final long id;
        final String name, state, postalCode;
        final double lat, lon;

        Town(String[] f) {
            id = Long.parseLong(f[1]);
            name = f[2];
            state = f[3];
            postalCode = f[4];
            lat = Double.parseDouble(f[5]);
            lon = Double.parseDouble(f[6]);
        }

        /** The name as the app's location field shows it. */
        String label() {
            return name + ", " + state;
        }
    }

    static final class Place {
        final LocationProto.Location location;
        final List<OfferProto.Offer> offers = new ArrayList<OfferProto.Offer>();

        Place(LocationProto.Location location) {
            this.location = location;
        }
    }

    static final class Deal {
        final DailyDealProto.DailyDeal deal;
        final List<Place> places;
        final long expires;

        Deal(DailyDealProto.DailyDeal deal, List<Place> places, long expires) {
            this.deal = deal;
            this.places = places;
            this.expires = expires;
        }
    }

    /** The search centre, or the error code when the query has none the data covers. */
    static final class Centre {
        double lat, lon;
        Town town;
        String error;
    }

    final List<Town> towns = new ArrayList<Town>();
    final Map<Long, Place> places = new LinkedHashMap<Long, Place>();
    final Map<String, Deal> deals = new LinkedHashMap<String, Deal>();
    private final AtomicLong impressions = new AtomicLong();

    OfferData(Path file, String baseUrl) throws IOException {
        long now = System.currentTimeMillis();
        Map<Long, Town> townById = new LinkedHashMap<Long, Town>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "T":
                    Town town = new Town(f);
                    towns.add(town);
                    townById.put(town.id, town);
                    break;
                case "P":
                    places.put(Long.parseLong(f[1]), new Place(location(f, townById.get(Long.parseLong(f[2])))));
                    break;
                case "O":
                    places.get(Long.parseLong(f[2])).offers.add(OfferProto.Offer.newBuilder()
                            .setId(f[1]).setTitle(f[3]).setDescription(f[4]).setTerms(f[5])
                            .setStartDate(now - 7 * DAY_MILLIS)
                            .setExpirationDate(now + Long.parseLong(f[6]) * DAY_MILLIS)
                            .setPopularity(f[3].length())
                            .setRedemptionType(OfferProto.Offer.REDEMPTION_TYPE.BOTH)
                            .setRedemptionUrl(baseUrl + "/redeem/" + f[1])
                            .setAttributionSource(f[7]).setAttributionText("Offer from " + f[7])
                            .setReferenceId("ref-" + f[1])
                            .setIsDailyDeal(false).setIsFromTheDealMap(f[8].equals("1")).build());
                    break;
                case "D":
                    addDeal(f, now, baseUrl);
                    break;
                default:
                    throw new IOException("Bad data line: " + line);
            }
        }
    }

    private static LocationProto.Location location(String[] f, Town town) {
        String[] phone = f[7].split("-");
        LocationProto.Location.Builder b = LocationProto.Location.newBuilder()
                .setId(Long.parseLong(f[1])).setName(f[3])
                .setAddress(LocationProto.Address.newBuilder().setStreet(f[4]).setCity(town.name)
                        .setState(town.state).setPostalCode(town.postalCode))
                .setGeo(LocationProto.Geo.newBuilder().setLatitude(Double.parseDouble(f[5]))
                        .setLongitude(Double.parseDouble(f[6])))
                .setPhone(LocationProto.Phone.newBuilder().setCountryCode("1").setAreaCode(phone[0])
                        .setPrefix(phone[1]).setNumber(phone[2]))
                .setRating(Integer.parseInt(f[9]));
        for (String category : f[8].split(",")) {
            b.addCategory(LocationProto.Category.valueOf(category));
        }
        return b.build();
    }

    /** A daily deal, and at each of its places an offer marked as a daily deal. */
    private void addDeal(String[] f, long now, String baseUrl) {
        double face = Double.parseDouble(f[4]);
        double price = Double.parseDouble(f[5]);
        String percent = String.valueOf(Math.round(100 * (face - price) / face));
        List<Place> dealPlaces = new ArrayList<Place>();
        for (String id : f[2].split(",")) {
            dealPlaces.add(places.get(Long.parseLong(id)));
        }
        String url = baseUrl + "/redeem/" + f[1];
        DailyDealProto.DailyDeal deal = DailyDealProto.DailyDeal.newBuilder()
                .setId(f[1]).setPoweredByUrl(url).setTitle(f[3]).setDealUrl(url)
                .setImageUrl(baseUrl + "/images/" + f[1] + ".png")
                .setFaceValue(f[4]).setPrice(f[5]).setDiscount(percent).setDiscountPercent(percent + "%")
                .setSavingsValue(String.format(Locale.US, "%.2f", face - price)).setReferenceId("ref-" + f[1])
                .setAttributionSource(f[6]).setDescription(f[7])
                .setMerchantName(dealPlaces.get(0).location.getName()).build();
        long expires = now + Long.parseLong(f[8]) * DAY_MILLIS;
        deals.put(f[1], new Deal(deal, dealPlaces, expires));
        for (Place place : dealPlaces) {
            place.offers.add(OfferProto.Offer.newBuilder()
                    .setId(f[1]).setTitle(f[3]).setDescription(f[7])
                    .setTerms("Pay $" + f[5] + " for $" + f[4] + " of value. Sold by " + f[6] + ".")
                    .setStartDate(now - DAY_MILLIS).setExpirationDate(expires)
                    .setRedemptionType(OfferProto.Offer.REDEMPTION_TYPE.BOTH).setRedemptionUrl(url)
                    .setAttributionSource(f[6]).setAttributionText("Daily deal from " + f[6])
                    .setReferenceId("ref-" + f[1]).setIsDailyDeal(true).build());
        }
    }

    Town findTown(String name) {
        for (Town town : towns) {
            if (town.name.equalsIgnoreCase(name.trim()) || town.label().equalsIgnoreCase(name.trim())) {
                return town;
            }
        }
        return null;
    }

    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.sqrt(a));
    }

    private static float radius(OfferProto.OfferQuery q) {
        return q.getRadius() > 0 ? q.getRadius() : RADIUS_DEFAULT;
    }

    private double miles(Centre c, LocationProto.Location location) {
        return miles(c.lat, c.lon, location.getGeo().getLatitude(), location.getGeo().getLongitude());
    }

    /** The point of the query, else its typed place; the nearest town must lie within the radius. */
    Centre centre(OfferProto.OfferQuery q) {
        Centre c = new Centre();
        if (q.hasLatitude() && q.hasLongitude()) {
            c.lat = q.getLatitude();
            c.lon = q.getLongitude();
            for (Town town : towns) {
                if (c.town == null || miles(c.lat, c.lon, town.lat, town.lon) < miles(c.lat, c.lon, c.town.lat, c.town.lon)) {
                    c.town = town;
                }
            }
            if (c.town == null || miles(c.lat, c.lon, c.town.lat, c.town.lon) > radius(q)) {
                c.error = UNSUPPORTED_AREA;
            }
        } else {
            c.town = q.hasNearby() ? findTown(q.getNearby()) : null;
            if (c.town == null) {
                c.error = LOCATION_NOT_FOUND;
            } else {
                c.lat = c.town.lat;
                c.lon = c.town.lon;
            }
        }
        return c;
    }

    private static LocationProto.Center center(Centre c) {
        return LocationProto.Center.newBuilder().setLatitude(c.lat).setLongitude(c.lon)
                .setNearby(c.town.label()).build();
    }

    /** The sublist of the query's page; the next page number (0 on the last page) goes to next[0]. */
    private static <T> List<T> page(List<T> all, OfferProto.OfferQuery q, int[] next) {
        int rpp = q.getRpp() > 0 ? q.getRpp() : RPP_DEFAULT;
        int page = Math.max(q.getPage(), 1);
        int from = Math.min((page - 1) * rpp, all.size());
        int to = Math.min(from + rpp, all.size());
        next[0] = to < all.size() ? page + 1 : 0;
        return all.subList(from, to);
    }

    private String impressionId(String id) {
        return "imp-" + impressions.incrementAndGet() + "-" + id;
    }

    OfferProto.OfferSearchResults searchOffers(OfferProto.OfferQuery q, Centre c) {
        long now = System.currentTimeMillis();
        boolean dailyDealsOnly = q.getOfferTypeList().contains(OfferProto.OFFER_TYPE.DAILYDEAL);
        List<Place> near = new ArrayList<Place>();
        for (Place place : places.values()) {
            if (miles(c, place.location) <= radius(q)) {
                near.add(place);
            }
        }
        near.sort(Comparator.comparingDouble(p -> miles(c, p.location)));
        List<OfferProto.LocationAndOffers> found = new ArrayList<OfferProto.LocationAndOffers>();
        int offerCount = 0;
        for (Place place : near) {
            boolean category = q.getCategoryCount() == 0;
            for (LocationProto.Category cat : place.location.getCategoryList()) {
                category |= q.getCategoryList().contains(cat);
            }
            if (!category) {
                continue;
            }
            OfferProto.LocationAndOffers.Builder b = OfferProto.LocationAndOffers.newBuilder().setLocation(place.location);
            for (OfferProto.Offer offer : place.offers) {
                if (offer.getExpirationDate() > now && (!dailyDealsOnly || offer.getIsDailyDeal())) {
                    b.addOffer(offer.toBuilder().setImpressionId(impressionId(offer.getId())));
                }
            }
            if (b.getOfferCount() > 0) {
                offerCount += b.getOfferCount();
                found.add(b.build());
            }
        }
        int[] next = new int[1];
        OfferProto.OfferSearchResults.Builder r = OfferProto.OfferSearchResults.newBuilder()
                .setCenter(center(c)).addAllLocationOffers(page(found, q, next))
                .setOfferCount(offerCount).setLocationCount(found.size()).setNextPage(next[0]);
        List<DailyDealProto.DailyDealAndLocations> deals = dailyDeals(q, c);
        if (!deals.isEmpty()) {
            r.setFeaturedDailyDeal(deals.get(0).getDailyDeal());
        }
        return r.build();
    }

    /** The unexpired deals with a place within the radius, nearest first, each with its places nearest first. */
    private List<DailyDealProto.DailyDealAndLocations> dailyDeals(OfferProto.OfferQuery q, Centre c) {
        long now = System.currentTimeMillis();
        List<DailyDealProto.DailyDealAndLocations> found = new ArrayList<DailyDealProto.DailyDealAndLocations>();
        for (Deal deal : deals.values()) {
            List<LocationProto.Location> locations = new ArrayList<LocationProto.Location>();
            for (Place place : deal.places) {
                locations.add(place.location);
            }
            locations.sort(Comparator.comparingDouble(l -> miles(c, l)));
            if (deal.expires > now && miles(c, locations.get(0)) <= radius(q)) {
                found.add(DailyDealProto.DailyDealAndLocations.newBuilder()
                        .setDailyDeal(deal.deal.toBuilder().setImpressionId(impressionId(deal.deal.getId())))
                        .addAllLocation(locations).build());
            }
        }
        found.sort(Comparator.comparingDouble(d -> miles(c, d.getLocation(0))));
        return found;
    }

    OfferProto.DailyDealSearchResults searchDailyDeals(OfferProto.OfferQuery q, Centre c) {
        int[] next = new int[1];
        List<DailyDealProto.DailyDealAndLocations> found = page(dailyDeals(q, c), q, next);
        return OfferProto.DailyDealSearchResults.newBuilder().setCenter(center(c))
                .addAllDailyDealAndLocation(found).setNextPage(next[0]).build();
    }
}
