/*
 * Shows the details of one place chosen by the id or title passed in the intent: its coordinates,
 * text, thumbnail and, when a saved user position exists, the distance to it. Content comes from
 * Helpers as a JSON array looked up by title and locale. The first entry whose id or title matches
 * fills the views. The back button either finishes or opens PlaceListActivity with the earlier
 * search term.
 */
package com.branetia.icelandthebeautiful

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class PlaceActivity : AppCompatActivity() {
    /**
     * Holds the text "null" when no search extra was passed, because toString is applied to the
     * nullable string.
     */
    private lateinit var searched: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_place)

        searched = (intent.getStringExtra("place_searched") as String?).toString()
        val localeCode = ManagerLocale().getLocaleCode(this)
        val userGPS = ManagerSharedPreference(this).getUserGPS()
        // As with searched, a missing id or title extra turns into the text "null" here.
        val id = (intent.getStringExtra("place_id") as String?).toString()
        val title = (intent.getStringExtra("place_title") as String?).toString()
        val header = findViewById<TextView>(R.id.place_headline)
        val gpsCoord = findViewById<TextView>(R.id.place_gps_coord)
        val userDistance = findViewById<TextView>(R.id.place_user_distance)
        val content = findViewById<TextView>(R.id.place_content)
        val thumb = findViewById<ImageView>(R.id.place_thumbnail)

        val contentData = Helpers().getContentDataAsArray(this, title, localeCode)
        for(i in 0..<contentData.length()) {
            val data = contentData.getJSONObject(i)
            val dataID = data.getString("id")
            val dataTitle = data.getString("title")
            // Matches on either field, so a place reached by title alone still resolves; the loop
            // stops at the first match.
            if(dataID == id || dataTitle == title) {
                val lat: Double = data.getDouble("lat")
                val long: Double = data.getDouble("long")
                header.setText(data.getString("title"))
                gpsCoord.setText("GPS: $lat, $long")
                content.setText(data.getString("content"))

                if(userGPS != null) {
                    // The saved position is expected as "lat,long", for example "64.1,-21.9" gives
                    // 64.1 and -21.9; a value without a comma makes gps[1] throw.
                    val gps = userGPS.split(",")
                    val gpsLat = gps[0].toDouble()
                    val gpsLong = gps[1].toDouble()
                    val distance = Helpers().getDistanceFromLocation(gpsLat, gpsLong, lat, long)
                    var measuredDistance = ""
                    // Distances under one kilometre, for example 0.4, go to the metres formatter,
                    // while 1 and above stay in kilometres.
                    if (distance < 1) {
                        measuredDistance = Helpers().countKilometresToMetres(distance, true)
                    } else {
                        measuredDistance = Helpers().formatKilometres(distance, true)
                    }
                    userDistance.setText("${getString(R.string.distance)}: $measuredDistance")
                }

                // The thumbnail is looked up by the matched entry's id, and on null the image view
                // keeps its layout default.
                val thumbnail: Drawable? = Helpers().getThumbnailForPlace(this, dataID)
                if(thumbnail != null) {
                    thumb.setImageDrawable(thumbnail)
                }

                break
            }
        }

        findViewById<Button>(R.id.place_btn_back)
            .setOnClickListener {
                // Checks for the "null" text as well as empty, since searched never holds a real
                // null.
                if(searched == "null" || searched.isEmpty()) {
                    finish()
                } else {
                    val intent = Intent(this, PlaceListActivity::class.java)
                    // Passes the search term on under the same key it was read from.
                    intent.putExtra("place_searched", searched)
                    startActivity(intent)
                }
            }

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.article)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }
}
