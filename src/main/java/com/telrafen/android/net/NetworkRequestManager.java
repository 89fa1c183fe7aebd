/*
 * Builds network requests for offers, daily deals, images and newsletter sign-ups and starts each
 * as an asynchronous task, while Rbl tracking and offer feedback go straight to services taken
 * from the application through DealsUtil. Every method is static, and the response factories and
 * image cache are shared static instances reused by every call. Offer, daily-deal and newsletter
 * results reach the caller only through the listener it passes in, while downloadImage returns its
 * task and the tracking, feedback and newsletter methods return a string.
 */
package com.telrafen.android.net;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.net.CSCache;
import com.galdatix.android.net.CSNetworkRequest;
import com.galdatix.android.net.CSNetworkResponse;
import com.galdatix.android.net.CSNetworkResponseFactory;
import com.galdatix.android.net.CSNetworkTask;
import com.galdatix.android.net.CSNetworkTaskHolder;
import com.galdatix.android.net.CSNetworkTaskListener;
import com.galdatix.android.net.CommonUtils;
import com.telrafen.android.Common;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.net.dailydeals.CSDailyDealRequest;
import com.telrafen.android.net.dailydeals.CSDailyDealResponse;
import com.telrafen.android.net.dailydeals.CSDailyDealResponseFactory;
import com.telrafen.android.net.dailydeals.CSDailyDealTask;
import com.telrafen.android.net.dailydeals.DailyDealsManager;
import com.telrafen.android.net.image.CSImageDownloader;
import com.telrafen.android.net.image.CSImageDownloaderTask;
import com.telrafen.android.net.image.CSImageResponse;
import com.telrafen.android.net.image.CSImageResponseFactory;
import com.telrafen.android.net.newsletter.CSNewsletterRequest;
import com.telrafen.android.net.offers.CSOfferRequest;
import com.telrafen.android.net.offers.CSOfferResponse;
import com.telrafen.android.net.offers.CSOfferResponseFactory;
import com.telrafen.android.net.offers.CSOfferTask;
import com.telrafen.android.net.offers.OffersManager;
import com.telrafen.android.net.offers.feedback.CSOfferFeedbackService;
import com.telrafen.android.net.offers.feedback.FeedbackEnum;
import com.telrafen.android.net.rbl.BillingActionTargetEnum;
import com.telrafen.android.net.rbl.BillingPlacementEnum;
import com.telrafen.android.offers.DealsUtil;

/**
 * Creates/Manages/Executes network requests for offers, dailydeals, Rbl
 * tracking, image download requests
 * 
 */
public class NetworkRequestManager {
	/**
	 * One factory per response type, created once and handed to every task of that type rather
	 * than built per call.
	 */
	private static final CSOfferResponseFactory offerResponseFactory = new CSOfferResponseFactory();
	private static final CSDailyDealResponseFactory dailyDealResponseFactory = new CSDailyDealResponseFactory();
	private static final CSImageResponseFactory imageResponseFactory = new CSImageResponseFactory();
	private static final CSNetworkResponseFactory networkResponseFactory = new CSNetworkResponseFactory();
	private static final int NEWSLETTER_TIMEOUT_MILLIS = 15000;
	/**
	 * A single image cache shared by every downloadImage call and passed to each image task; being
	 * static, it lasts as long as the class is loaded.
	 */
	private static final CSCache<CSNetworkRequest, CSImageResponse> remoteImageCache = new CSCache<CSNetworkRequest, CSImageResponse>();

	public static void searchOffers(final ScreenName passedScreenName,
			OfferProto.OfferQuery offerQuery, long searchDelay,
			CSNetworkTaskListener<CSOfferRequest, CSOfferResponse> requestListener,
			CSNetworkTaskHolder<CSOfferRequest, CSOfferResponse> networkTaskHolder,
			OffersManager offersManager) {
		CSOfferRequest csOfferRequest = new CSOfferRequest(passedScreenName,
				offerQuery, offersManager);
		CSOfferTask task = new CSOfferTask(csOfferRequest,
				offerResponseFactory, requestListener, networkTaskHolder);
		// Only offer searches pass the caller's delay to execute; daily deals call execute() with
		// no argument, and image and newsletter tasks pass 0.
		task.execute(searchDelay);
	}

	public static void searchDailyDeals(final ScreenName passedScreenName,
			OfferProto.OfferQuery offerQuery,
			CSNetworkTaskListener<CSDailyDealRequest, CSDailyDealResponse> requestListener,
			CSNetworkTaskHolder<CSDailyDealRequest, CSDailyDealResponse> networkTaskHolder,
			DailyDealsManager dailyDealsManager) {
		CSDailyDealRequest dailyDealRequest = new CSDailyDealRequest(
				passedScreenName, offerQuery, dailyDealsManager);
		CSDailyDealTask task = new CSDailyDealTask(dailyDealRequest,
				dailyDealResponseFactory, requestListener, networkTaskHolder);
		task.execute();
	}

