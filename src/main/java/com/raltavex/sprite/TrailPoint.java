/*
 * A past drop position and its age; FallingDrop draws it below age 10.
 */
package com.raltavex.sprite;

import android.graphics.Point;

public class TrailPoint
{
	Point point;
	int age = 0;
}
