/*
 * Checks the list of places: search filtering, opening an article, the back button and sorting by
 * the device's position. Sorting needs the fine location permission. The position arrives on the
 * main looper, and the labelled, sorted rows and the position are then cached in
 * ManagerSharedPreference, so a reopened list shows them again.
 */
package com.branetia.icelandthebeautiful

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlaceListActivityTest {

    private fun openList(intent: Intent? = null): Activity =
        Robolectric.buildActivity(PlaceListActivity::class.java, intent).setup().get()

    private fun rows(activity: Activity): List<String> {
        val list = activity.findViewById<ListView>(R.id.place_list_content)
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    private fun search(activity: Activity, text: String) =
        activity.findViewById<EditText>(R.id.place_list_search_input).setText(text)

    private fun sortByGpsAt(activity: Activity, latitude: Double, longitude: Double) {
        activity.findViewById<Button>(R.id.place_list_btn_sort_by_gps).performClick()
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        }
        // The click comes first, so a GPS request through LocationManager is already waiting when
        // this location is simulated. Idling the main looper then runs the callback that sorts the
        // list.
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(location)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listShowsEveryTitleAndSearchFiltersCaseSensitively() {
        val activity = openList()
        assertEquals(listOf("Gullfoss", "Geysir", "Þingvellir", "Reykjavík", "Hekla", "Blue Lagoon"), rows(activity))

        search(activity, "foss")
        assertEquals(listOf("Gullfoss"), rows(activity))
        search(activity, "FOSS")
        // Matching is case-sensitive, so "FOSS" leaves no rows, not even Gullfoss.
        assertEquals(emptyList<String>(), rows(activity))
    }

    @Test
    fun tappingRowOpensPlaceWithTitleAndSearch() {
        val activity = openList()
        search(activity, "He")
        val list = activity.findViewById<ListView>(R.id.place_list_content)
        // Only Hekla contains "He", so position 0 is Hekla. The article receives both the title
        // and the search text.
        list.performItemClick(null, 0, 0)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlaceActivity::class.java.name, started.component?.className)
        assertEquals("Hekla", started.getStringExtra("place_title"))
        assertEquals("He", started.getStringExtra("place_searched"))
    }

    @Test
    fun backClearsCacheAndClosesOrGoesHomeAfterSearch() {
        val preferences = ManagerSharedPreference(RuntimeEnvironment.getApplication())
        preferences.saveUserGPS("64.1,-21.9")
        val plain = openList()
        // With no search extra, back finishes the list and clears the saved GPS position.
        plain.findViewById<Button>(R.id.place_list_btn_back).performClick()
        assertTrue(plain.isFinishing)
        assertNull(preferences.getUserGPS())

        val searched = Intent(RuntimeEnvironment.getApplication(), PlaceListActivity::class.java)
            .putExtra("place_searched", "He")
        val reopened = openList(searched)
        reopened.findViewById<Button>(R.id.place_list_btn_back).performClick()
        // When the list was opened with a search, back starts the home screen instead.
        assertEquals(HomeActivity::class.java.name, shadowOf(reopened).nextStartedActivity.component?.className)
    }

    @Test
    fun sortByGpsLabelsDistancesNearestFirstAndCachesTheList() {
        // The permission is granted before the list is built, so the sort button reads the
        // location without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = openList()
        // 0.005 degrees of latitude south of Reykjavík
        sortByGpsAt(activity, 64.1416, -21.9426)

        // Labels are given in metres below a kilometre and in rounded kilometres above it, nearest
        // first. Reykjavík lies 0.005 × 111.19 ≈ 0.556 km away, which is shown as 556 m.
        val sorted = listOf(
            "Reykjavík - Distance: 556 m", "Blue Lagoon - Distance: 38 km", "Þingvellir - Distance: 41 km",
            "Geysir - Distance: 81 km", "Gullfoss - Distance: 90 km", "Hekla - Distance: 112 km",
        )
        assertEquals(sorted, rows(activity))
        val preferences = ManagerSharedPreference(activity)
        assertEquals("64.1416,-21.9426", preferences.getUserGPS())

        val reopened = openList()
        // A reopened list shows the cached rows straight away and relabels the button as an
        // update.
        assertEquals(activity.getString(R.string.update_gps),
            reopened.findViewById<Button>(R.id.place_list_btn_sort_by_gps).text.toString())
        assertEquals(sorted, rows(reopened))
        search(reopened, "km")
        // Search runs over the labels, so "km" matches every row except Reykjavík's metre label.
        assertEquals(sorted.drop(1), rows(reopened))
    }

    @Test
    fun sortByGpsWithoutPermissionAsksAndWarnsWhenDenied() {
        val activity = openList()
        activity.findViewById<Button>(R.id.place_list_btn_sort_by_gps).performClick()

        val request = shadowOf(activity).lastRequestedPermission
        // Without the permission, the click requests it with code 100. Passing a denial back
        // through onRequestPermissionsResult with that code must show the allow_permission toast.
        assertEquals(100, request.requestCode)
        activity.onRequestPermissionsResult(100, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(activity.getString(R.string.allow_permission), ShadowToast.getTextOfLatestToast())
    }
}
