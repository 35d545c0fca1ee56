/*
 * Checks that picking a language on the first screen clears the GPS-sorted list and the saved
 * position cached in ManagerSharedPreference, then opens the home screen. It also checks that
 * activities built afterwards use the new locale.
 */
package com.branetia.icelandthebeautiful

import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun languageChoiceClearsCachedListAndOpensHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val preferences = ManagerSharedPreference(activity)
        // Seeds both cached values first, so the assertions only pass if the click removes them
        // and get and getUserGPS return null.
        preferences.save("contentListSortedByGPS", "Geysir - Distance: 5 km")
        preferences.saveUserGPS("64.1,-21.9")

        activity.findViewById<Button>(R.id.main_btn_en).performClick()

        assertNull(preferences.get("contentListSortedByGPS"))
        assertNull(preferences.getUserGPS())
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component?.className)
    }

    @Test
    fun languageChoiceResolvesResourcesInThatLanguage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The choice must outlast MainActivity, because the home screen is a separate activity
        // built after the click and still resolves Czech resources.
        activity.findViewById<Button>(R.id.main_btn_cs).performClick()

        // the app has English strings only, so a translated framework string shows the locale
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals("Zrušit", home.getString(android.R.string.cancel))
    }
}
