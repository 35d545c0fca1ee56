package com.branetia.icelandthebeautiful

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class ManagerConnectivity {
    // True when the active network reports that it can reach the internet.
    fun checkAccessToInternet(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
