/*
 * Shows places on an osmdroid map when an internet connection is available, and otherwise an
 * offline screen that offers the place list. onCreate checks connectivity once and stores the
 * result in connection. onResume and onPause read that flag to decide whether the map view exists
 * and must be forwarded lifecycle calls. Marker data comes from Helpers as a JSON array for the
 * current locale. Each entry becomes a centred marker whose tap opens PlaceActivity with the
 * entry's id and title.
 */
package com.branetia.icelandthebeautiful

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.ScaleBarOverlay
import java.util.ArrayList

class MapActivity : AppCompatActivity() {
    /**
     * Request code used when permissions are asked for again from onRequestPermissionsResult.
     */
    private val requestPermissionsRequestCode = 1
    /**
     * Initial zoom level and centre point, applied in onCreate before any marker is added.
     */
    private val mapZoom: Double = 7.0
    private val mapDefaultLat: Double = 64.76051
    private val mapDefaultLong: Double = -19.117165
    /**
     * Set once in onCreate; it decides which layout is shown and whether mapView was initialised.
     */
    private var connection: Boolean = false
    private lateinit var mapView: MapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val localeCode = ManagerLocale().getLocaleCode(this)
        connection = ManagerConnectivity().checkAccessToInternet(this)
        if (connection) {
            setContentView(R.layout.activity_map)
            findViewById<Button>(R.id.map_btn_back)
                .setOnClickListener {
                    finish()
                }

            // osmdroid sends this value as the user agent with tile requests, so it is set before
            // the configuration is loaded and any tiles are fetched.
            Configuration.getInstance().userAgentValue = packageName
            // Up to Android 10 the configuration is loaded from the default shared preferences;
            // later versions call getSharedPreferences with a null name instead.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                Configuration.getInstance().load(
                    this,
                    PreferenceManager.getDefaultSharedPreferences(this)
                )
            } else {
                Configuration.getInstance().load(this, getSharedPreferences(null as String?, Context.MODE_PRIVATE))
            }

            mapView = findViewById(R.id.map)
            mapView.setTileSource(TileSourceFactory.MAPNIK)
            mapView.controller.setZoom(mapZoom)
            mapView.controller.setCenter(GeoPoint(mapDefaultLat, mapDefaultLong))

            // Add markers
            val markerData = Helpers().getMarkersDataAsArray(this, localeCode)
            // Each array element must have id, title, cat_id, lat and long, because a missing key
            // makes getString or getDouble throw JSONException.
            for (i in 0..<markerData.length()) {
                val data = markerData.getJSONObject(i)
                val id = data.getString("id")
                val title = data.getString("title")
                val categoryID = data.getString("cat_id")
                val markerLat = data.getDouble("lat")
                val markerLong = data.getDouble("long")

                val marker = Marker(mapView)
                marker.position = GeoPoint(markerLat, markerLong)
                // The icon resource is chosen from both the locale code and the category id.
                marker.icon =
                    ContextCompat.getDrawable(this, Helpers().getMapIconByCategoryID(localeCode, categoryID))
                // Places the centre of the icon, both horizontally and vertically, on the marker
                // coordinate.
                marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
                // id and title are captured per marker, so each tap opens PlaceActivity for its
                // own place; returning true marks the tap as handled.
                marker.setOnMarkerClickListener { _, _ ->
                    val intent = Intent(this, PlaceActivity::class.java)
                    intent.putExtra("place_id", id)
                    intent.putExtra("place_title", title)
                    startActivity(intent)
                    true
                }
                mapView.overlays.add(marker)
            }

            // Add scale bar to distance measures
            val displayMetrics = this.resources.displayMetrics
            val scaleBarOverlay = ScaleBarOverlay(mapView)
            scaleBarOverlay.setCentred(true)
            // With centring on, the horizontal offset is half the screen width, for example 540 px
            // on a 1080 px wide display, with a vertical offset of 10 px.
            scaleBarOverlay.setScaleBarOffset(displayMetrics.widthPixels / 2, 10)
            mapView.overlays.add(scaleBarOverlay)

            // Requests a redraw so the markers and scale bar added above appear.
            mapView.invalidate()
        } else {
            setContentView(R.layout.activity_map_offline)
            findViewById<Button>(R.id.map_offline_btn_back)
                .setOnClickListener {
                    finish()
                }
            findViewById<Button>(R.id.map_offline_btn_list)
                .setOnClickListener {
                    val intent = Intent(this, PlaceListActivity::class.java)
                    startActivity(intent)
                }
            Toast.makeText(
                this,
                getString(R.string.no_connection),
                Toast.LENGTH_SHORT
            ).show()
        }

        // This runs after either layout is set, so both layouts need a view with id map_activity
        // to receive the system bar padding.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.map_activity)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun onResume() {
        super.onResume()
        // mapView is only initialised on the online path, and reading the lateinit property
        // offline would throw UninitializedPropertyAccessException.
        if (this.connection) { mapView.onResume() }
    }

    override fun onPause() {
        super.onPause()
        if (this.connection) { mapView.onPause() }
    }

    /**
     * Collects one permission name per grant result, whether granted or denied, and requests the
     * collected set again under requestPermissionsRequestCode when it is non-empty.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionsToRequest: ArrayList<String> = ArrayList()
        grantResults.indices.forEach { i ->
            permissionsToRequest.add(permissions[i])
        }
        if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), requestPermissionsRequestCode)
        }
    }
}
