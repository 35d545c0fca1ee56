/*
 * Checks the map screen both with and without a network. Each test first picks a language on
 * MainActivity, because the marker ids depend on it, and then builds MapActivity. Online, the map
 * must open at zoom 7 with six markers, a scale bar and category icons, and tapping a marker must
 * open PlaceActivity with its id and title. Offline, a notice, a toast and buttons leading to the
 * list or back take the place of the map.
 */
package com.branetia.icelandthebeautiful

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.ScaleBarOverlay
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

// The map's tiles are fetched only when the map is drawn, which these tests never do.
@RunWith(RobolectricTestRunner::class)
class MapActivityTest {

    private fun openMapInLanguage(language: Int): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<Button>(language).performClick()
        return Robolectric.buildActivity(MapActivity::class.java).setup().get()
    }

    private fun goOnline() {
        // Gives the active network the internet capability, which is exactly what
        // ManagerConnectivity.checkAccessToInternet reads. Without this call the network lacks
        // that capability and the map opens offline.
        val connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    @Test
    fun onlineMapShowsMarkersOfTheLanguageWithCategoryIcons() {
        // Runs before the activity is built, so the capability is already in place when the map
        // screen starts.
        goOnline()
        val activity = openMapInLanguage(R.id.main_btn_cs)
        val map = activity.findViewById<MapView>(R.id.map)
        val markers = map.overlays.filterIsInstance<Marker>()

        assertEquals(7.0, map.zoomLevelDouble, 0.0)
        assertEquals(6, markers.size)
        assertEquals(1, map.overlays.filterIsInstance<ScaleBarOverlay>().size)
        // Gullfoss has the Czech waterfall id "1", the lagoon an id with no icon of its own
        assertEquals(R.drawable.map_icon_waterfall, shadowOf(markers[0].icon).createdFromResId)
        assertEquals(R.drawable.map_icon_default, shadowOf(markers[5].icon).createdFromResId)
    }

    @Test
    fun tappingMarkerOpensItsPlaceAndBackCloses() {
        goOnline()
        val activity = openMapInLanguage(R.id.main_btn_en)
        val map = activity.findViewById<MapView>(R.id.map)
        val marker = map.overlays.filterIsInstance<Marker>()[1]
        // Marker has no getter for its click listener, so the test reads the private osmdroid
        // field by reflection. The test breaks if osmdroid renames that field.
        val listener = Marker::class.java.getDeclaredField("mOnMarkerClickListener")
            .apply { isAccessible = true }.get(marker) as Marker.OnMarkerClickListener

        // A return of true means the listener consumed the tap. markers[1] is Geysir, whose
        // English id is 12.
        assertTrue(listener.onMarkerClick(marker, map))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlaceActivity::class.java.name, started.component?.className)
        assertEquals("12", started.getStringExtra("place_id"))
        assertEquals("Geysir", started.getStringExtra("place_title"))

        activity.findViewById<Button>(R.id.map_btn_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineMapShowsNoticeAndOpensList() {
        // There is no goOnline call here, so checkAccessToInternet returns false and the offline
        // layout is shown.
        val activity = openMapInLanguage(R.id.main_btn_de)

        assertEquals(activity.getString(R.string.map_offline_status),
            activity.findViewById<TextView>(R.id.map_offline_content).text.toString())
        assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast())
        // The offline list button starts PlaceListActivity, and back then finishes the map
        // activity itself.
        activity.findViewById<Button>(R.id.map_offline_btn_list).performClick()
        assertEquals(PlaceListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.findViewById<Button>(R.id.map_offline_btn_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
