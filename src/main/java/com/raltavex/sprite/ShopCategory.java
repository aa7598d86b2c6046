package com.raltavex.sprite;

/**
 * valueOf matches these names case-sensitively, e.g. "Bags" but not "bags".
 */
public enum ShopCategory {
	UpperDresses, LowerDresses, Bags, Footwears
}
