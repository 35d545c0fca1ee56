/*
 * Checks the home and about screens under Robolectric. Each home button must start its own screen,
 * and the info line must carry one tappable link. The about screen must show its text and close
 * when back is tapped. Each activity goes through its full lifecycle with setup() before any view
 * is touched.
 */
package com.branetia.icelandthebeautiful

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun buttonsOpenTheirScreensAndInfoLinkIsTappable() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Pairs each button id with the activity it must start. nextStartedActivity removes the
        // intent it returns, so each pass of the loop reads only the intent from its own click.
        val opened = listOf(
            R.id.homepage_btn_open_osm_map to MapActivity::class.java,
            R.id.homepage_btn_open_list_of_places to PlaceListActivity::class.java,
            R.id.homepage_btn_open_about_us to AboutUSActivity::class.java,
        )
        for ((button, screen) in opened) {
            activity.findViewById<Button>(button).performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component?.className)
        }

        val infoLine = activity.findViewById<TextView>(R.id.homepage_info_line)
        // Without LinkMovementMethod the URLSpan would be drawn but would not react to taps, so
        // the test checks both the method and that there is exactly one span.
        assertTrue(infoLine.movementMethod is LinkMovementMethod)
        val text = infoLine.text as Spanned
        assertEquals(1, text.getSpans(0, text.length, URLSpan::class.java).size)
    }

    @Test
    fun aboutShowsTheProjectAndBackCloses() {
        val activity = Robolectric.buildActivity(AboutUSActivity::class.java).setup().get()

        assertEquals(activity.getString(R.string.about_us_content),
            activity.findViewById<TextView>(R.id.about_us_content).text.toString())
        activity.findViewById<Button>(R.id.about_us_btn_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
