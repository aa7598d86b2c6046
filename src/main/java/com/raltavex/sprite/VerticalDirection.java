/*
 * Up, down or none, stored in Walker.verticalDirection.
 */
package com.raltavex.sprite;

public enum VerticalDirection
{
	Up, Down, None;
}
