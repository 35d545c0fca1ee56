/*
 * Lets the user choose Czech, English or German before entering the app. Each language button
 * makes two ManagerSharedPreference delete calls, switches the locale and opens HomeActivity. The
 * locale switch sets the JVM default and updates the base context's resource configuration in
 * place, so HomeActivity and the resources loaded after it use the chosen language.
 */
package com.branetia.icelandthebeautiful

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Button
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.Locale

class MainActivity : AppCompatActivity() {

    private val keyListSortedGPS = "contentListSortedByGPS"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)

        val cs_btn = findViewById<Button>(R.id.main_btn_cs)
        cs_btn.setOnClickListener { languageClickListener("cs") }


        val en_btn= findViewById<Button>(R.id.main_btn_en)
        en_btn.setOnClickListener { languageClickListener("en") }


        val de_btn = findViewById<Button>(R.id.main_btn_de)
        de_btn.setOnClickListener { languageClickListener("de") }



        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

    }


    /**
     * Order matters: the preference deletions and the locale change finish before HomeActivity
     * starts, so it is created under the new configuration. MainActivity is not finished, so Back
     * returns to the language choice.
     */
    private fun languageClickListener(language : String) {
        ManagerSharedPreference(this).delete(keyListSortedGPS)
        ManagerSharedPreference(this).deleteUserGPS()
        changeLocale(language)
        startActivity(Intent(baseContext, HomeActivity::class.java))
    }


    private fun changeLocale(language: String) : Any{
        val config  = baseContext.resources.configuration
        val locale  = Locale(language)

        // Locale.setDefault changes the process-wide default used by any formatting that names no
        // locale.
        Locale.setDefault(locale)
        config.setLocale(locale)

        // The existing resources are updated in place on every version. Later versions also take
        // the layout direction from the locale and build a new configuration context, and that
        // context is what this returns.
        return when {
            // N_MR1 is API 25. On that level and older, the Unit result of updateConfiguration
            // becomes the return value, which is why the return type is Any.
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 -> baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
            else -> {
                config.setLayoutDirection(locale)
                baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
                baseContext.createConfigurationContext(config)
            }
        }
    }



}
