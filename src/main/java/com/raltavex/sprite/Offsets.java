package com.raltavex.sprite;

/**
 * The monthly bill of one residence: its rent or installment, electricity, water, maintenance
 * and tax. It holds values only; there is no logic here.
 */
public class Offsets
{
	int rentFee, installmentFee, electricityFee, waterFee, maintenanceFee, taxFee;
}
