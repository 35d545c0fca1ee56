// Stand-in for Google Play services' fused location provider, a service of the device that is
// not available here. It gets the current location from Android's LocationManager (GPS provider)
// and hands it on through a real Task from play-services-tasks.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

object Priority {
    const val PRIORITY_HIGH_ACCURACY = 100
}

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
        FusedLocationProviderClient(context)
}

class FusedLocationProviderClient internal constructor(private val context: Context) {

    /**
     * Completes with one fresh GPS fix, or with null when none comes. Every priority is served by
     * the GPS provider; callers check the location permission first.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(priority: Int, cancellationToken: CancellationToken): Task<Location> {
        val completion = TaskCompletionSource<Location>(cancellationToken)
        val signal = CancellationSignal()
        cancellationToken.onCanceledRequested { signal.cancel() }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        LocationManagerCompat.getCurrentLocation(
            locationManager, LocationManager.GPS_PROVIDER, signal,
            ContextCompat.getMainExecutor(context)
        ) { location -> completion.trySetResult(location) }
        return completion.task
    }
}
