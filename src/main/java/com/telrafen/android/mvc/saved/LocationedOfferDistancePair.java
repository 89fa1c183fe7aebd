/*
 * Pairs a saved location-and-offers record with its distance from the user and a checked flag used
 * while editing the saved list. compareTo orders pairs by distance first, then by the record's
 * content, so a PriorityQueue of pairs yields the nearest first. A single shared nested comparator
 * defines content equality and ordering from the location name plus each offer's title and id.
 * hashCode and equals use the same distance bits and the same comparator fields, so equal pairs
 * hash alike.
 */
package com.telrafen.android.mvc.saved;

import citysearch.offer.domain.proto.generated.OfferProto;

import java.util.Comparator;

public class LocationedOfferDistancePair implements Comparable<LocationedOfferDistancePair>
{
	private OfferProto.LocationAndOffers locationAndOffer;
	private float distance;
	/**
	 * Selection state for the edit/delete mode; it is left out of equals, hashCode and compareTo,
	 * so toggling it does not change a pair's identity or position.
	 */
	private boolean checked;

	/**
	 * One stateless instance is shared by every pair.
	 */
	private static LocationAndOffersComparator offerComparator = new LocationAndOffersComparator();

	public LocationedOfferDistancePair(OfferProto.LocationAndOffers locationAndOffer, float distance)
	{
		this.locationAndOffer = locationAndOffer;
		this.distance = distance;
	}

	public OfferProto.LocationAndOffers getLocationAndOffer()
	{
		return locationAndOffer;
	}

	public float getDistance()
	{
		return distance;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	public boolean isChecked()
	{
		return checked;
	}

	/**
	 * Mixes the raw float bits of the distance with the comparator's content hash, using the same
	 * fields that equals compares.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + Float.floatToIntBits(distance);
		result = prime * result + offerComparator.hashCode(locationAndOffer);
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		else if (obj == null)
		{
			return false;
		}
		else if (getClass() != obj.getClass())
		{
			return false;
		}
		else
		{
			final LocationedOfferDistancePair other = (LocationedOfferDistancePair) obj;

			// Comparing raw bits instead of using == makes NaN equal to NaN and makes 0.0f differ
			// from -0.0f.
			if (Float.floatToIntBits(distance) != Float.floatToIntBits(other.distance))
			{
				return false;
			}
			else if (locationAndOffer == null)
			{
				if (other.locationAndOffer != null)
				{
					return false;
				}
			}
			else if (offerComparator.compare(locationAndOffer, other.locationAndOffer) != 0)
			{
				return false;
			}

			return true;
		}
	}

	/**
	 * Compare another {@link LocationedOfferDistancePair} object to this one.
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 *          negative if this object has lesser distance than o,
	 *          positive if greater distance than o,
	 *          otherwise the comparison of the location and offers
	 */
	public int compareTo(LocationedOfferDistancePair o)
	{
		int res = 0;
		// Example: distances 1.5 and 2.25 give (1.5 - 2.25) * 1e6 = -750000, so the nearer pair
		// sorts first; equal distances fall through to the content comparison.
		if ((distance - o.distance) != 0.0f)
		{
			res = (int) ((distance - o.distance) * 1e6f);
		}
		else
		{
			res = offerComparator.compare(locationAndOffer, o.locationAndOffer);
		}
		return res;
	}

	private static class LocationAndOffersComparator implements Comparator<OfferProto.LocationAndOffers>
	{
		/**
		 * Hashes the location name, then each offer's title and id in list order, which is the
		 * field order that compare walks.
		 */
		public int hashCode(OfferProto.LocationAndOffers loc)
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + loc.getLocation().getName().hashCode();
			for (OfferProto.Offer offer : loc.getOfferList())
			{
				result = prime * result + offer.getTitle().hashCode();
				result = prime * result + offer.getId().hashCode();
			}
			return result;
		}

		/**
		 * Compare two {@link OfferProto.LocationAndOffers} objects.
		 * 
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 * negative if loc1 lesser
		 * 0 if same
		 * positive if loc1 greater
		 */
		public int compare(OfferProto.LocationAndOffers loc1, OfferProto.LocationAndOffers loc2)
		{
			int res = 0;

			String name1 = loc1.getLocation().getName();
			String name2 = loc2.getLocation().getName();

			// Example: names "Cafe" and "Deli" order the records by name alone. With the same
			// name, offer counts 2 and 3 give -1, and with equal counts the first differing title,
			// then id, at the same index decides.
			res = name1.compareTo(name2);

			if (0 == res)
			{
				res = loc1.getOfferCount() - loc2.getOfferCount();

				if (0 == res)
				{
					for (int i = 0; i < loc1.getOfferCount(); i++)
					{
						OfferProto.Offer offer1 = loc1.getOffer(i);
						OfferProto.Offer offer2 = loc2.getOffer(i);

						res = offer1.getTitle().compareTo(offer2.getTitle());

						if (0 != res)
						{
							break;
						}

						res = offer1.getId().compareTo(offer2.getId());

						if (0 != res)
						{
							break;
						}
					}
				}
			}

			return res;
		}
	}
}