	public static CSImageDownloaderTask downloadImage(
			final ScreenName passedScreenName,
			CSImageDownloader.OnDownloadStateUpdated callback, String imageUrl,
			Object imageKey) {
		// The screen name's name becomes the request's first argument, so a null passedScreenName
		// throws here before any task is created.
		CSNetworkRequest imageDownloadRequest = new CSNetworkRequest(
				passedScreenName.getName(), imageUrl);
		CSImageDownloader imageDownloader = new CSImageDownloader(callback,
				imageKey);
		// The same CSImageDownloader fills two argument slots of the task, so one object serves
		// both roles, carrying the callback and imageKey along with the shared cache.
		CSImageDownloaderTask task = new CSImageDownloaderTask(
				imageDownloadRequest, imageResponseFactory, imageDownloader,
				imageDownloader, remoteImageCache);
		task.execute(0L);
		// The task is returned so the caller keeps a handle on the running download; no other
		// method here returns its task.
		return task;
	}

	public static String trackRbl(final ScreenName passedScreenName,
			BillingPlacementEnum placementEnum, String phone, long locationId,
			BillingActionTargetEnum target, String referenceId, String impressionId) {
		// Supplies the fixed source string and the device id, turns the screen, placement and
		// target into their names, and returns the Rbl service's result unchanged.
		return DealsUtil.getApplication().getRblService()
		.trackRbl("cs_deals_android", Common.getDeviceId(),
		passedScreenName.getName(), placementEnum.getName(),
				phone, locationId, target.getName(), referenceId, impressionId);
	}

	public static String trackRblPhoneCall(final ScreenName passedScreenName,
			BillingPlacementEnum placementEnum, LocationProto.Location location,
			OfferProto.Offer offer) {
		// The location's phone is passed through Common.getTrackingPhoneNo first; the target is
		// always PHONE_CALL and both ids come from the offer.
		String trackingPhoneNo = Common.getTrackingPhoneNo(location.getPhone());
		return trackRbl(passedScreenName, placementEnum, trackingPhoneNo,
				location.getId(), BillingActionTargetEnum.PHONE_CALL,
				offer.getReferenceId(), offer.getImpressionId());

	}

	public static String sendFeedback(final ScreenName passedScreenName,
			String offerId, long locationId, FeedbackEnum feedback) {
		// The cast requires the application's feedback service to be a CSOfferFeedbackService; any
		// other type throws ClassCastException here.
		CSOfferFeedbackService service = (CSOfferFeedbackService) DealsUtil
				.getApplication().getFeedbackService();
		return service.sendFeedback(passedScreenName.getName(),
				Common.getDeviceId(), offerId, locationId, feedback);
	}

	public static String subscribeNewsletter(String email, String zipCode,
			boolean enterContest, boolean sendDealAlerts,
			CSNetworkTaskListener<CSNewsletterRequest, CSNetworkResponse> requestListener) {
		// Builds the form-style body by hand: only the email is encoded, zipCode goes in as given
		// and the booleans print as true or false, so zip 10001 with alerts on and no contest
		// gives email=<encoded
		// email>&where=10001&deal_email=true&source=mobile&enter_contest=false.
		StringBuilder sb = new StringBuilder(131);
		String encodedEmail = CommonUtils.encodeValue(email);
		sb.append("email").append('=').append(encodedEmail).append('&');
		sb.append("where").append('=').append(zipCode).append('&');
		sb.append("deal_email").append('=').append(sendDealAlerts).append('&');
		sb.append("source=mobile").append('&');
		sb.append("enter_contest").append('=').append(enterContest);
		CSNewsletterRequest newsLetterRequest = new CSNewsletterRequest(sb.toString());
		// The newsletter task gets the 15 second timeout and null for its last two arguments, so
		// its response goes only to requestListener.
		CSNetworkTask<CSNewsletterRequest, CSNetworkResponse> newsLetterRequestTask = new CSNetworkTask<CSNewsletterRequest, CSNetworkResponse>(
				newsLetterRequest, networkResponseFactory, requestListener,
				NEWSLETTER_TIMEOUT_MILLIS, null, null);
		newsLetterRequestTask.execute(0L);
		// Returns the request's full URL right after starting the task, not any result from the
		// server.
		return newsLetterRequest.getFullUrl();
	}

}
