/*
 * Enumerates achievement states: NONE followed by five milestone constants.
 */
package com.raltavex.sprite;

public enum Achievement {
	NONE, GotJob, GotEnrolled, GotSoulMate, GotGraduated, GotMarried	
}
