/*
 * Callbacks that receive an OffersManager when an offers request starts, a page arrives, offers
 * reset or an update fails.
 */
package com.telrafen.android;

import com.telrafen.android.net.offers.OffersManager;

public interface OfferUpdateListener {
  
  void onOffersRequestUpdate(OffersManager manager, boolean newLocation);

  void onOffersUpdated(OffersManager manager, int page);

  void onOffersReset(OffersManager manager);

  void onOffersUpdateFailed(OffersManager manager);
}
