/*
 * Main menu screen whose three buttons open the map, the place list and the about-us screen. It
 * never finishes itself, so Back from any of them returns here. An info line is made to respond to
 * link taps. The root view is padded by the system-bar insets because edge-to-edge drawing places
 * content under the bars.
 */
package com.branetia.icelandthebeautiful

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_home)

        findViewById<Button>(R.id.homepage_btn_open_osm_map).setOnClickListener {
            val intent = Intent(this, MapActivity::class.java)
            startActivity(intent)
        }

        findViewById<Button>(R.id.homepage_btn_open_list_of_places).setOnClickListener {
            val intent = Intent(this, PlaceListActivity::class.java)
            startActivity(intent)
        }


        findViewById<Button>(R.id.homepage_btn_open_about_us).setOnClickListener {
            val intent = Intent(this, AboutUSActivity::class.java)
            startActivity(intent)
        }

        // LinkMovementMethod lets clickable spans in this TextView's text react to taps; plain
        // text without link spans is unaffected.
        findViewById<TextView>(R.id.homepage_info_line).movementMethod = LinkMovementMethod.getInstance()


        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.home)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed passes them on to child views.
            insets
        }


    }
}
