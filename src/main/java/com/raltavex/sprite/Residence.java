/*
 * Residence options, from Dormitory through HouseElite.
 */
package com.raltavex.sprite;

public enum Residence {

    Dormitory, ApartmentCheap, ApartmentLuxury, House, HouseElite,

}
