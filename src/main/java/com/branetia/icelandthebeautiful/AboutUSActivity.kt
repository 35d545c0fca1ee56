/*
 * Shows the about-us screen with a back button that calls finish(), which returns to whatever
 * activity opened it. The root view is padded by the system-bar insets so its content does not sit
 * under the bars drawn by edge-to-edge mode.
 */
package com.branetia.icelandthebeautiful

import android.os.Bundle
import android.widget.Button
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class AboutUSActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_about_us)

        findViewById<Button>(R.id.about_us_btn_back).setOnClickListener {
            finish()
        }

        // The insets are returned unconsumed, so child views still receive them after the root
        // view has been padded.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.about_us)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

}
