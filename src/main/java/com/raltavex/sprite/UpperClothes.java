/*
 * Upper clothing constants Upper00 to Upper20, followed by Bridal00 to Bridal03.
 */
package com.raltavex.sprite;

public enum UpperClothes {
	Upper00, Upper01, Upper02, Upper03, Upper04, Upper05, Upper06, 
	Upper07, Upper08, Upper09, Upper10, Upper11, Upper12, Upper13,
	Upper14, Upper15, Upper16, Upper17, Upper18, Upper19, Upper20, 
	Bridal00, Bridal01, Bridal02, Bridal03		
}
