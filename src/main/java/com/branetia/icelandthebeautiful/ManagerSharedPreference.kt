/*
 * Wraps one private preferences file named "sharedpref" with string get, save and delete, plus the
 * same three operations fixed to the userGPS key. Reads return null when a key is absent, and
 * writes use apply, so they are committed asynchronously.
 */
package com.branetia.icelandthebeautiful

import android.content.Context

class ManagerSharedPreference(context: Context) {
    private val sharedPref = context.getSharedPreferences("sharedpref", Context.MODE_PRIVATE)
    private val userGPSKey = "userGPS"

    fun get(key: String): String? {
        return sharedPref.getString(key, null)
    }

    fun save(key: String, value: String) {
        sharedPref.edit().putString(key, value).apply()
    }

    fun delete(key: String) {
        sharedPref.edit().remove(key).apply()
    }

    fun getUserGPS(): String? {
        return sharedPref.getString(userGPSKey, null)
    }

    fun saveUserGPS(value: String) {
        sharedPref.edit().putString(userGPSKey, value).apply()
    }

    fun deleteUserGPS() {
        sharedPref.edit().remove(userGPSKey).apply()
    }
}
