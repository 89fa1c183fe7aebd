/*
 * Holds the deal screen's state: the loaded location with its offers, the selected offer index (-1
 * when none), the distance from the device's current point to the location, and the offers already
 * rated. setLocationAndOffers fills this state from new data, clear resets it, and setFeedbackSent
 * informs one optional listener.
 */
package com.telrafen.android.mvc;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.telrafen.android.Common;
import com.telrafen.android.net.SearchLocationManager;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;

public class DealScreenModel
{
	private OfferProto.LocationAndOffers	locationAndOffers;
	private int								currentOfferIndex			= -1;
	private float							distance					= 0;
	private ArrayList<OfferProto.Offer>		offersFeedbackSentFor		= new ArrayList<OfferProto.Offer>();

	private DealScreenModel.UpdateListener	listener;
	
	public interface UpdateListener
	{
		void onFeedbackSentUpdated(OfferProto.Offer offer);
	}

	public DealScreenModel()
	{
	}

	/**
	 * Expects non-null data, since the location is read at once. Distance is recomputed only when
	 * a current point is known; otherwise it keeps its prior value, which is 0 after clear().
	 * Rated offers are forgotten for each new data set.
	 */
	public void setLocationAndOffers(OfferProto.LocationAndOffers locationAndOffers)
	{
		this.locationAndOffers = locationAndOffers;
		LocationProto.Location location = this.locationAndOffers.getLocation();
		LocationProto.Geo geo = location.getGeo();
		GeoPoint currentPoint = SearchLocationManager.getInstance().getCurrentPoint();
		if (currentPoint != null && geo != null)
		{
			distance = Common.milesBetween(currentPoint, (geo.getLatitude()), (geo.getLongitude()));
		}
		
		this.offersFeedbackSentFor.clear();
	}

	public OfferProto.LocationAndOffers getLocationAndOffers()
	{
		return locationAndOffers;
	}

	public float getDistance()
	{
		return distance;
	}
	
	public void setCurrentOfferIndex(int currentOfferIndex)
	{
		this.currentOfferIndex = currentOfferIndex;
	}

	public int getCurrentOfferIndex()
	{
		return currentOfferIndex;
	}
	
	/**
	 * Requires a valid index; with the initial -1 the offer lookup fails.
	 */
	public OfferProto.Offer getCurrentOffer()
	{
		return locationAndOffers.getOffer(this.currentOfferIndex);
	}

	/**
	 * Feedback marks survive this reset; only setLocationAndOffers empties them.
	 */
	public void clear()
	{
		locationAndOffers = null;
		distance = 0;

		currentOfferIndex = -1;
	}

	public void setFeedbackSent(OfferProto.Offer offer)
	{	
		this.offersFeedbackSentFor.add(offer);
		
		if(this.listener != null)
		{
			this.listener.onFeedbackSentUpdated(offer);
		}
	}
	
	/**
	 * Matches by equals, so a separate but equal offer message counts as already rated.
	 */
	public boolean isFeedbackSentFor(OfferProto.Offer offer)
	{
		return this.offersFeedbackSentFor.indexOf(offer) >= 0;
	}
	
	public void setListener(DealScreenModel.UpdateListener listener)
	{
		this.listener = listener;
	}
}
