/*
 * Holds shared constants as interface fields, which are implicitly public, static and final. The
 * PointF, ScaleXY, Path and ColorFilter fields are single mutable instances shared by every user,
 * so a change to one is seen everywhere.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

import animation.ScaleXY;

public interface DefaultValues {

	Integer valueOne = 1;
	Integer valueTwo = 2;
	Integer valueThree = 3;
	Integer valueFour = 4;
	Integer valueFive = 5;

	PointF pointOrigin = new PointF(); // Point (0.0f, 0.0f)
	PointF pointAnchor = new PointF(); // Point (0.0f, 0.0f)
	Float floatFifteen = 15.0f;
	Float floatSixteen = 16.0f;
	Float floatSeventeen = 17.0f;
	PointF pointStart = new PointF(); // Point (0.0f, 0.0f)
	PointF pointEnd = new PointF(); // Point (0.0f, 0.0f)
	Float floatZero = 0.0f;
	PointF pointCenter = new PointF(); // Point (0.0f, 0.0f)
	ScaleXY helper = new ScaleXY();
	Float floatOne = 1.0f;
	/**
	 * floatDefault and floatFallback both refer to floatZero, and the Copy fields refer to the
	 * same boxed values as the fields they name.
	 */
	Float floatDefault = floatZero;
	Float floatFallback = floatDefault;
	Float floatTwo = 2.0f;
	Float floatThree = 3.0f;
	Float floatFour = 4.0f;
	Float floatFive = 5.0f;
	Float floatSix = 6.0f;
	Float floatSeven = 7.0f;
	Float floatEight = 8.0f;
	Float floatNine = 9.0f;
	Float floatTen = 10.0f;
	Float floatEleven = 11.0f;
	Float floatTwelve = 12.0f;
	Float floatTwelvePointOne = 12.1f;
	Float floatThirteen = 13.0f;
	Float floatFourteen = 14.0f;
	Float floatFifteenCopy = floatFifteen;
	Float floatSixteenCopy = floatSixteen;
	Float floatSeventeenCopy = floatSeventeen;
	Float floatEighteen = 18.0f;
	Path emptyPath = new Path();
	ColorFilter colorFilter = new ColorFilter();
	Integer[] emptyIntegers = new Integer[0];
	Typeface defaultTypeface = Typeface.DEFAULT;
	/**
	 * A 1 by 1 alpha-only bitmap, allocated when the interface is initialized.
	 */
	Bitmap dummyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
	/**
	 * Set from the static helper, which returns a fixed string.
	 */
	CharSequence dynamicText = createDynamicText();

	static CharSequence createDynamicText() {
		return "dynamic_text";
	}
}
