/*
 * Holds the saved screen's data: the ordered list of distance pairs, the near location used to
 * compute distances, and a running count of checked pairs. The check methods, remove and clear
 * keep that count equal to the number of checked pairs, so the count should not be changed by
 * editing a pair directly. clear, addOffer and addOffers are synchronized, while the other methods
 * are not. setData copies another model's state into this instance, which is how a persisted model
 * is restored.
 */
package com.telrafen.android.mvc.saved;

import citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers;
import citysearch.offer.domain.proto.generated.OfferProto.Offer;
import citysearch.place.domain.proto.generated.LocationProto.Location;

import com.galdatix.android.Log;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SavedScreenModel
{
	private GeoPoint nearLocation;
	private List<LocationedOfferDistancePair> offersList = new ArrayList<LocationedOfferDistancePair>(17);
	/**
	 * Matches the number of pairs in offersList whose checked flag is set, as long as changes go
	 * through this class.
	 */
	private int checkedOffersCount = 0;
	private SortType sortType;

	public enum SortType
	{
		DISTANCE,
		EXPIRE
	};

	/**
	 * Resets the count as well because every checked pair is removed.
	 */
	public synchronized void clear()
	{
		offersList.clear();
		checkedOffersCount = 0;
	}

	public SortType getSortType()
	{
		return sortType;
	}

	public synchronized void addOffer(LocationedOfferDistancePair offer)
	{
		if (Log.DEBUG)
		{
			Log.i("adding saved " + getOfferLogData(offer));
		}
		offersList.add(offer);
	}

	public synchronized void addOffers(List<LocationedOfferDistancePair> offer)
	{
		if (Log.DEBUG)
		{
			String logStr = "adding saved offers: {";
			for (LocationedOfferDistancePair o : offer)
			{
				logStr += "\n   " + getOfferLogData(o);
			}
			logStr += "}";
			Log.i(logStr);
		}
		offersList.addAll(offer);
	}

	private String getOfferLogData(LocationedOfferDistancePair offerPair)
	{
		LocationAndOffers locationAndOffer = offerPair.getLocationAndOffer();
		Offer offer = locationAndOffer.getOffer(0);
		Location location = locationAndOffer.getLocation();

		String logStr = "offer " + offer.getId() + ": " + offer.getTitle();
		logStr += " (expiration timestamp " + offer.getExpirationDate() + "), ";
		logStr += "for location " + location.getId() + ": " + location.getName();
		return logStr;
	}

	public List<LocationedOfferDistancePair> getOfferList()
	{
		// A read-only view backed by the live list, so later additions and removals show through
		// it.
		return Collections.unmodifiableList(offersList);
	}

	/**
	 * Lowers the count before removing when the pair was checked, keeping the count in step with
	 * the list.
	 */
	public void remove(int index)
	{
		LocationedOfferDistancePair offer = offersList.get(index);
		if (offer.isChecked())
		{
			checkedOffersCount--;
		}

		offersList.remove(index);
	}

	public void checkAllOrNone(boolean checked)
	{
		if (offersList != null)
		{
			for (LocationedOfferDistancePair offer : offersList)
			{
				offer.setChecked(checked);
			}

			if (checked)
			{
				// Every pair is now checked, so the count is simply the list size.
				checkedOffersCount = offersList.size();
			}
			else
			{
				checkedOffersCount = 0;
			}
		}
	}

	public void checkOfferAt(int index, boolean checked)
	{
		// Out-of-range indices are ignored; the count changes only when the state actually flips,
		// so checking an already checked pair twice counts once.
		if (offersList != null && index >= 0 && index < offersList.size())
		{

			LocationedOfferDistancePair offer = offersList.get(index);

			if (checked && !offer.isChecked())
			{
				checkedOffersCount++;
			}
			else if (!checked && offer.isChecked())
			{
				checkedOffersCount--;
			}

			offer.setChecked(checked);
		}
	}

	public int indexOf(LocationedOfferDistancePair offer)
	{
		// Uses the pair's equals, so a match depends on distance bits and comparator content
		// rather than on object identity.
		return offersList.indexOf(offer);
	}

	public int getNumOfCheckedOffers()
	{
		return checkedOffersCount;
	}

	public int getNumOfOffers()
	{
		return offersList != null ? offersList.size() : 0;
	}

	public void setNearLocation(GeoPoint newNearLocation)
	{
		if (nearLocation != newNearLocation)
		{
			nearLocation = newNearLocation;
		}
	}

	public GeoPoint getNearLocation()
	{
		return nearLocation;
	}

	public void setData(SavedScreenModel model)
	{
		nearLocation = model.nearLocation;
		sortType = model.sortType;
		offersList.clear();
		// The list is rebuilt from the other model's elements, so both models share the same pair
		// objects and their checked flags.
		offersList.addAll(model.offersList);
		checkedOffersCount = model.checkedOffersCount;
	}
}
