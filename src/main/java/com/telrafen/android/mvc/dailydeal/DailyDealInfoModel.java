/*
 * Holds the deal shown on the detail screen, its kind and its photo, and tells its single listener
 * after each change. A DailyDealAndLocations is stored as OFFER, a plain DailyDeal as GROUPON, and
 * null as UNDEFINED. The deal is returned as Object, so callers check getDataType before casting.
 */
package com.telrafen.android.mvc.dailydeal;

import android.graphics.drawable.Drawable;

import citysearch.offer.domain.proto.generated.DailyDealProto;

public class DailyDealInfoModel
{
	public interface OnUpdatedListener
	{
		void onDailyDealUpdated(DataType type, Object deal);
		void onPhotoUpdated(Drawable photo);
	}
	
	public enum DataType
	{
		UNDEFINED,
		GROUPON,
		OFFER,
	}

	private DataType dataType;
	/**
	 * Holds a DailyDealAndLocations for OFFER, a DailyDeal for GROUPON, and null for UNDEFINED.
	 */
	private Object dailyDeal;
	private Drawable photo;
	
	private OnUpdatedListener listener;
	
	public DailyDealInfoModel()
	{
		dataType = DataType.UNDEFINED;
	}

	public void setDailyDeal(DailyDealProto.DailyDealAndLocations dailyDeal, Drawable photo)
	{
		DataType dataType = (dailyDeal == null) ? DataType.UNDEFINED : DataType.OFFER;
		
		this.dataType = dataType;
		this.dailyDeal = dailyDeal;
		this.photo = photo;
		
		if (listener != null)
		{
			listener.onDailyDealUpdated(dataType, dailyDeal);
		}
	}

	public void setDailyDeal(DailyDealProto.DailyDeal grouponDailyDeal, Drawable photo)
	{
		DataType dataType = (grouponDailyDeal == null) ? DataType.UNDEFINED : DataType.GROUPON;
		
		this.dataType = dataType;
		this.dailyDeal = grouponDailyDeal;
		this.photo = photo;
		
		if (listener != null)
		{
			listener.onDailyDealUpdated(dataType, grouponDailyDeal);
		}
	}

	/**
	 * Replaces only the photo and leaves the deal and its type as they were.
	 */
	public void setPhoto(Drawable photo)
	{
		this.photo = photo;
		
		if (listener != null)
		{
			listener.onPhotoUpdated(photo);
		}
	}
	
	public DataType getDataType()
	{
		return dataType;
	}
	
	public Object getDailyDeal()
	{
		return dailyDeal;
	}
	
	public Drawable getPhoto()
	{
		return photo;
	}
	
	public void setListener(OnUpdatedListener listener)
	{
		this.listener = listener;
	}
}
