/*
 * Lower clothing constants Lower00 through Lower07, in declaration order.
 */
package com.raltavex.sprite;

public enum LowerClothes {
	Lower00, Lower01, Lower02, Lower03, Lower04, Lower05,
	Lower06, Lower07
}
