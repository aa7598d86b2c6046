/*
 * Lists place constants; ordinals follow declaration order, so inserting one shifts every later
 * ordinal.
 */
package com.raltavex.sprite;

public enum Location {
	Dormitory, ApartmentCheap, ApartmentLux, 
	House, HouseElite, College, Clinic, Hospital, 
	Gym, DeptStore, Restaurant, AdvertisingCompany,
	Bridal, HairSaloon, School, Cafe, Property, Boutique,
	Museum, PublicAccounting, FastFood, PoliceStation,
	ElectronicCenter, MovieStudio, TV, Radio, CarShowroom;
}
