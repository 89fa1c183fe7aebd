/*
 * Single-method callback that is passed a DailyDeal protobuf message.
 */
package com.telrafen.android;

import citysearch.offer.domain.proto.generated.DailyDealProto;

public interface DailyDealUpdateListener {
	public void onDealOfTheDayUpdated(DailyDealProto.DailyDeal deal);
}
