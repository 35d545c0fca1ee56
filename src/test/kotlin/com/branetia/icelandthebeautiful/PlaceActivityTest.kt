/*
 * Checks the place article opened straight from an intent, covering both ways of arriving. From a
 * list row the intent carries a title and the search text; from a map marker it carries an id and
 * a title. These extras decide where back leads, and the user position saved in
 * ManagerSharedPreference decides the distance line.
 */
package com.branetia.icelandthebeautiful

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaceActivityTest {

    /**
     * Puts only the given extras into the intent, so a place_id or place_searched that is not
     * passed is absent rather than empty.
     */
    private fun openPlace(vararg extras: Pair<String, String>): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlaceActivity::class.java)
        extras.forEach { (name, value) -> intent.putExtra(name, value) }
        return Robolectric.buildActivity(PlaceActivity::class.java, intent).setup().get()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun articleFromListRowShowsPlaceWithThumbnailAndBackReopensSearch() {
        val activity = openPlace("place_title" to "Gullfoss", "place_searched" to "foss")

        assertEquals("Gullfoss", text(activity, R.id.place_headline))
        assertEquals("GPS: 64.3271, -20.1199", text(activity, R.id.place_gps_coord))
        assertTrue(text(activity, R.id.place_content).startsWith("A two-step waterfall"))
        // No GPS position is saved in this test, so the distance line stays empty.
        assertEquals("", text(activity, R.id.place_user_distance))
        // the placeholder photo is 80 px wide, the layout's default image 48
        assertEquals(80, activity.findViewById<ImageView>(R.id.place_thumbnail).drawable.intrinsicWidth)

        // Because place_searched is set, back starts the list again and hands the search text back
        // to it.
        activity.findViewById<Button>(R.id.place_btn_back).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlaceListActivity::class.java.name, started.component?.className)
        assertEquals("foss", started.getStringExtra("place_searched"))
    }

    @Test
    fun articleOfIcelandicLetterFromMarkerAndBackCloses() {
        val activity = openPlace("place_id" to "13", "place_title" to "Þingvellir")

        assertEquals("GPS: 64.2559, -21.1299", text(activity, R.id.place_gps_coord))
        assertTrue(text(activity, R.id.place_content).startsWith("A national park"))
        // This place keeps the layout's default image.
        assertEquals(48, activity.findViewById<ImageView>(R.id.place_thumbnail).drawable.intrinsicWidth)

        // Without place_searched, back only finishes the article.
        activity.findViewById<Button>(R.id.place_btn_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun articleShowsDistanceFromSavedGpsInMetresOrKilometres() {
        val preferences = ManagerSharedPreference(RuntimeEnvironment.getApplication())
        // The same place is measured from two saved positions. The first lies under a kilometre
        // away and is shown in metres. The second is Reykjavík, 112 km away, which matches Hekla's
        // row in the sorted list.
        preferences.saveUserGPS("63.9875,-19.6656")
        assertEquals("Distance: 500 m", text(openPlace("place_title" to "Hekla"), R.id.place_user_distance))

        preferences.saveUserGPS("64.1466,-21.9426")
        assertEquals("Distance: 112 km", text(openPlace("place_title" to "Hekla"), R.id.place_user_distance))
    }
}
